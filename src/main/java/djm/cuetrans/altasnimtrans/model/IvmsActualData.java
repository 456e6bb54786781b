/*
 * Holds one position sample as text: latitude, longitude, speed, event time and event id.
 */
package djm.cuetrans.altasnimtrans.model;

public class IvmsActualData {

    /**
     * Fields are private with no constructor or setter, so only reflective writes can change them
     * from null; callers must parse lat, lng and speed before using them as numbers.
     */
    private String lat = null;
    private String lng = null;
    private String speed = null;
    private String event_datetime = null;
    private String event_id = null;


    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getSpeed() {
        return speed;
    }


    public String getEvent_datetime() {
        return event_datetime;
    }
    public String getEvent_id() {
        return event_id;
    }

    @Override
    public String toString() {
        return "IvmsActualData{" +
                "lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", speed='" + speed + '\'' +
                ", event_datetime='" + event_datetime + '\'' +
                ", event_id='" + event_id + '\'' +
                '}';
    }
}
