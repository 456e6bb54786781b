/*
 * Shows the notifications stored for the logged-in user. onCreate loads them from the database and
 * sets the header text, either a "clear all (count)" label or a centered "no notification"
 * message. onStart binds the loaded list to the RecyclerView and then marks the user's
 * notifications as read. Tapping the header deletes all alerts and shows a confirmation dialog.
 * The toolbar menu offers logout, and row taps reach onNotificationItemSelected.
 */
package djm.cuetrans.altasnimtrans.fcm_kit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.database.DBHelper;
import djm.cuetrans.altasnimtrans.model.Notification;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;

import java.util.ArrayList;
import java.util.List;

public class NotificationListActivity extends AppCompatActivity implements NotificationListAdapter.onNotificationItemListener {

    private Context context;
    private List<Notification> notificationList = new ArrayList<Notification>();
    private RecyclerView notificationRecyclerView;
    private NotificationListAdapter notificationListAdapter;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    /**
     * Holds the size of the list loaded in onCreate and is not changed elsewhere in this class.
     */
    private int alertCount = 0;
    TextView clear_txt;
    private DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        context = this;
        inflateXML();
        dbHelper = new DBHelper(this);
        clear_txt = (TextView) findViewById(R.id.clear_txt);
        notificationList = new ArrayList<>();
        // Looks up the user under "LoggedUserID" with the "noname" default, matching the key
        // FCMMessagingService uses when inserting.
        notificationList = dbHelper.getAllNotification(sharedpreferences.getString("LoggedUserID", "noname"));
        alertCount = notificationList.size();
        if (alertCount == 0) {
            clear_txt.setText(context.getString(R.string.no_notificaiton));
            clear_txt.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            clear_txt.setTextSize(20f);
        } else {
            // For example, with three stored alerts the label reads the clear_all string followed
            // by "(3)".
            clear_txt.setText(context.getString(R.string.clear_all) + "(" + alertCount + ")");
        }
        clear_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when the list was empty at load time.
                if (alertCount > 0) {
                    // deleteAllAlerts reports success as a boolean. true shows the info dialog,
                    // and false shows a short toast.
                    if (dbHelper.deleteAllAlerts()) {
                        AlertDialogMsgUtil.deleteAllNotiSucess(context, getString(R.string.alert), getString(R.string.noti_deleted), "INFORMATION");
                    } else {
                        Toast.makeText(NotificationListActivity.this, "Error found", Toast.LENGTH_SHORT).show();
                    }
                    dbHelper.close();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The adapter is attached only when there is something to show, so an empty list leaves
        // the RecyclerView without an adapter.
        if (notificationList != null && notificationList.size() > 0) {
            notificationListAdapter = new NotificationListAdapter(this, notificationList, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Reverse layout combined with stack-from-end places the last list item at the top and
            // fills the view from the top down.
            linearLayoutManager.setReverseLayout(true);
            linearLayoutManager.setStackFromEnd(true);
            notificationRecyclerView.setLayoutManager(linearLayoutManager);
            notificationRecyclerView.setHasFixedSize(true);
            notificationRecyclerView.setAdapter(notificationListAdapter);
        }
        // Runs on every start, after the list was already read into memory, so the rows shown were
        // loaded before being marked as read.
        dbHelper.updateNotificationReadStatus(sharedpreferences.getString("LoggedUserID", "noname"));
        dbHelper.close();
    }

    private void inflateXML() {
        notificationRecyclerView = (RecyclerView) findViewById(R.id.notification_recycler_view);

    }

    /**
     * Row taps are forwarded here by the adapter and currently have no effect.
     */
    @Override
    public void onNotificationItemSelected(Notification notification) {

    }

}
