/*
 * Holds typed references for the sub_delivery_item layout, a LinearLayout row with a circular
 * avatar, name and city text, dial, whatsapp and edit buttons, and two containers. inflate builds
 * the tree from the layout and passes it to bind. bind looks up the eight child ids in field order
 * and constructs the object only when every one is found. Otherwise it throws, naming the first
 * missing id. The object keeps no state beyond these references.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SubDeliveryItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top view has another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageButton dial;

  @NonNull
  public final ImageButton editSubDlv;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView sellerContainer;

  @NonNull
  public final RelativeLayout subDlvContainer;

  @NonNull
  public final ImageButton whatsapp;

  /**
   * Private. Its only caller is bind, which has already verified that every argument is non-null.
   */
  private SubDeliveryItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView city, @NonNull ImageButton dial,
      @NonNull ImageButton editSubDlv, @NonNull TextView name,
      @NonNull CardView sellerContainer, @NonNull RelativeLayout subDlvContainer,
      @NonNull ImageButton whatsapp) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.city = city;
    this.dial = dial;
    this.editSubDlv = editSubDlv;
    this.name = name;
    this.sellerContainer = sellerContainer;
    this.subDlvContainer = subDlvContainer;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubDeliveryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. A non-null
   * parent is also used by the inflater to make the root's layout parameters even when the row is
   * not attached.
   */
  @NonNull
  public static SubDeliveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.sub_delivery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubDeliveryItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it by name.
    int id;
    // Lookups cover the root's descendants, not the root itself. Order matters only for the error:
    // if avatar and whatsapp are both absent, the message names avatar.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.dial;
      ImageButton dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.editSubDlv;
      ImageButton editSubDlv = ViewBindings.findChildViewById(rootView, id);
      if (editSubDlv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sellerContainer;
      CardView sellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerContainer == null) {
        break missingId;
      }

      id = R.id.subDlvContainer;
      RelativeLayout subDlvContainer = ViewBindings.findChildViewById(rootView, id);
      if (subDlvContainer == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageButton whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new SubDeliveryItemBinding((LinearLayout) rootView, avatar, city, dial, editSubDlv,
          name, sellerContainer, subDlvContainer, whatsapp);
    }
    // Converts the int id into its resource entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
