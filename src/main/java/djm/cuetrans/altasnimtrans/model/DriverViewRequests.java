/*
 * Holds one trip request row as nullable strings: trip number, pickup date and time, status,
 * score, display flags, vehicle, and inspection, start location and retain values. Several
 * accessors use names that differ from the fields they touch, so each accessor has to be matched
 * to its field before either is renamed.
 */
package djm.cuetrans.altasnimtrans.model;

public class DriverViewRequests {
    private String TRIP_NO = null;
    private String PICK_DATE = null;
    private String PICK_TIME = null;
    private String STATUS = null;
    private String SCORE = null;
    private String SHOW_START = null;
    /**
     * Read and written through getDATE_COLOUR and setDATE_COLOUR, not through any accessor named
     * after IS_TODAY.
     */
    private String IS_TODAY = null;

    private String VEHICLE_NO = null;
    private String ISINSPCOMP = null;
    private String START_LOCATION = null;
    private String IS_RETAIN = null;

    /**
     * IS_RETAIN, ISINSPCOMP and START_LOCATION have getters only and are never assigned in this
     * class, so they return null unless set by other means such as reflection.
     */
    public String getIS_RETAIN() {
        return IS_RETAIN;
    }

    public String getISINSPCOMP() {
        return ISINSPCOMP;
    }

    public String getSTART_LOCATION() {
        return START_LOCATION;
    }

    public String getVEHICLE_NO() {
        return VEHICLE_NO;
    }

    public void setVEHICLE_NO(String VEHICLE_NO) {
        this.VEHICLE_NO = VEHICLE_NO;
    }

    public String getDATE_COLOUR() {
        return IS_TODAY;
    }

    public void setDATE_COLOUR(String DATE_COLOUR) {
        this.IS_TODAY = DATE_COLOUR;
    }

    public String getSHOW_START() {
        return SHOW_START;
    }

    public void setSHOW_START(String SHOW_START) {
        this.SHOW_START = SHOW_START;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    /**
     * getTrip_no/setTrip_no, getPick_date/setPick_date and getStatus/setStatus reach TRIP_NO,
     * PICK_DATE and STATUS under lower-case names.
     */
    public String getTrip_no() {
        return TRIP_NO;
    }

    public void setTrip_no(String trip_no) {
        this.TRIP_NO = trip_no;
    }

    public String getPick_date() {
        return PICK_DATE;
    }

    public void setPick_date(String pick_date) {
        this.PICK_DATE = pick_date;
    }

    /**
     * getMin and setMin read and write PICK_TIME, the whole pickup time string, not a separate
     * minutes value.
     */
    public String getMin() {
        return PICK_TIME;
    }

    public void setMin(String min) {
        this.PICK_TIME = min;
    }

    public String getStatus() {
        return STATUS;
    }

    public void setStatus(String status) {
        this.STATUS = status;
    }

    @Override
    public String toString() {
        return "DriverViewRequests{" +
                "TRIP_NO='" + TRIP_NO + '\'' +
                ", PICK_DATE='" + PICK_DATE + '\'' +
                ", PICK_TIME='" + PICK_TIME + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", SCORE='" + SCORE + '\'' +
                ", SHOW_START='" + SHOW_START + '\'' +
                ", IS_TODAY='" + IS_TODAY + '\'' +
                ", VEHICLE_NO='" + VEHICLE_NO + '\'' +
                ", ISINSPCOMP='" + ISINSPCOMP + '\'' +
                ", START_LOCATION='" + START_LOCATION + '\'' +
                ", IS_RETAIN='" + IS_RETAIN + '\'' +
                '}';
    }
}
