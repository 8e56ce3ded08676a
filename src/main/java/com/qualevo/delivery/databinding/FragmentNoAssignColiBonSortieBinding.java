/*
 * Holds typed references to the views of the fragment_no_assign_coli_bon_sortie layout, so callers
 * use fields instead of looking views up by id again and again. An instance comes from inflate,
 * which builds the view tree and passes its root to bind, or from bind called directly on a tree
 * that is already inflated. bind finds each required child by id and either builds the object from
 * them or throws, naming the first view it could not find. After construction, every field points
 * into that one tree, and getRoot returns the tree's top ConstraintLayout.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * The constructor is private, so bind is the only way to create an instance; each instance is tied
 * to one inflated tree, and its fields never change after construction.
 */
public final class FragmentNoAssignColiBonSortieBinding implements ViewBinding {
  /**
   * The top view of the bound layout. It is private and read through getRoot, so outside code can
   * read it but cannot replace it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView cities;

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
   * Typed only as View, so callers get no widget-specific methods from this field unless they cast
   * it.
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
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validate;

  @NonNull
  public final TextView validateFilter;

  /**
   * Only stores views that bind has already found and checked. No checks happen here, so the
   * non-null promise on every field depends entirely on bind.
   */
  private FragmentNoAssignColiBonSortieBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView cities, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout deliveryContainer, @NonNull TextView delivrerView,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView validate, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.cities = cities;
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
    this.swipeRefresh = swipeRefresh;
    this.validate = validate;
    this.validateFilter = validateFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoAssignColiBonSortieBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root is inflated without a container to build its layout
    // parameters, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoAssignColiBonSortieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent instead
    // of the new layout root, and bind would search and cast the wrong view. The parent is still
    // passed so the root's layout parameters are built for that container.
    View root = inflater.inflate(R.layout.fragment_no_assign_coli_bon_sortie, parent, false);
    // The view is attached by hand instead. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoAssignColiBonSortieBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after an early exit it still holds the id that was not
    // found. For example, if cities and date_end are found but date_start is not, id is left at
    // R.id.date_start.
    int id;
    // The labeled block takes the place of nested ifs: any failed lookup breaks to the error path
    // after the block, and reaching the return means every view was found.
    missingId: {
      id = R.id.cities;
      // Lookups run in a fixed order and stop at the first miss, so only that view is reported
      // even when several are absent. Because the lookup is generic, a view with the right id but
      // a different type fails here with ClassCastException.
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

      // This cast throws ClassCastException if the layout's top element is not a ConstraintLayout,
      // even when every child was found.
      return new FragmentNoAssignColiBonSortieBinding((ConstraintLayout) rootView, cities, dateEnd,
          dateStart, deliveryContainer, delivrerView, emptyListContainer, filerContainer, filterBtn,
          filterDevider, filterPopupContainer, filterTitle, keywordFilter, launchFilter,
          listPackages, swipeRefresh, validate, validateFilter);
    }
    // Turns the numeric id into its resource name, in the form package:id/date_start, so the
    // message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
