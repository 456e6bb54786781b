/*
 * Holds four driver document fields as read-only strings. The class has no setters and never
 * assigns these fields after their null initializers, so each getter returns null unless the
 * object is filled by other means such as reflection.
 */
package djm.cuetrans.altasnimtrans.model;

public class DriverGridField {

    private String DRI_NAME = null;
    private String DRI_DOC_TYPE = null;
    private String DRI_DOC_NO = null;
    private String DRI_DOC_EXPIRY = null;

    public String getDRI_NAME() {
        return DRI_NAME;
    }

    public String getDRI_DOC_TYPE() {
        return DRI_DOC_TYPE;
    }

    public String getDRI_DOC_NO() {
        return DRI_DOC_NO;
    }

    public String getDRI_DOC_EXPIRY() {
        return DRI_DOC_EXPIRY;
    }

    @Override
    public String toString() {
        return "DriverGridField{" +
                "DRI_NAME='" + DRI_NAME + '\'' +
                ", DRI_DOC_TYPE='" + DRI_DOC_TYPE + '\'' +
                ", DRI_DOC_NO='" + DRI_DOC_NO + '\'' +
                ", DRI_DOC_EXPIRY='" + DRI_DOC_EXPIRY + '\'' +
                '}';
    }
}
