/*
 * Shows the user's inspection list as a grid with a count for each status, fetched from the server
 * each time loadData runs. onCreate sets up the toolbar, drawer, two floating buttons, the search
 * box and pull-to-refresh, then calls loadData. The server callback adds to the shared counter
 * fields, builds CustomAdapter_InspList and attaches it to the grid. The search box and the five
 * summary text views all narrow the grid through the adapter's filter, so they do nothing until
 * the first response has created the adapter. The counters persist between loads, which is why the
 * refresh listener zeroes them before fetching again.
 */
package djm.cuetrans.altasnimtrans.view.Inspection;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.InspectionresultCacheModel;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.ArcProgress;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.SliderBar;
import djm.cuetrans.altasnimtrans.utill.VORServiceCall;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_InspList;
import djm.cuetrans.altasnimtrans.view.Dashboard;

import java.util.ArrayList;

/**
 * Also serves as the drawer's item listener: onCreate registers it with the NavigationView, and
 * choices arrive in onNavigationItemSelected.
 */
public class InspectionList extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Context context;
    private GridView journey_grid;
    private EditText search_edt;
    private CustomAdapter_InspList customAdapter;
    /**
     * Holds the list from the last grid entry of the latest response, and stays null until a
     * response with a grid array arrives.
     */
    ArrayList<InspectionresultCacheModel> inspectionresultCacheModelArrayList = null;
    /**
     * Arc views driven by the four handlers below; each handler only ever raises its arc, one step
     * per message.
     */
    ArcProgress arc_progress_total, arc_progress_open, arc_progress_pass, arc_progress_rejected;
    TextView tit_txt, sum_tx1, sum_tx2, sum_tx3, sum_tx4, sum_tx5;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private SwipeRefreshLayout pullToRefresh;

    /**
     * Current values shown on the four arcs, each raised one step at a time by the matching
     * handler, mHandler1 to mHandler4.
     */
    private int progress1 = 0, progress2 = 0, progress3 = 0, progress4 = 0;
    /**
     * Per-status tallies that the server callback adds to; Escalated and started have no arc.
     * loadData does not clear them, so a caller must zero them before reloading, as onRefresh
     * does.
     */
    private int totalValue = 0, openValue = 0, passValue = 0, rejectValue = 0, Escalated = 0, started = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = InspectionList.this;
        // User name, role, user id and token for this screen are read from this private
        // preferences file.
        sharedpreferences = getSharedPreferences("al_tasnim_pess",
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Dashboard with custom enter and exit animations; this activity is not
                // finished and stays on the back stack.
                Intent i = new Intent(context, Dashboard.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(context,
                        R.anim.animation, R.anim.animation2).toBundle();
                context.startActivity(i, bundle);
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating the header into the NavigationView places userNameID and roleNameID in this
        // window, so the findViewById calls below can find them.
        inflater.inflate(R.layout.nav_header_dashboard, navigationView);

        TextView Username_txt = (TextView)findViewById(R.id.userNameID);
        TextView role_txt = (TextView)findViewById(R.id.roleNameID);
        // Each preference falls back to an AuthenticationConstants or Constants_ct value when its
        // key has not been saved.
        Username_txt.setText(sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId()) + " - " +
                sharedpreferences.getString("LoggedUserID", Constants_ct.PREF_USR_JMS));
        role_txt.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        journey_grid = (GridView) findViewById(R.id.journey_grid);
        search_edt = (EditText) findViewById(R.id.search_edt);

        tit_txt = (TextView) findViewById(R.id.tit_txt);
        sum_tx1 = (TextView) findViewById(R.id.sum_tx1);
        sum_tx2 = (TextView) findViewById(R.id.sum_tx2);
        sum_tx3 = (TextView) findViewById(R.id.sum_tx3);
        sum_tx4 = (TextView) findViewById(R.id.sum_tx4);
        sum_tx5 = (TextView) findViewById(R.id.sum_tx5);

        final FloatingActionButton sos_fab = (FloatingActionButton)findViewById(R.id.sos_fab);
        final TextView tick_tick_txt = (TextView) findViewById(R.id.tick_tick_txt);

        sos_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VORServiceCall.onClickFab(context,sos_fab, tick_tick_txt);
            }
        });
        // The first fetch is only started here and completes later. The search and refresh
        // listeners below rely on customAdapter, which only that fetch's callback creates.
        loadData();

        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null || !s.equals("")) {

                    if (customAdapter != null) {
                        // Call the filter of the Adapter
                        customAdapter.getFilter().filter(s.toString().toUpperCase());

                        if(customAdapter.isEmpty()){
                            Toast toast = Toast.makeText(context,"No Items Matched",Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER,0,0);
                            toast.show();
                        }
                    }

                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }});

        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Counters are cleared because the callback only adds to them; without this, each
                // refresh would stack the new counts on top of the old ones.
                totalValue = 0;
                openValue = 0;
                passValue = 0;
                rejectValue = 0;
                Escalated = 0;
                started = 0;

                loadData();
                // loadData only starts the async task, so the spinner is hidden at once, and the
                // list and counts update later when the callback runs.
                pullToRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * Created while the activity is being constructed on the main thread, so it is bound to the
     * main looper and may update the arc view. msg.what carries the target; each message raises
     * progress1 by one until the target is reached, and later messages change nothing.
     */
    private Handler mHandler1 = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {

            if (progress1 < msg.what) {

                progress1++;
                arc_progress_total.setProgress(progress1);

            }
        }
    };

    /**
     * From a new thread, sends progressincf to the given handler 100 times, 50 ms apart, which
     * takes about five seconds. Starting from 0 with a target of 40, the first 40 messages move
     * the arc to 40 and the other 60 are ignored. A target above 100 stops at 100, because only
     * 100 messages are sent.
     */
    void doAnimation1(final int progressincf, final Handler mHandler1) {


        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < 100; i++) {

                    try {
                        Thread.sleep(50);
                        mHandler1.sendEmptyMessage(progressincf);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        t.start();
    }

    /**
     * Same stepping rule as mHandler1, applied to progress2 and the open arc.
     */
    private Handler mHandler2 = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {

            if (progress2 < msg.what) {

                progress2++;
                arc_progress_open.setProgress(progress2);

            }
        }
    };

    /**
     * Same timing as doAnimation1. The parameter is named mHandler1, but it is whichever handler
     * the caller passes.
     */
    void doAnimation2(final int progressincf, final Handler mHandler1) {


        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < 100; i++) {

                    try {
                        Thread.sleep(50);
                        mHandler1.sendEmptyMessage(progressincf);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        t.start();
    }

    /**
     * Same stepping rule as mHandler1, applied to progress3 and the pass arc.
     */
    private Handler mHandler3 = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {

            if (progress3 < msg.what) {

                progress3++;
                arc_progress_pass.setProgress(progress3);

            }
        }
    };

    void doAnimation3(final int progressincf, final Handler mHandler1) {


        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < 100; i++) {

                    try {
                        Thread.sleep(50);
                        mHandler1.sendEmptyMessage(progressincf);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        t.start();
    }

    /**
     * Same stepping rule as mHandler1, applied to progress4 and the rejected arc.
     */
    private Handler mHandler4 = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {

            if (progress4 < msg.what) {

                progress4++;
                arc_progress_rejected.setProgress(progress4);

            }
        }
    };

    void doAnimation4(final int progressincf, final Handler mHandler1) {


        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < 100; i++) {

                    try {
                        Thread.sleep(50);
                        mHandler1.sendEmptyMessage(progressincf);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        t.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadData() {
        // Without a connection, no request is sent and an alert is shown; the grid and counts keep
        // whatever they held before.
        if (CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO pwModel = new WorkflowParamsReqBO();
            pwModel.setMethodName("initInspectionSummary");
            pwModel.setStrScreenName("CueTrans.view.inspection.alInspectionList");
            // User id and token come from preferences, falling back to AuthenticationConstants
            // when the keys are missing.
            pwModel.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            pwModel.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            // Turns the parameters into the request for CoreInspectionService, which is then
            // handed to the task together with Constants_ct.altasnimLogin.
            String strRequestUrlQC_ORV = RequestBodyGenerator.makeCuetransServerRequest("CoreInspectionService", pwModel);
            ServerConnectorAsyncTask serverConnectorAsyncTaskCheckQC_ORV = null;
            serverConnectorAsyncTaskCheckQC_ORV = new ServerConnectorAsyncTask(context,
                    new ServerConnectorAsyncTask.OnGotResultListener() {
                        @Override
                        public void onGotResult(JsonResponse jsonResult) {

                            // A null result or a missing grid array leaves the screen unchanged,
                            // including the summary texts.
                            if (jsonResult != null) {
                                Log.i("RESULT Grid-->", jsonResult.toString());
                                if (jsonResult.getGrid_array() != null) {

                                    // Each grid entry replaces the list, the title total and the
                                    // adapter, while the status tallies keep adding up. With two
                                    // entries of 3 and 5 items, the title shows 5 but the tallies
                                    // cover all 8.
                                    for (Grid_Array grid_array : jsonResult.getGrid_array()) {

                                        inspectionresultCacheModelArrayList = grid_array.getInspectionresultCache();
                                        Log.i("INSPECTION RESULT->", inspectionresultCacheModelArrayList.toString());
                                        totalValue = inspectionresultCacheModelArrayList.size();
                                        tit_txt.setText(getString(R.string.totalinsplist) + totalValue);

                                        for (InspectionresultCacheModel inspectionresultCacheModel: inspectionresultCacheModelArrayList) {

                                            // Each status is compared, ignoring case, against
                                            // fixed spellings; a status that matches none, such as
                                            // Closed, counts only toward the total. For Pass,
                                            // Failed, Open and Closed, the total is 4 and pass,
                                            // reject and open are 1 each.
                                            String status = inspectionresultCacheModel.getINS_STATUS();
                                            if(status.equalsIgnoreCase("Pass") || status.equalsIgnoreCase("Passed") ) {
                                                passValue++;
                                            }
                                            if(status.equalsIgnoreCase("Escalated") || status.equalsIgnoreCase("Escalate")) {
                                                Escalated ++;
                                            }
                                            if(status.equalsIgnoreCase("Start") || status.equalsIgnoreCase("Started")) {
                                                started++;
                                            }
                                            if(status.equalsIgnoreCase("Open")) {
                                               openValue ++;
                                            }
                                            if(status.equalsIgnoreCase("Rejected") || status.equalsIgnoreCase("Failed")) {
                                                rejectValue ++;
                                            }

                                        }

                                        customAdapter = new CustomAdapter_InspList(context, inspectionresultCacheModelArrayList);

                                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                        // Each grid cell starts its animation 0.2 of the
                                        // animation's duration after the cell in the previous
                                        // column and row.
                                        GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, 0.2f, 0.2f);
                                        journey_grid.setLayoutAnimation(controller);

                                        // The layout animation is set before the adapter so that
                                        // the new cells animate in when they are first laid out.
                                        journey_grid.setAdapter(customAdapter);

                                    }

                                    // The summary texts are written once, after all entries are
                                    // counted, in the order open, started, pass, rejected or
                                    // failed, and escalated.
                                    sum_tx1.setText(String.valueOf(openValue));
                                    sum_tx2.setText(String.valueOf(started));
                                    sum_tx3.setText(String.valueOf(passValue));
                                    sum_tx4.setText(String.valueOf(rejectValue));
                                    sum_tx5.setText(String.valueOf(Escalated));
                                }


                            }

                        }
                    }, getString(R.string.please_wait));
            serverConnectorAsyncTaskCheckQC_ORV.execute(strRequestUrlQC_ORV,Constants_ct.altasnimLogin);
        }
        else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context,getString(R.string.alert),"No Internet Connection !", "INFORMATION");
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Otherwise it starts Dashboard instead of calling
        // super, so Back never finishes this activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            startActivity(new Intent(context, Dashboard.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Logout goes through LogoutMsg's alert; any other item falls through to the default
        // handling.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // SliderBar handles the chosen item, and the drawer is closed afterwards whatever it did.
        new SliderBar().sliderbarfuncation(item, context);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //Filter Function on Click ResultCount----------------------------------------------------
    public void onOpenClick(View v) {

        // Installs the filter as sum_tx1's click listener and then fires it, so this call filters
        // at once and later taps on sum_tx1 filter directly. Calling it again only replaces the
        // listener.
        sum_tx1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first response there is no adapter, so the tap does nothing.
                if (customAdapter == null) return;
                // The keyword is passed in upper case; how it matches row statuses is up to the
                // adapter's filter.
                customAdapter.getFilter().filter("OPEN");
                customAdapter.notifyDataSetChanged();
            }
        });
        sum_tx1.performClick();

    }

    /**
     * Same install-then-click pattern as onOpenClick, for sum_tx2 with the STARTED keyword.
     */
    public void onStartClick(View v) {

        sum_tx2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customAdapter == null) return;
                customAdapter.getFilter().filter("STARTED");
                customAdapter.notifyDataSetChanged();
            }
        });
        sum_tx2.performClick();

    }

    /**
     * Same pattern as onOpenClick, for sum_tx3 with the PASSED keyword.
     */
    public void onPassClick(View v) {

        sum_tx3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customAdapter == null) return;
                customAdapter.getFilter().filter("PASSED");
                customAdapter.notifyDataSetChanged();
            }
        });
        sum_tx3.performClick();

    }

    /**
     * Same pattern as onOpenClick, for sum_tx4 with the FAILED keyword.
     */
    public void onFailClick(View v) {

        sum_tx4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customAdapter == null) return;
                customAdapter.getFilter().filter("FAILED");
                customAdapter.notifyDataSetChanged();
            }
        });
        sum_tx4.performClick();

    }

    /**
     * Same pattern as onOpenClick, for sum_tx5 with the ESCALATED keyword.
     */
    public void onEscalateClick(View v) {

        sum_tx5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customAdapter == null) return;
                customAdapter.getFilter().filter("ESCALATED");
                customAdapter.notifyDataSetChanged();
            }
        });
        sum_tx5.performClick();

    }
}
