/*
 * Shows notifications in a RecyclerView with two row layouts: items whose type is PACKAGE use the
 * package layout and holder, and every other type uses the voucher layout. getItemViewType picks
 * the type for each position. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder back by the same type before filling in the object, the
 * message and a relative date. The `data` list is shared by all of these methods and is replaced
 * through setData.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.NotificationType;
import com.qualevo.delivery.models.Notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Notification> data = new ArrayList<Notification>();
    Context context;
    /**
     * View type ids. onCreateViewHolder and onBindViewHolder both branch on them, so the two
     * values must stay distinct.
     */
    private int PACKAGE_ITEM = 1;
    private int VOUCHER_ITEM = 2;


    public NotificationsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(final int position) {
        // A type other than PACKAGE, including null, falls through to the voucher layout.
        NotificationType type = data.get(position).getType();
        if (type == NotificationType.PACKAGE) {
            return PACKAGE_ITEM;
        } else {
            return VOUCHER_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == PACKAGE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_notif_item, parent, false);
            return new NotificationsPackageHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_notif_item, parent, false);
            return new NotificationsVoucherHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast below is valid only because onCreateViewHolder built the holder for this same
        // view type.
        if (getItemViewType(position) == PACKAGE_ITEM) {
            NotificationsPackageHolder packageHolder = (NotificationsPackageHolder) holder;
            Notification notification = data.get(position);
            packageHolder.object.setText(notification.getNotifObject());
            packageHolder.message.setText(notification.getMessage());
            // If the stored date does not parse, only the stack trace is printed and the date view
            // keeps whatever text it already had.
            try {
                packageHolder.date.setText(formatDate(notification.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            NotificationsVoucherHolder voucherHolder = (NotificationsVoucherHolder) holder;
            Notification notification = data.get(position);
            voucherHolder.object.setText(notification.getNotifObject());
            voucherHolder.message.setText(notification.getMessage());
            try {
                voucherHolder.date.setText(formatDate(notification.getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public Notification getItemByPos(int position) {
        return data.get(position);
    }

    public void removeAll() {
        if (data != null)
            data.clear();
        notifyDataSetChanged();
    }

    /**
     * The previous list object is cleared in place before the reference is swapped, so a list
     * obtained earlier from getData becomes empty. Passing that same object back in would empty
     * the new data as well.
     */
    public void setData(ArrayList<Notification> list) {
        if (data != null)
            data.clear();
        data = list;
        notifyDataSetChanged();
    }

    public ArrayList<Notification> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" text in the default time zone. If it is in the current year
     * and month, it returns the difference of the first field that differs among day, hour and
     * minute, with a " j", " h" or " min" suffix. Otherwise it returns the input unchanged.
     * Example: now is day 15 at 10:05 and the item is day 12 at 18:00, giving "3 j". If the item
     * is today at 09:50, the hours differ, giving "1 h".
     */
    private String formatDate(String dateString) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Throws ParseException when the text does not match the pattern; onBindViewHolder catches
        // it.
        Date dateCompared = sdf.parse(dateString);
        Calendar nowCal = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateCompared.getTime());
        if (nowCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && nowCal.get(Calendar.MONTH) == cal.get(Calendar.MONTH)) {
            if (nowCal.get(Calendar.DAY_OF_MONTH) != cal.get(Calendar.DAY_OF_MONTH)) {
                return (nowCal.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH)) + " j";
            } else if (nowCal.get(Calendar.HOUR_OF_DAY) != cal.get(Calendar.HOUR_OF_DAY)) {
                return (nowCal.get(Calendar.HOUR_OF_DAY) - cal.get(Calendar.HOUR_OF_DAY)) + " h";
            } else {
                return (nowCal.get(Calendar.MINUTE) - cal.get(Calendar.MINUTE)) + " min";
            }
        }
        return dateString;
    }


    /**
     * Both holder classes look up the same four view ids. They differ only in the layout they are
     * created with.
     */
    public static class NotificationsPackageHolder extends RecyclerView.ViewHolder {
        TextView code, date;
        TextView object, message;

        public NotificationsPackageHolder(@NonNull View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.code);
            date = itemView.findViewById(R.id.date);
            object = itemView.findViewById(R.id.object);
            message = itemView.findViewById(R.id.message);
        }
    }

    public static class NotificationsVoucherHolder extends RecyclerView.ViewHolder {
        TextView code, date;
        TextView object, message;

        public NotificationsVoucherHolder(@NonNull View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.code);
            date = itemView.findViewById(R.id.date);
            object = itemView.findViewById(R.id.object);
            message = itemView.findViewById(R.id.message);
        }
    }
}
