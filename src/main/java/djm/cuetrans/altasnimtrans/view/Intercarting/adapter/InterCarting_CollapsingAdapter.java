/*
 * Binds intercarting trip rows into a RecyclerView and lets the driver mark a trip as loaded or
 * unloaded. Only the row whose trip number matches the "nextTrip" preference gets active buttons,
 * and each button stays active until its own LOADED or UNLOADED flag is "T". A tap posts an
 * initMobIntercartSubmit request with the trip number and status to CorePlanningService. When the
 * server returns a success message, the owner's onRefreshListener is called so it can reload the
 * list and rebind the buttons.
 */
package djm.cuetrans.altasnimtrans.view.Intercarting.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.TripDetailList;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class InterCarting_CollapsingAdapter extends  RecyclerView.Adapter<InterCarting_CollapsingAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater layoutinflater;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private List<TripDetailList> listStorage;
    /**
     * Both list fields refer to the same list object passed to the constructor; it is not copied,
     * so changes the caller makes to that list show up here.
     */
    private List<TripDetailList> sortedItemObject;
    /**
     * Called after a submit that returns a success message, never on a failure message alone.
     */
    InterCarting_CollapsingAdapter.onRefreshListener onRefreshListener;

    public InterCarting_CollapsingAdapter(Context context, List<TripDetailList> customizedListView, InterCarting_CollapsingAdapter.onRefreshListener onRefreshListener) {
        this.context = context;
        if (context != null)
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listStorage = customizedListView;
        sortedItemObject = customizedListView;
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        this.onRefreshListener = onRefreshListener;

    }

    @Override
    public InterCarting_CollapsingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // intercart_view_list supplies the two text views and the two buttons that MyViewHolder
        // looks up.
        View itemLayoutView = layoutinflater.inflate(R.layout.intercart_view_list, parent, false);
        InterCarting_CollapsingAdapter.MyViewHolder viewHolder = new InterCarting_CollapsingAdapter.MyViewHolder(itemLayoutView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final InterCarting_CollapsingAdapter.MyViewHolder myViewHolder, int i) {
        // A null list, an out-of-range index or a null item leaves the recycled row showing its
        // previous contents.
        if (listStorage != null) {
            if (listStorage.size() > i) {

                TripDetailList wrkEmpRspBO = listStorage.get(i);


                if (wrkEmpRspBO != null) {

                    myViewHolder.jp_txt.setText(utill.processString(wrkEmpRspBO.getTRIP_NO()));
                    // Despite the view's name, date_txt shows the trip's total quantity.
                    myViewHolder.date_txt.setText(utill.processString(wrkEmpRspBO.getTOTAL_QUANTITY()));

                    // Only the row for the trip stored as "nextTrip" (case ignored) can be acted
                    // on; every other row gets both buttons greyed and disabled.
                    if(utill.processString(wrkEmpRspBO.getTRIP_NO()).equalsIgnoreCase(sharedpreferences.getString("nextTrip",""))){
                        // On that row each button is disabled once its own flag is exactly "T".
                        // For example, LOADED "T" and UNLOADED "F" give a completed, disabled Load
                        // button and an enabled UnLoad button.
                        if(utill.processString(wrkEmpRspBO.getLOADED()).equals("T")) {
                            myViewHolder.loaded_btn.setBackground(context.getResources().getDrawable(R.drawable.completed_button));
                            myViewHolder.loaded_btn.setEnabled(false);
                        }else {
                            myViewHolder.loaded_btn.setBackground(context.getResources().getDrawable(R.drawable.next_job_button));
                            myViewHolder.loaded_btn.setEnabled(true);
                        }
                        if(utill.processString(wrkEmpRspBO.getUNLOADED()).equals("T")){
                            myViewHolder.unloaded_btn.setBackground(context.getResources().getDrawable(R.drawable.completed_button));
                            myViewHolder.unloaded_btn.setEnabled(false);
                        }else {
                            myViewHolder.unloaded_btn.setBackground(context.getResources().getDrawable(R.drawable.next_job_button));
                            myViewHolder.unloaded_btn.setEnabled(true);
                        }

                    }else{
                        myViewHolder.loaded_btn.setBackground(context.getResources().getDrawable(R.drawable.disable_button));
                        myViewHolder.loaded_btn.setEnabled(false);
                        myViewHolder.unloaded_btn.setBackground(context.getResources().getDrawable(R.drawable.disable_button));
                        myViewHolder.unloaded_btn.setEnabled(false);
                    }

                    // The labels use a case-insensitive test, separate from the enable logic
                    // above, and are set on every row, including disabled ones.
                    if(utill.processString(wrkEmpRspBO.getUNLOADED()).equalsIgnoreCase("T")){

                        myViewHolder.unloaded_btn.setText("Unloaded");
                    }else{
                        myViewHolder.unloaded_btn.setText("UnLoad");
                    }

                    if(utill.processString(wrkEmpRspBO.getLOADED()).equalsIgnoreCase("T")){
                        myViewHolder.loaded_btn.setText("Loaded");
                    }else{
                        myViewHolder.loaded_btn.setText("Load");
                    }

                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts listStorage, the same list that binding and the click handlers index into.
        return listStorage.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView jp_txt, date_txt;
        Button loaded_btn, unloaded_btn;

        public MyViewHolder(View itemView) {
            super(itemView);
            jp_txt = (TextView) itemView.findViewById(R.id.JP_txt_1);
            date_txt = (TextView) itemView.findViewById(R.id.JP_txt_2);
            loaded_btn = (Button) itemView.findViewById(R.id.loaded_btn);
            unloaded_btn = (Button) itemView.findViewById(R.id.unloaded_btn);

            loaded_btn.setOnClickListener((view) -> {
                // getAdapterPosition returns NO_POSITION when the holder has no current position,
                // such as during a pending layout, and such taps are ignored.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listStorage.size() > 0) {
                    String tripNo = listStorage.get(pos).getTRIP_NO();
                    // A trip with a null or empty number sends nothing.
                    if(tripNo!=null && !tripNo.isEmpty())
                        submitData("LOADED", utill.processString(tripNo));
                }
            });

            unloaded_btn.setOnClickListener((view) -> {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listStorage.size() > 0) {
                    String tripNo = listStorage.get(pos).getTRIP_NO();
                    if(tripNo!=null && !tripNo.isEmpty())
                        submitData("UNLOADED", utill.processString(tripNo));
                }
            });
        }
    }


    /**
     * Sends the status change for one trip. strTripStatus is "LOADED" or "UNLOADED" from the two
     * button handlers, and the plan number is always sent empty.
     */
    private void submitData(String strTripStatus ,String tripNo) {

        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initMobIntercartSubmit");
            workflowParamsReqBO.setStrTripNo(tripNo);
            workflowParamsReqBO.setStrPlanNo("");
            workflowParamsReqBO.setStrTripStatus(strTripStatus);
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            final String dataToServer = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            ServerConnectorAsyncTask task = new ServerConnectorAsyncTask(context,result -> {
                if (result != null) {
                    // Success and failure messages are checked independently, so both toasts
                    // appear if the server fills both, but only the success message triggers the
                    // refresh callback.
                    if (result.getStrSuccessMsg() != null) {
                        Toasty.success(context, result.getStrSuccessMsg(), Toast.LENGTH_LONG, true).show();
                        onRefreshListener.onSuccessFullyLoaded();

                    }
                    if (result.getStrFailureMsg() != null) {
                        Toasty.error(context, result.getStrFailureMsg(), Toast.LENGTH_LONG, true).show();
                    }

                }
            }, Constants_ct.PLEASE_WAIT);
            task.execute(dataToServer, Constants_ct.altasnimLogin);

        } else {
            // When offline, a tap sends nothing and only shows an information dialog.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection !", "INFORMATION");
        }

    }

    /**
     * Implemented by whoever creates the adapter, so it can reload the data after a successful
     * submit.
     */
    public interface onRefreshListener {
        void onSuccessFullyLoaded();
    }

}
