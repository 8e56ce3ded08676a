/*
 * Gives typed access to the views of the fragment_complaints layout. It inflates the layout
 * detached, optionally adds it to a parent, then binds each required child by ID into final fields
 * and fails on the first one that is absent. Compared with the assigned-packages binding, it adds
 * listComplaints and listTitle and lacks cities, emptyListContainer, subDeliveryName and
 * swipeRefresh. Code shared between the screens therefore cannot rely on those fields.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

/**
 * Built only through bind, so every public field is non-null once an instance exists.
 */
public final class FragmentComplaintsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final RelativeLayout filerContainer;

  @NonNull
  public final RelativeLayout filterBtn;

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
  public final RecyclerView listComplaints;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final Spinner status;

  /**
   * Typed as Button here, while the assigned-packages and exit-voucher bindings type
   * validateFilter as TextView. Button extends TextView, so code that treats it as a TextView
   * works for all three, but code that expects a Button does not.
   */
  @NonNull
  public final Button validateFilter;

  /**
   * Plain field assignment; callers reach it only through bind, after every lookup has succeeded.
   */
  private FragmentComplaintsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateEnd,
      @NonNull TextView dateStart, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listComplaints, @NonNull TextView listTitle, @NonNull Spinner status,
      @NonNull Button validateFilter) {
    this.rootView = rootView;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.filerContainer = filerContainer;
    this.filterBtn = filterBtn;
    this.filterDevider = filterDevider;
    this.filterPopupContainer = filterPopupContainer;
    this.filterTitle = filterTitle;
    this.keywordFilter = keywordFilter;
    this.launchFilter = launchFilter;
    this.listComplaints = listComplaints;
    this.listTitle = listTitle;
    this.status = status;
    this.validateFilter = validateFilter;
  }

  /**
   * Returns the stored root; every bound view sits in its subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params from a parent are not applied to the root.
   */
  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the inflated root is added to
   * it directly.
   */
  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so the view handed to bind is always this layout's root
    // and never the parent.
    View root = inflater.inflate(R.layout.fragment_complaints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // On any failed lookup, control jumps past the return to the error path, and id identifies the
    // view that was missing.
    missingId: {
      id = R.id.date_end;
      // A view found under this ID with an incompatible class fails the implicit cast with
      // ClassCastException rather than counting as missing.
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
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

      id = R.id.listComplaints;
      RecyclerView listComplaints = ViewBindings.findChildViewById(rootView, id);
      if (listComplaints == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.status;
      Spinner status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.validateFilter;
      Button validateFilter = ViewBindings.findChildViewById(rootView, id);
      if (validateFilter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentComplaintsBinding((ConstraintLayout) rootView, dateEnd, dateStart,
          filerContainer, filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter,
          launchFilter, listComplaints, listTitle, status, validateFilter);
    }
    // For example, if everything up to status was found but validateFilter was not, the reported
    // name ends in id/validateFilter.
    String missingId = rootView.getResources().getResourceName(id);
    // Aborts instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
