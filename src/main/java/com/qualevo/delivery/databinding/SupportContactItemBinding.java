/*
 * Holds typed references for the support_contact_item layout, a LinearLayout row with an avatar,
 * name and service text, dial and whatsapp buttons and a card container. inflate builds the tree
 * and passes it to bind. bind finds the six children in field order and either returns the filled
 * object or throws NullPointerException naming the first missing id.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SupportContactItemBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageButton dial;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView sellerContainer;

  @NonNull
  public final TextView service;

  @NonNull
  public final ImageButton whatsapp;

  /**
   * Reached only from bind, once each view has been found.
   */
  private SupportContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageButton dial, @NonNull TextView name,
      @NonNull CardView sellerContainer, @NonNull TextView service, @NonNull ImageButton whatsapp) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dial = dial;
    this.name = name;
    this.sellerContainer = sellerContainer;
    this.service = service;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false; otherwise addView would be called on null.
   */
  @NonNull
  public static SupportContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the row take the parent's layout parameters while
    // the row itself is returned.
    View root = inflater.inflate(R.layout.support_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportContactItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it by name.
    int id;
    // If dial and service are both missing, the search stops at dial and reports it.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dial;
      ImageButton dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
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

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageButton whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // sellerContainer is found like the other children, so it must sit below rootView and cannot
      // be the root itself.
      return new SupportContactItemBinding((LinearLayout) rootView, avatar, dial, name,
          sellerContainer, service, whatsapp);
    }
    // Turns the numeric id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
