/*
 * Holds one trip's score figures as ten read-only string fields, from a status flag through
 * distance, time, seatbelt, speed and harsh-braking values to four further fields. There are no
 * setters; the fields are package-private, so only code in this package or reflection can assign
 * them, and until then every getter returns null.
 */
package djm.cuetrans.altasnimtrans.model;

public class DriverTripScore {

    /**
     * Values stay strings even where they look numeric, so callers must parse them and handle null
     * themselves.
     */
    String JP_STATUS_FLAG = null;
    String LMS_DISTANCE_VAR_VAL = null;

    public String getJOB_REFUSAL() {
        return JOB_REFUSAL;
    }

    public String getCUSTOMER_COMPLAINT() {
        return CUSTOMER_COMPLAINT;
    }

    public String getVEHICLE_DAMAGE() {
        return VEHICLE_DAMAGE;
    }

    public String getHSE_VIOLATION() {
        return HSE_VIOLATION;
    }

    /**
     * Declared below the getters that read them; placement in the class does not change behavior.
     */
    String LMS_TIME_VAR_VAL = null;
    String LMS_SEATBLT_VILT_VAL = null;
    String LMS_SPEED_VILT_VAL = null;
    String LMS_HARSHBRK_VILT_VAL = null;
    String JOB_REFUSAL = null;
    String CUSTOMER_COMPLAINT = null;
    String VEHICLE_DAMAGE = null;
    String HSE_VIOLATION = null;

    public String getJP_STATUS_FLAG() {
        return JP_STATUS_FLAG;
    }

    public String getLMS_DISTANCE_VAR_VAL() {
        return LMS_DISTANCE_VAR_VAL;
    }

    public String getLMS_TIME_VAR_VAL() {
        return LMS_TIME_VAR_VAL;
    }

    public String getLMS_SEATBLT_VILT_VAL() {
        return LMS_SEATBLT_VILT_VAL;
    }

    public String getLMS_SPEED_VILT_VAL() {
        return LMS_SPEED_VILT_VAL;
    }

    public String getLMS_HARSHBRK_VILT_VAL() {
        return LMS_HARSHBRK_VILT_VAL;
    }

    @Override
    public String toString() {
        // Prints all ten fields, showing a null one as null in quotes.
        return "DriverTripScore{" +
                "JP_STATUS_FLAG='" + JP_STATUS_FLAG + '\'' +
                ", LMS_DISTANCE_VAR_VAL='" + LMS_DISTANCE_VAR_VAL + '\'' +
                ", LMS_TIME_VAR_VAL='" + LMS_TIME_VAR_VAL + '\'' +
                ", LMS_SEATBLT_VILT_VAL='" + LMS_SEATBLT_VILT_VAL + '\'' +
                ", LMS_SPEED_VILT_VAL='" + LMS_SPEED_VILT_VAL + '\'' +
                ", LMS_HARSHBRK_VILT_VAL='" + LMS_HARSHBRK_VILT_VAL + '\'' +
                ", JOB_REFUSAL='" + JOB_REFUSAL + '\'' +
                ", CUSTOMER_COMPLAINT='" + CUSTOMER_COMPLAINT + '\'' +
                ", VEHICLE_DAMAGE='" + VEHICLE_DAMAGE + '\'' +
                ", HSE_VIOLATION='" + HSE_VIOLATION + '\'' +
                '}';
    }
}
