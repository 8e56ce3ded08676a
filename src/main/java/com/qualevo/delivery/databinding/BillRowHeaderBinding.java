/*
 * Binds the bill_row_header layout, a LinearLayout root with no children exposed, so the class
 * only stores and returns that root. Either inflate overload builds the view, and bind wraps it
 * after a null check.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualevo.delivery.R;

public final class BillRowHeaderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private BillRowHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens on the next line and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bill_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillRowHeaderBinding bind(@NonNull View rootView) {
    // Only the root is checked; any LinearLayout passes, and another view type fails at the cast
    // below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BillRowHeaderBinding((LinearLayout) rootView);
  }
}
