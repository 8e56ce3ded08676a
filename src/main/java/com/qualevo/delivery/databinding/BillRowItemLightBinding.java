/*
 * Binds the bill_row_item_light layout, whose root is a CardView, and exposes thirteen of its
 * child views as typed final fields. These are text views for titles, date, price and status, two
 * image buttons, and three containers. inflate creates the view tree and hands its root to bind.
 * bind resolves every id in a fixed order and either builds the holder with all fields set or
 * throws naming the first missing id. A caller therefore never receives an instance with an
 * unresolved field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class BillRowItemLightBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as CardView, so callers can use card methods without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final ImageButton details;

  @NonNull
  public final TextView divide;

  @NonNull
  public final TextView divideTwo;

  /**
   * Each field keeps the exact class used in bind. findChildViewById is generic, so a mismatch
   * between the declared type and the view in the layout compiles but throws ClassCastException
   * when bind assigns the result.
   */
  @NonNull
  public final LinearLayout itemContainer;

  /**
   * Two containers here are LinearLayoutCompat while itemContainer is a plain LinearLayout. Their
   * types must match the layout element by element.
   */
  @NonNull
  public final LinearLayoutCompat namePackageContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayoutCompat statusContainer;

  private BillRowItemLightBinding(@NonNull CardView rootView, @NonNull TextView amountTitle,
      @NonNull TextView code, @NonNull TextView date, @NonNull TextView dateTitle,
      @NonNull ImageButton details, @NonNull TextView divide, @NonNull TextView divideTwo,
      @NonNull LinearLayout itemContainer, @NonNull LinearLayoutCompat namePackageContainer,
      @NonNull TextView price, @NonNull ImageButton print, @NonNull TextView status,
      @NonNull LinearLayoutCompat statusContainer) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.code = code;
    this.date = date;
    this.dateTitle = dateTitle;
    this.details = details;
    this.divide = divide;
    this.divideTwo = divideTwo;
    this.itemContainer = itemContainer;
    this.namePackageContainer = namePackageContainer;
    this.price = price;
    this.print = print;
    this.status = status;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BillRowItemLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout attributes with nothing to build LayoutParams
    // from. Use the three-argument form when the card will live inside a list or another
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillRowItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card itself, and bind can then cast it.
    // Attaching happens separately and only when requested.
    View root = inflater.inflate(R.layout.bill_row_item_light, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. In that case parent must not be null, or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillRowItemLightBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.amountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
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

      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.details;
      ImageButton details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divide;
      TextView divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.divideTwo;
      TextView divideTwo = ViewBindings.findChildViewById(rootView, id);
      if (divideTwo == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.namePackageContainer;
      LinearLayoutCompat namePackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (namePackageContainer == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      id = R.id.statusContainer;
      LinearLayoutCompat statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // This line is reached only after all thirteen checks passed. The cast expects the inflated
      // root to be a CardView, and any other root type throws ClassCastException here.
      return new BillRowItemLightBinding((CardView) rootView, amountTitle, code, date, dateTitle,
          details, divide, divideTwo, itemContainer, namePackageContainer, price, print, status,
          statusContainer);
    }
    // Converts the failed id into its full resource name of the form package:id/entry. The
    // NullPointerException then names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
