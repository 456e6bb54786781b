/*
 * Holds one violation record: code, type, description, existing and current values, and a count.
 * Each is a string with a getter and setter, plus toString for debugging.
 */
package djm.cuetrans.altasnimtrans.model;

public class ViolationDetails
{
    /**
     * Unlike the other models, these fields start as empty strings rather than null. A new
     * instance never returns null from a getter unless a setter was passed null, and toString
     * prints '' for unset values.
     */
    private String VIOLATION_CODE           ="";
    private String VIOLATION_TYPE           ="";
    private String VIOLATION_DESC           ="";
    private String EXISTING_VIOLATION       ="";
    /**
     * COUNT is kept as text, so incrementing or comparing it means parsing it first. An unset
     * COUNT is an empty string, which does not parse as a number.
     */
    private String COUNT                    ="";
    private String CURRENT_VIOLATION        ="";

    public String getCURRENT_VIOLATION() {
        return CURRENT_VIOLATION;
    }

    public void setCURRENT_VIOLATION(String CURRENT_VIOLATION) {
        this.CURRENT_VIOLATION = CURRENT_VIOLATION;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    /**
     * The empty constructor relies on the field initialisers, so every field is already an empty
     * string when it returns.
     */
    public ViolationDetails()
    {

    }

    public String getVIOLATION_CODE()
    {
        return VIOLATION_CODE;
    }

    public void setVIOLATION_CODE(String VIOLATION_CODE) {
        this.VIOLATION_CODE = VIOLATION_CODE;
    }

    public String getVIOLATION_TYPE() {
        return VIOLATION_TYPE;
    }

    public void setVIOLATION_TYPE(String VIOLATION_TYPE) {
        this.VIOLATION_TYPE = VIOLATION_TYPE;
    }

    public String getVIOLATION_DESC() {
        return VIOLATION_DESC;
    }

    public void setVIOLATION_DESC(String VIOLATION_DESC) {
        this.VIOLATION_DESC = VIOLATION_DESC;
    }

    public String getEXISTING_VIOLATION() {
        return EXISTING_VIOLATION;
    }

    public void setEXISTING_VIOLATION(String EXISTING_VIOLATION) {
        this.EXISTING_VIOLATION = EXISTING_VIOLATION;
    }



    @Override
    public String toString() {
        return "ViolationDetails{" +
                "VIOLATION_CODE='" + VIOLATION_CODE + '\'' +
                ", VIOLATION_TYPE='" + VIOLATION_TYPE + '\'' +
                ", VIOLATION_DESC='" + VIOLATION_DESC + '\'' +
                ", EXISTING_VIOLATION='" + EXISTING_VIOLATION + '\'' +
                ", COUNT='" + COUNT + '\'' +
                ", CURRENT_VIOLATION='" + CURRENT_VIOLATION + '\'' +
                '}';
    }
}
