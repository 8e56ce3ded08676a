/*
 * Binds the custom_profile_notif_action_item layout, a FrameLayout root with one cart_badge
 * TextView, to a typed field. The inflate overloads create the tree and defer to bind, which
 * either finds the badge and returns a binding or throws.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class CustomProfileNotifActionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cartBadge;

  private CustomProfileNotifActionItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cartBadge) {
    this.rootView = rootView;
    this.cartBadge = cartBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProfileNotifActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProfileNotifActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_profile_notif_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProfileNotifActionItemBinding bind(@NonNull View rootView) {
    // Only one child is required, so the lookup uses R.id.cart_badge directly instead of tracking
    // id through a labeled block.
    TextView cartBadge = ViewBindings.findChildViewById(rootView, R.id.cart_badge);
    if (cartBadge == null) {
      // getResourceName gives the full package:type/entry name of cart_badge for the exception
      // text.
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(R.id.cart_badge)));
    }

    // Requires the layout's root to be a FrameLayout, otherwise the cast throws
    // ClassCastException.
    return new CustomProfileNotifActionItemBinding((FrameLayout) rootView, cartBadge);
  }
}
