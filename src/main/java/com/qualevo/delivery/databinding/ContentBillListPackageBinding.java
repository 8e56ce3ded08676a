/*
 * Gives typed access to the views of the content_bill_list_package layout. Both inflate overloads
 * end in bind. bind requires sixteen descendants, found by id in a fixed order, and a
 * ConstraintLayout root, then hands them to the private constructor, which fills public final
 * fields. The first id not found ends the lookups and throws a NullPointerException carrying that
 * id's resource name, so callers never hold a binding with a missing view.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

/**
 * A ViewBinding implementation, so generic code can take the root from getRoot while screen code
 * reads the named fields directly.
 */
public final class ContentBillListPackageBinding implements ViewBinding {
    /**
     * Reached only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The cities and city fields have different widget types, an AutoCompleteTextView and a
     * Spinner, and each is found under its own id. bind requires both to be present.
     */
    @NonNull
    public final AutoCompleteTextView cities;

    @NonNull
    public final Spinner city;

    @NonNull
    public final TextView dateEnd;

    @NonNull
    public final TextView dateStart;

    @NonNull
    public final LinearLayout emptyListContainer;

    @NonNull
    public final RelativeLayout filerContainer;

    @NonNull
    public final RelativeLayout filterBtn;

    /**
     * Declared as View, so any widget class under this id satisfies bind, and only View methods
     * are available without a cast.
     */
    @NonNull
    public final View filterDevider;

    @NonNull
    public final LinearLayoutCompat filterPopupContainer;

    @NonNull
    public final TextView filterTitle;

    @NonNull
    public final EditText keywordFilter;

    @NonNull
    public final LinearLayout launchFilter;

    @NonNull
    public final RecyclerView listPackages;

    @NonNull
    public final TextView listTitle;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView validateFilter;

    /**
     * Only bind calls this, after each of the sixteen lookups has returned non-null, so the
     * NonNull markers on the parameters hold for every instance.
     */
    private ContentBillListPackageBinding(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView cities,
                                          @NonNull Spinner city, @NonNull TextView dateEnd, @NonNull TextView dateStart,
                                          @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer, @NonNull RelativeLayout filterBtn,
                                          @NonNull View filterDevider,
                                          @NonNull LinearLayoutCompat filterPopupContainer,
                                          @NonNull TextView filterTitle, @NonNull EditText keywordFilter,
                                          @NonNull LinearLayout launchFilter, @NonNull RecyclerView listPackages,
                                          @NonNull TextView listTitle, @NonNull SwipeRefreshLayout swipeRefresh,
                                          @NonNull TextView validateFilter) {
        this.rootView = rootView;
        this.cities = cities;
        this.city = city;
        this.dateEnd = dateEnd;
        this.dateStart = dateStart;
        this.emptyListContainer = emptyListContainer;
        this.filerContainer = filerContainer;
        this.filterBtn = filterBtn;
        this.filterDevider = filterDevider;
        this.filterPopupContainer = filterPopupContainer;
        this.filterTitle = filterTitle;
        this.keywordFilter = keywordFilter;
        this.launchFilter = launchFilter;
        this.listPackages = listPackages;
        this.listTitle = listTitle;
        this.swipeRefresh = swipeRefresh;
        this.validateFilter = validateFilter;
    }

    /**
     * Always the same object that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no LayoutParams from the layout's root attributes and
     * stays detached until the caller adds it to a container.
     */
    @NonNull
    public static ContentBillListPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBillListPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent is passed only so the inflater can create LayoutParams of the parent's kind.
        // Attaching is left false so that inflate returns the layout's own root, which bind then
        // searches.
        View root = inflater.inflate(R.layout.content_bill_list_package, parent, false);
        // A true attachToParent requires a non-null parent, since addView is invoked on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so a missing view throws even though parent
        // already holds the new root.
        return bind(root);
    }

    @NonNull
    public static ContentBillListPackageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each break leaves this labeled block early, skipping the return. The last value assigned
        // to id is therefore the one whose view was missing.
        missingId: {
            // Lookups run from cities through validateFilter. If, for example, listTitle and
            // swipeRefresh were both absent, the listTitle break comes first, and only listTitle
            // is reported.
            id = R.id.cities;
            AutoCompleteTextView cities = ViewBindings.findChildViewById(rootView, id);
            if (cities == null) {
                break missingId;
            }

            id = R.id.city;
            Spinner city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.date_end;
            TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
            if (dateEnd == null) {
                break missingId;
            }

            id = R.id.date_start;
            TextView dateStart = ViewBindings.findChildViewById(rootView, id);
            if (dateStart == null) {
                break missingId;
            }

            id = R.id.emptyListContainer;
            LinearLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyListContainer == null) {
                break missingId;
            }

            id = R.id.filerContainer;
            RelativeLayout filerContainer = ViewBindings.findChildViewById(rootView, id);
            if (filerContainer == null) {
                break missingId;
            }

            id = R.id.filterBtn;
            RelativeLayout filterBtn = ViewBindings.findChildViewById(rootView, id);
            if (filterBtn == null) {
                break missingId;
            }

            id = R.id.filterDevider;
            View filterDevider = ViewBindings.findChildViewById(rootView, id);
            if (filterDevider == null) {
                break missingId;
            }

            id = R.id.filter_popup_container;
            LinearLayoutCompat filterPopupContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterPopupContainer == null) {
                break missingId;
            }

            id = R.id.filterTitle;
            TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterTitle == null) {
                break missingId;
            }

            id = R.id.keywordFilter;
            EditText keywordFilter = ViewBindings.findChildViewById(rootView, id);
            if (keywordFilter == null) {
                break missingId;
            }

            id = R.id.launchFilter;
            LinearLayout launchFilter = ViewBindings.findChildViewById(rootView, id);
            if (launchFilter == null) {
                break missingId;
            }

            id = R.id.listPackages;
            RecyclerView listPackages = ViewBindings.findChildViewById(rootView, id);
            if (listPackages == null) {
                break missingId;
            }

            id = R.id.listTitle;
            TextView listTitle = ViewBindings.findChildViewById(rootView, id);
            if (listTitle == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.validateFilter;
            TextView validateFilter = ViewBindings.findChildViewById(rootView, id);
            if (validateFilter == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout whose root is another type passes
            // every lookup and then throws ClassCastException here.
            return new ContentBillListPackageBinding((ConstraintLayout) rootView, cities, city, dateEnd, dateStart,
                    emptyListContainer, filerContainer, filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter,
                    launchFilter, listPackages, listTitle, swipeRefresh, validateFilter);
        }
        // The numeric id becomes a readable name such as one ending in id/city, which makes the
        // failing view identifiable in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so every binding that does
        // exist has all sixteen fields set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
