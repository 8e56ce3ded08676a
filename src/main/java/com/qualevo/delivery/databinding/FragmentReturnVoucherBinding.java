/*
 * Wraps the fragment_return_voucher layout and keeps direct references to its root
 * ConstraintLayout and twenty child views, so callers use fields instead of repeated lookups. Both
 * inflate overloads end in bind, which looks up each child id in a fixed order. It builds an
 * instance only once every lookup has found a view. A missing view ends binding with a
 * NullPointerException that names the first absent id, so a caller gets either a fully populated
 * binding or none. The object holds no other state, and its fields are final and set once in the
 * private constructor.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.button.MaterialButton;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.views.PaginationView;

public final class FragmentReturnVoucherBinding implements ViewBinding {
  /**
   * Holds the view that bind received, and getRoot returns it; the cast in bind requires it to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every public field below are assigned once and are never null, because bind calls the
   * constructor only after all twenty lookups return a view.
   */
  @NonNull
  public final MaterialButton addBonRetour;

  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final TextView clientView;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final LinearLayout deliveryContainer;

  @NonNull
  public final TextView delivrerView;

  @NonNull
  public final LinearLayout emptyListContainer;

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
  public final RecyclerView listReturnVoucher;

  @NonNull
  public final PaginationView paginationView;

  @NonNull
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  /**
   * Private, so instances come only from bind, which has already checked every argument; each
   * argument is stored unchanged.
   */
  private FragmentReturnVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addBonRetour, @NonNull LinearLayout clientContainer,
      @NonNull TextView clientView, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout deliveryContainer, @NonNull TextView delivrerView,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listReturnVoucher, @NonNull PaginationView paginationView,
      @NonNull Spinner status, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.addBonRetour = addBonRetour;
    this.clientContainer = clientContainer;
    this.clientView = clientView;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.deliveryContainer = deliveryContainer;
    this.delivrerView = delivrerView;
    this.emptyListContainer = emptyListContainer;
    this.filerContainer = filerContainer;
    this.filterBtn = filterBtn;
    this.filterDevider = filterDevider;
    this.filterPopupContainer = filterPopupContainer;
    this.filterTitle = filterTitle;
    this.keywordFilter = keywordFilter;
    this.launchFilter = launchFilter;
    this.listReturnVoucher = listReturnVoucher;
    this.paginationView = paginationView;
    this.status = status;
    this.swipeRefresh = swipeRefresh;
    this.validateFilter = validateFilter;
  }

  /**
   * Returns the view bind received, which is the top of the hierarchy that the public fields point
   * into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the inflater builds no layout params
   * for the root from a container.
   */
  @NonNull
  public static FragmentReturnVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays false because inflating with attachment returns the parent instead of the layout's own
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_return_voucher, parent, false);
    // Adding the root by hand keeps root pointing at the layout's top view; this path needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, root is already in parent before bind runs, so a failing bind
    // leaves it attached.
    return bind(root);
  }

  /**
   * Stores each id in id before its lookup, so a break leaves that value for the message. For
   * example, if status is absent, the seventeen lookups before it succeed, the break carries
   * R.id.status, and swipeRefresh and validateFilter are never checked.
   */
  @NonNull
  public static FragmentReturnVoucherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addBonRetour;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing has the id.
      MaterialButton addBonRetour = ViewBindings.findChildViewById(rootView, id);
      if (addBonRetour == null) {
        break missingId;
      }

      id = R.id.clientContainer;
      LinearLayout clientContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientContainer == null) {
        break missingId;
      }

      id = R.id.clientView;
      TextView clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      // The lookup uses the resource id date_end; only the field takes the camel-case name
      // dateEnd.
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

      id = R.id.deliveryContainer;
      LinearLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.id.delivrerView;
      TextView delivrerView = ViewBindings.findChildViewById(rootView, id);
      if (delivrerView == null) {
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

      id = R.id.listReturnVoucher;
      RecyclerView listReturnVoucher = ViewBindings.findChildViewById(rootView, id);
      if (listReturnVoucher == null) {
        break missingId;
      }

      id = R.id.paginationView;
      PaginationView paginationView = ViewBindings.findChildViewById(rootView, id);
      if (paginationView == null) {
        break missingId;
      }

      id = R.id.status;
      Spinner status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      // Reached only when all twenty lookups succeed; if rootView is not a ConstraintLayout, the
      // cast throws ClassCastException.
      return new FragmentReturnVoucherBinding((ConstraintLayout) rootView, addBonRetour,
          clientContainer, clientView, dateEnd, dateStart, deliveryContainer, delivrerView,
          emptyListContainer, filerContainer, filterBtn, filterDevider, filterPopupContainer,
          filterTitle, keywordFilter, launchFilter, listReturnVoucher, paginationView, status,
          swipeRefresh, validateFilter);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Even when several views are absent, the message names only the first one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
