/*
 * Holds one stop of a plan as nine independent strings: an in-transit location, plus planned and
 * actual arrival and departure, each split into a date string and a time string. The constructor
 * sets every field to an empty string. Each getter and setter then reads or replaces its one
 * field, with no parsing, no validation and no link to the other fields. toString joins all nine
 * into a single line for logging.
 */
package djm.cuetrans.altasnimtrans.model;

public class PlanDetails {
    /**
     * Dates and times are kept as separate text fields, so combining or comparing them (for
     * example, planned against actual arrival) is left to callers; nothing here checks their
     * format.
     */
    private String INTRANSIT_LOCATION, PLANNED_ARRIVAL_TIME,
            PLANNED_ARRIVAL_DATE, PLANNED_DEPARTURE_DATE,PLANNED_DEPARTURE_TIME,
            ACTUAL_ARRIVAL_DATE, ACTUAL_ARRIVAL_TIME,
            ACTUAL_DEPARTURE_DATE, ACTUAL_DEPARTURE_TIME;

    /**
     * Because these are empty strings rather than null, a fresh instance returns "" from every
     * getter and can be concatenated or compared without a null check; a setter can still store
     * null, and toString then prints it as null.
     */
    public PlanDetails(){
        this.INTRANSIT_LOCATION = "";
        this.PLANNED_ARRIVAL_TIME = "";
        this.PLANNED_ARRIVAL_DATE = "";
        this.PLANNED_DEPARTURE_DATE = "";
        this.PLANNED_DEPARTURE_TIME="";
        this.ACTUAL_ARRIVAL_TIME = "";
        this.ACTUAL_ARRIVAL_DATE = "";
        this.ACTUAL_DEPARTURE_TIME = "";
        this.ACTUAL_DEPARTURE_DATE = "";
    }

    public String getPLANNED_DEPARTURE_TIME() {
        return PLANNED_DEPARTURE_TIME;
    }

    public void setPLANNED_DEPARTURE_TIME(String PLANNED_DEPARTURE_TIME) {
        this.PLANNED_DEPARTURE_TIME = PLANNED_DEPARTURE_TIME;
    }

    public String getACTUAL_ARRIVAL_TIME() {
        return ACTUAL_ARRIVAL_TIME;
    }

    public void setACTUAL_ARRIVAL_TIME(String ACTUAL_ARRIVAL_TIME) {
        this.ACTUAL_ARRIVAL_TIME = ACTUAL_ARRIVAL_TIME;
    }

    public String getACTUAL_ARRIVAL_DATE() {
        return ACTUAL_ARRIVAL_DATE;
    }

    public void setACTUAL_ARRIVAL_DATE(String ACTUAL_ARRIVAL_DATE) {
        this.ACTUAL_ARRIVAL_DATE = ACTUAL_ARRIVAL_DATE;
    }

    public String getACTUAL_DEPARTURE_TIME() {
        return ACTUAL_DEPARTURE_TIME;
    }

    public void setACTUAL_DEPARTURE_TIME(String ACTUAL_DEPARTURE_TIME) {
        this.ACTUAL_DEPARTURE_TIME = ACTUAL_DEPARTURE_TIME;
    }

    public String getACTUAL_DEPARTURE_DATE() {
        return ACTUAL_DEPARTURE_DATE;
    }

    public void setACTUAL_DEPARTURE_DATE(String ACTUAL_DEPARTURE_DATE) {
        this.ACTUAL_DEPARTURE_DATE = ACTUAL_DEPARTURE_DATE;
    }

    public String getINTRANSIT_LOCATION() {
        return INTRANSIT_LOCATION;
    }

    public void setINTRANSIT_LOCATION(String INTRANSIT_LOCATION) {
        this.INTRANSIT_LOCATION = INTRANSIT_LOCATION;
    }


    public String getPLANNED_ARRIVAL_TIME() {
        return PLANNED_ARRIVAL_TIME;
    }

    public void setPLANNED_ARRIVAL_TIME(String PLANNED_ARRIVAL_TIME) {
        this.PLANNED_ARRIVAL_TIME = PLANNED_ARRIVAL_TIME;
    }

    public String getPLANNED_ARRIVAL_DATE() {
        return PLANNED_ARRIVAL_DATE;
    }

    public void setPLANNED_ARRIVAL_DATE(String PLANNED_ARRIVAL_DATE) {
        this.PLANNED_ARRIVAL_DATE = PLANNED_ARRIVAL_DATE;
    }

    public String getPLANNED_DEPARTURE_DATE() {
        return PLANNED_DEPARTURE_DATE;
    }

    public void setPLANNED_DEPARTURE_DATE(String PLANNED_DEPARTURE_DATE) {
        this.PLANNED_DEPARTURE_DATE = PLANNED_DEPARTURE_DATE;
    }

    @Override
    public String toString() {
        // A fresh instance prints PlanDetails{INTRANSIT_LOCATION='', PLANNED_ARRIVAL_TIME='', ...}
        // with every value quoted; the actual arrival and departure fields are printed time before
        // date, unlike their declaration order.
        return "PlanDetails{" +
                "INTRANSIT_LOCATION='" + INTRANSIT_LOCATION + '\'' +
                ", PLANNED_ARRIVAL_TIME='" + PLANNED_ARRIVAL_TIME + '\'' +
                ", PLANNED_ARRIVAL_DATE='" + PLANNED_ARRIVAL_DATE + '\'' +
                ", PLANNED_DEPARTURE_DATE='" + PLANNED_DEPARTURE_DATE + '\'' +
                ", PLANNED_DEPARTURE_TIME='" + PLANNED_DEPARTURE_TIME + '\'' +
                ", ACTUAL_ARRIVAL_TIME='" + ACTUAL_ARRIVAL_TIME + '\'' +
                ", ACTUAL_ARRIVAL_DATE='" + ACTUAL_ARRIVAL_DATE + '\'' +
                ", ACTUAL_DEPARTURE_TIME='" + ACTUAL_DEPARTURE_TIME + '\'' +
                ", ACTUAL_DEPARTURE_DATE='" + ACTUAL_DEPARTURE_DATE + '\'' +
                '}';
    }
}
