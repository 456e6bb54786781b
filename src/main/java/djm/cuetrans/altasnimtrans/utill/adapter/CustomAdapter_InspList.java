/*
 * Shows cached inspection results as cards in an Android list and narrows them by a typed query.
 * The constructor stores one list under two fields: sortedItemObject keeps the full set for
 * filtering, while listStorage is what getCount and getView read and what the filter replaces.
 * performFiltering builds the matches on a background thread, then publishResults on the UI thread
 * points listStorage at them and notifies the list. Tapping a card opens InspectionDetails with
 * the inspection number shown on that card.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.InspectionresultCacheModel;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionDetails;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_InspList extends BaseAdapter implements Filterable {
    private String eventType = null;
    /**
     * Rows currently displayed; it starts as the same list object as sortedItemObject and is
     * reassigned on every filter publish.
     */
    private List<InspectionresultCacheModel> listStorage;
    /**
     * Unfiltered source list: performFiltering always scans it and publishResults falls back to
     * it, and nothing here reassigns it after construction.
     */
    private List<InspectionresultCacheModel> sortedItemObject;
    private LayoutInflater layoutinflater;
    private Context context;
    /**
     * One filter instance per adapter, so every getFilter call returns this same object.
     */
    private ItemFilter mFilter = new CustomAdapter_InspList.ItemFilter();
    /**
     * Holder of the row being bound; it is a field rather than a local and is reassigned on every
     * getView call.
     */
    ViewHolder listViewHolder;
    SharedPreferences sharedPreferences;


    public CustomAdapter_InspList(Context context, List<InspectionresultCacheModel> customizedListView) {
        this.context = context;
        if (context != null) {
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        listStorage = customizedListView;
        sortedItemObject = customizedListView;


    }

    @Override
    public int getCount() {
        // Counts the filtered rows, not the full source, so the list shrinks to the current
        // matches.
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the model stored at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views in the row's tag so a recycled row can be bound without repeated
     * findViewById lookups.
     */
    static class ViewHolder {

        TextView jp_txt;
        TextView truck_txt;
        TextView date_txt;
        TextView driver_txt;
        TextView load_txt;
        TextView destination_txt;
        TextView reg_num_txt;
        TextView status_txt;
        TextView insp_type;
        CardView report_card;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh row is inflated and its views looked up; a recycled convertView brings back
        // its holder through the tag set below.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.insp_summary_grid, parent, false);
            listViewHolder.jp_txt = (TextView) convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.truck_txt = (TextView) convertView.findViewById(R.id.textView13);
            listViewHolder.date_txt = (TextView) convertView.findViewById(R.id.JP_txt_2);
            listViewHolder.driver_txt = (TextView) convertView.findViewById(R.id.textView15);
            listViewHolder.load_txt = (TextView) convertView.findViewById(R.id.load_txt);
            listViewHolder.status_txt = (TextView) convertView.findViewById(R.id.status_txt);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.insp_type = (TextView) convertView.findViewById(R.id.insp_type);

            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        // A position outside listStorage, or a null entry, skips binding, so a recycled row keeps
        // whatever text it last showed.
        if (listStorage != null && listStorage.size() > position) {
            final InspectionresultCacheModel m_InspSearch = listStorage.get(position);
            if (m_InspSearch != null) {
                listViewHolder.jp_txt.setText(m_InspSearch.getVEHICLE_REG_NO());
                listViewHolder.date_txt.setText(m_InspSearch.getINSPECTION_DATE());
                listViewHolder.truck_txt.setText(m_InspSearch.getVEHICLE_CATEGORY());
                listViewHolder.driver_txt.setText(m_InspSearch.getDRIVER_NAME());
                // load_txt carries INSPECTION_NO, and the click handler below reads the number
                // back from this view.
                listViewHolder.load_txt.setText(m_InspSearch.getINSPECTION_NO());
                listViewHolder.status_txt.setText(m_InspSearch.getINS_STATUS());
                listViewHolder.insp_type.setText(m_InspSearch.getINSP_TYPE());


                // A new listener replaces the old one on every bind, so a recycled card opens the
                // row it now shows.
                listViewHolder.report_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Looks up load_txt inside the clicked card, so the extra is whatever
                        // number that card displays: a card showing INS-0042 sends
                        // CLICKED_INSP_NUM with the value INS-0042.
                        TextView syc_id = (TextView) view.findViewById(R.id.load_txt);
                        String jp_txt_1 = syc_id.getText().toString();

                        Intent intent = new Intent(context, InspectionDetails.class);
                        intent.putExtra("CLICKED_INSP_NUM", jp_txt_1);

                        // The two animation resources are passed as options to startActivity as
                        // the enter and exit animations.
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                        context.startActivity(intent, bndlanimation);

                    }
                });


            }
        }
        return convertView;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // NOTE: this function is *always* called from a background thread, and
            // not the UI thread.
            constraint = constraint.toString().toUpperCase();
            FilterResults result = new FilterResults();
            // An empty query takes the else branch and returns the whole source list.
            if (constraint != null && constraint.length() != 0) {
                List<InspectionresultCacheModel> filt = new ArrayList<InspectionresultCacheModel>();
                // Each row is tested against its fields in a fixed order and added at most once,
                // at the first test that matches; if no row matches, result.count stays 0 and
                // result.values stays null.
                for (InspectionresultCacheModel m_InspSearch : sortedItemObject) {

                    String search_status_str = utill.processString(m_InspSearch.getINS_STATUS()).toUpperCase();
                    String search_inspection_no = utill.processString(m_InspSearch.getINSPECTION_NO()).toUpperCase();
                    String search_inspection_no_head = utill.processString(m_InspSearch.getVEHICLE_NO()).toUpperCase();
                    String search_inspection_no_table = utill.processString(m_InspSearch.getVEHICLE_CATEGORY()).toUpperCase();
                    // search_vehicle_no holds the driver name and search_driver_no the
                    // registration number, whatever their names suggest.
                    String search_vehicle_no = utill.processString(m_InspSearch.getDRIVER_NAME()).toUpperCase();
                    String search_driver_no = utill.processString(m_InspSearch.getVEHICLE_REG_NO()).toUpperCase();


                    // Row values and the query are both upper-cased, so a lower-case query such
                    // as "ok" matches "OK".
                    if (search_status_str.toUpperCase().startsWith(constraint.toString())) {
                        filt.add(m_InspSearch);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_inspection_no.startsWith(constraint.toString())) {
                        filt.add(m_InspSearch);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_inspection_no.contains(constraint.toString())) {
                        filt.add(m_InspSearch);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_inspection_no_head.startsWith(constraint.toString())) {
                        filt.add(m_InspSearch);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_inspection_no_table.startsWith(constraint.toString())) {
                        filt.add(m_InspSearch);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_driver_no.startsWith(constraint.toString())) {
                        filt.add(m_InspSearch);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_vehicle_no.startsWith(constraint.toString())) {
                        filt.add(m_InspSearch);
                        result.count = filt.size();
                        result.values = filt;
                    }

                }


            } else {
                // Hands back the source list object itself, not a copy.
                result.values = sortedItemObject;
                result.count = sortedItemObject.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // With no match the full list is shown again; the toast tells the user nothing
            // matched.
            listStorage = sortedItemObject;
            // A count of 0 also comes from a blank query when the source list is empty, so the
            // toast shows in that case too.
            if (results.count == 0) {
                Toast no_item = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                no_item.setGravity(Gravity.CENTER, 0, 0);
                no_item.show();

                notifyDataSetInvalidated();

                Log.i("FILTER", "NO");

            } else {
                // With a non-blank query, values is the ArrayList built in performFiltering; with
                // a blank one, it is the source list itself.
                listStorage = (ArrayList<InspectionresultCacheModel>) results.values;
                notifyDataSetChanged();
                Log.i("FILTER", "YES");
            }

        }
    }

    @Override
    public Filter getFilter() {
        return this.mFilter;
    }
}
