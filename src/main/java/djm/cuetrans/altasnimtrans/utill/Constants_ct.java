/*
 * Shared constants, plus a few mutable static session values that every screen reads directly.
 */
package djm.cuetrans.altasnimtrans.utill;

/**
 * Preference keys, default addresses and the request tags shared by the screens, and a few values
 * that live for the whole session.
 */
public class Constants_ct {

    // Preference keys ("al_tasnim_pess")
    public static final String LOGIN_STATUS = "LOGIN_STATUS";
    /**
     * Key of the stored session token, which LogoutMsg sends with appLogOut and removes after a
     * successful logout.
     */
    public static final String AK_TOKEN = "AK_TOKEN";
    /**
     * Key of the stored push token, which LogoutMsg sends as the device id, with "no value" sent
     * when it is absent.
     */
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String FCM_STATUS = "FCM_STATUS";
    public static final String PREF_SEREVR = "PREF_SEREVR";
    public static final String MAP_ZOOM = "MAP_ZOOM";

    // Defaults
    public static final String BASE_URL = "http://127.0.0.1:58214/cuetrans/JMSServlet";
    public static final String GOOGLE_KEY_DEF = "";
    public static final String PLEASE_WAIT = "Please wait...";
    public static final String FCM_GROUP_NAME = "LMS_GROUP";
    /** How long the SOS button is held before a breakdown report goes out, in ms. */
    public static final long longClickDur = 5000;

    // Request tags for TestClient.connectToServer
    public static final String altasnimLogin = "altasnimLogin";
    public static final String ivmsLogin = "ivmsLogin";
    public static final String ivmsActual = "ivmsActual";

    // Session values
    public static String PREF_USR_JMS = "";
    /**
     * Unlike the final constants, these statics can be reassigned at run time, and they revert to
     * their initial values when the process restarts.
     */
    public static String STR_ORGID = "orgId";
    /** The session cookie of the https path; "token" means none yet. */
    public static String STR_TOKEN = "token";
    /** When the SOS button was pressed. */
    public static long then = 0;
}
