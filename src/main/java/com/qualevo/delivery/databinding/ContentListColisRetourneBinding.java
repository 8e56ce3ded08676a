/*
 * Binds the content_list_colis_retourne layout to typed fields. inflate creates the view tree from
 * the resource and passes its root to bind, which must find all eighteen required children by id
 * before it calls the private constructor. The first id that resolves to no view stops the lookups
 * and turns into a NullPointerException carrying that id's resource name. A binding that is
 * returned therefore has no null field, and after construction it only hands out references.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualevo.delivery.R;

/**
 * Instances can be made only through bind, because the constructor is private. The fields are
 * final and set once, so a binding always points at the views of one inflated tree.
 */
public final class ContentListColisRetourneBinding implements ViewBinding {
  /**
   * Hidden behind getRoot, which returns it typed as ConstraintLayout because bind casts rootView
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null by construction, because the constructor runs only after all
   * eighteen lookups in bind have matched.
   */
  @NonNull
  public final TextView cities;

  @NonNull
  public final TextView client;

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
  public final FloatingActionButton scanColi;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  /**
   * Copies each argument into the field of the same name. Several parameters share a type, for
   * example cities, client, delivrerView and the date fields as TextView, so the compiler would
   * not catch a reordering here or at the call site.
   */
  private ContentListColisRetourneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cities,
      @NonNull TextView client, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout deliveryContainer, @NonNull TextView delivrerView,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull FloatingActionButton scanColi,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.cities = cities;
    this.client = client;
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
    this.scanColi = scanColi;
    this.swipeRefresh = swipeRefresh;
    this.validateFilter = validateFilter;
  }

  /**
   * Gives back the exact view the lookups ran against, so whatever a caller does to it affects the
   * bound children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given layout params from a container. The
   * caller decides where it goes.
   */
  @NonNull
  public static ContentListColisRetourneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent ends in a NullPointerException at addView, after
   * inflation has already been done.
   */
  @NonNull
  public static ContentListColisRetourneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater take the root's layout params
    // from the parent while still returning the layout root itself. bind needs that root, not the
    // parent.
    View root = inflater.inflate(R.layout.content_list_colis_retourne, parent, false);
    if (attachToParent) {
      // The view is added by hand, so attaching happens before bind checks the children. A missing
      // view still throws even though the tree is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the eighteen ids. The root itself must be a
   * ConstraintLayout, or the constructor call throws ClassCastException.
   */
  @NonNull
  public static ContentListColisRetourneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // A break from any check jumps past the return, so reaching the statements after this block
    // means a lookup failed. If cities through deliveryContainer resolve but delivrerView does
    // not, id equals R.id.delivrerView when the block ends. Later ids are then never checked, so
    // only the first absent one is named.
    missingId: {
      id = R.id.cities;
      // The generic lookup casts to the declared variable type, so a view with a matching id but
      // another widget class gives ClassCastException instead of a null.
      TextView cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      // The resource id is date_end while the field is dateEnd, and filter_popup_container differs
      // the same way from its field.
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

      id = R.id.scanColi;
      FloatingActionButton scanColi = ViewBindings.findChildViewById(rootView, id);
      if (scanColi == null) {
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

      // Called only once all eighteen locals are non-null. The argument order mirrors the
      // constructor's parameters.
      return new ContentListColisRetourneBinding((ConstraintLayout) rootView, cities, client,
          dateEnd, dateStart, deliveryContainer, delivrerView, emptyListContainer, filerContainer,
          filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter, launchFilter,
          listPackages, scanColi, swipeRefresh, validateFilter);
    }
    // Converts the numeric id into its full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller sees, for example, "Missing required view with ID: <package>:id/delivrerView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
