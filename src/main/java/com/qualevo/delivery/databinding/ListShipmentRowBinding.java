/*
 * Holds typed references to one inflated list_shipment_row layout: its root CardView, the
 * dateReception, dateSend, name and status text views, and the delete, edit and print image
 * buttons. Callers inflate, or bind an existing view, and bind resolves all seven ids before
 * calling the private constructor. Any absent id stops bind with a NullPointerException, so a
 * returned binding has no null fields.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ListShipmentRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateReception;

  @NonNull
  public final TextView dateSend;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final TextView status;

  /**
   * Only bind reaches this constructor, and it passes views it has already checked for null.
   */
  private ListShipmentRowBinding(@NonNull CardView rootView, @NonNull TextView dateReception,
      @NonNull TextView dateSend, @NonNull ImageButton delete, @NonNull ImageButton edit,
      @NonNull TextView name, @NonNull ImageButton print, @NonNull TextView status) {
    this.rootView = rootView;
    this.dateReception = dateReception;
    this.dateSend = dateSend;
    this.delete = delete;
    this.edit = edit;
    this.name = name;
    this.print = print;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListShipmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListShipmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so parent only shapes the layout params; when
    // attachToParent is true the view is added afterwards, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.list_shipment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListShipmentRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets one exit path serve all seven lookups: each failed check breaks out
    // with id left at the id just tried, e.g. a missing print view leaves id at R.id.print after
    // delete, edit and name passed.
    missingId: {
      id = R.id.date_reception;
      TextView dateReception = ViewBindings.findChildViewById(rootView, id);
      if (dateReception == null) {
        break missingId;
      }

      id = R.id.date_send;
      TextView dateSend = ViewBindings.findChildViewById(rootView, id);
      if (dateSend == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.print;
      ImageButton print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ListShipmentRowBinding((CardView) rootView, dateReception, dateSend, delete, edit,
          name, print, status);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
