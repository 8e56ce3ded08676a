/*
 * Holds typed references to one inflated list_status_item layout: its root LinearLayout, the
 * selectedItem view and the status text view. The inflate overloads delegate to bind, which
 * resolves both ids and throws a NullPointerException naming the first one it cannot find.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ListStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View selectedItem;

  @NonNull
  public final TextView status;

  private ListStatusItemBinding(@NonNull LinearLayout rootView, @NonNull View selectedItem,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.selectedItem = selectedItem;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true adds the view afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatusItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If selectedItem is missing, status is never looked up and the message names selectedItem.
    missingId: {
      id = R.id.selectedItem;
      // selectedItem is typed as plain View, so any widget carrying that id satisfies the lookup.
      View selectedItem = ViewBindings.findChildViewById(rootView, id);
      if (selectedItem == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs a LinearLayout root.
      return new ListStatusItemBinding((LinearLayout) rootView, selectedItem, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
