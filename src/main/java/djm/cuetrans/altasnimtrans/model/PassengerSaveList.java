/*
 * Holds one passenger's saved trip row as private Strings, each with a getter and setter. The
 * fields cover identity and contact, pickup and drop places, dates, times, coordinates, and a few
 * extra codes. The only constructor takes all seventeen values by position and stores them
 * unchanged. toString prints fifteen of the seventeen fields.
 */
package djm.cuetrans.altasnimtrans.model;

public class PassengerSaveList
{
    /**
     * The first four fields default to null and the rest to "". The only constructor assigns all
     * seventeen, though, so these start values are always overwritten. A field ends up null or
     * empty only when the caller passed that value.
     */
    private String PASSENGER_ID =       null;
    private String PASSENGER_NAME =     null;
    private String PASSENGER_CONTACT_NO =null;
    private String PASSENGER_MAIL =     null;
    /**
     * PICKUP_FROM/DROP_AT and PICK_UP_POINT/DROP_POINT are separate fields. Setting one pair does
     * not fill or check the other.
     */
    private String PICKUP_FROM =        "";
    private String DROP_AT =            "";
    private String RF_ID =              "";
    /**
     * Date and time are split: PICKUP_DATE plus PICKUP_TIME, and DROP_DATE plus DROP_TIME. Nothing
     * here combines or compares them, so a drop earlier than its pickup is stored as is.
     */
    private String PICKUP_DATE =        "";
    private String PICKUP_TIME =        "";
    private String DROP_DATE =          "";
    private String DROP_TIME =          "";
    private String PIVOT =              "";
    private String EXPIRY_TIME =        "";
    private String PICK_UP_POINT =      "";
    private String DROP_POINT =         "";
    /**
     * Each coordinate is a single string per point, so latitude and longitude are not split or
     * range-checked here.
     */
    private String PICK_UP_LAT_LONG =   "";
    private String DROP_LAT_LONG =      "";

    /**
     * Takes seventeen positional parameters of the same type. Swapping two of them, for example
     * PICKUP_DATE and PICKUP_TIME or PICK_UP_LAT_LONG and DROP_LAT_LONG, compiles and stores the
     * values in the wrong fields. The parameter order matches the field declaration order exactly,
     * which is the quickest way to check a call site.
     */
    public PassengerSaveList(String PASSENGER_ID, String PASSENGER_NAME, String PASSENGER_CONTACT_NO,
                             String PASSENGER_MAIL, String PICKUP_FROM, String DROP_AT, String RF_ID, String PICKUP_DATE,
                             String PICKUP_TIME, String DROP_DATE, String DROP_TIME,String PIVOT,
                             String EXPIRY_TIME,String PICK_UP_POINT,String DROP_POINT,String PICK_UP_LAT_LONG,String DROP_LAT_LONG)
    {
        this.PASSENGER_ID = PASSENGER_ID;
        this.PASSENGER_NAME = PASSENGER_NAME;
        this.PASSENGER_CONTACT_NO = PASSENGER_CONTACT_NO;
        this.PASSENGER_MAIL = PASSENGER_MAIL;
        this.PICKUP_FROM = PICKUP_FROM;
        this.DROP_AT = DROP_AT;
        this.RF_ID = RF_ID;
        this.PICKUP_DATE = PICKUP_DATE;
        this.PICKUP_TIME = PICKUP_TIME;
        this.DROP_DATE = DROP_DATE;
        this.DROP_TIME = DROP_TIME;
        this.PIVOT = PIVOT;
        this.EXPIRY_TIME = EXPIRY_TIME;
        this.PICK_UP_POINT = PICK_UP_POINT;
        this.DROP_POINT = DROP_POINT;
        this.PICK_UP_LAT_LONG = PICK_UP_LAT_LONG;
        this.DROP_LAT_LONG = DROP_LAT_LONG;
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

    public String getPASSENGER_ID() {
        return PASSENGER_ID;
    }

    public void setPASSENGER_ID(String PASSENGER_ID) {
        this.PASSENGER_ID = PASSENGER_ID;
    }

    public String getPASSENGER_NAME() {
        return PASSENGER_NAME;
    }

    public void setPASSENGER_NAME(String PASSENGER_NAME) {
        this.PASSENGER_NAME = PASSENGER_NAME;
    }

    public String getPASSENGER_CONTACT_NO() {
        return PASSENGER_CONTACT_NO;
    }

    public void setPASSENGER_CONTACT_NO(String PASSENGER_CONTACT_NO) {
        this.PASSENGER_CONTACT_NO = PASSENGER_CONTACT_NO;
    }

    public String getPASSENGER_MAIL() {
        return PASSENGER_MAIL;
    }

    public void setPASSENGER_MAIL(String PASSENGER_MAIL) {
        this.PASSENGER_MAIL = PASSENGER_MAIL;
    }

    public String getPICKUP_FROM() {
        return PICKUP_FROM;
    }

    public void setPICKUP_FROM(String PICKUP_FROM) {
        this.PICKUP_FROM = PICKUP_FROM;
    }

    public String getDROP_AT() {
        return DROP_AT;
    }

    public void setDROP_AT(String DROP_AT) {
        this.DROP_AT = DROP_AT;
    }

    public String getRF_ID() {
        return RF_ID;
    }

    public void setRF_ID(String RF_ID) {
        this.RF_ID = RF_ID;
    }

    public String getPICKUP_DATE() {
        return PICKUP_DATE;
    }

    public void setPICKUP_DATE(String PICKUP_DATE) {
        this.PICKUP_DATE = PICKUP_DATE;
    }

    public String getPICKUP_TIME() {
        return PICKUP_TIME;
    }

    public void setPICKUP_TIME(String PICKUP_TIME) {
        this.PICKUP_TIME = PICKUP_TIME;
    }

    public String getDROP_DATE() {
        return DROP_DATE;
    }

    public void setDROP_DATE(String DROP_DATE) {
        this.DROP_DATE = DROP_DATE;
    }

    public String getDROP_TIME() {
        return DROP_TIME;
    }

    public void setDROP_TIME(String DROP_TIME) {
        this.DROP_TIME = DROP_TIME;
    }

    public String getPIVOT() {
        return PIVOT;
    }

    public void setPIVOT(String PIVOT) {
        this.PIVOT = PIVOT;
    }

    public String getEXPIRY_TIME() {
        return EXPIRY_TIME;
    }

    public void setEXPIRY_TIME(String EXPIRY_TIME) {
        this.EXPIRY_TIME = EXPIRY_TIME;
    }

    public String getPICK_UP_POINT() {
        return PICK_UP_POINT;
    }

    public void setPICK_UP_POINT(String PICK_UP_POINT) {
        this.PICK_UP_POINT = PICK_UP_POINT;
    }

    public String getDROP_POINT() {
        return DROP_POINT;
    }

    public void setDROP_POINT(String DROP_POINT) {
        this.DROP_POINT = DROP_POINT;
    }

    @Override
    public String toString()
    {
        // PICK_UP_LAT_LONG and DROP_LAT_LONG are not printed, so a logged instance shows places
        // and times but no coordinates. Fields passed as empty print as '' and fields passed as
        // null print as 'null'.
        return "PassengerSaveList{" +
                "PASSENGER_ID='" + PASSENGER_ID + '\'' +
                ", PASSENGER_NAME='" + PASSENGER_NAME + '\'' +
                ", PASSENGER_CONTACT_NO='" + PASSENGER_CONTACT_NO + '\'' +
                ", PASSENGER_MAIL='" + PASSENGER_MAIL + '\'' +
                ", PICKUP_FROM='" + PICKUP_FROM + '\'' +
                ", DROP_AT='" + DROP_AT + '\'' +
                ", RF_ID='" + RF_ID + '\'' +
                ", PICKUP_DATE='" + PICKUP_DATE + '\'' +
                ", PICKUP_TIME='" + PICKUP_TIME + '\'' +
                ", DROP_DATE='" + DROP_DATE + '\'' +
                ", DROP_TIME='" + DROP_TIME + '\'' +
                ", PIVOT='" + PIVOT + '\'' +
                ", EXPIRY_TIME='" + EXPIRY_TIME + '\'' +
                ", PICK_UP_POINT='" + PICK_UP_POINT + '\'' +
                ", DROP_POINT='" + DROP_POINT + '\'' +
                '}';
    }
}
