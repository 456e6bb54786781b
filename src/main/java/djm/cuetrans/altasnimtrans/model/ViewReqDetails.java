/*
 * Describes one passenger attached to a request: ID, name, contact number, email and status, each
 * held in a string with a plain getter and setter, plus a toString for logging.
 */
package djm.cuetrans.altasnimtrans.model;

public class ViewReqDetails {
    /**
     * All five fields start null, and the setters accept null without complaint. Readers of
     * getPASS_CONTACT_no or getEMAIL_ID must therefore handle a missing value.
     */
    private String PASSENGER_ID=null;
    private String PASSENGER_NAME=null;
    private String PASS_CONTACT_no=null;
    private String EMAIL_ID=null;
    private String PASSENGER_STATUS=null;

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String Value) {
        this.PASSENGER_ID = Value;
    }


    public String getPASSENGER_NAME() {
        return PASSENGER_NAME;
    }

    public void setPASSENGER_NAME(String Value) {
        this.PASSENGER_NAME = Value;
    }


    public String getPASS_CONTACT_no() {
        return PASS_CONTACT_no;
    }

    public void setPASS_CONTACT_no(String Value) {
        this.PASS_CONTACT_no = Value;
    }


    public String getEMAIL_ID() {
        return EMAIL_ID;
    }

    public void setEMAIL_ID(String Value) {
        this.EMAIL_ID = Value;
    }


    public String getPASSENGER_STATUS() {
        return PASSENGER_STATUS;
    }

    public void setPASSENGER_STATUS(String Value) {
        this.PASSENGER_STATUS = Value;
    }


    @Override
    public String toString() {
        // Values are quoted but not escaped, so an unset field shows as 'null' in the output.
        return "ViewReqDetails{" +
                "PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASS_CONTACT_no='" + PASS_CONTACT_no + '\'' +
                ", EMAIL_ID='" + EMAIL_ID + '\'' +
                ", PASSENGER_STATUS='" + PASSENGER_STATUS + '\'' +
                 '}';
    }
}
