/*
 * Holds one trip line: passenger counts, request and requestor ids, pickup time, pickup and drop
 * points with their coordinates, in and out times, and a passenger status. Every value is a String
 * with a getter and setter, except the two in/out coordinate fields, which have setters only.
 * Values are stored exactly as given, with no parsing and no consistency check between fields.
 */
package djm.cuetrans.altasnimtrans.model;

public class DriverViewBulkTrip {

    /**
     * The three counts are strings and nothing checks that present plus absent equals the total,
     * so for example 10, 7 and 2 can be stored together.
     */
    String PASSENGER_COUNT = null;
    String PASSENGER_PRESENT_CNT = null;
    String PASSENGER_ABSENT_CNT = null;
    String REQUEST_NO = null;
    /**
     * The pickup date-time is kept as raw text in whatever format it arrives; no date parsing
     * happens here.
     */
    String PICKUP_DTTM = null;
    String PICKUP_POINT = null;
    String DROP_POINT = null;
    /**
     * A point's coordinates are kept as one string, not as separate numbers, so any splitting or
     * parsing is left to the reader.
     */
    String PICK_UP_LAT_LONG = null;
    String DROP_LAT_LONG = null;
    String IN_TIME = null;
    String OUT_TIME = null;
    /**
     * Reached through getTRIP_LINE and setTRIP_LINE, which use a shorter name than the field
     * itself.
     */
    String TRIP_LINE_NO = null;
    String REQUESTOR_ID = null;
    String PASSENGER_STATUS = null;

    /**
     * Unlike the other fields these start as empty strings rather than null, can only be written
     * through their setters, and are left out of toString, so nothing in this class reads them
     * back.
     */
    private String IN_LAT_LONG = "";
    private String OUT_LAT_LONG = "";

    public void setIN_LAT_LONG(String IN_LAT_LONG) {
        this.IN_LAT_LONG = IN_LAT_LONG;
    }

    public void setOUT_LAT_LONG(String OUT_LAT_LONG) {
        this.OUT_LAT_LONG = OUT_LAT_LONG;
    }

    public String getPASSENGER_STATUS() {
        return PASSENGER_STATUS;
    }

    public void setPASSENGER_STATUS(String PASSENGER_STATUS) {
        this.PASSENGER_STATUS = PASSENGER_STATUS;
    }

    public String getPASSENGER_COUNT() {
        return PASSENGER_COUNT;
    }

    public void setPASSENGER_COUNT(String PASSENGER_COUNT) {
        this.PASSENGER_COUNT = PASSENGER_COUNT;
    }

    public String getPASSENGER_PRESENT_CNT() {
        return PASSENGER_PRESENT_CNT;
    }

    public void setPASSENGER_PRESENT_CNT(String PASSENGER_PRESENT_CNT) {
        this.PASSENGER_PRESENT_CNT = PASSENGER_PRESENT_CNT;
    }

    public String getPASSENGER_ABSENT_CNT() {
        return PASSENGER_ABSENT_CNT;
    }

    public void setPASSENGER_ABSENT_CNT(String PASSENGER_ABSENT_CNT) {
        this.PASSENGER_ABSENT_CNT = PASSENGER_ABSENT_CNT;
    }

    public String getREQUEST_NO() {
        return REQUEST_NO;
    }

    public void setREQUEST_NO(String REQUEST_NO) {
        this.REQUEST_NO = REQUEST_NO;
    }

    public String getPICKUP_DTTM() {
        return PICKUP_DTTM;
    }

    public void setPICKUP_DTTM(String PICKUP_DTTM) {
        this.PICKUP_DTTM = PICKUP_DTTM;
    }

    public String getPICKUP_POINT() {
        return PICKUP_POINT;
    }

    public void setPICKUP_POINT(String PICKUP_POINT) {
        this.PICKUP_POINT = PICKUP_POINT;
    }

    public String getDROP_POINT() {
        return DROP_POINT;
    }

    public void setDROP_POINT(String DROP_POINT) {
        this.DROP_POINT = DROP_POINT;
    }

    public String getPICK_UP_LAT_LONG() {
        return PICK_UP_LAT_LONG;
    }

    public void setPICK_UP_LAT_LONG(String PICK_UP_LAT_LONG) {
        this.PICK_UP_LAT_LONG = PICK_UP_LAT_LONG;
    }

    public String getDROP_LAT_LONG() {
        return DROP_LAT_LONG;
    }

    public void setDROP_LAT_LONG(String DROP_LAT_LONG) {
        this.DROP_LAT_LONG = DROP_LAT_LONG;
    }

    public String getIN_TIME() {
        return IN_TIME;
    }

    public void setIN_TIME(String IN_TIME) {
        this.IN_TIME = IN_TIME;
    }

    public String getOUT_TIME() {
        return OUT_TIME;
    }

    public void setOUT_TIME(String OUT_TIME) {
        this.OUT_TIME = OUT_TIME;
    }

    public String getTRIP_LINE() {
        return TRIP_LINE_NO;
    }

    public void setTRIP_LINE(String TRIP_LINE) {
        this.TRIP_LINE_NO = TRIP_LINE;
    }

    public String getREQUESTOR_ID() {
        return REQUESTOR_ID;
    }

    public void setREQUESTOR_ID(String REQUESTOR_ID) {
        this.REQUESTOR_ID = REQUESTOR_ID;
    }

    @Override
    public String toString() {
        // Labels TRIP_LINE_NO as TRIP_LINE to match the accessor names and leaves out IN_LAT_LONG
        // and OUT_LAT_LONG; null fields print as null in quotes.
        return "DriverViewBulkTrip{" +
                "PASSENGER_COUNT='" + PASSENGER_COUNT + '\'' +
                ", PASSENGER_PRESENT_CNT='" + PASSENGER_PRESENT_CNT + '\'' +
                ", PASSENGER_ABSENT_CNT='" + PASSENGER_ABSENT_CNT + '\'' +
                ", REQUEST_NO='" + REQUEST_NO + '\'' +
                ", PICKUP_DTTM='" + PICKUP_DTTM + '\'' +
                ", PICKUP_POINT='" + PICKUP_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                ", PICK_UP_LAT_LONG='" + PICK_UP_LAT_LONG + '\'' +
                ", DROP_LAT_LONG='" + DROP_LAT_LONG + '\'' +
                ", IN_TIME='" + IN_TIME + '\'' +
                ", OUT_TIME='" + OUT_TIME + '\'' +
                ", TRIP_LINE='" + TRIP_LINE_NO + '\'' +
                ", REQUESTOR_ID='" + REQUESTOR_ID + '\'' +
                ", PASSENGER_STATUS='" + PASSENGER_STATUS + '\'' +
                '}';
    }
}
