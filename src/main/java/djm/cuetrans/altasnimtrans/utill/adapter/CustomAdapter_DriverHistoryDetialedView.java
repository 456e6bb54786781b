/*
 * Shows one card per ViewTripComp with the passenger name, passenger id and status, and lets a
 * search string narrow the rows. Two fields share the rows: sortedItemObject keeps the list passed
 * to the constructor, and listStorage holds the rows on screen. getCount and getView read only
 * listStorage. The inner filter collects matches from sortedItemObject on the filter's worker
 * thread, then publishResults swaps listStorage on the main thread and tells the list to redraw.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.ViewTripComp;
import djm.cuetrans.altasnimtrans.utill.utill;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_DriverHistoryDetialedView extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Rows on screen. It starts as the same list object as sortedItemObject and is replaced by
     * each non-empty published filter result.
     */
    private List<ViewTripComp> listStorage;
    /**
     * Unfiltered rows. The constructor stores the caller's list here without copying it, so the
     * caller's later edits to that list show up in both fields until a filter swaps listStorage.
     */
    private List<ViewTripComp> sortedItemObject;

    private String eventType = null;
    private LayoutInflater layoutinflater;

    /**
     * Holder of the row that getView bound most recently. It is reassigned on every call, so it
     * means something only inside that call.
     */
    CustomAdapter_DriverHistoryDetialedView.ViewHolder listViewHolder;

    SharedPreferences sharedPreferences;

    private ItemFilter mFilter = new ItemFilter();

    /**
     * With a null context, layoutinflater stays unset and the first getView call that has no
     * recycled view fails on inflate.
     */
    public CustomAdapter_DriverHistoryDetialedView(Context context, List<ViewTripComp> customizedListView) {
        this.context = context;
        if (context != null) {
            layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sharedPreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        }
        listStorage = customizedListView;
        sortedItemObject = customizedListView;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ViewTripComp, so callers get an Integer equal to
        // the argument.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated and its child views are looked up once, then cached as the view's
        // tag. Recycled views reuse that holder and skip the lookups.
        if (convertView == null) {
            listViewHolder = new CustomAdapter_DriverHistoryDetialedView.ViewHolder();
            convertView = layoutinflater.inflate(R.layout.driver_history_detailed, viewGroup, false);

            listViewHolder.pass_name_txt = (TextView) convertView.findViewById(R.id.pass_name_txt);
            listViewHolder.pass_id_txt = (TextView) convertView.findViewById(R.id.pass_id_txt);
            listViewHolder.staus_txt = (TextView) convertView.findViewById(R.id.staus_txt);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            listViewHolder.stuts_border = (LinearLayout) convertView.findViewById(R.id.stuts_border);

            convertView.setTag(listViewHolder);
        }
        else {
            listViewHolder = (CustomAdapter_DriverHistoryDetialedView.ViewHolder)convertView.getTag();
        }

        // Covers a position beyond the current list, for example after a filter shrinks
        // listStorage. The view then comes back without new text.
        if (listStorage != null && listStorage.size() > position) {

            final ViewTripComp itemObject = listStorage.get(position);
            if(!(itemObject == null)) {
                String pass_name = itemObject.getPASSENGER_NAME();
                // Each field passes through utill.processString before it is set on its TextView.
                String pass_name_prc = utill.processString(pass_name);
                listViewHolder.pass_name_txt.setText(pass_name_prc);
                String pass_id = itemObject.getPASSENGER_ID();
                String pass_id_prc = utill.processString(pass_id);
                listViewHolder.pass_id_txt.setText(pass_id_prc);
                String pass_sts = itemObject.getPASSENGER_STATUS();
                String pass_sts_prc = utill.processString(pass_sts);
                listViewHolder.staus_txt.setText(pass_sts_prc);
            }
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            String filterString = constraint.toString();
            FilterResults results = new FilterResults();

            //repeat loop with row satisfying the entered value will be taken.
            if (constraint != null && constraint.length() != 0) {
                // Searches the full list so every search runs over all rows, not over the
                // previous result.
                ArrayList<ViewTripComp> passengersInFilter =
                        new ArrayList<>();

                for (ViewTripComp passenger : sortedItemObject) {
                    // Case-sensitive prefix match on passenger id or name. With query "Ab", the
                    // name "Abdul" matches but "abdul" does not. A null id or name throws.
                    if (passenger.getPASSENGER_ID().startsWith(filterString) || passenger.getPASSENGER_NAME().startsWith(filterString)) {
                        passengersInFilter.add(passenger);
                    }
                }

                results.values = passengersInFilter;
                results.count = passengersInFilter.size();

            } else {
                // An empty query yields the whole unfiltered list.
                results.values = sortedItemObject;
                results.count = sortedItemObject.size();
            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // With an empty query this reset is skipped. listStorage still becomes the full list
            // in the results branch below, because performFiltering returned sortedItemObject.
            if (constraint.length() != 0) {
                listStorage = sortedItemObject;
            }
            // "All" only invalidates, so the full list restored above is shown.
            if(constraint.toString().equals("All"))
            {
                notifyDataSetInvalidated();
            }
            else {
                // With no matches the toast reports it and the full list stays shown.
                if (results.count == 0) {
                    Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    notifyDataSetInvalidated();
                } else {
                    // Only a non-empty result replaces the shown rows. With two matches, getCount
                    // returns 2 until the next filter runs.
                    listStorage = (ArrayList<ViewTripComp>) results.values;
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Caches the child views of one inflated row. getView fills the name, id, status, card and
     * border fields.
     */
    static class ViewHolder
    {
        LinearLayout stuts_border;
        CardView report_card;
        TextView pick_txt;
        TextView drop_txt;
        TextView staus_txt;
        TextView trip_date_txt;
        TextView pass_name_txt;
        TextView pass_id_txt;
        TableRow score_row;
    }
}
