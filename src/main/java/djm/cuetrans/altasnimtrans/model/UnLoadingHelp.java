/*
 * Holds one unloading help request: trip number, status, trip date, plan number, requestor name
 * and contact, and a destination confirmation. All are strings that start as null, each with a
 * getter and a setter.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract UnLoadingHelp object from a JSON response.
 */

public class UnLoadingHelp {
    /**
     * These fields have package access, so any class in the model package can read or overwrite
     * them directly without going through the setters.
     */
    String TRIP_NO = null;
    String STATUS = null;
    String TRIP_DATE = null;
    String PLAN_NO = null;
    String REQUESTOR_CONTACT_NO = null;
    String REQUESTOR_NAME = null;
    String DEST_CONFIRM = null;

    public String getDEST_CONFIRM() {
        return DEST_CONFIRM;
    }

    public void setDEST_CONFIRM(String DEST_CONFIRM) {
        this.DEST_CONFIRM = DEST_CONFIRM;
    }

    public String getREQUESTOR_NAME() {
        return REQUESTOR_NAME;
    }

    public void setREQUESTOR_NAME(String REQUESTOR_NAME) {
        this.REQUESTOR_NAME = REQUESTOR_NAME;
    }

    public String getTRIP_NO() {
        return TRIP_NO;
    }

    public void setTRIP_NO(String TRIP_NO) {
        this.TRIP_NO = TRIP_NO;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getTRIP_DATE() {
        return TRIP_DATE;
    }

    public void setTRIP_DATE(String TRIP_DATE) {
        this.TRIP_DATE = TRIP_DATE;
    }

    public String getPLAN_NO() {
        return PLAN_NO;
    }

    public void setPLAN_NO(String PLAN_NO) {
        this.PLAN_NO = PLAN_NO;
    }

    public String getREQUESTOR_CONTACT_NO() {
        return REQUESTOR_CONTACT_NO;
    }

    public void setREQUESTOR_CONTACT_NO(String REQUESTOR_CONTACT_NO) {
        this.REQUESTOR_CONTACT_NO = REQUESTOR_CONTACT_NO;
    }

    @Override
    public String toString() {
        // Prints only TRIP_NO, STATUS, TRIP_DATE and PLAN_NO; the two requestor fields and
        // DEST_CONFIRM are left out of the output.
        return "UnLoadingHelp{" +
                "TRIP_NO='" + TRIP_NO + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", TRIP_DATE='" + TRIP_DATE + '\'' +
                ", PLAN_NO='" + PLAN_NO + '\'' +
                '}';
    }
}
