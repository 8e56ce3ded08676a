/*
 * Ties the content_create_bon_retour layout to typed view fields, including a delivery client
 * container and its text view alongside the list and filter views. inflate creates the tree from
 * the layout and passes it to bind, and bind can also be handed a tree built elsewhere. bind
 * checks each required id in turn, throws on the first that is absent, and otherwise builds the
 * object through the private constructor. The object holds its views unchanged from then on.
 * getRoot returns the top ConstraintLayout, which a caller shows or adds to a parent.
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

public final class ContentCreateBonRetourBinding implements ViewBinding {
  /**
   * Set once from bind's argument, after casting it to ConstraintLayout. getRoot returns this
   * value.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All view fields are public and final, and each refers into the tree bind was given. They are
   * read directly rather than through getters.
   */
  @NonNull
  public final AutoCompleteTextView cities;

  /**
   * Bound from the resource id date_end. dateStart comes from date_start, so renaming a field does
   * not rename the id it reads.
   */
  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  /**
   * Checked after the date views and before emptyListContainer, which sets where this view falls
   * in the reporting order for missing ids.
   */
  @NonNull
  public final LinearLayout deliveryClientContainer;

  @NonNull
  public final TextView delivrerDlmView;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final RelativeLayout filerContainer;

  @NonNull
  public final RelativeLayout filterBtn;

  @NonNull
  public final View filterDevider;

  /**
   * Its resource id is filter_popup_container.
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
   * Private constructor, so instances come only from bind once every lookup has succeeded. None of
   * the stored views can be null.
   */
  private ContentCreateBonRetourBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView cities, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout deliveryClientContainer, @NonNull TextView delivrerDlmView,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull Spinner status,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validate,
      @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.cities = cities;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.deliveryClientContainer = deliveryClientContainer;
    this.delivrerDlmView = delivrerDlmView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreateBonRetourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root then gets no layout params from a container,
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateBonRetourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than the parent. The
    // parent, if given, still supplies matching layout params.
    View root = inflater.inflate(R.layout.content_create_bon_retour, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after the optional attach, so a missing view throws while the root stays added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ContentCreateBonRetourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this labelled block to the throw. Only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.cities;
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

      // Example: if cities and both date views are found but deliveryClientContainer is absent, id
      // holds R.id.deliveryClientContainer at the break, and that name is reported.
      id = R.id.deliveryClientContainer;
      LinearLayout deliveryClientContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryClientContainer == null) {
        break missingId;
      }

      id = R.id.delivrerDlmView;
      TextView delivrerDlmView = ViewBindings.findChildViewById(rootView, id);
      if (delivrerDlmView == null) {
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

      // Casting the root fails with ClassCastException if it is some other view type, even with
      // every child present.
      return new ContentCreateBonRetourBinding((ConstraintLayout) rootView, cities, dateEnd,
          dateStart, deliveryClientContainer, delivrerDlmView, emptyListContainer, filerContainer,
          filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter, launchFilter,
          listPackages, status, swipeRefresh, validate, validateFilter);
    }
    // getResourceName yields the id as package:type/entry. It throws Resources.NotFoundException
    // if the id is not part of the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first absent id, named in the message, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
