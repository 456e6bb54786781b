/*
 * Read-only holder for one trip's driver, vehicle, timing and pickup/drop details, all kept as
 * strings. The class has only getters and never assigns anything but null, so any other value it
 * returns must be written into the private fields by reflection.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract the single trip details object from a JSON response. */
public class SingleTripDetails {
    /**
     * Field names mix upper and lower case, and each getter follows its field's spelling, e.g.
     * getDriver_cd and getDRIVER_NAME; each lat/long value is a single string that nothing here
     * splits.
     */
    private String driver_cd, DRIVER_CONTACT_NO, vehicle_no,
            start_time, sel_vehicle,
            pickup_point, drop_point, pick_up_lat_long,
            drop_lat_long, DRIVER_NAME, ASSET_ID,VEHICLE_REG_NO,TRIP_NO;

    public SingleTripDetails(){
        // One chained assignment sets all thirteen fields to null, which matches Java's defaults.
        this.driver_cd=this.vehicle_no=this.start_time=this.sel_vehicle
                    =this.pickup_point=this.drop_point=this.DRIVER_NAME
                    =this.pick_up_lat_long=this.drop_lat_long=this.ASSET_ID
                    =this.VEHICLE_REG_NO=this.TRIP_NO=this.DRIVER_CONTACT_NO=null;
    }

    public String getTRIP_NO() {
        return TRIP_NO;
    }

    public String getVEHICLE_REG_NO() {
        return VEHICLE_REG_NO;
    }

    public String getASSET_ID() {
        return ASSET_ID;
    }

    public String getDRIVER_NAME() {
        return DRIVER_NAME;
    }

    public String getDriver_cd() {
        return driver_cd;
    }

    public String getDRIVER_CONTACT_NO() {
        return DRIVER_CONTACT_NO;
    }

    public String getVehicle_no() {
        return vehicle_no;
    }

    public String getSel_vehicle() {
        return sel_vehicle;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getPickup_point() {
        return pickup_point;
    }

    public String getDrop_point() {
        return drop_point;
    }

    public String getPick_up_lat_long() {
        return pick_up_lat_long;
    }

    public String getDrop_lat_long() {
        return drop_lat_long;
    }

    @Override
    public String toString() {
        // Prints nine of the thirteen fields; DRIVER_NAME, ASSET_ID, VEHICLE_REG_NO and TRIP_NO do
        // not appear in the output.
        return "SingleTripDetails{" +
                "driver_cd='" + driver_cd + '\'' +
                ", DRIVER_CONTACT_NO='" + DRIVER_CONTACT_NO + '\'' +
                ", vehicle_no='" + vehicle_no + '\'' +
                ", sel_vehicle='" + sel_vehicle + '\'' +
                ", start_time='" + start_time + '\'' +
                ", pickup_point='" + pickup_point + '\'' +
                ", drop_point='" + drop_point + '\'' +
                ", pick_up_lat_long='" + pick_up_lat_long + '\'' +
                ", drop_lat_long='" + drop_lat_long + '\'' +
                '}';
    }
}
