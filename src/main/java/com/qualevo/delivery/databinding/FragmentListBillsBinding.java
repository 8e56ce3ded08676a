/*
 * Gives typed, ready-found references to the twenty-one child views of the fragment_list_bills
 * layout and to its ConstraintLayout root. The child types include buttons, text fields, an
 * EditText, a Spinner, a RecyclerView, a SwipeRefreshLayout and a PaginationView. Both inflate
 * overloads inflate R.layout.fragment_list_bills detached, optionally add it to the parent, and
 * pass the root to bind. bind is the only way to reach the private constructor. It looks up every
 * required id under the root and either returns a complete binding or throws with the name of the
 * first id it could not find.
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

/**
 * Every public field is final and non-null once construction succeeds; the views are found once in
 * bind and the references are never refreshed.
 */
public final class FragmentListBillsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addBill;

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

  /**
   * Declared as plain View, so any view class carrying R.id.filterDevider satisfies bind.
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
  public final RecyclerView listBills;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final PaginationView paginationView;

  @NonNull
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  /**
   * Stores the views as given; bind has already checked that each one was found, so no null
   * reaches here.
   */
  private FragmentListBillsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addBill, @NonNull LinearLayout clientContainer,
      @NonNull TextView clientView, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout deliveryContainer, @NonNull TextView delivrerView,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listBills, @NonNull TextView listTitle,
      @NonNull PaginationView paginationView, @NonNull Spinner status,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.addBill = addBill;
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
    this.listBills = listBills;
    this.listTitle = listTitle;
    this.paginationView = paginationView;
    this.status = status;
    this.swipeRefresh = swipeRefresh;
    this.validateFilter = validateFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because with true it would return parent
    // rather than the new layout and bind would receive the wrong root; attaching manually
    // afterwards keeps root as the inflated view.
    View root = inflater.inflate(R.layout.fragment_list_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBillsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    missingId: {
      // Lookups follow the fixed order below, not the order of the layout, so when several ids are
      // absent the message names whichever comes first here, addBill if it is among them.
      id = R.id.addBill;
      MaterialButton addBill = ViewBindings.findChildViewById(rootView, id);
      if (addBill == null) {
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
      // Assigning to View adds no class check, so unlike the typed lookups this step can fail only
      // when the id is absent.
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

      id = R.id.listBills;
      RecyclerView listBills = ViewBindings.findChildViewById(rootView, id);
      if (listBills == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.paginationView;
      // The assignment casts to PaginationView, so a view with this id but another class throws
      // ClassCastException rather than the missing-view error.
      PaginationView paginationView = ViewBindings.findChildViewById(rootView, id);
      if (paginationView == null) {
        break missingId;
      }

      id = R.id.status;
      Spinner status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // R.id.swipeRefresh, date_end and date_start are ids FragmentHomeBinding also looks up; each
      // binding searches only under its own root, so the shared ids do not mix the two layouts.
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

      // The root is cast to ConstraintLayout only after all twenty-one lookups pass, so a missing
      // id is reported before a wrong root class is.
      return new FragmentListBillsBinding((ConstraintLayout) rootView, addBill, clientContainer,
          clientView, dateEnd, dateStart, deliveryContainer, delivrerView, emptyListContainer,
          filerContainer, filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter,
          launchFilter, listBills, listTitle, paginationView, status, swipeRefresh, validateFilter);
    }
    // For example, with every view present except R.id.validateFilter, the twenty earlier lookups
    // pass, id is left at R.id.validateFilter, and the message ends in id/validateFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
