/*
 * Read-only record of one journey plan search row: journey, truck, driver and inspection details,
 * kept as private Strings with getters only. Nothing in the class assigns a field after its null
 * initializer. Each getter therefore returns null unless the fields are filled by some means other
 * than a constructor or setter.
 */
package djm.cuetrans.altasnimtrans.model;

public class MobjourneySearch
{
    private String JOURNEY_PLAN_NO =        null;
    private String JOURNEY_START_DATE =     null;
    private String JOURNEY_STATUS =         null;
    private String TRUCK_REG_CODE =         null;
    private String VEHICLE_TYPE =           null;
    private String DRIVER_NAME =            null;
    private String DRIVER_CODE =            null;
    private String DRIVER_CONTACT =         null;
    /**
     * INSPECTION_STATUS and INSPECTION_STATUS_TEXT are separate fields, and nothing here derives
     * one from the other, so they can disagree.
     */
    private String INSPECTION_STATUS =      null;
    private String VEHICLE_INSPEC_NO =      null;
    private String INSPECTION_STATUS_TEXT =    null;

    public String getINSPECTION_STATUS_TEXT() {
        return INSPECTION_STATUS_TEXT;
    }

    public String getVEHICLE_INSPEC_NO() {
        return VEHICLE_INSPEC_NO;
    }

    public String getINSPECTION_STATUS() {
        return INSPECTION_STATUS;
    }

    public String getJOURNEY_PLAN_NO() {
        return JOURNEY_PLAN_NO;
    }

    public String getJOURNEY_START_DATE() {
        return JOURNEY_START_DATE;
    }

    public String getJOURNEY_STATUS() {
        return JOURNEY_STATUS;
    }

    public String getTRUCK_REG_CODE() {
        return TRUCK_REG_CODE;
    }

    public String getVEHICLE_TYPE() {
        return VEHICLE_TYPE;
    }

    public String getDRIVER_NAME() {
        return DRIVER_NAME;
    }

    public String getDRIVER_CODE() {
        return DRIVER_CODE;
    }

    public String getDRIVER_CONTACT() {
        return DRIVER_CONTACT;
    }

    @Override
    public String toString() {
        // Only the first eight fields are printed. INSPECTION_STATUS, VEHICLE_INSPEC_NO and
        // INSPECTION_STATUS_TEXT are left out, so a logged instance shows no inspection data even
        // when those getters return values.
        return "MobjourneySearch{" +
                "JOURNEY_PLAN_NO='" + JOURNEY_PLAN_NO + '\'' +
                ", JOURNEY_START_DATE='" + JOURNEY_START_DATE + '\'' +
                ", JOURNEY_STATUS='" + JOURNEY_STATUS + '\'' +
                ", TRUCK_REG_CODE='" + TRUCK_REG_CODE + '\'' +
                ", VEHICLE_TYPE='" + VEHICLE_TYPE + '\'' +
                ", DRIVER_NAME='" + DRIVER_NAME + '\'' +
                ", DRIVER_CODE='" + DRIVER_CODE + '\'' +
                ", DRIVER_CONTACT='" + DRIVER_CONTACT + '\'' +
                '}';
    }
}
