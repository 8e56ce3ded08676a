/*
 * Binds the return_voucher_item_light layout, whose root is a LinearLayout, to typed fields for
 * six child views: code, coupon, date, nbPackage, print and validate. These are the same names and
 * types as the dark variant, so code written against one can reuse the same ids with the other.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves each child by
 * id and builds an immutable instance only when none is missing. Otherwise it throws and names the
 * id that failed.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ReturnVoucherItemLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageButton coupon;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView nbPackage;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final TextView validate;

  private ReturnVoucherItemLightBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull ImageButton coupon, @NonNull TextView date, @NonNull TextView nbPackage,
      @NonNull ImageButton print, @NonNull TextView validate) {
    this.rootView = rootView;
    this.code = code;
    this.coupon = coupon;
    this.date = date;
    this.nbPackage = nbPackage;
    this.print = print;
    this.validate = validate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnVoucherItemLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnVoucherItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching. The
    // addView below attaches only on request, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.return_voucher_item_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnVoucherItemLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block collects every lookup failure into one exit path. A break jumps to the
    // throw after the block instead of repeating a throw for each view.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.coupon;
      ImageButton coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.nbPackage;
      TextView nbPackage = ViewBindings.findChildViewById(rootView, id);
      if (nbPackage == null) {
        break missingId;
      }

      id = R.id.print;
      ImageButton print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.validate;
      TextView validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ReturnVoucherItemLightBinding((LinearLayout) rootView, code, coupon, date,
          nbPackage, print, validate);
    }
    // Example: if only validate is missing, the first five lookups pass, id is set to
    // R.id.validate, and the thrown message names validate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
