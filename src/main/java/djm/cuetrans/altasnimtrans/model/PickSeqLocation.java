/*
 * Holds a location's name, code and audit code. The constructor sets all three together, and each
 * can be replaced later through its setter. toString prints all three.
 */
package djm.cuetrans.altasnimtrans.model;

public class PickSeqLocation
{
    private String LOCATION_NAME =  null;
    private String LOCATION_CODE =  null;
    private String AUDIT_CODE =     null;

    /**
     * Arguments go in as name, then code, then audit code. All three are Strings, so passing the
     * code before the name compiles and swaps them without any error.
     */
    public PickSeqLocation(String LOCATION_NAME,String LOCATION_CODE,String AUDIT_CODE)
    {
        this.LOCATION_NAME = LOCATION_NAME;
        this.LOCATION_CODE = LOCATION_CODE;
        this.AUDIT_CODE = AUDIT_CODE;
    }

    public void setLOCATION_NAME(String LOCATION_NAME) {
        this.LOCATION_NAME = LOCATION_NAME;
    }

    public String getAUDIT_CODE() {
        return AUDIT_CODE;
    }

    public void setAUDIT_CODE(String AUDIT_CODE) {
        this.AUDIT_CODE = AUDIT_CODE;
    }

    public String getLOCATION_CODE() {
        return LOCATION_CODE;
    }

    public void setLOCATION_CODE(String LOCATION_CODE) {
        this.LOCATION_CODE = LOCATION_CODE;
    }

    public String getLOCATION_NAME() {
        return LOCATION_NAME;
    }

    @Override
    public String toString() {
        return "PickSeqLocation{" +
                "LOCATION_NAME='" + LOCATION_NAME + '\'' +
                ", LOCATION_CODE='" + LOCATION_CODE + '\'' +
                ", AUDIT_CODE='" + AUDIT_CODE + '\'' +
                '}';
    }
}
