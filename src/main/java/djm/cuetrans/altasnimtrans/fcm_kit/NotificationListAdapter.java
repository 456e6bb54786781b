/*
 * Adapts a list of Notification models to rows showing a title, a description and a timestamp. Row
 * taps are forwarded to a listener supplied by the owning screen. The list passed to the
 * constructor is kept and read directly, so every position refers to that same list object.
 */
package djm.cuetrans.altasnimtrans.fcm_kit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.model.Notification;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {
    private List<Notification> notificationList;
    private Context context;
    private onNotificationItemListener onNotificationItemListener;


    /**
     * Caches the three row TextViews and sets the row's click listener once per holder, so
     * recycled rows reuse both.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle, txtDesc, txtTimestamp;


        public MyViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txt_row_title);
            txtDesc = (TextView) view.findViewById(R.id.txt_row_description);
            txtTimestamp = (TextView) view.findViewById(R.id.txt_row_timestamp);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the item by the holder's current adapter position, so the tap
                    // reaches the notification shown at the moment of the click.
                    onNotificationItemListener.onNotificationItemSelected(notificationList.get(getAdapterPosition()));
                }
            });

        }
    }


    public NotificationListAdapter(Context context, List<Notification> notificationList, onNotificationItemListener onNotificationItemListener) {
        this.notificationList = notificationList;
        this.context = context;
        this.onNotificationItemListener = onNotificationItemListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only provides layout parameters, and RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notification_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Text is trimmed before display. A null entry or a null field leaves that TextView with
        // whatever text it had from its last binding.
        Notification notification = notificationList.get(position);
        if (notification != null) {
            if (notification.getTitle() != null)
                holder.txtTitle.setText(notification.getTitle().trim());
            if (notification.getMessage() != null)
                holder.txtDesc.setText(notification.getMessage().trim());
            if (notification.getNotification_timestamp() != null)
                holder.txtTimestamp.setText(notification.getNotification_timestamp().trim());

        }

    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }



    /**
     * The owning screen implements this to learn which notification was tapped.
     */
    public interface onNotificationItemListener {
        void onNotificationItemSelected(Notification notification);
    }




}
