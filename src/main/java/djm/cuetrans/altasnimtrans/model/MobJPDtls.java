/*
 * Read-only view of one in-transit location with its planned arrival and departure, each date and
 * time in its own String. The fields are package-private and have no setters, so only code in this
 * package can assign them. Nothing in the class itself changes their null start values.
 */
package djm.cuetrans.altasnimtrans.model;

public class MobJPDtls
{
    /**
     * Date and time are split into separate fields. A full arrival moment needs
     * PLANNED_ARRIVAL_DATE and PLANNED_ARRIVAL_TIME read together, and the same holds for
     * departure.
     */
    String INTRANSIT_LOCATION =     null;
    String PLANNED_ARRIVAL_DATE =   null;
    String PLANNED_ARRIVAL_TIME =   null;
    String PLANNED_DEPARTURE_DATE = null;
    String PLANNED_DEPARTURE_TIME = null;

    public String getINTRANSIT_LOCATION() {
        return INTRANSIT_LOCATION;
    }

    public String getPLANNED_ARRIVAL_DATE() {
        return PLANNED_ARRIVAL_DATE;
    }

    public String getPLANNED_ARRIVAL_TIME() {
        return PLANNED_ARRIVAL_TIME;
    }

    public String getPLANNED_DEPARTURE_DATE() {
        return PLANNED_DEPARTURE_DATE;
    }

    public String getPLANNED_DEPARTURE_TIME() {
        return PLANNED_DEPARTURE_TIME;
    }

    @Override
    public String toString() {
        return "MobJPDtls{" +
                "INTRANSIT_LOCATION='" + INTRANSIT_LOCATION + '\'' +
                ", PLANNED_ARRIVAL_DATE='" + PLANNED_ARRIVAL_DATE + '\'' +
                ", PLANNED_ARRIVAL_TIME='" + PLANNED_ARRIVAL_TIME + '\'' +
                ", PLANNED_DEPARTURE_DATE='" + PLANNED_DEPARTURE_DATE + '\'' +
                ", PLANNED_DEPARTURE_TIME='" + PLANNED_DEPARTURE_TIME + '\'' +
                '}';
    }
}
