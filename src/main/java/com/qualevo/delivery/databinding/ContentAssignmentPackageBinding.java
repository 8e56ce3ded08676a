/*
 * Gives typed access to the views of the content_assignment_package layout. The inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up seventeen required
 * descendants by id and stores them in public final fields, so callers use the widgets without
 * their own lookups. The root must be a ConstraintLayout, and getRoot returns it. Lookups run in a
 * fixed order and stop at the first id that is not found, which throws a NullPointerException
 * naming that id, so a partly filled binding is never returned.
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
 * Implementing ViewBinding lets this object be passed to any androidx code that only needs
 * getRoot, while callers that know the concrete type also get the named view fields.
 */
public final class ContentAssignmentPackageBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot, which returns the narrower ConstraintLayout
     * type rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is set once in the constructor from a lookup in bind that has already
     * passed its null check, so callers can use the field without testing for null for the whole
     * life of the binding.
     */
    @NonNull
    public final AutoCompleteTextView cities;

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
     * Typed as plain View, so bind accepts whatever view class carries this id, and callers get
     * only View methods unless they cast.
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
    public final Spinner status;

    @NonNull
    public final TextView subDeliveryName;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView validate;

    @NonNull
    public final TextView validateFilter;

    /**
     * Private, so bind is the only way to create an instance, and every argument reaching here has
     * already been checked as non-null.
     */
    private ContentAssignmentPackageBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AutoCompleteTextView cities, @NonNull TextView dateEnd,
                                            @NonNull TextView dateStart, @NonNull LinearLayout emptyListContainer,
                                            @NonNull RelativeLayout filerContainer, @NonNull RelativeLayout filterBtn,
                                            @NonNull View filterDevider,
                                            @NonNull LinearLayoutCompat filterPopupContainer,
                                            @NonNull TextView filterTitle, @NonNull EditText keywordFilter,
                                            @NonNull LinearLayout launchFilter, @NonNull RecyclerView listPackages,
                                            @NonNull Spinner status, @NonNull TextView subDeliveryName,
                                            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validate,
                                            @NonNull TextView validateFilter) {
        this.rootView = rootView;
        this.cities = cities;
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
        this.status = status;
        this.subDeliveryName = subDeliveryName;
        this.swipeRefresh = swipeRefresh;
        this.validate = validate;
        this.validateFilter = validateFilter;
    }

    /**
     * Returns exactly the view that was passed to bind, so it is the same object the layout was
     * inflated into.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent from which to build LayoutParams, so layout_*
     * attributes on the XML root are not applied. The returned root is not attached anywhere until
     * the caller adds it.
     */
    @NonNull
    public static ContentAssignmentPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAssignmentPackageBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while passing false for attaching builds the root's LayoutParams for the
        // parent's type. It also makes inflate return the inflated root rather than the parent,
        // and bind needs that root.
        View root = inflater.inflate(R.layout.content_assignment_package, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so if a view is missing, the exception is
        // thrown with the root already inside parent.
        return bind(root);
    }

    @NonNull
    public static ContentAssignmentPackageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break from this labeled block skips the return and jumps to the error path below. At
        // that point id still holds the id of the lookup that failed.
        missingId: {
            // The order of the lookups decides which id is reported. For example, if both date_end
            // and status were missing, the break at date_end happens first, so date_end is named
            // and status is never checked.
            id = R.id.cities;
            AutoCompleteTextView cities = ViewBindings.findChildViewById(rootView, id);
            if (cities == null) {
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

            id = R.id.status;
            Spinner status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.subDeliveryName;
            TextView subDeliveryName = ViewBindings.findChildViewById(rootView, id);
            if (subDeliveryName == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.validate;
            TextView validate = ViewBindings.findChildViewById(rootView, id);
            if (validate == null) {
                break missingId;
            }

            id = R.id.validateFilter;
            TextView validateFilter = ViewBindings.findChildViewById(rootView, id);
            if (validateFilter == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. A root of any other type
            // fails here with a ClassCastException after all seventeen lookups have succeeded.
            return new ContentAssignmentPackageBinding((ConstraintLayout) rootView, cities, dateEnd, dateStart,
                    emptyListContainer, filerContainer, filterBtn, filterDevider, filterPopupContainer, filterTitle,
                    keywordFilter, launchFilter, listPackages, status, subDeliveryName, swipeRefresh, validate,
                    validateFilter);
        }
        // getResourceName turns the numeric id into its package:type/entry form. For example, a
        // failure at the date_start lookup yields a name ending in id/date_start. An id that has
        // no resource entry would instead throw Resources.NotFoundException here.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means a caller either receives a binding with
        // every field filled or receives no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
