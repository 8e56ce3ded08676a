/*
 * Binds the content_list_bill layout to its ConstraintLayout root and sixteen child views, among
 * them a PaginationView from the app's ui.views package. inflate produces the tree and calls bind.
 * bind resolves the children in the order of their fields and throws at the first missing one, so
 * only a complete set reaches the private constructor. The instance holds only these references
 * and keeps no other state.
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

import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.views.PaginationView;

public final class ContentListBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * dateEnd and dateStart are bound from the snake_case ids date_end and date_start, not from ids
   * spelled like the fields.
   */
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
   * Typed as a plain View, so any view class at R.id.filterDevider satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View filterDevider;

  /**
   * Bound from R.id.filter_popup_container and typed as LinearLayoutCompat, so the layout must
   * place that class or a subclass there.
   */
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

  /**
   * bind checks only that a PaginationView is present at R.id.paginationView and does nothing else
   * with it.
   */
  @NonNull
  public final PaginationView paginationView;

  @NonNull
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  /**
   * Private, so only bind creates instances; sixteen arguments include adjacent TextViews such as
   * dateEnd and dateStart, so a swapped order would compile and silently mix up fields.
   */
  private ContentListBillBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateEnd,
      @NonNull TextView dateStart, @NonNull LinearLayout emptyListContainer,
      @NonNull RelativeLayout filerContainer, @NonNull RelativeLayout filterBtn,
      @NonNull View filterDevider, @NonNull LinearLayoutCompat filterPopupContainer,
      @NonNull TextView filterTitle, @NonNull EditText keywordFilter,
      @NonNull LinearLayout launchFilter, @NonNull RecyclerView listBills,
      @NonNull TextView listTitle, @NonNull PaginationView paginationView, @NonNull Spinner status,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validateFilter) {
    this.rootView = rootView;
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
  public static ContentListBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView below while still letting the parent supply layout
    // params.
    View root = inflater.inflate(R.layout.content_list_bill, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListBillBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Sixteen lookups run in field order; each one first sets id, so a break leaves id naming the
    // first view not found, and no later view is checked.
    missingId: {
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
      // If the view at this id is of another class, the typed assignment throws ClassCastException
      // instead of the missing-view exception.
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

      // The cast fails with ClassCastException when the root is not a ConstraintLayout, even after
      // all sixteen lookups succeed.
      return new ContentListBillBinding((ConstraintLayout) rootView, dateEnd, dateStart,
          emptyListContainer, filerContainer, filterBtn, filterDevider, filterPopupContainer,
          filterTitle, keywordFilter, launchFilter, listBills, listTitle, paginationView, status,
          swipeRefresh, validateFilter);
    }
    // Example: if only validateFilter is missing, all fifteen earlier lookups succeed, id is
    // R.id.validateFilter, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
