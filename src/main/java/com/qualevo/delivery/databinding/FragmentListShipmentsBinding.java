/*
 * Collects the views of the fragment_list_shipments layout into one object, so callers reach each
 * child through a typed final field instead of repeated id lookups. An instance comes from
 * inflate, which builds the layout and optionally adds it to a parent, or from bind on a root that
 * is already inflated; inflate always ends by calling bind. bind resolves every child id in a
 * fixed order and calls the private constructor only after all of them are found. If any id is
 * absent, no binding is returned and a NullPointerException names the first id that failed.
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

import com.google.android.material.button.MaterialButton;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.views.PaginationView;

public final class FragmentListShipmentsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the view it is given to ConstraintLayout,
   * so the top element of the layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addEnvoi;

  @NonNull
  public final AutoCompleteTextView cities;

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

  /**
   * Declared as plain View, so bind accepts a view of any class under this id.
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

  /**
   * The element with this id must be a PaginationView or a subclass, because bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final PaginationView paginationView;

  @NonNull
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  private FragmentListShipmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addEnvoi, @NonNull AutoCompleteTextView cities,
      @NonNull LinearLayout clientContainer, @NonNull TextView clientView,
      @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull PaginationView paginationView,
      @NonNull Spinner status, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.addEnvoi = addEnvoi;
    this.cities = cities;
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
    this.status = status;
    this.swipeRefresh = swipeRefresh;
    this.validateFilter = validateFilter;
  }

  /**
   * Returns the same ConstraintLayout on every call, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout_ attributes are not resolved
   * against any container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentListShipmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragmentListShipmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build matching LayoutParams; attach is
    // always false here, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_list_shipments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when a view is missing the root may already sit inside parent
    // at the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentListShipmentsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the earliest is
    // reported; for example, if cities and status are both missing, the message names cities.
    missingId: {
      id = R.id.addEnvoi;
      // findChildViewById searches the descendants of rootView, and the result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      MaterialButton addEnvoi = ViewBindings.findChildViewById(rootView, id);
      if (addEnvoi == null) {
        break missingId;
      }

      id = R.id.cities;
      AutoCompleteTextView cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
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

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentListShipmentsBinding((ConstraintLayout) rootView, addEnvoi, cities,
          clientContainer, clientView, dateEnd, dateStart, emptyListContainer, filerContainer,
          filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter, launchFilter,
          listPackages, paginationView, status, swipeRefresh, validateFilter);
    }
    // Runs only after a break, with id still holding the lookup that failed; getResourceName turns
    // the numeric id into a name of the form package:id/entry, such as one ending in id/cities.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, the exception needs no throws clause and propagates out of either inflate
    // overload as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
