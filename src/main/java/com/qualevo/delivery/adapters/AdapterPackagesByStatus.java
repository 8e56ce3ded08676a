/*
 * Shows packages in a read-only RecyclerView, grouped under date headers with the same flattening
 * as the other package list. setData turns packages into PackagesDatePackage entries tagged DATE
 * or PACKAGE, and getItemViewType, onCreateViewHolder and onBindViewHolder use that tag to choose
 * the header layout or the package layout. Package rows show code, product, add date, buyer and
 * city, plus the reported date for postponed or planned packages. currentDate carries the last
 * header date across setData calls, and removeAll clears it along with the rows.
 */
package com.qualevo.delivery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;
import com.qualevo.delivery.enums.PackageStatus;
import com.qualevo.delivery.models.Package;

import java.util.ArrayList;

public class AdapterPackagesByStatus extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Each DATE entry holds its date String and each PACKAGE entry holds its Package, which the
     * casts in binding rely on.
     */
    ArrayList<PackagesDatePackage> data;
    /**
     * The last header date; it is kept between setData calls so grouping continues across appended
     * pages.
     */
    String currentDate=null;
    Context context;

    private int DATE_HEADER = 1;
    private int PACKAGE_ITEM = 2;

    public AdapterPackagesByStatus(Context context){
        this.data      = new ArrayList<>();
        this.context = context ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == DATE_HEADER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_header_item, parent, false);
            return new DateHeaderHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_row_item, parent, false);
            return new PackageHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position).type == ItemType.DATE) {
            return DATE_HEADER;
        }
        return PACKAGE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == DATE_HEADER){
            final DateHeaderHolder dateHeader = (DateHeaderHolder)holder;
            // The header text is the dateadd String that setData stored for this group.
            dateHeader.date.setText((String) data.get(position).item);
        }else{
            PackageHolder privateHolder = (PackageHolder) holder ;
            Package item = (Package) data.get(position).item;
            // Each package row also shows its own add date, next to the group header.
            privateHolder.date.setText(item.getDateadd());
            privateHolder.buyer.setText(item.getFullname());
            privateHolder.city.setText(item.getCity());
            privateHolder.idPackage.setText(item.getCode());
            // A fromstock value of 1 shows the product names list, and any other value shows the
            // single product field.
            if(item.getFromstock()==1){
                privateHolder.name.setText(item.getProductsNames());
            }else{
                privateHolder.name.setText(item.getProduct());
            }

            // An empty listener clears any listener left on a recycled holder.
            privateHolder.status.setOnClickListener(view -> {});

            // The reported date appears only for POSTPONED or PLANNED packages, and is hidden
            // otherwise so a recycled row does not keep a stale date.
            if(PackageStatus.POSTPONED.getValue()==item.getState() || PackageStatus.PLANNED.getValue()==item.getState()){
                privateHolder.dateReporter.setText(item.getDatereported());
                privateHolder.dateReporter.setVisibility(View.VISIBLE);
            }else{
                privateHolder.dateReporter.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets the text and background drawable only, with no color tint.
     */
    private void updateStatusDataDisplay(int image, String text1, TextView button){
        button.setText(text1);
        button.setBackground(ContextCompat.getDrawable(context, image));
    }

    public void removeAll() {
        if (data != null)
            data.clear();
        // Clearing currentDate makes the next setData open with a header.
        currentDate=null;
        notifyDataSetChanged();

    }

    /**
     * Appends to the existing rows and opens a new header whenever dateadd differs from the
     * previous package's; for example, the dates X, X, Y produce five entries: header X, two
     * packages, header Y, one package.
     */
    public void setData(ArrayList<Package> data) {
        for(int i = 0; i < data.size(); i++) {
            if (currentDate != null && data.get(i).getDateadd().equals(currentDate)) {
                // Item is of same date, just add data to item list
            } else {
                currentDate = data.get(i).getDateadd();
                PackagesDatePackage dateItem = new PackagesDatePackage(ItemType.DATE, currentDate);
                this.data.add(dateItem);
            }
            PackagesDatePackage item = new PackagesDatePackage(ItemType.PACKAGE, data.get(i));
            this.data.add(item);
            notifyDataSetChanged();
        }
    }

    /**
     * The live mixed list of headers and packages.
     */
    public ArrayList<PackagesDatePackage> getData() {
        return data ;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns null at header positions, so callers must check for null before using the result.
     */
    public Package getPackage(int position) {
        if(data.get(position).type == ItemType.PACKAGE){
            return (Package)data.get(position).item ;
        }
        return null ;
    }


    /**
     * Looks up each child view once when the row is inflated; binding then only sets their text
     * and visibility.
     */
    public static class PackageHolder extends RecyclerView.ViewHolder{

        TextView idPackage;
        TextView name;
        TextView date;
        TextView status;
        TextView buyer;
        TextView city;
        TextView dateReporter;

        public PackageHolder(View itemView) {
            super(itemView);
            idPackage= itemView.findViewById(R.id.idPackage);
            name  = itemView.findViewById(R.id.namePackage);
            date  = itemView.findViewById(R.id.datePackage);
            status = itemView.findViewById(R.id.status);
            buyer = itemView.findViewById(R.id.buyerName);
            city = itemView.findViewById(R.id.city);
            dateReporter = itemView.findViewById(R.id.dateReporter) ;
        }
    }


    /**
     * Holds the date TextView for header rows.
     */
    static class DateHeaderHolder extends RecyclerView.ViewHolder {
        private final TextView date;

        DateHeaderHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
        }
    }

}
