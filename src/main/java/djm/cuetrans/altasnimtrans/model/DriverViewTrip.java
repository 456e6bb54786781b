/*
 * Carries one passenger entry of a driver's trip view as a mutable bean. It holds identity and
 * contact strings; pickup and drop times, places and lat-long strings; check-in, check-out and
 * no-show data; and three Boolean flags. Every value is stored exactly as given: no setter parses,
 * trims or checks it, so times and coordinates stay plain strings. Callers fill it through the
 * setters and read it back through the getters, and toString gives a one-line text dump.
 */
package djm.cuetrans.altasnimtrans.model;

public class DriverViewTrip {
    /**
     * These nine fields, and IN_TIME, OUT_TIME and DEVICE_ID below, start as null, so each getter
     * returns null until its setter runs. The fields after them start as empty text instead.
     */
    private String PASSENGER_NAME = null;
    private String RF_ID = null;
    private String CONTACT_NO = null;
    private String PICKUP_DTTM = null;
    private String DROP_DTTM = null;
    private String PICKUP_POINT = null;
    private String DROP_POINT = null;
    private String PICK_UP_LAT_LONG = null;
    private String DROP_LAT_LONG = null;

    private String IN_TIME = null;
    private String OUT_TIME = null;
    private String DEVICE_ID = null;
    /**
     * The flags are Boolean objects that start false. A setter may store null, and unboxing that
     * getter result to boolean then throws NullPointerException.
     */
    private Boolean checkInStatus = false;
    private Boolean checkOutStatus = false;
    private Boolean isAbsentStatus = false;
    /**
     * From here the strings start as empty text rather than null, so a caller that tests only for
     * null will treat an unset value here as present.
     */
    private String PASSENGER_STATUS = "";
    private String REQUESTOR_ID = "";
    private String REQUEST_NO = "";
    private String NO_SHOW_TM = "";
    private String TRIP_LINE_NO = "";
    private String IN_LAT_LONG = "";
    private String OUT_LAT_LONG = "";
    private String NO_SHOW_LAT_LONG = "";



    private String PASSENGER_PHOTO = "";

    public String getPASSENGER_PHOTO() {
        return PASSENGER_PHOTO;
    }

    public void setPASSENGER_PHOTO(String PASSENGER_PHOTO) {
        this.PASSENGER_PHOTO = PASSENGER_PHOTO;
    }

    /**
     * This class has no getter for the three lat-long values set below, and toString leaves them
     * out.
     */
    public void setIN_LAT_LONG(String IN_LAT_LONG) {
        this.IN_LAT_LONG = IN_LAT_LONG;
    }

    public void setOUT_LAT_LONG(String OUT_LAT_LONG) {
        this.OUT_LAT_LONG = OUT_LAT_LONG;
    }

    public void setNO_SHOW_LAT_LONG(String NO_SHOW_LAT_LONG) {
        this.NO_SHOW_LAT_LONG = NO_SHOW_LAT_LONG;
    }

    public String getNO_SHOW_TM() {
        return NO_SHOW_TM;
    }

    public void setNO_SHOW_TM(String NO_SHOW_TM) {
        this.NO_SHOW_TM = NO_SHOW_TM;
    }

    public String getTRIP_LINE_NO() {
        return TRIP_LINE_NO;
    }

    public void setTRIP_LINE_NO(String TRIP_LINE_NO) {
        this.TRIP_LINE_NO = TRIP_LINE_NO;
    }

    public String getREQUEST_NO() {
        return REQUEST_NO;
    }

    public void setREQUEST_NO(String REQUEST_NO) {
        this.REQUEST_NO = REQUEST_NO;
    }

    public String getREQUESTOR_ID() {
        return REQUESTOR_ID;
    }

    public void setREQUESTOR_ID(String REQUESTOR_ID) {
        this.REQUESTOR_ID = REQUESTOR_ID;
    }

    public String getPASSENGER_STATUS() {
        return PASSENGER_STATUS;
    }

    public void setPASSENGER_STATUS(String PASSENGER_STATUS) {
        this.PASSENGER_STATUS = PASSENGER_STATUS;
    }

    public String getDEVICE_ID() {
        return DEVICE_ID;
    }

    public void setDEVICE_ID(String DEVICE_ID) {
        this.DEVICE_ID = DEVICE_ID;
    }

    /**
     * These accessors drop the is prefix of the field, so bean introspection sees this property as
     * absentStatus.
     */
    public Boolean getAbsentStatus() {
        return isAbsentStatus;
    }

    public void setAbsentStatus(Boolean absentStatus) {
        isAbsentStatus = absentStatus;
    }

    public Boolean getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(Boolean checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public Boolean getCheckOutStatus() {
        return checkOutStatus;
    }

    public void setCheckOutStatus(Boolean checkOutStatus) {
        this.checkOutStatus = checkOutStatus;
    }

    public String getIN_TIME() {
        return IN_TIME;
    }

    public String getOUT_TIME() {
        return OUT_TIME;
    }

    public void setIN_TIME(String IN_TIME) {
        this.IN_TIME = IN_TIME;
    }

    public void setOUT_TIME(String OUT_TIME) {
        this.OUT_TIME = OUT_TIME;
    }

    public String getPASSENGER_NAME() {
        return PASSENGER_NAME;
    }

    public void setPASSENGER_NAME(String PASSENGER_NAME) {
        this.PASSENGER_NAME = PASSENGER_NAME;
    }

    public String getRF_ID() {
        return RF_ID;
    }

    public void setRF_ID(String RF_ID) {
        this.RF_ID = RF_ID;
    }

    public String getCONTACT_NO() {
        return CONTACT_NO;
    }

    public void setCONTACT_NO(String CONTACT_NO) {
        this.CONTACT_NO = CONTACT_NO;
    }

    public String getPICKUP_DTTM() {
        return PICKUP_DTTM;
    }

    public void setPICKUP_DTTM(String PICKUP_DTTM) {
        this.PICKUP_DTTM = PICKUP_DTTM;
    }

    public String getDROP_DTTM() {
        return DROP_DTTM;
    }

    public void setDROP_DTTM(String DROP_DTTM) {
        this.DROP_DTTM = DROP_DTTM;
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

    /**
     * Prints strings quoted and flags bare, in field order. It skips PASSENGER_PHOTO and the IN,
     * OUT and NO_SHOW lat-long fields. A null string prints as null, and an empty one prints as
     * ''.
     */
    @Override
    public String toString() {
        return "DriverViewTrip{" +
                "PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", RF_ID='" + RF_ID + '\'' +
                ", CONTACT_NO='" + CONTACT_NO + '\'' +
                ", PICKUP_DTTM='" + PICKUP_DTTM + '\'' +
                ", DROP_DTTM='" + DROP_DTTM + '\'' +
                ", PICKUP_POINT='" + PICKUP_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                ", PICK_UP_LAT_LONG='" + PICK_UP_LAT_LONG + '\'' +
                ", DROP_LAT_LONG='" + DROP_LAT_LONG + '\'' +
                ", IN_TIME='" + IN_TIME + '\'' +
                ", OUT_TIME='" + OUT_TIME + '\'' +
                ", DEVICE_ID='" + DEVICE_ID + '\'' +
                ", checkInStatus=" + checkInStatus +
                ", checkOutStatus=" + checkOutStatus +
                ", isAbsentStatus=" + isAbsentStatus +
                ", PASSENGER_STATUS='" + PASSENGER_STATUS + '\'' +
                ", REQUESTOR_ID='" + REQUESTOR_ID + '\'' +
                ", REQUEST_NO='" + REQUEST_NO + '\'' +
                ", NO_SHOW_TM='" + NO_SHOW_TM + '\'' +
                ", TRIP_LINE_NO='" + TRIP_LINE_NO + '\'' +
                '}';
    }
}
