/*
 * Binds the activity_list_package_by_status layout to typed fields. The inflate overloads create
 * the view tree and pass its root to bind. bind resolves the included content view, wraps it in
 * ContentListPackageByStatusBinding, checks the toolbar, and only then calls the private
 * constructor. A holder therefore never carries a null view, since any failed lookup throws first.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

/**
 * Holds the views of the activity_list_package_by_status layout: the toolbar and the included
 * ContentListPackageByStatusBinding.
 */
public final class ActivityListPackageByStatusBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the include with id R.id.contentLayout, built inside bind.
   */
  @NonNull
  public final ContentListPackageByStatusBinding contentLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityListPackageByStatusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentListPackageByStatusBinding contentLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListPackageByStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListPackageByStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at this point. attachToParent true adds the root
    // to it explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_package_by_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListPackageByStatusBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it identifies the first missing view for
    // the exception.
    int id;
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The nested binding is created before the toolbar check and discarded if that check fails.
      ContentListPackageByStatusBinding binding_contentLayout = ContentListPackageByStatusBinding.bind(contentLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a CoordinatorLayout.
      return new ActivityListPackageByStatusBinding((CoordinatorLayout) rootView, binding_contentLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
