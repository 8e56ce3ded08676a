/*
 * Holds a typed reference to one inflated menu_action_badge_arrow layout: its root
 * LinearLayoutCompat and the navNotifBadge text view. Both inflate overloads end in bind, which
 * finds navNotifBadge under the root or throws a NullPointerException naming that id.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class MenuActionBadgeArrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView navNotifBadge;

  private MenuActionBadgeArrowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView navNotifBadge) {
    this.rootView = rootView;
    this.navNotifBadge = navNotifBadge;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuActionBadgeArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuActionBadgeArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so parent only shapes layout params; a requested attach
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_action_badge_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuActionBadgeArrowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One lookup means a failure always reports navNotifBadge, e.g. if the layout lacks it the
    // message ends in package:id/navNotifBadge.
    missingId: {
      id = R.id.navNotifBadge;
      TextView navNotifBadge = ViewBindings.findChildViewById(rootView, id);
      if (navNotifBadge == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws.
      return new MenuActionBadgeArrowBinding((LinearLayoutCompat) rootView, navNotifBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
