/*
 * Binds the activity_list_colis_retourne layout to typed fields. inflate creates the tree and
 * optionally attaches it, then defers to bind. bind resolves the contentLayout include and the
 * toolbar by id, in that order, and builds the holder through the private constructor. The include
 * is wrapped by ContentListColisRetourneBinding, so its inner views come from that nested binding.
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
 * Holds the views of the activity_list_colis_retourne layout: the toolbar and the included
 * ContentListColisRetourneBinding.
 */
public final class ActivityListColisRetourneBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentListColisRetourneBinding contentLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a holder exists only after bind has found every required view; the arguments are
   * stored as given.
   */
  private ActivityListColisRetourneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentListColisRetourneBinding contentLayout, @NonNull Toolbar toolbar) {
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
  public static ActivityListColisRetourneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListColisRetourneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root the parent's layout params without adding it.
    // A true flag then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_colis_retourne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListColisRetourneBinding bind(@NonNull View rootView) {
    // A break out of the labelled block leaves id set to the lookup that returned null, which the
    // message below reports.
    int id;
    missingId: {
      // The include is searched first, so its absence is reported even if the toolbar is missing
      // too.
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      ContentListColisRetourneBinding binding_contentLayout = ContentListColisRetourneBinding.bind(contentLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException is thrown if the root view is not a CoordinatorLayout.
      return new ActivityListColisRetourneBinding((CoordinatorLayout) rootView, binding_contentLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
