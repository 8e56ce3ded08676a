/*
 * Binds the content_edit_shipment layout to typed references to its ConstraintLayout root and five
 * required child views. inflate builds the view tree and passes it to bind. bind looks up each
 * child in a fixed order and only then calls the private constructor, so a returned instance never
 * has a null field. If a child is missing, binding ends with a NullPointerException instead of
 * producing a partial object.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ContentEditShipmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it received, so a
   * layout whose root is not a ConstraintLayout fails with ClassCastException even after all five
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addShipment;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ContentEditShipmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addShipment, @NonNull LinearLayout emptyListContainer,
      @NonNull RecyclerView list, @NonNull TextView listTitle,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addShipment = addShipment;
    this.emptyListContainer = emptyListContainer;
    this.list = list;
    this.listTitle = listTitle;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater resolve the root's layout params against the
    // parent without attaching it; attaching happens below, so one path serves both cases.
    View root = inflater.inflate(R.layout.content_edit_shipment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditShipmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the id tried last, so after a break it names the view that was absent;
    // because the lookups run in this order, only the first missing view is reported.
    missingId: {
      id = R.id.addShipment;
      TextView addShipment = ViewBindings.findChildViewById(rootView, id);
      if (addShipment == null) {
        break missingId;
      }

      id = R.id.emptyListContainer;
      LinearLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ContentEditShipmentBinding((ConstraintLayout) rootView, addShipment,
          emptyListContainer, list, listTitle, swipeRefresh);
    }
    // Example: if addShipment, emptyListContainer and list are found but listTitle is not, id is
    // left at R.id.listTitle and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
