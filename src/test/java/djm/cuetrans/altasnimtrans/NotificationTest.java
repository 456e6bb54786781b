/*
 * Drives the app's push-message flow from end to end under Robolectric. A login starts a token
 * registration service, the test server pushes data messages to the app's topic, and the
 * assertions read several places: stored notification rows, the shown system notification, local
 * broadcasts, the server's user records and the notification list screen. The helpers must run in
 * order. registerToken only works after a login or the login screen has queued the service. send
 * waits for delivery and then idles, so handlers, database writes and posted notifications are
 * visible before a test asserts. unread always counts driver1's rows, so it only means something
 * while driver1 receives the pushes.
 */
package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;

import djm.cuetrans.altasnimtrans.database.DBHelper;
import djm.cuetrans.altasnimtrans.fcm_kit.FcmTokenRegistrationService;
import djm.cuetrans.altasnimtrans.fcm_kit.NotificationListActivity;
import djm.cuetrans.altasnimtrans.fcm_kit.SendNotificaiton;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.Driver.DriverDashboard;
import djm.cuetrans.altasnimtrans.view.LoginActivity;
import djm.cuetrans.altasnimtrans.view.SplashScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Push token registration, receiving a message, the notification list. */
public class NotificationTest extends AppTest {

    @Test
    public void tokenFetchedAtLoginIsSentByTheNextLogin() {
        Dashboard dashboard = loginAs("driver1", "pass123");
        // The token is fetched only after this login, so the server's record for driver1 still
        // shows "no value" as its device id.
        assertEquals("no value", deviceIdOf("driver1"));
        String token = registerToken();
        // send returns the delivery task, and its result must be true for the message to count as
        // delivered to this device.
        assertTrue(send("Welcome", "Registered", "14:12:2026 08:00:00").getResult());

        // Logging out goes through a confirm dialog. Its positive button leads back to
        // LoginActivity, which next must pick up before anyone logs in again.
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
        // The next user on this device sends its token; driver1's message is not in admin's list.
        openList(loginAs("admin", "pass123"));
        // admin now carries the token that was fetched while driver1 was logged in, so the token
        // follows the device, not the user.
        assertEquals(token, deviceIdOf("admin"));
        // An empty list shows the no_notificaiton text where the "Clear All(n)" count would be.
        assertEquals(screen.getString(R.string.no_notificaiton), text(screen.findViewById(R.id.clear_txt)));
    }

    @Test
    public void messageInForegroundIsBroadcastAndInBackgroundOpensTheList() {
        loginAs("driver1", "pass123");
        registerToken();
        List<String> heard = new ArrayList<>();
        // The receiver records each local broadcast as "title: message", so the list shows exactly
        // which pushes took the foreground path.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getStringExtra("title") + ": " + intent.getStringExtra("message"));
            }
        }, new IntentFilter("pushNotification"));

        send("Trip 12", "Trip assigned", "14:12:2026 09:00:00");
        // In the foreground the push is both broadcast and posted. posted also asserts that it is
        // the only notification showing.
        assertEquals(Collections.singletonList("Trip 12: Trip assigned"), heard);
        assertEquals("Trip 12", posted().extras.getString(Notification.EXTRA_TITLE));

        // The user leaves the app: its process is no longer in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // setProcesses replaces the shadow's process list, so anything the app reads about running
        // processes sees only this cached entry.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        send("Trip 13", "Trip cancelled", "14:12:2026 09:05:00");
        // No new broadcast arrives for the background push, yet both pushes are stored for
        // driver1, giving 2 rows.
        assertEquals(1, heard.size());
        try (DBHelper db = new DBHelper(app)) {
            assertEquals(2, db.getAllNotification("driver1").size());
        }

        // Exactly one notification is still showing, and it carries the second push's title, so
        // the newer push replaced the first.
        Notification tapped = posted();
        assertEquals("Trip 13", tapped.extras.getString(Notification.EXTRA_TITLE));
        try {
            // Sending the content intent is what a tap does. PendingIntent.send throws a checked
            // exception, which is rethrown so the test fails with its cause.
            tapped.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The tap opens Dashboard first, which then opens the list, so next must take them in that
        // order.
        next(Dashboard.class);
        NotificationListActivity list = next(NotificationListActivity.class);
        // The clear label counts both stored messages, giving "Clear All(2)".
        assertEquals("Clear All(2)", text(list.findViewById(R.id.clear_txt)));
    }

    @Test
    public void listShowsNewestFirstMarksReadAndClearAllEmptiesIt() {
        Dashboard dashboard = loginAs("driver1", "pass123");
        registerToken();
        // The pushes are sent oldest first, so a newest-first list must reverse the order of
        // arrival.
        send("Older", "First message", "14:12:2026 10:00:00");
        send("Newer", "Second message", "14:12:2026 10:01:00");
        // Both messages are unread before the list is opened.
        assertEquals(2, unread());

        NotificationListActivity list = openList(dashboard);
        RecyclerView rows = list.findViewById(R.id.notification_recycler_view);
        // RecyclerView children need not be in screen order, so the top row is chosen by comparing
        // top edges. It must be the newer message with its own timestamp.
        View top = rows.getChildAt(0).getTop() < rows.getChildAt(1).getTop() ? rows.getChildAt(0) : rows.getChildAt(1);
        assertEquals("Newer", text(top.findViewById(R.id.txt_row_title)));
        assertEquals("14:12:2026 10:01:00", text(top.findViewById(R.id.txt_row_timestamp)));
        // Opening the list marks all of driver1's messages as read.
        assertEquals(0, unread());

        list.findViewById(R.id.clear_txt).performClick();
        // Clear All first asks for confirmation with the noti_deleted message. Accepting restarts
        // the list activity, which then shows the empty text and no rows.
        assertEquals(list.getString(R.string.noti_deleted), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        list = next(NotificationListActivity.class);
        assertEquals(list.getString(R.string.no_notificaiton), text(list.findViewById(R.id.clear_txt)));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.notification_recycler_view)).getChildCount());
    }

    /** requester1 and driver1 share this phone; driver1's no-show reaches it. */
    @Test
    public void noShowIsPushedToThePhoneTheRequesterLoggedInFrom() {
        start(SplashScreen.class);
        next(LoginActivity.class);
        // Here the token is registered from the login screen before anyone logs in, so the first
        // login already uploads it.
        String token = registerToken();
        Dashboard dashboard = loginAs("requester1", "pass123");
        assertEquals(token, deviceIdOf("requester1"));
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);

        // driver1 reports a no-show through the Driver Portal module, the trip's report card,
        // attendance and the first passenger's no-show button. The row and passenger lookups come
        // from AccountTest and DriverTest.
        AccountTest.module(loginAs("driver1", "pass123"), "Driver Portal").performClick();
        DriverTest.row(next(DriverDashboard.class), R.id.driver_trip_grid, "TRP-1002").findViewById(R.id.report_card).performClick();
        next(MainActivity.class).findViewById(R.id.attendance).performClick();
        DriverTest.passenger(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.now_show_btn).performClick();
        // The push arrives asynchronously, so the test polls until the stored unread count reaches
        // one.
        waitFor(() -> unread() == 1);
        assertEquals("Ahmed Al Balushi -NO SHOW- not get into the cab Trip number: TRP-1002",
                posted().extras.getString(Notification.EXTRA_TEXT));

        // A token no login registered is refused and nothing is kept.
        SendNotificaiton.sendNotification(app, "unknown-token", "Hello");
        // idle lets the send's reply be logged under "FIREBASE STATUS -->". The last entry in that
        // log belongs to this send.
        idle();
        List<ShadowLog.LogItem> replies = ShadowLog.getLogsForTag("FIREBASE STATUS -->");
        assertTrue(replies.get(replies.size() - 1).msg.contains("NotRegistered"));
        // The server's push log has exactly one entry, the no-show push.
        assertEquals(1, server.data().getAsJsonObject("start").getAsJsonArray("pushes").size());
    }

    /**
     * Matches the module by its localized label rather than by position, so it still works when
     * the module order or the language changes.
     */
    private NotificationListActivity openList(Dashboard dashboard) {
        ViewGroup modules = dashboard.findViewById(R.id.module_list);
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (text(modules.getChildAt(i)).equals(dashboard.getString(R.string.nav_notifications))) {
                modules.getChildAt(i).performClick();
            }
        }
        return next(NotificationListActivity.class);
    }

    /** The platform runs the service LoginActivity started; returns the token it registered. */
    private String registerToken() {
        // Robolectric only queues started services. Taking the intent from the queue, checking its
        // class, and building the service with that intent and startCommand runs it as the
        // platform would.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FcmTokenRegistrationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FcmTokenRegistrationService.class, started).create().startCommand(0, 1);
        // Registration counts as done once FCM_STATUS turns true in prefs, and the token is read
        // from FCM_TOKEN only after that.
        waitFor(() -> prefs.getBoolean(Constants_ct.FCM_STATUS, false));
        return prefs.getString(Constants_ct.FCM_TOKEN, null);
    }

    /** The server sends a data message to the app's topic; waits until the app has handled it. */
    private Task<Boolean> send(String title, String message, String timestamp) {
        // The payload holds only title, message and timestamp, which are the values the tests read
        // back from the broadcast, the notification and the list.
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("message", message);
        data.put("timestamp", timestamp);
        Task<Boolean> delivered = FirebaseMessaging.getInstance().deliverToTopic(Constants_ct.FCM_GROUP_NAME, data);
        waitFor(delivered::isComplete);
        // A completed task does not mean the app's queued work has run, so idle then runs what the
        // handler posted.
        idle();
        return delivered;
    }

    /**
     * Always counts driver1's unread rows. The DBHelper is closed by try-with-resources after each
     * count.
     */
    private int unread() {
        try (DBHelper db = new DBHelper(app)) {
            return db.getUnreadNotificationCount("driver1");
        }
    }

    /**
     * Fails unless exactly one notification is showing. In the test that pushes twice, this shows
     * that the second push replaced the first.
     */
    private Notification posted() {
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * Scans the server's users array by id and returns deviceId as a string. An unknown user fails
     * the test instead of returning null.
     */
    private String deviceIdOf(String user) {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsString().equals(user)) {
                return u.getAsJsonObject().get("deviceId").getAsString();
            }
        }
        throw new AssertionError("no user " + user);
    }

    /**
     * Casts to TextView, so it also reads Buttons, such as the entries in the module list.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
