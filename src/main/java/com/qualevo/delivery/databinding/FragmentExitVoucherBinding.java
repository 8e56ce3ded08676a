/*
 * Gives typed access to the views of the fragment_exit_voucher layout, which has the widest set of
 * the three bindings. It binds the same filter controls as the other fragments plus an add button,
 * a scan floating button, a pagination view and a delivery container with its text view. The flow
 * is the same: inflate the layout without attaching, add it to a parent only on request, then let
 * bind look up each child by ID in order. bind builds the instance only when every lookup
 * succeeds, and otherwise throws with the name of the first missing ID. Fields are final and set
 * once, so an instance always refers to the views of a single inflation.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.views.PaginationView;

/**
 * Only bind can create an instance, which guarantees every public view field is present.
 */
public final class FragmentExitVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as MaterialButton, so the layout's view with this ID must be that class or a subclass.
   */
  @NonNull
  public final MaterialButton addBonSortie;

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
  public final RecyclerView listPackages;

  @NonNull
  public final TextView listTitle;

  /**
   * A view class from this app's ui.views package. Binding fails with ClassCastException if the
   * layout declares this ID on another view class.
   */
  @NonNull
  public final PaginationView paginationView;

  /**
   * Bound as a FloatingActionButton from the Material library.
   */
  @NonNull
  public final FloatingActionButton scanColi;

  @NonNull
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  /**
   * Stores the references without checks, since bind has already ensured each one is non-null.
   */
  private FragmentExitVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addBonSortie, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout deliveryContainer, @NonNull TextView delivrerView,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull TextView listTitle,
      @NonNull PaginationView paginationView, @NonNull FloatingActionButton scanColi,
      @NonNull Spinner status, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.addBonSortie = addBonSortie;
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
    this.listPackages = listPackages;
    this.listTitle = listTitle;
    this.paginationView = paginationView;
    this.scanColi = scanColi;
    this.status = status;
    this.swipeRefresh = swipeRefresh;
    this.validateFilter = validateFilter;
  }

  /**
   * Returns the stored root ConstraintLayout, which contains every bound view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static FragmentExitVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails when addView is called on it.
   */
  @NonNull
  public static FragmentExitVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root params suited to that parent while still returning
    // the layout root itself for bind.
    View root = inflater.inflate(R.layout.fragment_exit_voucher, parent, false);
    // Attaching here, after inflation, keeps the inflated root as the value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitVoucherBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A lookup that fails breaks out of this block with id holding the ID it was looking for; the
    // return at the end of the block is reached only if all lookups succeed.
    missingId: {
      id = R.id.addBonSortie;
      // The assignment carries an implicit cast to the variable's type, so a view of another class
      // under this ID throws ClassCastException.
      MaterialButton addBonSortie = ViewBindings.findChildViewById(rootView, id);
      if (addBonSortie == null) {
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

      id = R.id.paginationView;
      // Looked up the same way as the platform widgets; a missing pagination view stops binding
      // like any other required view.
      PaginationView paginationView = ViewBindings.findChildViewById(rootView, id);
      if (paginationView == null) {
        break missingId;
      }

      id = R.id.scanColi;
      FloatingActionButton scanColi = ViewBindings.findChildViewById(rootView, id);
      if (scanColi == null) {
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

      // The cast requires the root passed in to be a ConstraintLayout.
      return new FragmentExitVoucherBinding((ConstraintLayout) rootView, addBonSortie, dateEnd,
          dateStart, deliveryContainer, delivrerView, emptyListContainer, filerContainer, filterBtn,
          filterDevider, filterPopupContainer, filterTitle, keywordFilter, launchFilter,
          listPackages, listTitle, paginationView, scanColi, status, swipeRefresh, validateFilter);
    }
    // Resolves the failed ID to its resource name; if only scanColi were absent, the name would
    // end in id/scanColi, since every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so the missing view is identified without any partly filled
    // binding reaching the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
