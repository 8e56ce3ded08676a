/*
 * Binds the LinearLayout root of R.layout.new_voucher_header_list with no child ids to look up, so
 * the binding carries only the root. The inflate overloads still funnel into bind as in the other
 * bindings, and bind does no id lookups.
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

public final class NewVoucherHeaderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewVoucherHeaderListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVoucherHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVoucherHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, parent supplies layout params only; attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.new_voucher_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVoucherHeaderListBinding bind(@NonNull View rootView) {
    // With no children to check, this null test is the only validation: a null root fails with an
    // exception whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new NewVoucherHeaderListBinding((LinearLayout) rootView);
  }
}
