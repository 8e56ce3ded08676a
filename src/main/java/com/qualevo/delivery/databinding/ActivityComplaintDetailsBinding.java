/*
 * Inflates the activity_complaint_details layout, or wraps a tree already inflated, and resolves
 * its two required children into fields. Both inflate overloads end in bind, which turns the
 * content include into a nested ContentComplaintDetailsBinding before it looks for the toolbar, so
 * a missing child stops construction with an exception rather than leaving a null field.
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
 * Holds the views of activity_complaint_details: the toolbar and the included content_complaint_details
 * (R.id.contentLayout).
 */
public final class ActivityComplaintDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a View, so the content screen's own fields are reached through
   * it.
   */
  @NonNull
  public final ContentComplaintDetailsBinding contentLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityComplaintDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentComplaintDetailsBinding contentLayout, @NonNull Toolbar toolbar) {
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
  public static ActivityComplaintDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while attaching
    // stays under the flag below.
    View root = inflater.inflate(R.layout.activity_complaint_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintDetailsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Binding the include here means a failure inside the nested bind surfaces before the
      // toolbar is even looked up.
      ContentComplaintDetailsBinding binding_contentLayout = ContentComplaintDetailsBinding.bind(contentLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityComplaintDetailsBinding((CoordinatorLayout) rootView, binding_contentLayout, toolbar);
    }
    // getResourceName gives the full package:type/entry name, ending in id/toolbar when the
    // toolbar was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
