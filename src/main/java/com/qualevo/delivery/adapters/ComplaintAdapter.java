/*
 * Shows a list of complaints, each row filled from one Complaint with its service, date, subject
 * and a colored treated status. The adapter owns its own list: setData clears it and copies the
 * given items in, and each change ends in a full notifyDataSetChanged. Tapping a row's answer
 * button starts ComplaintDetailsActivity through the launcher supplied by the host and passes the
 * complaint id, so the result comes back to the host.
 */
package com.qualevo.delivery.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Complaint;
import com.qualevo.delivery.ui.complaintDetails.ComplaintDetailsActivity;
import com.qualevo.delivery.ui.listComplaintActivity.ListComplaintsViewModel;

import java.util.ArrayList;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ComplaintHolder> {
    /**
     * Backing list, created empty here and refilled in place by setData, so getData always hands
     * out this same instance.
     */
    ArrayList<Complaint> data = new ArrayList<>();
    ListComplaintsViewModel listComplaintsViewModel;
    Context context;
    private ProgressDialog loadingDialog;
    /**
     * Supplied by the host and used to open the details screen, so the host receives that screen's
     * result.
     */
    private ActivityResultLauncher<Intent> detailItemLaunche;
    public ComplaintAdapter(
            Context context,
            ProgressDialog loadingDialog,
            ListComplaintsViewModel listComplaintsViewModel,
            ActivityResultLauncher<Intent> detailItemLaunche
    ) {
        this.context = context;
        this.listComplaintsViewModel = listComplaintsViewModel;
        this.loadingDialog = loadingDialog;
        this.detailItemLaunche = detailItemLaunche;
    }

    @NonNull
    @Override
    public ComplaintAdapter.ComplaintHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complaint_list_item, parent, false);
        return new ComplaintHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ComplaintHolder holder, int position) {
        // position indexes data directly, so it must be below getItemCount.
        Complaint item = data.get(position);
        holder.service.setText(item.getService());
        holder.date.setText(item.getDateadd());
        holder.subject.setText(item.getSubject());

        // The listener captures this bind's item, so a recycled holder gets a new listener
        // pointing at its new complaint on each bind.
        holder.answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ComplaintDetailsActivity.class);
                // The complaint id travels to the details screen under this key.
                intent.putExtra("complaint_id_key", item.getId());
                detailItemLaunche.launch(intent);
            }
        });

        holder.traitedStatus.setText(item.getTreated());

        // A treated value of "on" shows yes and "off" shows no, each with its own color; any other
        // value shows in progress. The comparisons are case sensitive, so "ON" also falls to in
        // progress.
        if (item.getTreated().equals("on")) {
            holder.traitedStatus.setText(context.getString(R.string.yes));
            holder.traitedStatus.setTextColor(ContextCompat.getColor(context, R.color.complaint_status_traited));
        } else if (item.getTreated().equals("off")) {
            holder.traitedStatus.setText(context.getString(R.string.no));
            holder.traitedStatus.setTextColor(ContextCompat.getColor(context, R.color.complaint_status_no_traited));
        } else {
            holder.traitedStatus.setText(context.getString(R.string.in_progress));
            holder.traitedStatus.setTextColor(ContextCompat.getColor(context, R.color.complaint_status_inprogress));
        }
    }

    /**
     * Empties the list and redraws every row; with an empty list getItemCount returns 0.
     */
    public  void removeAll(){
        if(data!=null){
            data.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * Copies the elements into the adapter's own list rather than keeping the argument, so later
     * additions or removals in the caller's list do not reach the adapter.
     */
    public void setData(ArrayList<Complaint> data){
        removeAll();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    public ArrayList<Complaint> getData(){
        return data;
    }

    @Override
    public int getItemCount() {
        return data==null ? 0:data.size();
    }


    /**
     * Looks up the row views once per inflated row, so binding only sets text and listeners.
     */
    public static class ComplaintHolder extends RecyclerView.ViewHolder{

        TextView subject, service, date, traitedStatus;
        ImageButton answer;
        RelativeLayout complaintContainer;

        public ComplaintHolder(View itemView) {
            super(itemView);

            subject = (TextView) itemView.findViewById(R.id.subject);
            service = (TextView) itemView.findViewById(R.id.service);
            date = (TextView) itemView.findViewById(R.id.date);
            traitedStatus = (TextView) itemView.findViewById(R.id.traitedStatus);
            answer = (ImageButton) itemView.findViewById(R.id.answer);
        }
    }

}
