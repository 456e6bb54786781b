/*
 * Lists place suggestions in a RecyclerView, showing each PlaceInfo's main and secondary text, and
 * hands the tapped PlaceInfo to the onSearchItemSelected callback given to the constructor. Each
 * MyViewHolder installs its click listener once, when it is created. The listener finds the item
 * through getAdapterPosition at tap time, so rebinding a recycled holder needs no new listener.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.PlaceInfo;

import java.util.List;

public class PlaceAutoCompleteAdapter extends RecyclerView.Adapter<PlaceAutoCompleteAdapter.MyViewHolder> {
    private Context context;
    /**
     * Kept by reference and must be non-null: getItemCount and onBindViewHolder use it without a
     * null check.
     */
    private List<PlaceInfo> actualList;
    private onSearchItemSelected onSearchItemSelected;

    public PlaceAutoCompleteAdapter(Context context, List<PlaceInfo> aActualList, onSearchItemSelected onSearchItemSelected1) {
        this.context = context;
        actualList = aActualList;
        onSearchItemSelected = onSearchItemSelected1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtMainName, txtSecondaryName;

        public MyViewHolder(View view) {
            super(view);
            txtMainName = (TextView) view.findViewById(R.id.txt_main_text);
            txtSecondaryName = (TextView) view.findViewById(R.id.txt_secondary_text);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size check guards against an empty list, and the position check against
                    // NO_POSITION (-1) while the layout is pending.
                    int position = getAdapterPosition();
                    if (actualList != null && actualList.size() > 0 && position != RecyclerView.NO_POSITION) {
                        // This uses the holder's current adapter position, so the callback gets
                        // the item the row shows now, even after the row has been recycled.
                        PlaceInfo objPlaceInfo = actualList.get(position);
                        onSearchItemSelected.onItemSelected(objPlaceInfo);
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_autocomplete_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding only sets the two texts; the click behaviour was already attached when the
        // holder was created.
        PlaceInfo objPlaceInfo = actualList.get(position);
        holder.txtMainName.setText(objPlaceInfo.getMain_text());
        holder.txtSecondaryName.setText(objPlaceInfo.getSecondary_text());

    }

    @Override
    public int getItemCount() {
        return actualList.size();
    }

    /**
     * Callback that receives the PlaceInfo of the tapped row; it is called only for a valid
     * position in a non-empty list.
     */
    public interface onSearchItemSelected {
        void onItemSelected(PlaceInfo objPlaceInfo);
    }
}
