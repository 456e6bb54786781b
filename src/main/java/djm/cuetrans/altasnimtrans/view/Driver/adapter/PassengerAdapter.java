/*
 * Binds the running trip's passengers to RecyclerView rows and reports taps on a row or its photo.
 * Rows are always read from shownList, which starts as the same object as passengerList and is
 * replaced whenever a filter result is published. The filter always scans the full passengerList,
 * so clearing the search brings back every row. selectedPosition holds the full-list index
 * (mPosition - 1) of the tapped passenger, and every bind compares its own index against it to
 * decide the highlight. Photos are decoded from Base64 text on every bind.
 */
package djm.cuetrans.altasnimtrans.view.Driver.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.view.Driver.model.PassengerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The running trip's passengers: name, contact, pickup and drop, RFID, pickup time, attendance
 * and photo. A tap on a row selects (and highlights) the passenger, a tap on the photo opens the
 * photo pager. The position handed to the listeners is the passenger's index in the full list,
 * also while a name search shows only some rows.
 */
public class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder> implements Filterable {

    /**
     * Called after the adapter has already stored and highlighted the new selection, so the
     * receiver sees the list in its selected state.
     */
    public interface onItemClickListener {
        void onPassengerSelected(int position, PassengerInfo passengerInfo);
    }

    /**
     * Called on a photo tap; unlike a row tap, it leaves the selection and highlight unchanged.
     */
    public interface onImageClickListener {
        void onImageSelected(int position, PassengerInfo passengerInfo);
    }

    private final Context context;
    /**
     * Full list handed in by the caller and kept by reference; the filter always scans this list
     * and never replaces it.
     */
    private final List<PassengerInfo> passengerList;
    /**
     * Rows currently displayed; after the first published filter result it is a new list rather
     * than passengerList.
     */
    private List<PassengerInfo> shownList;
    private final onItemClickListener itemClickListener;
    private final onImageClickListener imageClickListener;
    /**
     * Full-list index of the highlighted passenger; it is -1 until the first row tap.
     */
    private int selectedPosition = -1;

    public PassengerAdapter(Context context, List<PassengerInfo> passengerList,
                            onItemClickListener itemClickListener, onImageClickListener imageClickListener) {
        this.context = context;
        this.passengerList = passengerList;
        this.shownList = passengerList;
        this.itemClickListener = itemClickListener;
        this.imageClickListener = imageClickListener;
    }

    @Override
    public PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.passenger_list_row, parent, false);
        return new PassengerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PassengerViewHolder holder, int position) {
        // position indexes the filtered list, so it can differ from the passenger's place in the
        // full list.
        final PassengerInfo passengerInfo = shownList.get(position);
        // The index comes from the passenger rather than the row, so it stays stable under
        // filtering: a passenger with mPosition 3 gives index 2 whether it is drawn as row 0 or
        // row 2.
        final int index = passengerInfo.getmPosition() - 1;

        holder.nameText.setText(passengerInfo.getmSNo() + ". " + passengerInfo.getmName());
        holder.contactText.setText(passengerInfo.getmContactNo());
        holder.locationText.setText(passengerInfo.getmPickUpLocation() + " - " + passengerInfo.getmDropAtLocation());
        holder.rfidText.setText(passengerInfo.getmRFIDNo());
        holder.pickupTimeText.setText(passengerInfo.getPICKUP_DTTM());

        // The order decides precedence: absent wins over checked out, and checked out wins over
        // checked in, so a passenger with both checkedIn and checkedOut set shows checked out.
        if (passengerInfo.isAbsent()) {
            holder.statusText.setText(R.string.passenger_no_show);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.noshow));
        } else if (passengerInfo.isCheckedOut()) {
            holder.statusText.setText(R.string.passenger_checked_out);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else if (passengerInfo.isCheckedIn()) {
            holder.statusText.setText(R.string.passenger_checked_in);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.green_light));
        } else {
            holder.statusText.setText(R.string.passenger_waiting);
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.grey));
        }

        // A null result, whether from missing or undecodable data, must set the placeholder,
        // because a recycled holder would otherwise keep the previous passenger's bitmap.
        Bitmap photo = decodePhoto(passengerInfo.getPASSENGER_PHOTO());
        if (photo != null) {
            holder.photoImage.setImageBitmap(photo);
        } else {
            holder.photoImage.setImageResource(R.drawable.passenger_placeholder);
        }

        // Colour 0 is transparent; it must be set explicitly so a recycled row does not keep
        // another row's highlight.
        holder.itemView.setBackgroundColor(index == selectedPosition
                ? ContextCompat.getColor(context, R.color.map_divider) : 0);

        // The listeners are created again on every bind so that each one captures this row's
        // passenger and index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = index;
                // All rows are redrawn so the previously highlighted row loses its colour.
                notifyDataSetChanged();
                itemClickListener.onPassengerSelected(index, passengerInfo);
            }
        });
        holder.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageClickListener.onImageSelected(index, passengerInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    /** A passenger photo sent as Base64 image data, or null when there is none. */
    static Bitmap decodePhoto(String photo) {
        // Whitespace-only text counts as no photo, just as null does.
        if (photo == null || photo.trim().isEmpty()) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below. BitmapFactory.decodeByteArray returns null when the bytes are not an image,
            // so both failures give null.
            byte[] bytes = Base64.decode(photo, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes the empty query, which matches everyone. Both the
                // query and the names are lower-cased with Locale.ENGLISH, so matching ignores
                // case whatever the device locale is.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ENGLISH);
                List<PassengerInfo> matches = new ArrayList<>();
                for (PassengerInfo passengerInfo : passengerList) {
                    // The query may match anywhere in the name, so "ali" matches "Khalid Ali" as
                    // well as "Alina".
                    if (query.isEmpty() || passengerInfo.getmName().toLowerCase(Locale.ENGLISH).contains(query)) {
                        matches.add(passengerInfo);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers this on the UI thread; the list is swapped before
                // notifyDataSetChanged so the redraw reads the new rows.
                shownList = (List<PassengerInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's views once per inflated row, so onBindViewHolder only sets their content.
     */
    static class PassengerViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText, contactText, locationText, rfidText, pickupTimeText, statusText;
        final ImageView photoImage;

        PassengerViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.pass_name_txt);
            contactText = view.findViewById(R.id.pass_contact_txt);
            locationText = view.findViewById(R.id.pass_location_txt);
            rfidText = view.findViewById(R.id.pass_rfid_txt);
            pickupTimeText = view.findViewById(R.id.pass_pick_time_txt);
            statusText = view.findViewById(R.id.pass_status_txt);
            photoImage = view.findViewById(R.id.pass_photo_img);
        }
    }
}
