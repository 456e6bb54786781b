/*
 * Holds a trip number with loaded, unloaded and quantity values as strings, all null until their
 * setters run.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract the TripDetailList object from a JSON response.
 */
public class TripDetailList {
    private String TRIP_NO;
    private String LOADED;
    private String UNLOADED;
    /**
     * The field is named QUANTITY, but its getter, setter and toString label call it
     * TOTAL_QUANTITY; anything that reads the field by name sees QUANTITY, while bean-style access
     * sees TOTAL_QUANTITY.
     */
    private String QUANTITY;


    //getters and setters


    public String getTOTAL_QUANTITY() {
        return QUANTITY;
    }

    public void setTOTAL_QUANTITY(String TOTAL_QUANTITY) {
        this.QUANTITY = TOTAL_QUANTITY;
    }

    public String getTRIP_NO() {
        return TRIP_NO;
    }

    public void setTRIP_NO(String TRIP_NO) {
        this.TRIP_NO = TRIP_NO;
    }

    public String getLOADED() {
        return LOADED;
    }

    public void setLOADED(String LOADED) {
        this.LOADED = LOADED;
    }

    public String getUNLOADED() {
        return UNLOADED;
    }

    public void setUNLOADED(String UNLOADED) {
        this.UNLOADED = UNLOADED;
    }

    @Override
    public String toString() {
        return "TripDetailList{" +
                "TRIP_NO='" + TRIP_NO + '\'' +
                ", LOADED='" + LOADED + '\'' +
                ", UNLOADED='" + UNLOADED + '\'' +
                ", TOTAL_QUANTITY='" + QUANTITY + '\'' +
                '}';
    }
}
