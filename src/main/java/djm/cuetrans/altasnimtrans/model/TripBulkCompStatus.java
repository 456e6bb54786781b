/*
 * Read-only carrier for a trip's passenger totals and in/out times; because it has only getters,
 * any value other than null must reach it by reflection.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * Wrapper to extract the trip status and its respective attributes from a JSON response.
 */

public class TripBulkCompStatus {
    private String PASSENGER_COUNT = null;
    private String PASSENGER_PRESENT_CNT = null;
    /**
     * The counts are strings and the class does no arithmetic, so the absent count is not derived
     * from the other two; Integer.parseInt on any of them throws for null or non-numeric text.
     */
    private String PASSENGER_ABSENT_CNT = null;
    private String IN_TIME = null;
    private String OUT_TIME = null;

    public String getPASSENGER_COUNT() {
        return PASSENGER_COUNT;
    }

    public String getPASSENGER_PRESENT_CNT() {
        return PASSENGER_PRESENT_CNT;
    }

    public String getPASSENGER_ABSENT_CNT() {
        return PASSENGER_ABSENT_CNT;
    }

    public String getIN_TIME() {
        return IN_TIME;
    }

    public String getOUT_TIME() {
        return OUT_TIME;
    }

    @Override
    public String toString() {
        return "TripBulkCompStatus{" +
                "PASSENGER_COUNT='" + PASSENGER_COUNT + '\'' +
                ", PASSENGER_PRESENT_CNT='" + PASSENGER_PRESENT_CNT + '\'' +
                ", PASSENGER_ABSENT_CNT='" + PASSENGER_ABSENT_CNT + '\'' +
                ", IN_TIME='" + IN_TIME + '\'' +
                ", OUT_TIME='" + OUT_TIME + '\'' +
                '}';
    }
}
