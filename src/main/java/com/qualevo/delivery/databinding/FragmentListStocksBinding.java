/*
 * Gathers the views of the fragment_list_stocks layout into a single holder whose public final
 * fields give typed access to each child. inflate builds the layout from its resource, attaches it
 * to a parent only on request, and hands the root to bind; bind can also be called directly on a
 * root that was inflated elsewhere. bind walks the child ids one by one in a fixed order and
 * constructs the holder only once every one has been found. The first id with no matching view
 * ends the walk with a NullPointerException carrying that id's resource name.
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

public final class FragmentListStocksBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; because bind casts its argument to ConstraintLayout, the
   * layout's outermost element has to be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addStocke;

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
   * Typed as View rather than a subclass, so whatever class the layout uses under this id passes
   * bind.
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
   * Looked up between listPackages and paginationView, so its absence is reported only when every
   * earlier view in that order is present.
   */
  @NonNull
  public final TextView listTitle;

  /**
   * bind assigns the lookup for this id to PaginationView, so the layout must declare that class
   * or a subclass here.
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
   * Only bind calls this, and only with values it has already checked against null, so every field
   * is non-null for the life of the object.
   */
  private FragmentListStocksBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addStocke, @NonNull AutoCompleteTextView cities,
      @NonNull LinearLayout clientContainer, @NonNull TextView clientView,
      @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull TextView listTitle,
      @NonNull PaginationView paginationView, @NonNull Spinner status,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.addStocke = addStocke;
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
    this.listTitle = listTitle;
    this.paginationView = paginationView;
    this.status = status;
    this.swipeRefresh = swipeRefresh;
    this.validateFilter = validateFilter;
  }

  /**
   * Hands back the stored ConstraintLayout itself, typed more narrowly than ViewBinding requires
   * so no cast is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so layout_ attributes on the root are not applied against a
   * container, and the caller is responsible for placing getRoot() in the view tree.
   */
  @NonNull
  public static FragmentListStocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView runs in that case.
   */
  @NonNull
  public static FragmentListStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for generating LayoutParams; attachment is always left to the addView
    // call that follows, never done by the inflater.
    View root = inflater.inflate(R.layout.fragment_list_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView happens first, a failure in bind can leave the inflated root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentListStocksBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The fixed order of lookups decides which id is reported when more than one view is absent;
    // for example, with both listTitle and validateFilter missing, the message names listTitle.
    missingId: {
      id = R.id.addStocke;
      // The generic lookup result is cast to the declared type when assigned, so a view of the
      // wrong class under this id throws ClassCastException here, not the missing-view exception.
      MaterialButton addStocke = ViewBindings.findChildViewById(rootView, id);
      if (addStocke == null) {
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

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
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

      // Reached only after all lookups succeed; if rootView is not a ConstraintLayout this cast
      // throws ClassCastException.
      return new FragmentListStocksBinding((ConstraintLayout) rootView, addStocke, cities,
          clientContainer, clientView, dateEnd, dateStart, emptyListContainer, filerContainer,
          filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter, launchFilter,
          listPackages, listTitle, paginationView, status, swipeRefresh, validateFilter);
    }
    // Reached only by a break; id is the one whose lookup returned null, and getResourceName
    // renders it as package:id/entry, for example ending in id/addStocke when the first lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it escapes through inflate and bind without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
