/*
 * Gives typed access to the views of the content_list_colis_ramassage layout. inflate turns the
 * layout resource into a view tree and hands its root to bind, which looks up each of seventeen
 * required children by resource id before building an instance. If any lookup returns null, bind
 * throws a NullPointerException naming that id, so a binding that is returned has every field set.
 * The instance holds no other state: callers read the public final fields and getRoot once it
 * exists.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualevo.delivery.R;

/**
 * The constructor is private, so instances come only from bind, and every field is final, so the
 * references never change after that.
 */
public final class ContentListColisRamassageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ConstraintLayout that
   * bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addColi;

  @NonNull
  public final TextView cities;

  @NonNull
  public final TextView client;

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
  public final FloatingActionButton scanColi;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  /**
   * Stores each argument as it is. cities, client, dateEnd and dateStart share the type TextView,
   * so swapping two of them here or in bind's call would still compile but would wire the wrong
   * views.
   */
  private ContentListColisRamassageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addColi, @NonNull TextView cities, @NonNull TextView client,
      @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull FloatingActionButton scanColi,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.addColi = addColi;
    this.cities = cities;
    this.client = client;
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
    this.scanColi = scanColi;
    this.swipeRefresh = swipeRefresh;
    this.validateFilter = validateFilter;
  }

  /**
   * Returns the same root view that the lookups searched, not a copy, so changes to it show on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ContentListColisRamassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ContentListColisRamassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater uses it only to build the
    // root's layout params and returns the layout's own root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.content_list_colis_ramassage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout resource that lacks any required id fails here with the NullPointerException from
    // bind, even after a successful attach.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all seventeen ids. rootView itself must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ContentListColisRamassageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Every failed lookup leaves this block with break, skipping the return, so the code after the
    // block runs only when a view is missing. For example, if addColi and cities are found but
    // client is not, id still holds R.id.client. Only the first missing id in this lookup order is
    // reported.
    missingId: {
      id = R.id.addColi;
      // findChildViewById is generic and takes its type from the variable, so a view with this id
      // but a different widget class fails with ClassCastException rather than a null.
      MaterialButton addColi = ViewBindings.findChildViewById(rootView, id);
      if (addColi == null) {
        break missingId;
      }

      id = R.id.cities;
      TextView cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      // Layout ids such as date_end are snake case while the field is camel case, so search the
      // layout for the id, not the field name.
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

      // The argument order must match the constructor's parameter list one for one.
      return new ContentListColisRamassageBinding((ConstraintLayout) rootView, addColi, cities,
          client, dateEnd, dateStart, emptyListContainer, filerContainer, filterBtn, filterDevider,
          filterPopupContainer, filterTitle, keywordFilter, launchFilter, listPackages, scanColi,
          swipeRefresh, validateFilter);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Results in a message like "Missing required view with ID: <package>:id/client", so the
    // failing id can be found in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
