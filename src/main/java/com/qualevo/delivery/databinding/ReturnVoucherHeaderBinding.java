/*
 * Binds the return_voucher_header layout, whose root is a LinearLayout. The binding exposes no
 * child views, only the root. The inflate overloads inflate the layout and pass the result to
 * bind, which wraps it without any lookups.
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

public final class ReturnVoucherHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ReturnVoucherHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnVoucherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnVoucherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.return_voucher_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnVoucherHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit check is the only thing that stops a null
    // view from being wrapped. The exception carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReturnVoucherHeaderBinding((LinearLayout) rootView);
  }
}
