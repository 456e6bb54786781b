/*
 * Shows each UnitloadingMTLid in the given list as a reusable grid row with unit type, loaded
 * quantity, serial marking, comments and pending quantity, plus an editable unloaded quantity.
 * getView reuses row views through a ViewHolder kept in the view tag, fills them from listStorage,
 * and attaches a new TextWatcher on every bind. Typed values are written back as raw strings into
 * the list from UnLoadingOperations.getUnitloadingMTLidArrayList() at the same position, so that
 * list and the adapter's list must line up index for index.
 */
package djm.cuetrans.altasnimtrans.utill.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.model.UnitloadingMTLid;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Unloading.UnLoadingOperations;

import java.util.ArrayList;
import java.util.List;

public class UnitUnloadSaveAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows are read from this list and getCount returns its size, so a null list makes getCount
     * throw.
     */
    private List<UnitloadingMTLid> listStorage;
    private LayoutInflater layoutinflater;
    private String eventType=null;

    private List<UnitloadingMTLid> sortedItemObject;

    SharedPreferences sharedPreferences;
    ArrayList<IdValue_ComboArray> unitOUMArray;
    /**
     * Kept as a field, so every getView call overwrites it with the holder of the row currently
     * being bound.
     */
    ViewHolder listViewHolder;

    public UnitUnloadSaveAdapter(Context context, List<UnitloadingMTLid> customizedListView) {
        this.context = context;
        // The inflater is only obtained for a non-null context; with a null context, inflating a
        // new row in getView would fail.
        if(context != null) {
            layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        listStorage = customizedListView;
        sortedItemObject =customizedListView;
    }

    @Override
    public int getCount() {
        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the UnitloadingMTLid at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated without attaching it to the parent, because the list view attaches
        // it. Its children are looked up once and cached in the tag so recycled rows skip
        // findViewById.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = layoutinflater.inflate(R.layout.saved_unload_unit_grid, parent, false);

            listViewHolder.unit_type_txt = (TextView)convertView.findViewById(R.id.unit_type_txt);
            listViewHolder.loaded_txt =(TextView)convertView.findViewById(R.id.loaded_txt);
            listViewHolder.serial_txt =(TextView)convertView.findViewById(R.id.serial_txt);
            listViewHolder.comment_txt =(TextView)convertView.findViewById(R.id.comment_txt);
            listViewHolder.pending_txt =(TextView)convertView.findViewById(R.id.pending_txt);
            listViewHolder.unloaded_edt =(EditText) convertView.findViewById(R.id.unloaded_edt);
            convertView.setTag(listViewHolder);
        }else{
            listViewHolder = (ViewHolder)convertView.getTag();
        }

        // Skips binding when the position is past the end of the list, leaving the recycled row's
        // old contents on screen.
        if(listStorage != null && listStorage.size() > position) {
            final UnitloadingMTLid unitloadingMTLidObject = listStorage.get(position);
            // Fetched on every bind. The watcher below captures this list and the final position,
            // not the row.
            final ArrayList<UnitloadingMTLid> finalUnitloadingMTLid = UnLoadingOperations.getUnitloadingMTLidArrayList();

                if (unitloadingMTLidObject != null) {

                    // a recycled row still carries the watcher bound to its previous position
                    if (listViewHolder.unloadedWatcher != null) {
                        listViewHolder.unloaded_edt.removeTextChangedListener(listViewHolder.unloadedWatcher);
                    }

                    listViewHolder.unit_type_txt.setText(utill.processString(unitloadingMTLidObject.getUNIT_TYPE()));
                    listViewHolder.loaded_txt.setText(utill.processString(unitloadingMTLidObject.getLOAD_UNIT_QTY()));
                    listViewHolder.serial_txt.setText(utill.processString(unitloadingMTLidObject.getUNIT_MARKING_SNO()));
                    listViewHolder.comment_txt.setText(utill.processString(unitloadingMTLidObject.getCOMMENTS()));
                    // This setText runs after the old watcher has been removed and before the new
                    // one is added, so filling the field never writes back into any item.
                    listViewHolder.unloaded_edt.setText(utill.processString(unitloadingMTLidObject.getUNLOAD_UNIT_QTY()));
                    listViewHolder.pending_txt.setText(utill.processString(unitloadingMTLidObject.getCUMMU_UNIT_QTY()));

                    listViewHolder.unloaded_edt.setTag(position);
                    listViewHolder.unloadedWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Uses the position captured at bind time. For example, a row bound at
                            // position 3 where the user types "5" calls setUNLOAD_UNIT_QTY("5") on
                            // element 3. Clearing the field stores "". If that list is shorter
                            // than the adapter's, get throws IndexOutOfBoundsException.
                            UnitloadingMTLid unitloadingMTLid = finalUnitloadingMTLid.get(position);
                            unitloadingMTLid.setUNLOAD_UNIT_QTY(s.toString());
                        }
                    };
                    // Added after setText, so only later text changes reach the watcher.
                    listViewHolder.unloaded_edt.addTextChangedListener(listViewHolder.unloadedWatcher);

            }
       }
       return convertView;
    }

    /**
     * Caches the row's views and the watcher attached to them, so the next bind of a recycled row
     * can detach that watcher.
     */
    static class ViewHolder {
        TextView unit_type_txt, loaded_txt, serial_txt, comment_txt, pending_txt;
        EditText unloaded_edt;
        TextWatcher unloadedWatcher;

    }

}
