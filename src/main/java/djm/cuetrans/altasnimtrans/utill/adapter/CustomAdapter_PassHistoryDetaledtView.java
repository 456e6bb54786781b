/*
 * Lists the passengers of a request (ViewReqDetails), with each row showing name, id, status,
 * contact number and email, and lets the user search the rows by name. As in
 * CustomAdapter_MaterialView, sortedItemObject keeps the full list and listStorage the shown one,
 * and ItemFilter's results are swapped into listStorage on the UI thread. The constructor also
 * opens the private "al_tasnim_pess" preferences and an editor for them.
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
import djm.cuetrans.altasnimtrans.model.ViewReqDetails;
import djm.cuetrans.altasnimtrans.utill.utill;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter_PassHistoryDetaledtView extends BaseAdapter  implements Filterable {

    private List<ViewReqDetails> listStorage;
    private List<ViewReqDetails> sortedItemObject;
    private Context context;
    private LayoutInflater layoutinflater;
    private String eventType = null;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private ItemFilter mFilter = new ItemFilter();

    /**
     * The inflater lookup checks for null, but the preferences lookup does not, so context must be
     * non-null here.
     */
    public CustomAdapter_PassHistoryDetaledtView(Context context, List<ViewReqDetails> customizedListView) {
        this.context = context;
        if(context!=null){
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        listStorage = customizedListView;
        sortedItemObject = customizedListView;
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the ViewReqDetails at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A single holder field is shared by all rows and reassigned on every getView call before it
     * is used.
     */
    ViewHolder listViewHolder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.passenger_history_grid, parent, false);
            listViewHolder.JP_txt_1 = (TextView) convertView.findViewById(R.id.JP_txt_1);
            listViewHolder.JP_txt_2 = (TextView) convertView.findViewById(R.id.JP_txt_2);
            listViewHolder.JP_txt_3 = (TextView) convertView.findViewById(R.id.JP_txt_3);
            listViewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
            listViewHolder.textView4 = (TextView) convertView.findViewById(R.id.textView4);

            listViewHolder.report_card = (CardView) convertView.findViewById(R.id.report_card);
            // The card's id is set only when the row view is first inflated, so a recycled card
            // keeps the position it was created at, not the one it is bound to now.
            listViewHolder.report_card.setId(position);

            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        if(listStorage != null) {
            // A position past the end of the list binds nothing, so a recycled view keeps its
            // earlier text.
            if (listStorage.size() > position ) {
                final ViewReqDetails singleListItem = listStorage.get(position);
                if (singleListItem != null) {

                    listViewHolder.JP_txt_1.setText(utill.processString(singleListItem.getPASSENGER_NAME()));
                    listViewHolder.JP_txt_2.setText(utill.processString(singleListItem.getPASSENGER_ID()));
                    listViewHolder.JP_txt_3.setText(utill.processString(singleListItem.getPASSENGER_STATUS()));
                    listViewHolder.textView3.setText(utill.processString(singleListItem.getPASS_CONTACT_no()));
                    listViewHolder.textView4.setText(utill.processString(singleListItem.getEMAIL_ID()));
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView JP_txt_1;
        TextView JP_txt_2;
        TextView JP_txt_3;
        TextView textView3;
        TextView textView4;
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
            // An empty constraint returns the full list unchanged.
            if (constraint != null && constraint.length()!= 0) {
                final List<ViewReqDetails> filterList=new ArrayList<ViewReqDetails>();

                for (final ViewReqDetails itemObject : sortedItemObject) {
                    // Case-insensitive prefix match on the passenger name: "jo" matches "John" and
                    // "JOANNA". The name is tested first after utill.processString, and the raw
                    // name is checked only if that test fails.
                    if (utill.processString(itemObject.getPASSENGER_NAME()).toUpperCase().startsWith(filterString.toUpperCase()) || itemObject.getPASSENGER_NAME().toUpperCase().startsWith(filterString.toUpperCase())) {
                        filterList.add(itemObject);

                    }
                    // Count and values are set after every item, so after the loop they describe
                    // the whole filterList. With an empty full list the loop never runs, so count
                    // stays 0 and values stays null, which publishResults treats as no match.
                    filterResults.count = filterList.size();
                    filterResults.values = filterList;
                }


            } else {
                filterResults.values = sortedItemObject;
                filterResults.count = sortedItemObject.size();
            }


            return filterResults;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The text "All" and a search with no matches show the full list again. Only a
            // non-empty result replaces listStorage.
            listStorage = sortedItemObject;
            if(constraint.toString().equals("All")) {
                notifyDataSetInvalidated();
            }else if(results.count == 0){
                Toast toast = Toast.makeText(context, "No Items Matched", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                notifyDataSetInvalidated();
            }else {
                listStorage = ((ArrayList<ViewReqDetails>) results.values);
                notifyDataSetChanged();
            }
        }

    }

}
