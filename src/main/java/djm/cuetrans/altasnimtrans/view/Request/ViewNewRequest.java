/*
 * Shows the details of one passenger request. onCreate reads the request number from the launching
 * intent and passes it to loadData. If the device is online, loadData sends a "mobRequestNewView"
 * call to "CorePassengerRequestService" through ServerConnectorAsyncTask. Its callback fills the
 * passenger list from the response's grid array and fills the pickup, drop, date, comment and
 * group fields from its header cache. The floating button opens CreateRequest, and the options
 * menu offers logout.
 */
package djm.cuetrans.altasnimtrans.view.Request;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.PassengerNewReqView;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.utill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ViewNewRequest extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous click listener and the async-task callback can use it
     * as their Context.
     */
    private Context context;
    private TextView trip_num_txt, pick_txt, drop_txt, date_txt, cmnts_txt, grp_txt;
    private ListView passenger_listview;

    /**
     * Opened in onCreate before loadData runs, because loadData reads the logged-in user id and
     * token from it.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_new_request);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow and hides the title text on the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = this;
        trip_num_txt = (TextView) findViewById(R.id.trip_num_txt);
        pick_txt = (TextView) findViewById(R.id.pick_txt);
        drop_txt = (TextView) findViewById(R.id.drop_txt);
        date_txt = (TextView) findViewById(R.id.date_txt);
        cmnts_txt = (TextView) findViewById(R.id.cmnts_txt);
        grp_txt = (TextView) findViewById(R.id.grp_txt);
        passenger_listview = (ListView) findViewById(R.id.passenger_listview);
        // Must be assigned before loadData is called below, or reading the user id and token would
        // hit a null field.
        sharedpreferences =getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context,CreateRequest.class);
                // The first resource is the enter animation for CreateRequest and the second is
                // the exit animation for this screen.
                Bundle animBundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                context.startActivity(i, animBundle);
            }
        });

        // Without the "CLICKED_REQ_NUM" extra, no server call is made and only an error alert is
        // shown.
        if(getIntent().getStringExtra("CLICKED_REQ_NUM") !=null) {
            String clickedReqNumStr =getIntent().getStringExtra("CLICKED_REQ_NUM").toString();
            trip_num_txt.setText("Request Number: " + clickedReqNumStr);
            // Only reached with a non-null request number, which becomes the request's StrReqNo.
            loadData(clickedReqNumStr);
        }
        else{
            AlertDialogMsgUtil.showSimpleAlertMsg(context,"Error","Error found please try again", "Please enter valid credentials");
        }
    }

    /**
     * Builds the request parameters, serialises them with RequestBodyGenerator and starts the
     * background task. The listener then fills the views from the JsonResponse, so the views are
     * filled asynchronously after this method returns.
     */
    public void loadData(String req_id){

        // When offline, an alert is shown and nothing is sent.
        if(CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();

            workflowParamsReqBO.setMethodName("mobRequestNewView");
            workflowParamsReqBO.setStrReqNo(req_id);
            // Each getString falls back to the AuthenticationConstants value when the preference
            // key is absent.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", workflowParamsReqBO);

            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    // A null result leaves every view as it was.
                    if (result != null) {

                        Log.i("RESULT Grid-->", result.toString());

                        ArrayList<PassengerNewReqView> passengerNewReqViewArrayList = new ArrayList<PassengerNewReqView>();

                        Log.i("RESULT Grid-->", result.toString());

                        if (result.getGrid_array() != null) {

                            ArrayList<Grid_Array> passengerListViewsArray = result.getGrid_array();

                            if (passengerListViewsArray != null) {
                                // If several Grid_Array entries carry a passenger list, the last
                                // non-null one is used. For example, with entries A (2
                                // passengers), B (none) and C (3 passengers), the list shows C's
                                // 3.
                                for (Grid_Array obj : passengerListViewsArray) {
                                    if (obj.getPassengernewreqview() != null) {
                                        passengerNewReqViewArrayList = obj.getPassengernewreqview();
                                    }
                                }
                            }

                            // With no passengers, no adapter is set, so the list view keeps
                            // whatever it showed before.
                            if (passengerNewReqViewArrayList.size() > 0) {

                                ArrayList rows = new ArrayList();

                                for (Iterator<PassengerNewReqView> obj = passengerNewReqViewArrayList.iterator(); obj.hasNext(); ) {

                                    PassengerNewReqView gridViewObj = obj.next();
                                    HashMap<String, String> map;

                                    // A fresh map is made for each passenger, so every row keeps
                                    // its own values.
                                    map = new HashMap<String, String>();

                                    map.put("passNme", gridViewObj.getPASSENGER_NAME());
                                    map.put("passID", gridViewObj.getPASSENGER_ID());
                                    map.put("passPhn", gridViewObj.getPASSENGER_CONTACT());
                                    map.put("passMail", gridViewObj.getPASSENGER_MAIL());

                                    rows.add(map);
                                }

                                // SimpleAdapter pairs the key array with the id array by position:
                                // passNme goes to pass_name_txt, passID to pass_id_txt, passPhn to
                                // mob_txt and passMail to mail_txt.
                                SimpleAdapter simpleAdapter = new SimpleAdapter(context, rows, R.layout.pass_list_item,
                                        new String[]{"passNme", "passID", "passPhn", "passMail"}, new int[]{
                                        R.id.pass_name_txt, R.id.pass_id_txt, R.id.mob_txt, R.id.mail_txt});
                                passenger_listview.setAdapter(simpleAdapter);
                            }
                        }

                        if (result.getHdrcache() != null) {

                            // With an empty header list the loop does not run and the views get
                            // these initial values.
                            String strPickUp = null, strDropPoint = null, strPickUpDate = null, strPickUpTime = "", strComment = "", strTotalPassenger = "";

                            // The last header entry wins
                            for (Header_CacheBo hrd_cache_obj : result.getHdrcache()) {

                                strPickUp = utill.processString(hrd_cache_obj.getStrPickPoint());
                                strDropPoint = utill.processString(hrd_cache_obj.getStrDropPoint());
                                strPickUpDate = utill.processString(hrd_cache_obj.getStrPickDate());
                                strPickUpTime = utill.processString(hrd_cache_obj.getStrPickTime());
                                strComment = utill.processString(hrd_cache_obj.getStrComments());
                                strTotalPassenger = utill.processString(hrd_cache_obj.getStrPassengerCnt());

                            }

                            pick_txt.setText(strPickUp);
                            drop_txt.setText(strDropPoint);
                            cmnts_txt.setText(strComment);
                            grp_txt.setText(strTotalPassenger);
                            // Date and time are joined with " / ", so a date D and a time T show
                            // as "D / T".
                            date_txt.setText(strPickUpDate + " / " + strPickUpTime);
                        }

                    }
                }
            }, Constants_ct.PLEASE_WAIT);

            // Runs the task with the request body and Constants_ct.altasnimLogin as its two
            // parameters. The PLEASE_WAIT text given to the constructor and the listener above
            // come with it.
            serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);
        }
        else{
            AlertDialogMsgUtil.showSimpleAlertMsg(context,"Error","No Internet Connection !", "INFORMATION");

        }
    }

    /**
     * Inflates the shared dashboard menu. Returning true makes it visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {
            // Logout is delegated to LogoutMsg, and true marks the item as handled.
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        // Any other item, including the up arrow, is left to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
