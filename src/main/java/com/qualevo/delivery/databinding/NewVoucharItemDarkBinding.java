/*
 * Wraps the LinearLayout root of R.layout.new_vouchar_item_dark with final references to its seven
 * required children: five TextViews and two ImageButtons. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated root to bind. Every path
 * ends in bind, so an instance exists only when all seven ids were found. The fields are set once
 * in the constructor and never reassigned, so the binding stays tied to the one view tree it was
 * built from.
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

public final class NewVoucharItemDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyValidate;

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

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private NewVoucharItemDarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyValidate, @NonNull TextView code, @NonNull ImageButton coupon,
      @NonNull TextView date, @NonNull TextView nbPackage, @NonNull ImageButton print,
      @NonNull TextView validate) {
    this.rootView = rootView;
    this.alreadyValidate = alreadyValidate;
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
  public static NewVoucharItemDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not turned into params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVoucharItemDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params suited to that parent. The
    // separate addView then attaches it only on request, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_vouchar_item_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVoucharItemDarkBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Lookups run in declaration order and stop at the first failure. Example: if both date and
    // print are missing, the break happens at date, id still holds R.id.date, and the message
    // names date alone.
    missingId: {
      id = R.id.already_validate;
      TextView alreadyValidate = ViewBindings.findChildViewById(rootView, id);
      if (alreadyValidate == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.coupon;
      // findChildViewById returns whatever view carries the id. If that view is not an
      // ImageButton, the assignment fails with ClassCastException rather than returning null.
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

      // rootView must be the layout's LinearLayout root; any other view type fails this cast.
      return new NewVoucharItemDarkBinding((LinearLayout) rootView, alreadyValidate, code, coupon,
          date, nbPackage, print, validate);
    }
    // getResourceName gives the full name of the id, in the form package:id/name, so the message
    // points at the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
