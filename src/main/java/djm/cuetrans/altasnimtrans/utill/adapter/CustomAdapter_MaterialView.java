/*
 * Shows material trip requests (MaterialTripList) as rows with request line, pickup and drop
 * times, origin, destination, payload item, quantity unit and expiry time, and lets the user
 * search them. The full list stays in sortedItemObject and the shown list in listStorage, and
 * getCount and getView read only listStorage. ItemFilter builds a prefix-matched sublist from the
 * full list, and publishResults swaps it into listStorage. If the constraint is "All" or nothing
 * matches, it falls back to the full list.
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
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.MaterialTripList;
import djm.cuetrans.altasnimtrans.utill.utill;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_MaterialView extends BaseAdapter  implements Filterable {

    private List<MaterialTripList> listStorage;
    private List<MaterialTripList> sortedItemObject;
    private Context context;
    private LayoutInflater layoutinflater;
    private String eventType = null;
    SharedPreferences sharedPreferences;
    private ItemFilter mFilter = new ItemFilter();

    /**
     * Both lists start as the caller's list. The filter may later point listStorage at a new list,
     * but sortedItemObject never changes. A null context leaves the inflater unset, so getView
     * needs a non-null context.
     */
    public CustomAdapter_MaterialView(Context context, List<MaterialTripList> customizedListView) {
        this.context = context;
        if(context!=null){
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Returns the index itself rather than the MaterialTripList at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A single holder field is shared by all rows. getView reassigns it on every call before using
     * it, so during binding it refers to the row being bound.
     */
    ViewHolder listViewHolder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates and looks up views only for a new row view; a recycled view brings its holder
        // back through its tag.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.material_grid, parent, false);
            listViewHolder.jp_txt = (TextView) convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.truck_txt = (TextView) convertView.findViewById(R.id.textView13);
            listViewHolder.date_txt = (TextView) convertView.findViewById(R.id.JP_txt_2);
            listViewHolder.driver_txt = (TextView) convertView.findViewById(R.id.textView15);
            listViewHolder.load_txt = (TextView) convertView.findViewById(R.id.load_txt);
            listViewHolder.status_txt = (TextView) convertView.findViewById(R.id.status_txt);
            listViewHolder.txt_7 = (TextView) convertView.findViewById(R.id.txt_7);
            listViewHolder.txt_8 = (TextView) convertView.findViewById(R.id.txt_8);
            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        if(listStorage != null) {
            // Guards against a position beyond the currently shown list, for example just after a
            // filter has shrunk it.
            if (listStorage.size() > position) {
                final MaterialTripList singleListItem = (MaterialTripList) listStorage.get(position);
                if (singleListItem != null) {

                    listViewHolder.jp_txt.setText(utill.processString(singleListItem.getREQ_LINE()));
                    listViewHolder.date_txt.setText(utill.processString(singleListItem.getPICKUP_DTTM()));
                    listViewHolder.truck_txt.setText(utill.processString(singleListItem.getORIGIN()));

                    listViewHolder.driver_txt.setText(utill.processString(singleListItem.getDESTINATION()));
                    listViewHolder.load_txt.setText(utill.processString(singleListItem.getPAYLOAD_ITEM()));
                    listViewHolder.status_txt.setText(utill.processString(singleListItem.getQTY_UOM()));

                    listViewHolder.txt_7.setText(utill.processString(singleListItem.getDROP_DTTM()));
                    listViewHolder.txt_8.setText(utill.processString(singleListItem.getEXPIRY_TIME()));
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView jp_txt;
        TextView truck_txt;
        TextView date_txt;
        TextView driver_txt;
        TextView load_txt;
        TextView status_txt;

        TextView txt_7;
        TextView txt_8;

        CardView report_card;
    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            String filterString = constraint.toString();
            // An empty constraint returns the full list as it is.
            if (constraint != null && constraint.length()!= 0) {
                final List<MaterialTripList> filterList=new ArrayList<MaterialTripList>();

                for (final MaterialTripList itemObject : sortedItemObject) {
                    // Case-sensitive prefix match on the request line or the origin: "RQ1" matches
                    // the request line "RQ12" but not "rq12". Both getters must return non-null
                    // here.
                    if (itemObject.getREQ_LINE().startsWith(filterString) || itemObject.getORIGIN().startsWith(filterString)) {
                        filterList.add(itemObject);

                    }
                }
                filterResults.count = filterList.size();
                filterResults.values = filterList;


            } else {
                filterResults.values = sortedItemObject;
                filterResults.count = sortedItemObject.size();
            }


            return filterResults;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The text "All" and a search with no matches both show the full list again. Only a
            // non-empty result replaces the shown list.
            listStorage = sortedItemObject;
            // A constraint of "All" was still filtered as a prefix in performFiltering, but those
            // results are ignored here.
            if(constraint.toString().equals("All")) {
                notifyDataSetInvalidated();
            }else if(results.count == 0){
                Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                notifyDataSetInvalidated();
            }else {
                listStorage = ((ArrayList<MaterialTripList>) results.values);
                notifyDataSetChanged();
            }
        }

    }

}
