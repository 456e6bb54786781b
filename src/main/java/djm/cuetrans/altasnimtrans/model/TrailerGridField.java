/*
 * Keeps one trailer document row (its number, type and expiry) as three nullable strings, each
 * with a getter and a setter; toString shows all three.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract single trailergrid object from a JSON response.
 */
public class TrailerGridField {
    private String TRI_DOC_NO = null;
    private String TRI_DOC_TYPE = null;
    /**
     * The expiry is stored as raw text, so ordering it or comparing it against a date is up to the
     * caller.
     */
    private String TRI_DOC_EXPIRY = null;

    public TrailerGridField() {
        // Repeats the field initializers, so an instance starts with all three fields null.
        TRI_DOC_NO = TRI_DOC_TYPE = TRI_DOC_EXPIRY = null;
    }

    public String getTRI_DOC_NO() {
        return TRI_DOC_NO;
    }

    public void setTRI_DOC_NO(String TRI_DOC_NO) {
        this.TRI_DOC_NO = TRI_DOC_NO;
    }

    public String getTRI_DOC_TYPE() {
        return TRI_DOC_TYPE;
    }

    public void setTRI_DOC_TYPE(String TRI_DOC_TYPE) {
        this.TRI_DOC_TYPE = TRI_DOC_TYPE;
    }

    public String getTRI_DOC_EXPIRY() {
        return TRI_DOC_EXPIRY;
    }

    public void setTRI_DOC_EXPIRY(String TRI_DOC_EXPIRY) {
        this.TRI_DOC_EXPIRY = TRI_DOC_EXPIRY;
    }

    @Override
    public String toString() {
        return "TrailerGridField{" +
                "TRI_DOC_NO='" + TRI_DOC_NO + '\'' +
                ", TRI_DOC_TYPE='" + TRI_DOC_TYPE + '\'' +
                ", TRI_DOC_EXPIRY='" + TRI_DOC_EXPIRY + '\'' +
                '}';
    }
}
