/*
 * Shows the details of one journey plan, whose number arrives as the "CLICKED_JP_NM" intent extra,
 * and lets the user release or reject it. On creation, loadInitData sends one "initMobJourneyPlan"
 * request to the "CoreJourneyPlanService". Its callback fills the header fields, the list of
 * planned stops and the reject-reason spinner. The release and reject buttons then call
 * buttonClick with a different method name, which sends a second request on the same service and
 * shows the server's failure or success message. The plan number in CLICKED_JP_NM and the
 * text-to-id map rejectMap are shared between the load callback and the button handlers.
 */
package djm.cuetrans.altasnimtrans.view.JourneyMangement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.ComboArray;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.model.MobJPDtls;
import djm.cuetrans.altasnimtrans.model.MobjourneySearch;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_JourneyMangeList;
import djm.cuetrans.altasnimtrans.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JourneyMangDetailed extends AppCompatActivity{

    TextView title_txt;
    TextView status_txt,vehicle_txt,textView13,date_txt,textView16,name_txt,driver_id,insp_no;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private SwipeRefreshLayout pullToRefresh;
    private EditText search_edt;
    private Context context;
    ArrayList<MobjourneySearch> mobjourneySearchArrayList = null;
    CustomAdapter_JourneyMangeList customAdapter = null;
    ListView jm_plan_list;
    Spinner reject_spinner;
    /**
     * Reason texts shown in the spinner, in server order, after the placeholder.
     */
    ArrayList<String> rejectList = new ArrayList<String>();
    /**
     * Maps each reason text to its server id so the reject click can send the id rather than the
     * label; if two reasons share a text, the later id replaces the earlier one.
     */
    HashMap<String, String> rejectMap = new HashMap<String, String>();
    /**
     * Stays null unless the intent carries a plan number, and both buttons do nothing while it is
     * null.
     */
    String CLICKED_JP_NM = null;
    /**
     * Placeholder that is put first in the spinner and compared against on reject, so an untouched
     * spinner counts as "no reason chosen".
     */
    private String SELECT="--Select--";
    Button release_btn,reject_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_detailed);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        title_txt = (TextView) findViewById(R.id.title_txt);
        status_txt = (TextView) findViewById(R.id.status_txt);
        vehicle_txt = (TextView) findViewById(R.id.vehicle_txt);
        textView13 = (TextView) findViewById(R.id.textView13);
        date_txt = (TextView) findViewById(R.id.date_txt);
        textView16 = (TextView) findViewById(R.id.textView16);
        name_txt = (TextView) findViewById(R.id.name_txt);
        jm_plan_list = (ListView) findViewById(R.id.jm_plan_list);
        reject_spinner = (Spinner) findViewById(R.id.reject_spinner);
        release_btn = (Button) findViewById(R.id.release_btn);
        reject_btn = (Button) findViewById(R.id.reject_btn);
        driver_id = (TextView) findViewById(R.id.driver_id);
        insp_no = (TextView) findViewById(R.id.insp_no);


        // Without the extra, no data is loaded and the screen keeps its layout defaults.
        if (getIntent().getStringExtra("CLICKED_JP_NM") != null) {

            CLICKED_JP_NM = getIntent().getStringExtra("CLICKED_JP_NM");

            title_txt.setText("JP no."+CLICKED_JP_NM);

            loadInitData(CLICKED_JP_NM);
        }

        release_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             if(CLICKED_JP_NM != null){

                 // A release sends an empty reject-reason string, because the same request builder
                 // serves both actions.
                 buttonClick("releaseJPMob",CLICKED_JP_NM,"");

             }
            }
        });
        reject_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CLICKED_JP_NM != null){
                    // getSelectedItem is null while the spinner has no adapter, which happens
                    // before the load response arrives or when the server sent no reasons; that
                    // case is treated like the placeholder, so the warning is shown.
                    String selectedItem=reject_spinner.getSelectedItem() != null ? reject_spinner.getSelectedItem().toString() : SELECT;

                    if (!selectedItem.equalsIgnoreCase(SELECT)){

                        //reject reason id for the selected reason text
                        String rejectReasonCode = rejectMap.get(selectedItem);

                        // The id looked up from rejectMap is sent, not the visible text; a text
                        // with no map entry would yield null here.
                        buttonClick("shortclsjp",CLICKED_JP_NM,rejectReasonCode);
                    }else {

                        Toasty.warning(context , "Please select reject reason", Toast.LENGTH_LONG, true).show();

                    }
                 }
            }
        });
    }

    /**
     * Builds and sends the plan-detail request; all UI filling happens later in the callback, on
     * the task's result.
     */
    private void loadInitData(String JOURNEY_PLAN_NO ) {

        //check internet connectivity
        if (CheckInternetActivity.checkInternetActivity(context)) {

            //json service
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();

            workflowParamsReqBO.setMethodName("initMobJourneyPlan");
            workflowParamsReqBO.setStrJourneyPlanNo(JOURNEY_PLAN_NO);
            // The stored user id and token are used when present; otherwise the values held in
            // AuthenticationConstants are the defaults.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String workFlowJson = RequestBodyGenerator.makeCuetransServerRequest("CoreJourneyPlanService", workflowParamsReqBO);

            ServerConnectorAsyncTask connectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    if (result != null) {

                        Log.i("RESULT Grid-->", result.toString());

                        // Each header entry overwrites the same text views, so with several
                        // entries the last one is what stays on screen.
                        if(result.getHdrcache() != null){

                            for (Header_CacheBo hdrcache : result.getHdrcache() ) {

                                status_txt.setText(utill.processString(hdrcache.getStrStatus()));
                                vehicle_txt.setText(utill.processString(hdrcache.getStrVehicleRegNo()));
                                textView13.setText(utill.processString(hdrcache.getStrVehicleType()));
                                date_txt.setText(utill.processString(hdrcache.getDtJourneyCreatedDt()));
                                textView16.setText(utill.processString(hdrcache.getStrDriverPhNo()));
                                name_txt.setText(utill.processString(hdrcache.getStrDriverName()));
                                driver_id.setText(utill.processString(hdrcache.getStrDriverCode()));

                                //INSPECTION STATUS SETTING
                                String strInspectionStatus = utill.processString(hdrcache.getStrInspectionStatus());
                                // Colour is chosen case-insensitively: "Passed"/"Pass" (e.g.
                                // "PASS") gives green, "Failed"/"Fail" gives red, and any other
                                // text, including empty, gives black.
                                if (strInspectionStatus.equalsIgnoreCase("Passed") || strInspectionStatus.equalsIgnoreCase("Pass")) {

                                    insp_no.setTextColor(context.getResources().getColor(R.color.green_light));

                                }
                                else
                                if (strInspectionStatus.equalsIgnoreCase("Failed") || strInspectionStatus.equalsIgnoreCase("Fail")){

                                    insp_no.setTextColor(context.getResources().getColor(R.color.red));
                                }
                                else {

                                    insp_no.setTextColor(context.getResources().getColor(R.color.black));
                                }

                                //INSPECTION TEXT SETTING
                                insp_no.setText(utill.processString(hdrcache.getStrInspectionNo()));

                            }

                        }

                        //JourneyMangeDtls
                        ArrayList<MobJPDtls> mobJPDtlsArrayList = null;

                        // Only the last grid entry with a non-null detail list is kept; if none
                        // has one, the stop list is left unset.
                        if (result.getGrid_array() != null) {
                            for (Grid_Array gridarry : result.getGrid_array() ) {

                                if(gridarry.getMobJPDtls()!= null){
                                    mobJPDtlsArrayList = gridarry.getMobJPDtls();
                                }
                            }
                        }

                        if(mobJPDtlsArrayList != null){

                            List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
                            for (MobJPDtls mobJPDtls : mobJPDtlsArrayList ) {

                                HashMap<String, String> map = new HashMap<String, String>();

                                map.put("loc", utill.processString(mobJPDtls.getINTRANSIT_LOCATION()));
                                // Arrival and departure are shown as the date and time joined by
                                // one space, so a date D and time T become "D T".
                                map.put("arr_date_time", utill.processString(mobJPDtls.getPLANNED_ARRIVAL_DATE())+" "+utill.processString(mobJPDtls.getPLANNED_ARRIVAL_TIME()) );
                                map.put("dep_date_time",  utill.processString(mobJPDtls.getPLANNED_DEPARTURE_DATE())+" "+ utill.processString(mobJPDtls.getPLANNED_DEPARTURE_TIME()));

                                //adding data to List

                                aList.add(map);

                            }

                            // Keys and view ids pair up by position: "loc" goes to loc_name,
                            // "arr_date_time" to arr_date, "dep_date_time" to dep_date.
                            SimpleAdapter simpleAdapter = new SimpleAdapter(context, aList, R.layout.plan_details_list,
                                    new String[] {"loc", "arr_date_time", "dep_date_time"}, new int[] {R.id.loc_name, R.id.arr_date, R.id.dep_date});

                            jm_plan_list.setAdapter(simpleAdapter);

                        }

                        //Reject Dropdown
                        ArrayList<IdValue_ComboArray> rejectreason = null;

                        // As with the grid, the last combo entry carrying reject reasons wins.
                        if (result.getCombo_array() != null) {
                            for (ComboArray comboArray : result.getCombo_array() ) {

                                if(comboArray.getStrRejectReason() != null){

                                    rejectreason = comboArray.getStrRejectReason();
                                }
                            }
                        }

                        if(rejectreason != null){

                            // The placeholder goes in first so that position 0, the spinner's
                            // initial selection, is "--Select--".
                            rejectList.add(SELECT);

                            for (IdValue_ComboArray value_comboArray : rejectreason ) {
                                String rejectReasonId = value_comboArray.getId();
                                String rejectReasonValue = value_comboArray.getValue();


                                rejectList.add(rejectReasonValue);

                                rejectMap.put(rejectReasonValue, rejectReasonId);

                            }

                            // The same item layout is used for the closed spinner and for its
                            // dropdown rows.
                            ArrayAdapter<String> rejectDataAdapter=new ArrayAdapter<String>(context,R.layout.custom_spinner_item, rejectList);
                            rejectDataAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
                            reject_spinner.setAdapter(rejectDataAdapter);

                        }

                    }
                }
            }, getString(R.string.please_wait));
            // Runs the request in the background; the callback above fires with the parsed
            // response.
            connectorAsyncTask.execute(workFlowJson, Constants_ct.altasnimLogin);


        }else {

            // When offline, no request is sent and the screen stays unfilled.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");

        }
    }

    //sends a release or reject request for the journey plan
    private void buttonClick(String methodName, String CLICKED_JP_NM, String rejectReason) {

        //check internet connectivity
        if (CheckInternetActivity.checkInternetActivity(context)) {

            //json service
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();

            // Callers pass "releaseJPMob" for release or "shortclsjp" for reject; everything else
            // in the request matches the detail load.
            workflowParamsReqBO.setMethodName(methodName);
            workflowParamsReqBO.setStrJourneyPlanNo(CLICKED_JP_NM);
            workflowParamsReqBO.setStrRejectReasons(rejectReason);
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String workFlowJson = RequestBodyGenerator.makeCuetransServerRequest("CoreJourneyPlanService", workflowParamsReqBO);

            ServerConnectorAsyncTask connectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    if (result != null) {

                        Log.i("RESULT Grid-->", result.toString());

                        // A failure message takes precedence over a success message; if both are
                        // null, nothing is shown.
                        if (result.getStrFailureMsg() != null) {

                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail), result.getStrFailureMsg(), "INFORMATION");

                        }else if (result.getStrSuccessMsg() != null) {

                            // Success uses the journey-management alert helper rather than the
                            // plain alert used for failures.
                            AlertDialogMsgUtil.journeyMangementSucessAlertMsg(context, getString(R.string.success), result.getStrSuccessMsg(), "INFORMATION");

                        }

                    }
                }
            }, getString(R.string.please_wait));
            connectorAsyncTask.execute(workFlowJson,Constants_ct.altasnimLogin);


        }else {

            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the dashboard menu, which carries the logout action.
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

        // Other items, such as the toolbar's up arrow enabled in onCreate, fall through to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

}
