/*
 * Shows the logged-in driver's trips for one chosen date in an animated grid, loaded from the
 * server on a background task. The spinner, the search button and pull-to-refresh all call
 * loadDateRangeData with the same date as both start and end. Its callback rebuilds
 * driverViewRequestsArrayList, installs a fresh adapter on the grid and updates the average-score
 * label. The from-date field opens showDatePicker, which writes dates in the same dd-MM-yyyy form
 * as today. The search box filters whichever adapter is current, and the toolbar menu and floating
 * button hand off to LogoutMsg and VORServiceCall.
 */
package djm.cuetrans.altasnimtrans.view.Driver;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.DriverViewStatus;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.DatePickerDisableFutureDate;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.NDSpinner;
import djm.cuetrans.altasnimtrans.utill.VORServiceCall;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_DriverHistoryList;
import djm.cuetrans.altasnimtrans.utill.utill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the driver's trip history, filtered by date.
 */

public class DriverTripHistory extends AppCompatActivity {

    /**
     * Holds the activity itself. It is set in onCreate before any listener or request can use it,
     * and showDatePicker casts it back to Activity.
     */
    private Context context;

    private GridView trip_history_grid;

    /**
     * Replaced on every successful date load. The search text watcher filters whichever instance
     * is current and does nothing while it is still null.
     */
    private CustomAdapter_DriverHistoryList customAdapter;

    private TextView driver_name, driver_score;

    /**
     * Rows shown in the grid. After each response it is reassigned to the list from the last grid
     * entry that carries data.
     */
    ArrayList<DriverViewStatus> driverViewRequestsArrayList = null;

    private EditText search_edt, from_date_edt, to_date_edt;

    private NDSpinner search_spinner;

    private LinearLayout search_layout;

    private Button search_btn;

    private SwipeRefreshLayout pullToRefresh;

    /**
     * Set once in onCreate and not updated afterwards. Spinner position 0 and pull-to-refresh
     * reload this date.
     */
    String today = null;

    private TextView select_type;

    //information related Shared Prefarences
    SharedPreferences sharedpreferences;

    //Path to store and access Shared Prefarences
    SharedPreferences.Editor editor;

    TextView trip_average_txt;

    /**
     * Written only by loadDateRangeData. When several header-cache entries arrive, the last one
     * decides the value, and a missing score becomes "--".
     */
    String averageScore = "";

    @Override

    /* onCreate Method calling when Activity created*/

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*setting activity content view by XML*/
        setContentView(R.layout.activity_driver_trip_history);

        //set toolbar information on top

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //set Back Button on Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Hide Tittle on Toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //finding context for error handling
        context = this;

        //define SharedPreferences information
        sharedpreferences = getSharedPreferences("al_tasnim_pess", context.MODE_PRIVATE);

        //define SharedPreferences.Editor  information
        editor = sharedpreferences.edit();

        //get trip_history_grid by ID
        trip_history_grid = (GridView) findViewById(R.id.trip_history_grid);

        //get seacrh edit text txt box by ID
        search_edt = (EditText) findViewById(R.id.search_edt);

        //get from_date_edt by ID
        from_date_edt = (EditText) findViewById(R.id.from_date_edt);

        search_spinner = (NDSpinner) findViewById(R.id.search_spinner);

        search_layout = (LinearLayout) findViewById(R.id.search_layout);

        search_btn = (Button) findViewById(R.id.search_btn);

        select_type = (TextView) findViewById(R.id.select_type);

        trip_average_txt = (TextView) findViewById(R.id.trip_average_txt);

        // Only the day, month and year of this moment survive the formatting below. They come out
        // zero-padded as dd-MM-yyyy, the same form showDatePicker writes.
        Date today_60min = Calendar.getInstance().getTime();

        SimpleDateFormat dtformat = new SimpleDateFormat("dd-MM-yyyy");

        // Today's date, used as the default search range
        today = dtformat.format(today_60min);

        // Opens the picker when the finger lifts. Returning true consumes the touch, so the
        // EditText's own touch handling does not run.
        from_date_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)

                    showDatePicker(from_date_edt);
                return true;
            }
        });

        FloatingActionButton sos_fab = (FloatingActionButton) findViewById(R.id.sos_fab);

        final TextView tick_tick_txt=(TextView)findViewById(R.id.tick_tick_txt);

        sos_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The SOS action is passed the button and the tick text view so the helper can
                // update them itself.
                VORServiceCall.onClickFab(context, sos_fab, tick_tick_txt);

            }
        });


        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picked date is used as both ends of the range, so a search always covers
                // exactly one day. An empty field raises an alert and sends no request.
                String from_date = from_date_edt.getText().toString().trim();

                if (from_date.equals("")) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), getString(R.string.plzselectdate), "Please enter valid credentials");

                } else {
                    loadDateRangeData(from_date, from_date);

                    // Hides the date panel once a search has been sent; spinner position 1 shows
                    // it again.
                    search_layout.setVisibility(View.GONE);
                }
            }
        });

        /**OnItemSelectedListener set*/
        search_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 reloads today's trips and hides the date panel, position 1 only
                // reveals the panel, and any other position just hides it.
                switch (position) {
                    case 0:
                        search_layout.setVisibility(View.GONE);

                        if (today != null) {

                            loadDateRangeData(today, today);

                        }
                        break;
                    case 1:
                        search_layout.setVisibility(View.VISIBLE);
                        break;

                    default:
                        search_layout.setVisibility(View.GONE);
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s != null || !s.equals("")) {

                    if (customAdapter != null) {

                        // The query is upper-cased before it is handed to the adapter's filter. A
                        // toast appears when the adapter then reports no rows.
                        customAdapter.getFilter().filter(s.toString().toUpperCase());

                        if (customAdapter != null)
                            if (customAdapter.isEmpty()) {
                                Toast toast = Toast.makeText(context,
                                        "No Items Matched", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                    }
                }
            }

        });


        //setting pullToRefresh by ID
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);


        //implementing setOnRefreshListener
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh always reloads today's date, even if another date was searched before.
                if (today != null) {

                    loadDateRangeData(today, today);

                }
                // Stops the pull indicator straight away; the server task shows its own
                // please-wait message while it runs.
                pullToRefresh.setRefreshing(false);
            }
        });


    }

    /**
     * Loads the recent trip history from the server
     */

    private void loadData() {

        // Asks for "initMobDriverHistory", which takes no date range, and labels the list as
        // recent trips.
        select_type.setText("Recent Trips");

        if (CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initMobDriverHistory");
            // The user id and token come from the app's preferences, falling back to
            // AuthenticationConstants when the keys are absent.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            // The body is built for CorePlanningService, and the task is then run with the body
            // and Constants_ct.altasnimLogin.
            String strRequestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if (jsonResponse != null) {

                        Log.i("RESULT Grid-->", jsonResponse.toString());
                        if (jsonResponse.getGrid_array() != null) {

                            driverViewRequestsArrayList = new ArrayList<>();

                            driverViewRequestsArrayList.clear();

                            ArrayList<Grid_Array> arraylist = jsonResponse.getGrid_array();

                            if (arraylist != null) {

                                // Only entries with driverViewStatus count, and a later one
                                // overwrites an earlier one. If none has it, the grid gets the
                                // empty list created above.
                                for (Grid_Array item : arraylist) {

                                    if (item.getDriverViewStatus() != null) {

                                        driverViewRequestsArrayList = item.getDriverViewStatus();

                                        Log.i("RESULT Grid-->", driverViewRequestsArrayList.toString());

                                    }
                                }
                                if (driverViewRequestsArrayList != null) {

                                    customAdapter = new CustomAdapter_DriverHistoryList(context, driverViewRequestsArrayList);

                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                    GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);

                                    trip_history_grid.setLayoutAnimation(controller);
                                    trip_history_grid.setAdapter(customAdapter);

                                }
                            }
                        }
                    }
                }
            }
                    , getString(R.string.please_wait)).execute(strRequestBody, Constants_ct.altasnimLogin);
        } else {
            //Showing alert information here
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    private void loadDateRangeData(String from_date_edt, String to_date_edt) {

        // The label shows only the start date, because the callers send the same date for both
        // ends.
        select_type.setText(context.getString(R.string.date_lbe) + from_date_edt);

        if (CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            // The request carries the method "initSearchMobDriverHistory" with both dates as
            // strings in dd-MM-yyyy form.
            workflowParamsReqBO.setMethodName("initSearchMobDriverHistory");
            workflowParamsReqBO.setStrFromDate(from_date_edt);

            workflowParamsReqBO.setStrToDate(to_date_edt);

            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String strRequestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if (jsonResponse != null) {

                        Log.i("RESULT Grid-->", jsonResponse.toString());
                        // Reset on every non-null response. The grid itself is rebuilt only when
                        // grid_array is present; without it the old adapter stays in place.
                        driverViewRequestsArrayList = new ArrayList<>();

                        driverViewRequestsArrayList.clear();

                        if (jsonResponse.getGrid_array() != null) {

                            ArrayList<Grid_Array> arraylist = jsonResponse.getGrid_array();

                            if (arraylist != null) {

                                for (Grid_Array item : arraylist) {

                                    // Takes driverSearchHistory from the last grid entry that has
                                    // it.
                                    if (item.getDriverSearchHistory() != null) {

                                        driverViewRequestsArrayList = item.getDriverSearchHistory();

                                    }

                                }

                                // Both branches install a new adapter, so the rows of an earlier
                                // date are always replaced. An empty result also raises the
                                // trip-not-found alert.
                                if (driverViewRequestsArrayList != null && driverViewRequestsArrayList.size() > 0) {

                                    customAdapter = new CustomAdapter_DriverHistoryList(context, driverViewRequestsArrayList);

                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                    GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);

                                    trip_history_grid.setLayoutAnimation(controller);
                                    trip_history_grid.setAdapter(customAdapter);
                                } else {
                                    customAdapter = new CustomAdapter_DriverHistoryList(context, driverViewRequestsArrayList);

                                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
                                    GridLayoutAnimationController controller = new GridLayoutAnimationController(animation, .2f, .2f);

                                    trip_history_grid.setLayoutAnimation(controller);
                                    trip_history_grid.setAdapter(customAdapter);

                                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), getString(R.string.tripnotfound), "INFORMATION");
                                }

                            }
                        }

                        // The average score comes from the header cache. With an empty cache list,
                        // the previous averageScore is written again.
                        if (jsonResponse.getHdrcache() != null) {
                            ArrayList<Header_CacheBo> arrHeaderCache = jsonResponse.getHdrcache();
                            for (Header_CacheBo hdrCacheBo : arrHeaderCache) {

                                if (hdrCacheBo.getStrAverageScore() != null) {
                                    averageScore = hdrCacheBo.getStrAverageScore();

                                    // A present score is passed through utill.processString before
                                    // display.
                                    averageScore = utill.processString(averageScore);

                                } else {
                                    averageScore = "--";
                                }

                            }
                            trip_average_txt.setText(averageScore);
                        }
                    }

                }
            }
                    , getString(R.string.please_wait)).execute(strRequestBody, Constants_ct.altasnimLogin);
        } else {
            //Showing alert information here
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }

    }

    /**
     * Execute inside create option menu
     *
     * @param menu menu of toolbar
     * @return create
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //Calling menu calling here by Inflater

        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * Menu item clicking even ths sis implements
     *
     * @param item item in menu
     * @return if click then redirecting then perform event here
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Get item id
        int id = item.getItemId();

        // Logout first shows a confirmation through LogoutMsg; every other item goes to the
        // superclass.
        if (id == R.id.action_logout) {

            //Show logout confirmation
            LogoutMsg.logOutAlertMsg(context);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens DatePickerDisableFutureDate starting on the current date. The chosen date is written
     * into txtDate as dd-MM-yyyy.
     */
    public void showDatePicker(final EditText txtDate) {

        DatePickerDisableFutureDate date = new DatePickerDisableFutureDate();

        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance(Locale.ENGLISH);
        // The current year, zero-based month and day go to the dialog as fragment arguments under
        // the keys "year", "month" and "day".
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);

        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String day_t = (dayOfMonth) + "";

                // The picker's month is zero-based, so one is added. For example, monthOfYear 2
                // with dayOfMonth 7 becomes "07-03-" followed by the year.
                String month_t = (monthOfYear + 1) + "";

                if ((monthOfYear + 1) < 10) {
                    month_t = "0" + (monthOfYear + 1);
                }
                if ((dayOfMonth) < 10) {
                    day_t = "0" + (dayOfMonth);
                }
                String date = day_t + "-" + month_t + "-" + year;

                Log.d("tag", "" + date);

                txtDate.setText(date);
            }
        });


        // Shown through the framework fragment manager, which is reached by casting context to
        // Activity.
        date.show(((Activity) context).getFragmentManager(), "Date Picker");
    }

}
