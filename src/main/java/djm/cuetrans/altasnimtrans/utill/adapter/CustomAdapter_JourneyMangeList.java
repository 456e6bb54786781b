/*
 * Lists journey plans as cards, colours each card's header by its inspection status and narrows
 * the list by a typed query. sortedItemObject holds the full set and listStorage the rows on
 * screen; both start as the same list object. performFiltering builds prefix matches on a
 * background thread, and publishResults on the UI thread either restores the full list or swaps in
 * the matches before notifying the list view. Tapping a card starts JourneyMangDetailed with the
 * plan number that card displays.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.MobjourneySearch;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.JourneyMangement.JourneyMangDetailed;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_JourneyMangeList extends BaseAdapter implements Filterable {
    private String eventType = null;
    /**
     * Rows currently on screen; getCount and getView read it, and each filter publish reassigns
     * it.
     */
    private List<MobjourneySearch> listStorage;
    /**
     * Full unfiltered list: every filter pass scans it and the no-match and "All" cases restore
     * it; nothing here reassigns it after construction.
     */
    private List<MobjourneySearch> sortedItemObject;
    private LayoutInflater layoutinflater;
    private Context context;
    /**
     * Created first in the constructor, so getFilter never returns null even when the context is
     * null.
     */
    private ItemFilter mFilter;
    /**
     * Holder of the row being bound; it is a shared field, reassigned on each getView call.
     */
    ViewHolder listViewHolder;
    SharedPreferences sharedPreferences;


    public CustomAdapter_JourneyMangeList(Context context, List<MobjourneySearch> customizedListView) {
        mFilter = new ItemFilter();
        this.context = context;
        if (context != null) {
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sharedPreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        }
        listStorage = customizedListView;
        sortedItemObject = customizedListView;


    }

    @Override
    public int getCount() {
        // Reports only the rows in the current filter result, not the full source.
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the MobjourneySearch at
        // that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the card's child views; among the text views, textView13, textView16, textView23 and
     * textView25 show vehicle type, driver contact, vehicle inspection number and inspection
     * status text.
     */
    static class ViewHolder {

        TextView jp_txt;
        TextView status_txt;
        TextView vehicle_txt;
        TextView date_txt;
        TextView name_txt;
        TextView driver_id_txt;
        TextView textView16;
        TextView textView13;
        TextView textView23;
        TextView textView25;
        ImageView insp_img;
        TableRow score_row;
        CardView report_card;
        LinearLayout stuts_border;
        TableRow tabel_head;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh row is inflated and has its views looked up; a recycled row recovers its
        // holder from the tag.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.jm_summary_grid_new, parent, false);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.jp_txt = (TextView) convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.textView13 = (TextView) convertView.findViewById(R.id.textView13);
            listViewHolder.status_txt = (TextView) convertView.findViewById(R.id.status_txt);
            listViewHolder.vehicle_txt = (TextView) convertView.findViewById(R.id.vehicle_txt);
            listViewHolder.date_txt = (TextView) convertView.findViewById(R.id.date_txt);
            listViewHolder.name_txt = (TextView) convertView.findViewById(R.id.name_txt);
            listViewHolder.textView16 = (TextView) convertView.findViewById(R.id.textView16);
            listViewHolder.textView23 = (TextView) convertView.findViewById(R.id.textView23);
            listViewHolder.textView25 = (TextView) convertView.findViewById(R.id.textView25);
            listViewHolder.driver_id_txt = (TextView) convertView.findViewById(R.id.driver_id_txt);
            listViewHolder.tabel_head = (TableRow) convertView.findViewById(R.id.tabel_head);

            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        // A position beyond listStorage skips binding entirely, so the recycled row keeps its
        // earlier text and colour.
        if (listStorage != null && listStorage.size() > position) {
            final MobjourneySearch m_JM_search = listStorage.get(position);


            // Every shown field passes through utill.processString, the same helper the filter
            // applies before comparing.
            listViewHolder.jp_txt.setText(utill.processString(m_JM_search.getJOURNEY_PLAN_NO()));
            listViewHolder.status_txt.setText(utill.processString(m_JM_search.getJOURNEY_STATUS()));
            listViewHolder.vehicle_txt.setText(utill.processString(m_JM_search.getTRUCK_REG_CODE()));
            listViewHolder.textView13.setText(utill.processString(m_JM_search.getVEHICLE_TYPE()));
            listViewHolder.date_txt.setText(utill.processString(m_JM_search.getJOURNEY_START_DATE()));
            listViewHolder.name_txt.setText(utill.processString(m_JM_search.getDRIVER_NAME()));
            listViewHolder.textView16.setText(utill.processString(m_JM_search.getDRIVER_CONTACT()));
            listViewHolder.textView23.setText(utill.processString(m_JM_search.getVEHICLE_INSPEC_NO()));
            listViewHolder.textView25.setText(utill.processString(m_JM_search.getINSPECTION_STATUS_TEXT()));
            listViewHolder.driver_id_txt.setText(utill.processString(m_JM_search.getDRIVER_CODE()));

            // The raw status code chooses the header colour, ignoring case: p or P gives
            // ice_green, F gives fencefill, NA gives map_divider, and any other value gives white.
            String plan_status = utill.processString(m_JM_search.getINSPECTION_STATUS());
            Log.i("INSPECTION_STATUS", plan_status);

            // Every branch sets a colour, so a recycled header never keeps the previous row's
            // background.
            if (plan_status.equalsIgnoreCase("P")) {
                listViewHolder.tabel_head.setBackgroundColor(context.getResources().getColor(R.color.ice_green));
            } else if (plan_status.equalsIgnoreCase("F")) {
                listViewHolder.tabel_head.setBackgroundColor(context.getResources().getColor(R.color.fencefill));

            } else if (plan_status.equalsIgnoreCase("NA")) {
                listViewHolder.tabel_head.setBackgroundColor(context.getResources().getColor(R.color.map_divider));

            } else {
                listViewHolder.tabel_head.setBackgroundColor(context.getResources().getColor(R.color.white));

            }

            if (m_JM_search != null) {
                // The listener is replaced on each bind, so a recycled card always opens the plan
                // it currently shows.
                listViewHolder.report_card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads JP_txt_1 from the clicked card, which holds the processed plan
                        // number, so a card showing JP-0100 sends CLICKED_JP_NM with the value
                        // JP-0100.
                        TextView syc_id = (TextView) view.findViewById(R.id.JP_txt_1);
                        String jp_txt_1 = syc_id.getText().toString();

                        Log.i("CLICKED_JP_NM", jp_txt_1);

                        Intent intent = new Intent(context, JourneyMangDetailed.class);
                        intent.putExtra("CLICKED_JP_NM", jp_txt_1);

                        // Custom enter and exit animations are supplied as start options for the
                        // detail screen.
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
            constraint = constraint.toString();
            FilterResults result = new FilterResults();
            // An empty query skips matching and returns the full source list.
            if (constraint != null && constraint.length() != 0) {
                List<MobjourneySearch> filt = new ArrayList<MobjourneySearch>();
                // Tests run in a fixed order and a row is added at most once, at its first
                // matching field; all tests are prefix tests, so 0100 does not match JP-0100. With
                // no match, result.count stays 0.
                for (MobjourneySearch m_JM_search : sortedItemObject) {

                    String search_journey_status = utill.processString(m_JM_search.getJOURNEY_STATUS()).toUpperCase();
                    String search_journey_plan_no = utill.processString(m_JM_search.getJOURNEY_PLAN_NO()).toUpperCase();
                    String search_journey_truck_reg_code = utill.processString(m_JM_search.getTRUCK_REG_CODE()).toUpperCase();
                    String search_journey_driver_code = utill.processString(m_JM_search.getDRIVER_CODE()).toUpperCase();
                    String search_journey_truck_type = utill.processString(m_JM_search.getVEHICLE_TYPE()).toUpperCase();
                    String search_journey_driver_name = utill.processString(m_JM_search.getDRIVER_NAME()).toUpperCase();


                    if (search_journey_status.startsWith(constraint.toString().toUpperCase())) {
                        filt.add(m_JM_search);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_journey_plan_no.startsWith(constraint.toString().toUpperCase())) {
                        filt.add(m_JM_search);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_journey_truck_reg_code.startsWith(constraint.toString().toUpperCase())) {
                        filt.add(m_JM_search);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_journey_driver_code.startsWith(constraint.toString().toUpperCase())) {
                        filt.add(m_JM_search);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_journey_truck_type.startsWith(constraint.toString().toUpperCase())) {
                        filt.add(m_JM_search);
                        result.count = filt.size();
                        result.values = filt;
                    } else if (search_journey_driver_name.startsWith(constraint.toString().toUpperCase())) {
                        filt.add(m_JM_search);
                        result.count = filt.size();
                        result.values = filt;
                    }

                }


            } else {
                // Returns the source list object itself, not a copy.
                result.values = sortedItemObject;
                result.count = sortedItemObject.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The query "All" is checked before the count, so it restores the full list on screen
            // and never swaps in its own filter result. If the query was null the toString call
            // here throws.
            if (constraint.toString().equals("All")) {
                listStorage = sortedItemObject;
                notifyDataSetInvalidated();
            } else if (results.count == 0) {
                // With no match the full list is shown again; the toast tells the user nothing
                // matched.
                Toast no_item = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                // A blank query over an empty source also reaches this branch, since its count is
                // 0 too.
                no_item.setGravity(Gravity.CENTER, 0, 0);
                no_item.show();
                listStorage = sortedItemObject;
                notifyDataSetInvalidated();

            } else {
                // With a non-blank query, values is the ArrayList built in performFiltering; a
                // blank query returns the source list itself.
                listStorage = (ArrayList<MobjourneySearch>) results.values;
                notifyDataSetChanged();
            }

        }
    }

    @Override
    public Filter getFilter() {
        // Always returns the single filter built in the constructor.
        return this.mFilter;
    }
}
