/*
 * Shows passenger request records as cards, one row per record, and lets the user narrow the rows
 * by text. The constructor stores the given list in two fields. listStorage is what getCount and
 * getView read. sortedItemObject stays the full list, and the filter always searches it. The inner
 * filter builds a matched sublist, then publishResults puts it into listStorage and tells the list
 * view to redraw. Tapping a card opens PassengerCompletedTripDetails with the request number shown
 * on that card.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.ViewPassRequests;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Request.PassengerCompletedTripDetails;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_PassHistorytView extends BaseAdapter implements Filterable {
    private LayoutInflater layoutinflater;
    /**
     * Rows currently shown. It starts as the same list object as sortedItemObject and is replaced
     * by the filter's result list only when a filter finds matches.
     */
    private List<ViewPassRequests> listStorage;
    private Context context;
    /**
     * The unfiltered list. Filtering only reads it, so every new filter text is matched against
     * all records.
     */
    private List<ViewPassRequests> sortedItemObject;
    private String eventType = null;
    /**
     * One filter instance is created with the adapter, and getFilter returns that same instance on
     * every call.
     */
    private djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_PassHistorytView.ItemFilter mFilter = new djm.cuetrans.altasnimtrans.utill.adapter.CustomAdapter_PassHistorytView.ItemFilter();

    ViewHolder listViewHolder;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;


    public CustomAdapter_PassHistorytView(Context context, List<ViewPassRequests> customizedListView) {
        this.context = context;
        if (this.context != null) {
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Both list fields point to the same list object until a filter with matches replaces
        // listStorage.
        listStorage = customizedListView;
        sortedItemObject = customizedListView;
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);

        editor = sharedpreferences.edit();

    }


    @Override
    public int getCount() {
        // The count comes from listStorage, so after a filter with matches it is the number of
        // matched rows, not the full list size.
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself, not the record. Code that needs the record reads
        // listStorage by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A row is inflated only when the list view has no recycled row to reuse. Its child views
        // are looked up once and kept in a ViewHolder set as the row's tag, so later binds skip
        // findViewById.
        if (convertView == null) {

            listViewHolder = new ViewHolder();
            convertView = this.layoutinflater.inflate(R.layout.request_summary_grid, parent, false);

            listViewHolder.req_txt_1 = (TextView) convertView.findViewById(R.id.req_txt_1);
            listViewHolder.create_date_txt = (TextView) convertView.findViewById(R.id.create_date_txt);
            listViewHolder.req_frm_txt = (TextView) convertView.findViewById(R.id.req_frm_txt);
            listViewHolder.req_to_txt = (TextView) convertView.findViewById(R.id.req_to_txt);
            listViewHolder.req_pic_txt = (TextView) convertView.findViewById(R.id.req_pic_txt);
            listViewHolder.req_status = (TextView) convertView.findViewById(R.id.req_status);
            listViewHolder.req_total_txt = (TextView) convertView.findViewById(R.id.req_total_txt);
            listViewHolder.report_card =(CardView)convertView.findViewById(R.id.report_card);
            listViewHolder.clr_layout =(LinearLayout)convertView.findViewById(R.id.clr_layout);

            listViewHolder.dele_img = (ImageView) convertView.findViewById(R.id.delete_img);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.report_card.setId(position);

            convertView.setTag(listViewHolder);
        } else {


            // Reused row: the holder saved at inflation gives the same child views, which are then
            // refilled with this position's data.
            listViewHolder = (ViewHolder) convertView.getTag();
        }


        /**
         * Populating Data in to the View here........
         */

        if (listStorage != null) {


            // A position at or past the current list size leaves the row's views as they were and
            // returns it unchanged.
            if (listStorage.size() > position) {
                final ViewPassRequests itemObject = listStorage.get(position);


                if (itemObject != null) {

                    // Every shown value goes through utill.processString. The filter applies the
                    // same helper to the status before comparing.
                    listViewHolder.req_txt_1.setText(utill.processString(itemObject.getStrReqNo()));

                    listViewHolder.create_date_txt.setText(utill.processString(itemObject.getCreated_date()));

                    listViewHolder.req_frm_txt.setText(utill.processString(itemObject.getStrPickupPoint()));
                    listViewHolder.req_to_txt.setText(utill.processString(itemObject.getStrDropPoint()));
                    listViewHolder.req_pic_txt.setText(utill.processString(itemObject.getDtPickupDate()));
                   listViewHolder.req_status.setText(utill.processString(itemObject.getStrStatus()));
                    listViewHolder.req_total_txt.setText(utill.processString(itemObject.getTotalmembers()));

                    // A new listener is set on every bind, replacing the one left from the row's
                    // previous position.
                    listViewHolder.report_card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The number is read back from the tapped card's req_txt_1 text, which
                            // was filled from getStrReqNo, and is sent under the key
                            // CLICKED_TRIP_NUM.
                            String CLICKED_REQ_NUM = ((TextView) v.findViewById(R.id.req_txt_1))
                                    .getText().toString();
                            Intent intent = new Intent(context, PassengerCompletedTripDetails.class);
                            intent.putExtra("CLICKED_TRIP_NUM", CLICKED_REQ_NUM);
                            // The custom enter and exit animations are packed into an options
                            // bundle that is passed with the start call.
                            Bundle bndlanimation =
                                    ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                            context.startActivity(intent, bndlanimation);
                        }
                    });

                }

            }

        }


        return convertView;
    }

    /**
     * Holds one row's child views. It is created once per inflated row and stored as that row's
     * tag.
     */
    static class ViewHolder {
        TextView status_txt, load_txt;
        TextView req_txt_1;
        TextView req_name_txt;
        TextView create_date_txt;
        TextView req_frm_txt;
        TextView req_to_txt;
        TextView req_pic_txt;
        TextView req_status;
        TextView req_total_txt;
        CardView report_card;
        LinearLayout clr_layout;
        ImageView dele_img;

    }

    /**
     * Method used to return the filter reference
     */

    @Override
    public Filter getFilter() {
        return mFilter;
    }



    /**
     * ItemFilter Object for filtering the List content
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // We implement here the filter logic
            String filterString = constraint == null ? "" : constraint.toString();
            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                results.values = sortedItemObject;
                results.count = sortedItemObject.size();
            } else {// We perform filtering operation

                // Matches against the full list, so narrowing by a new text
                // never works on an already narrowed list.
                ArrayList<ViewPassRequests> requestsList = new ArrayList<ViewPassRequests>();
                for (ViewPassRequests pvt : sortedItemObject) {

                    // Worked example: text "co" becomes "CO", so a record with status "Completed"
                    // (uppercased to "COMPLETED") matches, while one whose only candidate is
                    // request number "REQ7" does not.
                    String strStats = utill.processString(pvt.getStrStatus());
                    strStats = strStats.toUpperCase();
                    filterString = filterString.toUpperCase();
                    String req_no = pvt.getStrReqNo();
                    req_no = req_no.toUpperCase();

                    if ((strStats.startsWith(filterString) || (req_no.startsWith(filterString)))) {
                        requestsList.add(pvt);

                    }
                    // count and values are set after each record, so they end up holding the final
                    // matched list. If the full list is empty, the loop never runs, count stays 0
                    // and the no-match branch runs in publishResults.
                    results.count = requestsList.size();
                    results.values = requestsList;

                }

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // listStorage is first reset to the full list; the text "All" then only
            // invalidates the view.
            listStorage = sortedItemObject;
            // The null check on constraint keeps the "All" test from failing when the filter runs
            // with no text.
            if (constraint != null && constraint.toString().equals("All")) {
                notifyDataSetInvalidated();

            } else if (results.count == 0) {

                // No match: a centered short toast is shown, and listStorage keeps the full list
                // set just above, so every row stays visible.
                final Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                notifyDataSetInvalidated();
            } else {
                // Matches found: the new list replaces listStorage, and notifyDataSetChanged makes
                // the list view call getCount and getView again for it.
                listStorage = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        }
    }


}
