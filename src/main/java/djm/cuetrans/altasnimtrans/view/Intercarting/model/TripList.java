/*
 * Holds one trip's fields as plain strings, filled through setters and read through getters. The
 * trip-list adapter displays these fields and searches them, and it passes the trip number and
 * completion flag on when a card is tapped.
 */
package djm.cuetrans.altasnimtrans.view.Intercarting.model;

public class TripList {

    /**
     * Trip number: shown as each card's title, matched anywhere in the text by the search, and
     * sent as the "JP_NO" extra to the detail screen.
     */
    private String JP_NO;
    private String JP_DATE;
    /**
     * Times, quantities and dates are kept as text, so the adapter's search compares them by
     * string prefix, not by value.
     */
    private String START_TIME;
    private String END_TIME;
    private String VEH_NO;
    private String TRAILER_NO;
    private String ORIGIN;
    private String DESTINATION;
    private String PAYLOAD;
    private String TARGET_TRIPS;
    private String VEHICLE_CATREGORY;
    private String PAYLOAD_ITEM;
    /**
     * The adapter's search matches on this description, while the card displays PAYLOAD_ITEM.
     */
    private String PAYLOAD_ITEM_DESC;
    private String TOTAL_QUANTITY;
    private String DRIVER_NAME;
    /**
     * The adapter treats "T", in either case, as a completed trip: the title gets a completed
     * suffix and grey text. The raw value is passed to the detail screen.
     */
    private String COMP_FLAG;

    public String getCOMP_FLAG() {
        return COMP_FLAG;
    }

    public void setCOMP_FLAG(String COMP_FLAG) {
        this.COMP_FLAG = COMP_FLAG;
    }

    public String getDRIVER_NAME() {
        return DRIVER_NAME;
    }

    public void setDRIVER_NAME(String DRIVER_NAME) {
        this.DRIVER_NAME = DRIVER_NAME;
    }

    public String getVEHICLE_CATREGORY() {
        return VEHICLE_CATREGORY;
    }

    public void setVEHICLE_CATREGORY(String VEHICLE_CATREGORY) {
        this.VEHICLE_CATREGORY = VEHICLE_CATREGORY;
    }

    public String getPAYLOAD_ITEM() {
        return PAYLOAD_ITEM;
    }

    public void setPAYLOAD_ITEM(String PAYLOAD_ITEM) {
        this.PAYLOAD_ITEM = PAYLOAD_ITEM;
    }

    public String getPAYLOAD_ITEM_DESC() {
        return PAYLOAD_ITEM_DESC;
    }

    public void setPAYLOAD_ITEM_DESC(String PAYLOAD_ITEM_DESC) {
        this.PAYLOAD_ITEM_DESC = PAYLOAD_ITEM_DESC;
    }

    public String getTOTAL_QUANTITY() {
        return TOTAL_QUANTITY;
    }

    public void setTOTAL_QUANTITY(String TOTAL_QUANTITY) {
        this.TOTAL_QUANTITY = TOTAL_QUANTITY;
    }

    public String getJP_NO() {
        return JP_NO;
    }

    public void setJP_NO(String JP_NO) {
        this.JP_NO = JP_NO;
    }

    public String getJP_DATE() {
        return JP_DATE;
    }

    public void setJP_DATE(String JP_DATE) {
        this.JP_DATE = JP_DATE;
    }

    public String getSTART_TIME() {
        return START_TIME;
    }

    public void setSTART_TIME(String START_TIME) {
        this.START_TIME = START_TIME;
    }

    public String getEND_TIME() {
        return END_TIME;
    }

    public void setEND_TIME(String END_TIME) {
        this.END_TIME = END_TIME;
    }

    public String getVEH_NO() {
        return VEH_NO;
    }

    public void setVEH_NO(String VEH_NO) {
        this.VEH_NO = VEH_NO;
    }

    public String getTRAILER_NO() {
        return TRAILER_NO;
    }

    public void setTRAILER_NO(String TRAILER_NO) {
        this.TRAILER_NO = TRAILER_NO;
    }

    public String getORIGIN() {
        return ORIGIN;
    }

    public void setORIGIN(String ORIGIN) {
        this.ORIGIN = ORIGIN;
    }

    public String getDESTINATION() {
        return DESTINATION;
    }

    public void setDESTINATION(String DESTINATION) {
        this.DESTINATION = DESTINATION;
    }

    public String getPAYLOAD() {
        return PAYLOAD;
    }

    public void setPAYLOAD(String PAYLOAD) {
        this.PAYLOAD = PAYLOAD;
    }

    public String getTARGET_TRIPS() {
        return TARGET_TRIPS;
    }

    public void setTARGET_TRIPS(String TARGET_TRIPS) {
        this.TARGET_TRIPS = TARGET_TRIPS;
    }

    /**
     * Prints ten of the sixteen fields, those declared up to TARGET_TRIPS in this order. Fields
     * such as DRIVER_NAME and COMP_FLAG do not appear in this text.
     */
    @Override
    public String toString() {
        return "TripList{" +
                "JP_NO='" + JP_NO + '\'' +
                ", JP_DATE='" + JP_DATE + '\'' +
                ", START_TIME='" + START_TIME + '\'' +
                ", END_TIME='" + END_TIME + '\'' +
                ", VEH_NO='" + VEH_NO + '\'' +
                ", TRAILER_NO='" + TRAILER_NO + '\'' +
                ", ORIGIN='" + ORIGIN + '\'' +
                ", DESTINATION='" + DESTINATION + '\'' +
                ", PAYLOAD='" + PAYLOAD + '\'' +
                ", TARGET_TRIPS='" + TARGET_TRIPS + '\'' +
                '}';
    }
}
