/*
 * Shows a list of email notifications in a RecyclerView. onCreateViewHolder inflates one row
 * layout per item and wraps it in an EmailViewHolder. onBindViewHolder fills that holder's two
 * text views from the notification at the given position and attaches a click listener built from
 * this adapter and that position. The notifications list is assigned from outside after
 * construction and is read directly on every count and bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.fenvidor.sign.pdfsigner.R;
import pl.fenvidor.sign.pdfsigner.domain.notification.EmailNotification;

public final class EmailNotificationAdapter extends RecyclerView.Adapter {

    public final kotlin.jvm.functions.Function1 onItemClick;
    /**
     * Stays null until assigned; getItemCount then reports 0, so RecyclerView has no rows to bind.
     */
    public List<EmailNotification> notifications;

    public final LayoutInflater inflater;

    public EmailNotificationAdapter(Context context, kotlin.jvm.functions.Function1 onItemClick) {

        this.onItemClick = (kotlin.jvm.functions.Function1) onItemClick;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        return notifications == null ? 0 : notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        var holder = (EmailViewHolder) viewHolder;

        // A null list, a null item or a null way of sending leaves the text null rather than
        // throwing; otherwise the view shows name() of the way of sending.
        holder.sendingMethodView.setText(notifications != null && notifications.get(position) != null
            && notifications.get(position).getWayOfSending() != null ?
            notifications.get(position).getWayOfSending().name() : null);
        holder.addressView.setText(notifications != null && notifications.get(position) != null ?
            notifications.get(position).getAddress() : null);

        holder.itemView.setOnClickListener(new IndexedClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        var view = inflater.inflate(R.layout.list_item_notification_email, parent, false);
        return new EmailViewHolder(view);
    }

    public static final class EmailViewHolder extends RecyclerView.ViewHolder {
        public final TextView sendingMethodView;
        public final TextView addressView;

        public EmailViewHolder(View view) {

            super(view);

            sendingMethodView = view.findViewById(R.id.textView);
            addressView = view.findViewById(R.id.emailAddressTextView);
        }
    }
}
