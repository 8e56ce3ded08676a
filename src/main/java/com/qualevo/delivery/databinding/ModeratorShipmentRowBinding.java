/*
 * Exposes the views of the moderator_shipment_row card, including the receivedSwitch SwitchCompat,
 * as typed fields. inflate creates the tree and hands its root to bind. bind finds eight children
 * by id in a fixed order and constructs the binding only after all are found; otherwise it throws
 * a NullPointerException naming the first missing one. getRoot returns the CardView root.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ModeratorShipmentRowBinding implements ViewBinding {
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
  public final SwitchCompat receivedSwitch;

  @NonNull
  public final TextView status;

  /**
   * Only bind calls this, with arguments it has already checked for null.
   */
  private ModeratorShipmentRowBinding(@NonNull CardView rootView, @NonNull TextView dateReception,
      @NonNull TextView dateSend, @NonNull ImageButton delete, @NonNull ImageButton edit,
      @NonNull TextView name, @NonNull ImageButton print, @NonNull SwitchCompat receivedSwitch,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.dateReception = dateReception;
    this.dateSend = dateSend;
    this.delete = delete;
    this.edit = edit;
    this.name = name;
    this.print = print;
    this.receivedSwitch = receivedSwitch;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeratorShipmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeratorShipmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the returned view is the card rather than parent. A true
    // attachToParent then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.moderator_shipment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeratorShipmentRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup first stores its id, so a break carries the first missing id out of the block.
    // If dateReception is found but dateSend is not, id is R.id.date_send and the other six
    // lookups never run.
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

      id = R.id.receivedSwitch;
      SwitchCompat receivedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (receivedSwitch == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // All eight children exist at this point; the cast assumes a CardView root.
      return new ModeratorShipmentRowBinding((CardView) rootView, dateReception, dateSend, delete,
          edit, name, print, receivedSwitch, status);
    }
    // getResourceName turns the id into a readable name such as package:id/date_send for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
