/*
 * Lists sub-delivery people by name and city. Row buttons open WhatsApp or a phone call to the
 * person's number, or open EditSubDeliveryActivity through the caller's launcher, and tapping the
 * row opens the package assignment screen for that person. The list is held by reference from
 * setData, and removeAll clears that same list in place. A call needs the CALL_PHONE permission:
 * without it, the adapter only asks the hosting activity for it, and the user must tap again once
 * it is granted.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.SubDelivery;
import com.qualevo.delivery.models.TrackingState;
import com.qualevo.delivery.ui.AssignmentPackage.AssigneSubDelvPackageTabActivity;
import com.qualevo.delivery.ui.editSubDelivery.EditSubDeliveryActivity;
import com.qualevo.delivery.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class SubDeliveryAdapter extends RecyclerView.Adapter<SubDeliveryAdapter.SubdeliveryHolder> {

    Context context;
    HashMap<Integer,TrackingState> listTrackingStatus;
    ArrayList<SubDelivery> data;
    /**
     * Request code passed to requestPermissions, so the hosting activity can recognise the result
     * of the call-permission request.
     */
    int REQUEST_PHONE_CALL = 100;
    Integer selectedItemId = 6;
    private ActivityResultLauncher<Intent> editSubDlvLauncher;

    public SubDeliveryAdapter(Context context, ActivityResultLauncher<Intent> editSubDlvLauncher) {
        this.context = context;
        this.editSubDlvLauncher = editSubDlvLauncher;
    }

    public ArrayList<SubDelivery> getData() {
        return data;
    }

    /**
     * Stores the caller's list by reference and calls no notify method, so the views update only
     * when the caller refreshes them.
     */
    public void setData(ArrayList<SubDelivery> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public SubdeliveryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_delivery_item, parent, false);
        return new SubdeliveryHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull SubdeliveryHolder holder, int position) {
        // Each listener captures this row's item, so rebinding a recycled holder replaces the
        // listeners with ones for the new item.
        SubDelivery item = data.get(position);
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
        holder.editSubDlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditSubDeliveryActivity.class);
                intent.putExtra("sub_delivery_key",item);
                editSubDlvLauncher.launch(intent);
            }
        });
        holder.subDlvContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assignmentPackages(context,item);
            }
        });
        holder.name.setText(item.getFullname());
        holder.city.setText(item.getCity());
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Because the list is shared with the caller, this also empties the caller's list.
     */
    public void removeAll() {
        if(data != null){
            data.clear();
        }
        notifyDataSetChanged();
    }

    public static class SubdeliveryHolder extends RecyclerView.ViewHolder {
        TextView name,city;
        CircleImageView avatar;
        RelativeLayout subDlvContainer;
        ImageButton whatsapp,editSubDlv,dial;
        public SubdeliveryHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            city = itemView.findViewById(R.id.city);
            avatar = itemView.findViewById(R.id.avatar);
            subDlvContainer = itemView.findViewById(R.id.subDlvContainer);
            editSubDlv = itemView.findViewById(R.id.editSubDlv);
            dial = itemView.findViewById(R.id.dial);
            whatsapp = itemView.findViewById(R.id.whatsapp);
        }
    }

    private void assignmentPackages(Context context, SubDelivery subDelivery) {
        // The intent is built and started with the adapter's context; the SubDelivery goes in the
        // extra and so must be Serializable or Parcelable.
        Intent intent = new Intent(this.context,AssigneSubDelvPackageTabActivity.class);
        intent.putExtra("sub_delivery_key",subDelivery);
        this.context.startActivity(intent);
    }

    private void dialAction(Context context,String phone) {
        // If the permission is missing, no call is made on this tap; the dialog asks for it
        // instead.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The cast needs the adapter to be built with an Activity context, or a
            // ClassCastException is thrown here.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
        }else {
            // ACTION_CALL starts the call directly, without opening the dialer first.
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    private void whatsappAction(Context context, String phone) {
        String url;
        // Only numbers shorter than 11 characters are rewritten: a 10-character number starting
        // with 0 loses the 0 and gets the +212 prefix, and anything else passes unchanged.
        if (phone.length() < 11) {
            //local number starting with 0
            if (phone.charAt(0) == '0') {
                phone = "+212" + phone.substring(1);
            }
            //any other format is sent as it is
        }
        url = "https://api.whatsapp.com/send?phone=" + phone;
        // The toast is shown only when both Utils checks return false; if either app is found, the
        // link is opened.
        if (!Utils.checkWhatsapp(this.context) && !Utils.checkWhatsappBusiness((this.context))) {
            Toast.makeText(this.context, this.context.getString(R.string.must_install_whatsapp), Toast.LENGTH_SHORT).show();
        } else {
            // A VIEW intent on the send URL lets the system pass it to whichever installed app
            // handles that link.
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            sendIntent.setData(Uri.parse(url));
            context.startActivity(sendIntent);
        }
    }
}
