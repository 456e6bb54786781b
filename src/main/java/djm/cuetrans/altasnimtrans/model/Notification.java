/*
 * Mutable holder with no logic: each setter stores its argument unchanged, and unset fields stay
 * null, or 0 for the id.
 */
package djm.cuetrans.altasnimtrans.model;

/**
 * A stored push notification: its row id, title, message, the time the row was stored and the
 * timestamp the message carried.
 */
public class Notification {

    private int id;
    private String title;
    private String message;
    /**
     * Kept apart from notification_timestamp, and neither is derived from the other here, so a
     * reader must pick the one it needs.
     */
    private String timestamp;
    private String notification_timestamp;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNotification_timestamp() {
        return notification_timestamp;
    }

    public void setNotification_timestamp(String notification_timestamp) {
        this.notification_timestamp = notification_timestamp;
    }
}
