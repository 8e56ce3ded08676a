/*
 * Wraps the LinearLayout root of R.layout.new_vouchar_item_light, binding the same seven child ids
 * as the dark item layout: five TextViews and two ImageButtons. Both inflate overloads go through
 * bind. bind resolves every child before the private constructor runs, so no field is ever null.
 * The fields are final and public, so callers read the views directly and the binding cannot be
 * pointed at another tree.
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

public final class NewVoucharItemLightBinding implements ViewBinding {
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
   * Only bind calls this, after confirming each of the seven views exists.
   */
  private NewVoucharItemLightBinding(@NonNull LinearLayout rootView,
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
  public static NewVoucharItemLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller is then responsible for adding getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVoucharItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the explicit addView
    // step, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.new_vouchar_item_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVoucharItemLightBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the first view that
    // was not found. Example: a missing code view stops the search before coupon, date, nbPackage,
    // print and validate are checked.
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

      // The cast requires the root passed in to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new NewVoucharItemLightBinding((LinearLayout) rootView, alreadyValidate, code, coupon,
          date, nbPackage, print, validate);
    }
    // A missing view is reported as a NullPointerException carrying the resource name, not a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
