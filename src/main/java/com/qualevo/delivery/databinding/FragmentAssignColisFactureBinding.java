/*
 * Binds the fragment_assign_colis_facture layout to a holder with sixteen typed view fields under
 * a ConstraintLayout root. inflate builds the tree and calls bind, which resolves every field by
 * id in declaration order and constructs the holder only when all sixteen are present, so a
 * fragment can read and wire the city and keyword inputs, date fields, filter controls, package
 * list and validate buttons without lookups of its own. A missing view stops binding with an
 * exception naming it; nothing is partially bound.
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

public final class FragmentAssignColisFactureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * filterDevider is typed as plain View, so only View methods such as visibility and layout
   * changes are available on it without a cast.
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
  public final TextView subDeliveryName;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validate;

  @NonNull
  public final TextView validateFilter;

  /**
   * Parameters mirror the public fields one for one, and bind passes them in the same order, so
   * adding a view needs a field, a parameter, an assignment and a lookup kept in step.
   */
  private FragmentAssignColisFactureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView cities, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull TextView subDeliveryName,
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
    this.subDeliveryName = subDeliveryName;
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
  public static FragmentAssignColisFactureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignColisFactureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by addView keeps the returned root the
    // layout's own ConstraintLayout, which the cast in bind relies on; inflating with true would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_assign_colis_facture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignColisFactureBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so the exception names only the
    // earliest missing view; if keywordFilter and validate were both absent, only keywordFilter
    // would be reported and the six lookups after it would not run.
    missingId: {
      id = R.id.cities;
      // findChildViewById is generic, so the result is cast to AutoCompleteTextView at assignment;
      // a view of another class under this id throws ClassCastException rather than taking the
      // missing-view path.
      AutoCompleteTextView cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
        break missingId;
      }

      // Resource ids here use snake_case names (date_end, date_start, filter_popup_container)
      // while the fields are camelCase, so search the layout for the snake_case form when
      // renaming.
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

      // Reached only after all sixteen lookups succeed; the root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new FragmentAssignColisFactureBinding((ConstraintLayout) rootView, cities, dateEnd,
          dateStart, emptyListContainer, filerContainer, filterBtn, filterDevider,
          filterPopupContainer, filterTitle, keywordFilter, launchFilter, listPackages,
          subDeliveryName, swipeRefresh, validate, validateFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without listPackages, for example, ends here with a message naming that id's
    // resource entry, after the eleven earlier lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
