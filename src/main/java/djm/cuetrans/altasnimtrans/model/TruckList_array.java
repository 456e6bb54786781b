package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract single TruckList_array object from a JSON response.
 */

public class TruckList_array {
    /**
     * Both fields start as null, so a missing TRUCK_CODE or STATUS reads as null.
     */
    private String TRUCK_CODE=null,STATUS=null;

    public String getTRUCK_CODE() {
        return TRUCK_CODE;
    }

    public void setTRUCK_CODE(String TRUCK_CODE) {
        this.TRUCK_CODE = TRUCK_CODE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

}
