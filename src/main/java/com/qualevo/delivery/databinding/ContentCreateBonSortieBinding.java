/*
 * Binds the views of the content_create_bon_sortie layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root to bind directly. bind
 * looks up twenty required child views by id in a fixed order and builds the binding only when
 * every one is found. The first absent id stops the lookups and is reported by its resource name
 * in a NullPointerException. The layout root must be a ConstraintLayout.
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

import com.qualevo.delivery.R;

/**
 * Instances are immutable holders. The only constructor is private, so every object comes from
 * bind after all lookups have succeeded, and no field is ever null.
 */
public final class ContentCreateBonSortieBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind. It is kept private and exposed only through getRoot,
   * typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView cities;

  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final TextView clientView;

  /**
   * Looked up by R.id.date_end. Ids written with underscores become camel-case field names:
   * date_start becomes dateStart and filter_popup_container becomes filterPopupContainer.
   */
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
   * Typed as a plain View, so the layout may put any view class under the filterDevider id without
   * bind failing on its type.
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
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validate;

  @NonNull
  public final TextView validateFilter;

  /**
   * Parameters arrive in the same order as the lookups in bind and are stored as they are, so two
   * bindings made from the same root hold the same view objects.
   */
  private ContentCreateBonSortieBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView cities, @NonNull LinearLayout clientContainer,
      @NonNull TextView clientView, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout deliveryContainer, @NonNull TextView delivrerView,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull Spinner status,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validate,
      @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.cities = cities;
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
    this.listPackages = listPackages;
    this.status = status;
    this.swipeRefresh = swipeRefresh;
    this.validate = validate;
    this.validateFilter = validateFilter;
  }

  /**
   * Returns the exact view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the layout_* attributes on the
   * layout root are not applied, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ContentCreateBonSortieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateBonSortieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, because LayoutInflater.inflate with
    // attachToRoot true returns parent instead of the layout's own root, and bind needs that root.
    // parent is still passed so the root's layout params are generated for that parent's type.
    View root = inflater.inflate(R.layout.content_create_bon_sortie, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if an id is missing, the exception is thrown
    // with the new root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ContentCreateBonSortieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that failed.
    // Only a run in which every view is found reaches the return inside the block.
    missingId: {
      // Each id is assigned before its lookup, so after a break, id names the first missing view.
      // Reordering these steps changes which view is reported when several are absent.
      id = R.id.cities;
      // findChildViewById returns null when no view with that id is found under rootView. A view
      // that is found but has a different class from the local's type fails at this assignment
      // with a ClassCastException, not through the null check.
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

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here, even after all children were found.
      return new ContentCreateBonSortieBinding((ConstraintLayout) rootView, cities, clientContainer,
          clientView, dateEnd, dateStart, deliveryContainer, delivrerView, emptyListContainer,
          filerContainer, filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter,
          launchFilter, listPackages, status, swipeRefresh, validate, validateFilter);
    }
    // For example, if clientView is absent, cities and clientContainer are found first, the break
    // leaves id as R.id.clientView, and getResourceName yields a package:id/clientView form that
    // ends the message. The String shares the label's name, which Java allows because labels have
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
