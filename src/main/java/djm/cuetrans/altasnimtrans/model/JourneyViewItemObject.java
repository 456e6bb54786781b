/*
 * Holds one stop of a journey view as seven strings: where it is from, the planned arrival and
 * departure, and the actual departure and arrival, each actual split into a date and a time. It is
 * built through the seven-argument constructor and then adjusted through setters.
 */
package djm.cuetrans.altasnimtrans.model;

public class JourneyViewItemObject {

    /**
     * Planned values are single strings while actual values are split into date and time strings,
     * so comparing planned with actual needs the two actual parts combined.
     */
    private String plannedArrival = null;
    private String plannedDeparture = null;
    private String actualDepartureDate = null;
    private String actualDepartureTime = null;
    private String actualArravilDate = null;
    private String actualArravilTime = null;
    private String from = null;

    /**
     * This is the only constructor, so there is no no-argument form. Argument order differs from
     * field order: from comes first, then planned arrival before planned departure, then actual
     * departure date and time before actual arrival date and time. Since all are String, a
     * misordered call compiles and stores values in the wrong fields.
     */
    public JourneyViewItemObject(String from,String plannedArrival,String plannedDeparture, String actualDepartureDate,String actualDepartureTime,String actualArravilDate,String actualArravilTime){
        this.from=from;
        this.plannedArrival=plannedArrival;
        this.plannedDeparture=plannedDeparture;
        this.actualDepartureDate=actualDepartureDate;
        this.actualDepartureTime=actualDepartureTime;
        this.actualArravilDate=actualArravilDate;
        this.actualArravilTime=actualArravilTime;
    }

    public String getActualArravilDate() {
        return actualArravilDate;
    }

    public void setActualArravilDate(String actualArravilDate) {
        this.actualArravilDate = actualArravilDate;
    }

    public String getActualArravilTime() {
        return actualArravilTime;
    }

    public void setActualArravilTime(String actualArravilTime) {
        this.actualArravilTime = actualArravilTime;
    }

    public String getActualDepartureDate() {
        return actualDepartureDate;
    }

    public void setActualDepartureDate(String actualDepartureDate) {
        this.actualDepartureDate = actualDepartureDate;
    }

    public String getActualDepartureTime() {
        return actualDepartureTime;
    }

    public void setActualDepartureTime(String actualDepartureTime) {
        this.actualDepartureTime = actualDepartureTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPlannedArrival() {
        return plannedArrival;
    }

    public void setPlannedArrival(String plannedArrival) {
        this.plannedArrival = plannedArrival;
    }

    public String getPlannedDeparture() {
        return plannedDeparture;
    }

    public void setPlannedDeparture(String plannedDeparture) {
        this.plannedDeparture = plannedDeparture;
    }
}
