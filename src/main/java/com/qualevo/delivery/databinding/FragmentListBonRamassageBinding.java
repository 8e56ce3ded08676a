/*
 * Gives typed, final references to the nineteen child views of the fragment_list_bon_ramassage
 * layout, plus its ConstraintLayout root. Both inflate overloads build the view tree without
 * attaching it, add it to the parent only when asked, and then hand the root to bind. bind looks
 * up each required child by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so a binding object exists only when every view was found. The fields are
 * assigned once in the private constructor and are final, so they never point elsewhere
 * afterwards.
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

public final class FragmentListBonRamassageBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the inflated root to that type;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addVoucher;

  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final TextView clientView;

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
  public final PaginationView paginationView;

  @NonNull
  public final FloatingActionButton scanBon;

  @NonNull
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view. The argument order here must match the positional call at the end of bind, since several
   * parameters share a type and a swapped pair would still compile.
   */
  private FragmentListBonRamassageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addVoucher, @NonNull LinearLayout clientContainer,
      @NonNull TextView clientView, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull PaginationView paginationView,
      @NonNull FloatingActionButton scanBon, @NonNull Spinner status,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.addVoucher = addVoucher;
    this.clientContainer = clientContainer;
    this.clientView = clientView;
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
    this.paginationView = paginationView;
    this.scanBon = scanBon;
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
  public static FragmentListBonRamassageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is created without layout parameters from
    // any parent and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBonRamassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true would
    // return the parent instead of the layout root, and bind needs the root itself. The parent is
    // still passed so it can supply layout parameters.
    View root = inflater.inflate(R.layout.fragment_list_bon_ramassage, parent, false);
    // When attachToParent is true the parent must be non-null, or addView fails with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBonRamassageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the one that failed.
    // For example, if date_end is absent, the first three lookups succeed, id is R.id.date_end at
    // the break, and none of the later lookups run.
    missingId: {
      id = R.id.addVoucher;
      // findChildViewById searches beneath rootView for the id and yields null when nothing
      // matches, which is the only condition that triggers a break.
      MaterialButton addVoucher = ViewBindings.findChildViewById(rootView, id);
      if (addVoucher == null) {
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

      id = R.id.paginationView;
      PaginationView paginationView = ViewBindings.findChildViewById(rootView, id);
      if (paginationView == null) {
        break missingId;
      }

      id = R.id.scanBon;
      FloatingActionButton scanBon = ViewBindings.findChildViewById(rootView, id);
      if (scanBon == null) {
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

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, so rootView must itself be one.
      return new FragmentListBonRamassageBinding((ConstraintLayout) rootView, addVoucher,
          clientContainer, clientView, dateEnd, dateStart, emptyListContainer, filerContainer,
          filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter, launchFilter,
          listPackages, paginationView, scanBon, status, swipeRefresh, validateFilter);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
