/*
 * Wraps the content_list_notifications layout in an object whose public fields hold fifteen child
 * views, each found once by id. Both inflate methods build the tree and hand it to bind, and bind
 * can also be called on a tree that already exists. bind checks the ids in a fixed order and
 * throws at the first one that is absent, so a returned binding holds no null view. Only bind
 * reaches the private constructor, and getRoot returns the top ConstraintLayout.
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

/**
 * Turns off duplicate-code inspection for the repeated lookup blocks in bind.
 */
@SuppressWarnings("Duplicates")
public final class ContentListNotificationsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type matches the cast that bind applies to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final RelativeLayout filerContainer;

  @NonNull
  public final RelativeLayout filterBtn;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View filterDevider;

  /**
   * Bound from the id filter_popup_container: snake_case ids map to camelCase fields, as time_end
   * and time_start do for timeEnd and timeStart.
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
  public final RecyclerView listNotifications;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final Spinner notifType;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final TextView validateFilter;

  private ContentListNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listNotifications, @NonNull TextView listTitle,
      @NonNull Spinner notifType, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView timeEnd, @NonNull TextView timeStart, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.emptyListContainer = emptyListContainer;
    this.filerContainer = filerContainer;
    this.filterBtn = filterBtn;
    this.filterDevider = filterDevider;
    this.filterPopupContainer = filterPopupContainer;
    this.filterTitle = filterTitle;
    this.keywordFilter = keywordFilter;
    this.launchFilter = launchFilter;
    this.listNotifications = listNotifications;
    this.listTitle = listTitle;
    this.notifType = notifType;
    this.swipeRefresh = swipeRefresh;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
    this.validateFilter = validateFilter;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can skip a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ContentListNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: the parent only supplies layout parameters, and attaching is
    // done by addView below. Passing attachToParent as true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.content_list_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a view is missing, the exception comes while the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout; the cast runs only once all
   * lookups have passed.
   */
  @NonNull
  public static ContentListNotificationsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      // Example: if emptyListContainer is found but filerContainer is absent, id is left at
      // R.id.filerContainer when the break fires, and that id is what the message reports.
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

      id = R.id.listNotifications;
      RecyclerView listNotifications = ViewBindings.findChildViewById(rootView, id);
      if (listNotifications == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.notifType;
      Spinner notifType = ViewBindings.findChildViewById(rootView, id);
      if (notifType == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.time_start;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = R.id.validateFilter;
      TextView validateFilter = ViewBindings.findChildViewById(rootView, id);
      if (validateFilter == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; several are TextViews, so a
      // swap would still compile and bind the wrong view.
      return new ContentListNotificationsBinding((ConstraintLayout) rootView, emptyListContainer,
          filerContainer, filterBtn, filterDevider, filterPopupContainer, filterTitle, keywordFilter,
          launchFilter, listNotifications, listTitle, notifType, swipeRefresh, timeEnd, timeStart,
          validateFilter);
    }
    // Turns the numeric id into its full name, such as package:id/filerContainer in the example
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
