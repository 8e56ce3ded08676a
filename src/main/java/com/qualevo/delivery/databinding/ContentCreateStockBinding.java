/*
 * Wraps the content_create_stock layout, whose root is a ConstraintLayout, in a ViewBinding that
 * has no child fields. Both inflate methods end in bind, which only checks for null and casts the
 * root.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualevo.delivery.R;

public final class ContentCreateStockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentCreateStockBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreateStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent afterwards, so bind gets the layout root and
    // not parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_create_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreateStockBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView". A root that is not a
    // ConstraintLayout fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentCreateStockBinding((ConstraintLayout) rootView);
  }
}
