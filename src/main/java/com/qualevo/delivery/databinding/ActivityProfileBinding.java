/*
 * Binds the views of activity_profile to typed fields. inflate builds the view tree and passes its
 * root to bind. bind finds the contentLayout and toolbar children, wraps the first with
 * ContentProfileBinding.bind, and passes all three to the private constructor. An instance
 * therefore exists only once both children have been found.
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
 * Holds the views of activity_profile: the toolbar and the included content_profile
 * (R.id.contentLayout).
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentProfileBinding contentLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentProfileBinding contentLayout, @NonNull Toolbar toolbar) {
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
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true value makes
   * parent.addView run on it.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent supply the root's layout params without
    // attaching it; the attach happens below.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // contentLayout is checked first, so if both children are missing, the error names
    // contentLayout.
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      ContentProfileBinding binding_contentLayout = ContentProfileBinding.bind(contentLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a CoordinatorLayout.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, binding_contentLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
