/*
 * Wraps the bill_row_item_dark layout in one object that holds typed references to its amount,
 * code and date text views and its details and print buttons, under a LinearLayout root. Both
 * inflate overloads end in bind, which looks up each child by id. It returns a holder only when
 * all five views were found, and otherwise throws an exception naming the first id that was
 * missing.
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

public final class BillRowItemDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton details;

  @NonNull
  public final ImageButton print;

  private BillRowItemDarkBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView code, @NonNull TextView date, @NonNull ImageButton details,
      @NonNull ImageButton print) {
    this.rootView = rootView;
    this.amount = amount;
    this.code = code;
    this.date = date;
    this.details = details;
    this.print = print;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillRowItemDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillRowItemDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the row's own root rather than the
    // parent. The parent is still passed so it can supply layout params for that root. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.bill_row_item_dark, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument inflate passes
      // null together with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillRowItemDarkBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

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

      id = R.id.print;
      ImageButton print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException.
      return new BillRowItemDarkBinding((LinearLayout) rootView, amount, code, date, details,
          print);
    }
    // id still holds the lookup that failed. getResourceName turns it into a name of the form
    // package:id/entry, so the message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
