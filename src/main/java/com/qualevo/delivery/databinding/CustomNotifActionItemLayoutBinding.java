/*
 * Binds the custom_notif_action_item_layout layout, a FrameLayout root with a single notif_badge
 * TextView, to a typed field. The inflate overloads build the tree and call bind, which returns a
 * binding only when the badge is present.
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

public final class CustomNotifActionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notifBadge;

  private CustomNotifActionItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notifBadge) {
    this.rootView = rootView;
    this.notifBadge = notifBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotifActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotifActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_notif_action_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotifActionItemLayoutBinding bind(@NonNull View rootView) {
    // With a single child to find, the check needs no labeled block or id variable. The id is used
    // directly in both the lookup and the error.
    TextView notifBadge = ViewBindings.findChildViewById(rootView, R.id.notif_badge);
    if (notifBadge == null) {
      // The message carries the full package:type/entry resource name of notif_badge.
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(R.id.notif_badge)));
    }

    // The cast throws ClassCastException unless the layout root is a FrameLayout.
    return new CustomNotifActionItemLayoutBinding((FrameLayout) rootView, notifBadge);
  }
}
