/*
 * Every test gets its own StandInServer, with the app's stored server and store URLs pointed at it
 * before any screen starts. AsyncTask work is run on a thread pool and counted, so idle() can wait
 * until every server call has finished and the main looper is empty. start() and next() build
 * screens the way the app would, and both idle afterwards. nextIntent() drains Robolectric's queue
 * of started activities, keeping only the last. waitFor gives up after ten seconds, naming the
 * current screen.
 */
package djm.cuetrans.altasnimtrans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.LoginActivity;
import djm.cuetrans.altasnimtrans.view.SplashScreen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

/**
 * Base of the app's tests: a fresh stand-in server per test on a free port, the app's settings
 * pointed at it, the permissions SplashScreen asks for granted, and helpers to start the app,
 * follow it from screen to screen and wait for its server calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;
    protected Application app;
    protected SharedPreferences prefs;
    /** The screen most recently started by start() or next(). */
    protected Activity screen;

    /**
     * Incremented when a task is handed over and decremented when it ends, so zero means no
     * background work is left.
     */
    private final AtomicInteger tasksRunning = new AtomicInteger();
    private ExecutorService tasks;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 picks a free port, so each test gets a new server with fresh data.
        server = StandInServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Same preferences file the app reads its settings and login state from.
        prefs = app.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        // commit writes at once, so the first screen already reads these URLs.
        prefs.edit()
                .putString(Constants_ct.PREF_SEREVR, server.url(StandInServer.APP_PATH))
                .putString("STORE_URL", server.url(""))
                .putString("GOOGLE_API_URL", server.url(""))
                .putString("FCM_URL", server.url(""))
                .commit();
        // Granted ahead so SplashScreen's permission request does not stop the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // AsyncTasks run on real threads, counted so that idle() knows when the app is quiet.
        tasks = Executors.newCachedThreadPool();
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            // Counted before the task is queued, so idle cannot see zero between scheduling and
            // the start of the run.
            tasksRunning.incrementAndGet();
            tasks.execute(() -> {
                try {
                    command.run();
                } finally {
                    // In finally so a task that throws still lowers the count; otherwise idle
                    // would time out.
                    tasksRunning.decrementAndGet();
                }
            });
        });
    }

    @After
    public void stopStandIn() {
        server.stop();
        // shutdownNow interrupts tasks still running after the test.
        tasks.shutdownNow();
    }

    /** Logs in from the start of the app and returns the Dashboard, its modules loaded. */
    protected Dashboard loginAs(String user, String password) {
        start(SplashScreen.class);
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_user)).setText(user);
        ((EditText) login.findViewById(R.id.input_pass)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Fails through next's assertions if the login does not reach the Dashboard.
        return next(Dashboard.class);
    }

    /** Starts a screen as the launcher does (or as a test does for a screen's first state). */
    protected <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume, so its first server calls
        // are already scheduled when idle runs.
        screen = Robolectric.buildActivity(type).setup().get();
        idle();
        return type.cast(screen);
    }

    /** Opens the screen the app asked for last (startActivity) and checks its type. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        // Fails with the name of the screen that started nothing.
        assertNotNull("no screen was started after " + screen.getClass().getSimpleName(), intent);
        // An intent without a component would throw here rather than fail the assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the intent so the screen receives the extras it was started with.
        screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return type.cast(screen);
    }

    /** The last intent the app started since the previous call, or null. */
    protected Intent nextIntent() {
        idle();
        Intent intent = null;
        // Drains every intent started since the last call; all but the last are discarded.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            intent = i;
        }
        return intent;
    }

    /** Runs the main looper until no server call or other background task is running. */
    protected void idle() {
        // Both must hold: finished tasks post their results to the main looper, which must then be
        // run empty.
        waitFor(() -> tasksRunning.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs pending main-looper work on each pass, so results posted by finished tasks are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The message names the current screen, or "start" before any screen exists.
                fail("timed out waiting on " + (screen == null ? "start" : screen.getClass().getSimpleName()));
            }
            try {
                // Gives the background threads time to progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The message of the dialog shown last (alerts of AlertDialogMsgUtil and the like). */
    protected String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        // Expects the standard alert layout; a dialog without android.R.id.message makes this
        // throw.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
