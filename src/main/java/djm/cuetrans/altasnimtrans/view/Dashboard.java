package djm.cuetrans.altasnimtrans.view;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.fcm_kit.NotificationListActivity;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.settings.AppSettingList;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.SliderBar;
import djm.cuetrans.altasnimtrans.view.Driver.DriverDashboard;
import djm.cuetrans.altasnimtrans.view.Driver.DriverTripHistory;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionList;
import djm.cuetrans.altasnimtrans.view.Intercarting.InterCartingTripList;
import djm.cuetrans.altasnimtrans.view.JourneyMangement.JourneyMangSummary;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingHome;
import djm.cuetrans.altasnimtrans.view.Request.PassengerTripHistory;
import djm.cuetrans.altasnimtrans.view.Request.ViewRequests;

/**
 * Home screen every module returns to. It asks the server which modules the logged-in user may
 * open (the flags of Header_CacheBo) and shows one button and one drawer item for each of them.
 * Opened from a notification (extras "is_clicked" and "title") it goes on to the notification list.
 */
public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Context context;
    private SharedPreferences sharedpreferences;
    private LinearLayout module_list;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = Dashboard.this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        LayoutInflater.from(context).inflate(R.layout.nav_header_dashboard, navigationView);
        TextView userNameTxt = (TextView) findViewById(R.id.userNameID);
        TextView roleNameTxt = (TextView) findViewById(R.id.roleNameID);
        userNameTxt.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()) + " - " + sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        roleNameTxt.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        module_list = (LinearLayout) findViewById(R.id.module_list);
        // Until the server answers, only the modules every user has are shown.
        showModules(new Header_CacheBo());

        openNotifications(getIntent());
        loadModules();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openNotifications(intent);
    }

    /** A tap on a push notification opens Dashboard with "is_clicked"; the list shows it. */
    private void openNotifications(Intent intent) {
        if (intent.getBooleanExtra("is_clicked", false)) {
            Log.i("NOTIFICATION CLICKED", String.valueOf(intent.getStringExtra("title")));
            startActivity(new Intent(context, NotificationListActivity.class));
        }
    }

    /** Asks the server for the module flags of the logged-in user. */
    private void loadModules() {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO param = new WorkflowParamsReqBO();
            param.setMethodName("fetchUserModules");
            param.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            param.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String request = RequestBodyGenerator.makeCuetransServerRequest("CoreAdminService", param);
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        String strResp = result.getStrFailureMsg();
                        if (strResp != null && strResp.length() > 2) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), strResp, "INFORMATION");
                        } else if (result.getHdrcache() != null && !result.getHdrcache().isEmpty()) {
                            showModules(result.getHdrcache().get(0));
                        }
                    }
                }
            }, getString(R.string.please_wait)).execute(request, Constants_ct.altasnimLogin);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    /** One addModule line per module: a flag of "Y" shows its button and drawer item. */
    private void showModules(Header_CacheBo flags) {
        if ("Y".equalsIgnoreCase(flags.getPushLogout())) {
            LogoutMsg.logOut(context);
            return;
        }
        module_list.removeAllViews();
        addModule(flags.getShowDriverPortal(), R.id.nav_driver_portal, DriverDashboard.class);
        addModule(flags.getShowDriverPortal(), R.id.nav_trip_history, DriverTripHistory.class);
        addModule(flags.getShowInspectionList(), R.id.nav_inspection, InspectionList.class);
        addModule(flags.getShowLoadUnload(), R.id.nav_loading, LoadingHome.class);
        addModule(flags.getShowIntercarting(), R.id.nav_intercarting, InterCartingTripList.class);
        addModule(flags.getShowJourneyPlan(), R.id.nav_journey_plans, JourneyMangSummary.class);
        // Offered to every user
        addModule("Y", R.id.nav_view_requests, ViewRequests.class);
        addModule("Y", R.id.nav_request_history, PassengerTripHistory.class);
        addModule("Y", R.id.nav_notifications, NotificationListActivity.class);
        addModule("Y", R.id.nav_app_settings, AppSettingList.class);
        addModule("Y", R.id.nav_change_password, ChangePassword.class);
    }

    private void addModule(String flag, int navItemId, final Class<?> screen) {
        MenuItem navItem = navigationView.getMenu().findItem(navItemId);
        boolean allowed = "Y".equalsIgnoreCase(flag);
        navItem.setVisible(allowed);
        if (allowed) {
            Button button = new Button(context);
            button.setText(navItem.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                    startActivity(new Intent(context, screen), bundle);
                }
            });
            module_list.addView(button);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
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
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        new SliderBar().sliderbarfuncation(item, context);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
