/*
 * Holds a trip's number, pickup date, pickup time, status and score as nullable strings, each with
 * a plain getter and setter and no validation; it carries the same five values as the first five
 * fields of DriverViewRequests, but its accessors are named after the fields.
 */
package djm.cuetrans.altasnimtrans.model;

public class DriverViewStatus {

    private String TRIP_NO = null;
    private String PICK_DATE = null;
    private String PICK_TIME = null;
    private String STATUS = null;
    private String SCORE = null;

    public String getTRIP_NO() {
        return TRIP_NO;
    }

    public void setTRIP_NO(String TRIP_NO) {
        this.TRIP_NO = TRIP_NO;
    }

    public String getPICK_DATE() {
        return PICK_DATE;
    }

    public void setPICK_DATE(String PICK_DATE) {
        this.PICK_DATE = PICK_DATE;
    }

    public String getPICK_TIME() {
        return PICK_TIME;
    }

    public void setPICK_TIME(String PICK_TIME) {
        this.PICK_TIME = PICK_TIME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }
}
