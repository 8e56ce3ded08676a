/*
 * Binds the exit_voucher_item layout, a CardView with four TextViews and two ImageButtons, to one
 * holder object. inflate creates the tree and calls bind, which looks up the six children in a
 * fixed order and constructs the holder only after every lookup succeeds, so no field is ever
 * null. Callers reach code, date, nbColis, status and the details and print buttons through the
 * public fields.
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

public final class ExitVoucherItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton details;

  @NonNull
  public final TextView nbColis;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final TextView status;

  private ExitVoucherItemBinding(@NonNull CardView rootView, @NonNull TextView code,
      @NonNull TextView date, @NonNull ImageButton details, @NonNull TextView nbColis,
      @NonNull ImageButton print, @NonNull TextView status) {
    this.rootView = rootView;
    this.code = code;
    this.date = date;
    this.details = details;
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
  public static ExitVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exit_voucher_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitVoucherItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Each lookup overwrites id before searching, and the first null breaks out, so the error
    // names only the first missing view in the order code, date, details, nbColis, print, status;
    // with both details and status absent, the message names details and status is never searched.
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

      id = R.id.details;
      ImageButton details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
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

      // The root must be a CardView for this cast to succeed; the children are passed in the same
      // order as the constructor parameters.
      return new ExitVoucherItemBinding((CardView) rootView, code, date, details, nbColis, print,
          status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
