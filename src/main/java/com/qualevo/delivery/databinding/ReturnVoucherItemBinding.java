/*
 * Binds the return_voucher_item layout, whose root is a CardView, to typed fields for its five
 * child views: code, date, nbColis, print and status. Both inflate overloads inflate the layout
 * and pass its root to bind. bind resolves each child by id in declaration order and builds the
 * immutable binding only when all five exist. Otherwise it throws and names the first id it could
 * not find.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ReturnVoucherItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView nbColis;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final TextView status;

  private ReturnVoucherItemBinding(@NonNull CardView rootView, @NonNull TextView code,
      @NonNull TextView date, @NonNull TextView nbColis, @NonNull ImageButton print,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.code = code;
    this.date = date;
    this.nbColis = nbColis;
    this.print = print;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching the view. Parent only shapes the layout params,
    // and the explicit addView below does the attaching, and only when requested.
    View root = inflater.inflate(R.layout.return_voucher_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnVoucherItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor, and falls through to
    // the throw below.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.nbColis;
      TextView nbColis = ViewBindings.findChildViewById(rootView, id);
      if (nbColis == null) {
        break missingId;
      }

      id = R.id.print;
      ImageButton print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type raises
      // ClassCastException here.
      return new ReturnVoucherItemBinding((CardView) rootView, code, date, nbColis, print, status);
    }
    // Example: if code is found but date is missing, id still holds R.id.date, so the message
    // names date, not code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
