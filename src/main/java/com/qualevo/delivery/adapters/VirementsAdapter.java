/*
 * Lists bank transfers with one row per entry, all built from a single layout. Whether the
 * received field equals "on" decides both the paid-date text and the colour and label of the
 * status. setData replaces the list the adapter reads from, and getItemCount treats a null list as
 * empty.
 */
package com.qualevo.delivery.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.models.Virement;
import com.qualevo.delivery.ui.virement.VirementViewModel;

import java.util.ArrayList;

public class  VirementsAdapter extends RecyclerView.Adapter<VirementsAdapter.VirementHolder> {

    private  int HEADER =  1;
    private  int DARK_ITEM=  2 ;
    private  int LIGHT_ITEM =  3 ;

    ArrayList<Virement> data;
    Context context;
    boolean isModerator = false;
    private VirementViewModel virementViewModel;
    ProgressDialog loadingDialog;

    public VirementsAdapter(
        Context context,
            VirementViewModel virementViewModel,
            ProgressDialog loadingDialog
    )
    {
        this.data = new ArrayList<>();
        this.context = context;
        this.virementViewModel = virementViewModel;
        this.loadingDialog = loadingDialog;
    }

    @NonNull
    @Override
    public VirementHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.virement_item, parent, false);
        return new VirementHolder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull VirementHolder holder, int position) {

        Virement item = this.data.get(position);

        holder.client.setText(item.getName());

        // Only the exact value "on" counts as received, so "off" or "ON" shows "--"; the received
        // field must not be null, because equals is called on it.
        if (item.getReceived().equals("on")) {
            holder.dateVersement.setText(item.getDatepaid());
        } else {
            holder.dateVersement.setText("--");
        }

        holder.code.setText(item.getCode());
        holder.bank.setText(item.getBank());



        // The same test drives the status label and its colour, so the two always agree with the
        // paid-date column.
        if( item.getReceived().equals("on") )
        {
            holder.status.setText("verser");
            holder.status.setTextColor(ContextCompat.getColor(this.context,R.color.voucher_traited));
        }
        else
        {
            holder.status.setText("non verser");
            holder.status.setTextColor(ContextCompat.getColor(this.context,R.color.voucher_no_traited));
        }

        // The plain transfer date goes in its own view; the paid date or "--" is shown apart.
        String date = item.getDate();
        holder.date.setText(date);
        // The price is turned into text and " dhs" is appended before valueOf runs.
        holder.price.setText(String.valueOf(item.getPrice()+" dhs"));
    }

    /**
     * Empties the list and tells the view so it redraws at once.
     */
    public void removeAll() {
        if (data != null) {
            data.clear();
        }
        this.notifyDataSetChanged();
    }

    /**
     * The old list is emptied before the reference is replaced, so a list obtained earlier from
     * getData ends up empty; passing null gives zero rows.
     */
    public void setData(ArrayList<Virement> data) {

        if (this.data != null) {
            this.data.clear();
        }
        this.data = data;

        this.notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter reads from, so any change made through it shows only after a
     * notify call.
     */
    public ArrayList<Virement> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        if (this.data == null)return 0;
        return this.data.size();
    }

    private ProgressDialog onCreateDialog() {

        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(this.context.getString(R.string.exit_voucher_download_in_progres));
        progress.setIndeterminate(false);
        progress.setMax(100);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCancelable(false);

        return progress;
    }

    /**
     * Looks up each child view once, so rebinding a recycled row does not search the layout again.
     */
    public static class VirementHolder extends  RecyclerView.ViewHolder
    {
        TextView bank;
        TextView code;
        TextView date;
        TextView dateVersement;
        TextView price;
        TextView status;
        TextView client;

        public VirementHolder(@NonNull View itemView) {
            super(itemView);

            this.bank = (TextView)itemView.findViewById(R.id.bank);
            this.code = (TextView)itemView.findViewById(R.id.code);
            this.date = (TextView)itemView.findViewById(R.id.date);
            this.dateVersement = (TextView)itemView.findViewById(R.id.dateVersement);
            this.price = (TextView)itemView.findViewById(R.id.price);
            this.status = (TextView)itemView.findViewById(R.id.status);
            this.client = (TextView)itemView.findViewById(R.id.client);
        }
    }
}
