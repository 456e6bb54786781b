/*
 * Represents one row of a trip list: identity and plan data, the assigned vehicle, trailer and
 * driver, two loading flags, three named locations with coordinates, and an inspection number and
 * warning message. Every field is a string that starts as null. Nineteen fields have a matching
 * setter that stores the value with no checks or conversion. The two str-prefixed fields have
 * getters but no setters, so apart from reflection they keep their initial null. toString lists
 * all twenty-one fields in declaration order for logging.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract each trip object from a JSON response.
 */
public class TripListDtls {


    /**
     * TRIP_NO, TRIP_DATE, STATUS and PRIORITY are free text here; a date or priority arrives
     * unparsed, and nothing in the class orders or compares them.
     */
    private String TRIP_NO = null;
    private String TRIP_DATE = null;
    private String STATUS = null;
    private String PRIORITY = null;
    private String PLAN_NO = null;
    /**
     * VEH_NO, TRAILER_CD and DRIVER_CD are separate from TRUCK_REG_NO, TRAILER_REG_NO and
     * DRIVER_NAME, and each setter touches only its own field, so changing one leaves the related
     * one as it was.
     */
    private String VEH_NO = null;
    private String TRAILER_CD = null;
    private String DRIVER_CD = null;
    private String DRIVER_NAME = null;
    private String TRUCK_REG_NO = null;
    private String TRAILER_REG_NO = null;
    /**
     * Both SHOW_ flags are strings rather than booleans, so callers decide which text counts as
     * true; a null flag is returned as null.
     */
    private String SHOW_LOADING_START = null;
    private String SHOW_UNLOADING_START = null;
    /**
     * LOCATION_NAME, LAST_LOCATION_NAME and NEXT_LOCATION_NAME sit beside three lat/long fields,
     * each a single string that this class never splits into latitude and longitude.
     */
    private String LOCATION_NAME = null;
    private String LAST_LOCATION_NAME = null;
    private String NEXT_LOCATION_NAME = null;
    private String ORG_LATLONG = null;
    private String LAST_LATLONG = null;
    private String NEXT_LATLONG = null;
    /**
     * Unlike the fields above, these two use camelCase names and have no setters.
     */
    private String strInspectionNo=null;
    private String strWarningMsg=null;

    /**
     * Returns null unless something outside the class's own code has filled the field.
     */
    public String getStrInspectionNo() {
        return strInspectionNo;
    }

    public String getStrWarningMsg() {
        return strWarningMsg;
    }

    public String getNEXT_LATLONG() {
        return NEXT_LATLONG;
    }

    public void setNEXT_LATLONG(String NEXT_LATLONG) {
        this.NEXT_LATLONG = NEXT_LATLONG;
    }

    public String getLAST_LATLONG() {
        return LAST_LATLONG;
    }

    public void setLAST_LATLONG(String LAST_LATLONG) {
        this.LAST_LATLONG = LAST_LATLONG;
    }

    public String getORG_LATLONG() {
        return ORG_LATLONG;
    }

    public void setORG_LATLONG(String ORG_LATLONG) {
        this.ORG_LATLONG = ORG_LATLONG;
    }

    public String getNEXT_LOCATION_NAME() {
        return NEXT_LOCATION_NAME;
    }

    public void setNEXT_LOCATION_NAME(String NEXT_LOCATION_NAME) {
        this.NEXT_LOCATION_NAME = NEXT_LOCATION_NAME;
    }

    public String getLAST_LOCATION_NAME() {
        return LAST_LOCATION_NAME;
    }

    public void setLAST_LOCATION_NAME(String LAST_LOCATION_NAME) {
        this.LAST_LOCATION_NAME = LAST_LOCATION_NAME;
    }

    public String getLOCATION_NAME() {
        return LOCATION_NAME;
    }

    public void setLOCATION_NAME(String LOCATION_NAME) {
        this.LOCATION_NAME = LOCATION_NAME;
    }

    public String getSHOW_LOADING_START() {
        return SHOW_LOADING_START;
    }

    public void setSHOW_LOADING_START(String SHOW_LOADING_START) {
        this.SHOW_LOADING_START = SHOW_LOADING_START;
    }

    public String getSHOW_UNLOADING_START() {
        return SHOW_UNLOADING_START;
    }

    public void setSHOW_UNLOADING_START(String SHOW_UNLOADING_START) {
        this.SHOW_UNLOADING_START = SHOW_UNLOADING_START;
    }

    public String getTRAILER_REG_NO() {
        return TRAILER_REG_NO;
    }

    public void setTRAILER_REG_NO(String TRAILER_REG_NO) {
        this.TRAILER_REG_NO = TRAILER_REG_NO;
    }

    public String getDRIVER_NAME() {
        return DRIVER_NAME;
    }

    public void setDRIVER_NAME(String DRIVER_NAME) {
        this.DRIVER_NAME = DRIVER_NAME;
    }

    public String getTRUCK_REG_NO() {
        return TRUCK_REG_NO;
    }

    public void setTRUCK_REG_NO(String TRUCK_REG_NO) {
        this.TRUCK_REG_NO = TRUCK_REG_NO;
    }

    public String getTRIP_NO() {
        return TRIP_NO;
    }

    public void setTRIP_NO(String TRIP_NO) {
        this.TRIP_NO = TRIP_NO;
    }

    public String getTRIP_DATE() {
        return TRIP_DATE;
    }

    public void setTRIP_DATE(String TRIP_DATE) {
        this.TRIP_DATE = TRIP_DATE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getPRIORITY() {
        return PRIORITY;
    }

    public void setPRIORITY(String PRIORITY) {
        this.PRIORITY = PRIORITY;
    }

    public String getPLAN_NO() {
        return PLAN_NO;
    }

    public void setPLAN_NO(String PLAN_NO) {
        this.PLAN_NO = PLAN_NO;
    }

    public String getVEH_NO() {
        return VEH_NO;
    }

    public void setVEH_NO(String VEH_NO) {
        this.VEH_NO = VEH_NO;
    }

    public String getTRAILER_CD() {
        return TRAILER_CD;
    }

    public void setTRAILER_CD(String TRAILER_CD) {
        this.TRAILER_CD = TRAILER_CD;
    }

    public String getDRIVER_CD() {
        return DRIVER_CD;
    }

    public void setDRIVER_CD(String DRIVER_CD) {
        this.DRIVER_CD = DRIVER_CD;
    }

    @Override
    public String toString() {
        // A fresh instance prints every field as 'null', e.g. TRIP_NO='null', because string
        // concatenation turns null into that text rather than throwing.
        return "TripListDtls{" +
                "TRIP_NO='" + TRIP_NO + '\'' +
                ", TRIP_DATE='" + TRIP_DATE + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", PRIORITY='" + PRIORITY + '\'' +
                ", PLAN_NO='" + PLAN_NO + '\'' +
                ", VEH_NO='" + VEH_NO + '\'' +
                ", TRAILER_CD='" + TRAILER_CD + '\'' +
                ", DRIVER_CD='" + DRIVER_CD + '\'' +
                ", DRIVER_NAME='" + DRIVER_NAME + '\'' +
                ", TRUCK_REG_NO='" + TRUCK_REG_NO + '\'' +
                ", TRAILER_REG_NO='" + TRAILER_REG_NO + '\'' +
                ", SHOW_LOADING_START='" + SHOW_LOADING_START + '\'' +
                ", SHOW_UNLOADING_START='" + SHOW_UNLOADING_START + '\'' +
                ", LOCATION_NAME='" + LOCATION_NAME + '\'' +
                ", LAST_LOCATION_NAME='" + LAST_LOCATION_NAME + '\'' +
                ", NEXT_LOCATION_NAME='" + NEXT_LOCATION_NAME + '\'' +
                ", ORG_LATLONG='" + ORG_LATLONG + '\'' +
                ", LAST_LATLONG='" + LAST_LATLONG + '\'' +
                ", NEXT_LATLONG='" + NEXT_LATLONG + '\'' +
                ", strInspectionNo='" + strInspectionNo + '\'' +
                ", strWarningMsg='" + strWarningMsg + '\'' +
                '}';
    }
}
