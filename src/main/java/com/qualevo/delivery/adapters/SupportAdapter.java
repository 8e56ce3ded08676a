/*
 * Shows a list of support contacts, each row with a name, a service label and two buttons that act
 * on the contact's phone number. setData stores the list and getItemCount reads it, so no rows
 * appear until a list is set. onBindViewHolder fills a ContactHolder and wires its buttons to
 * dialAction, which places a call once CALL_PHONE is granted, and to whatsappAction, which opens a
 * WhatsApp chat link when either WhatsApp app is installed.
 */
package com.qualevo.delivery.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.SupportContact;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.ContactHolder> {
    ArrayList<SupportContact> data;
    Context context;
    /**
     * Request code passed to requestPermissions; the permission result comes back to the Activity
     * with this code.
     */
    int REQUEST_PHONE_CALL = 100;
    Integer selectedItemId = 6;
    HashMap<Integer, TrackingState> listTrackingStatus;

    public SupportAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<SupportContact> getData() {
        return data;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so a list already on screen
     * is not redrawn by this call alone.
     */
    public void setData(ArrayList<SupportContact> data) {
        this.data = data;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_contact_item, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        // Listeners are set again on every bind because holders are recycled; each listener
        // captures this position's item, so a reused row acts on the contact it now shows.
        SupportContact item = data.get(position);

        holder.whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsappAction(context, item.getPhone());
            }
        });

        holder.dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialAction(context, item.getPhone());
            }
        });

        holder.name.setText(item.getFullname());
        holder.service.setText(item.getService());
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, gives zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView service;
        CircleImageView avatar;
        ImageButton dial;
        ImageButton whatsapp;

        public ContactHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            service = view.findViewById(R.id.service);
            avatar = view.findViewById(R.id.avatar);
            dial = view.findViewById(R.id.dial);
            whatsapp = view.findViewById(R.id.whatsapp);
        }
    }

    private void dialAction(Context context, String phone) {
        // Without CALL_PHONE a tap only requests the permission and places no call, so the user
        // taps again once it is granted; the cast requires the context to be an Activity.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
        } else {
            // ACTION_CALL starts the call directly rather than opening the dialer.
            Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            context.startActivity(dialIntent);
        }
    }

    private void whatsappAction(Context context, String phone) {
        //replace 0 by +212
        String tel = phone.length() < 11 && phone.charAt(0) == '0' ? "+212" + phone.substring(1) : phone;
        // Only numbers shorter than 11 characters that start with '0' are rewritten above, so
        // 0600000000 becomes +212600000000 while a number already in international form passes
        // through; an empty phone string makes charAt(0) throw.
        String urlLink = "https://api.whatsapp.com/send?phone=" + tel;
        // The link opens if either the regular or the business app is found; otherwise a short
        // toast asks for the install.
        if (Utils.checkWhatsapp(this.context) || Utils.checkWhatsappBusiness(this.context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlLink));
            context.startActivity(intent);
        } else {
            Toast.makeText(this.context, this.context.getString(R.string.must_install_whatsapp), Toast.LENGTH_SHORT).show();
        }
    }
}
