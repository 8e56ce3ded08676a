/*
 * Wraps the CardView root of R.layout.no_assigned_package_item with thirteen required child views:
 * eight TextViews, two ImageButtons and three containers. The two inflate overloads and bind form
 * one path. inflate produces the view tree and hands it to bind, and bind alone resolves the
 * children and calls the private constructor. An instance therefore proves all thirteen ids were
 * found in that tree. The first id that cannot be found aborts construction with an exception that
 * names it.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class NoAssignedPackageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton assignPackage;

  @NonNull
  public final TextView buyerName;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView dateReporter;

  /**
   * divide and divideTwo are TextViews, so the layout must declare them as text views; a plain
   * View with either id would fail the typed lookup.
   */
  @NonNull
  public final TextView divide;

  @NonNull
  public final TextView divideTwo;

  @NonNull
  public final TextView idPackage;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final LinearLayout namePackageContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayoutCompat statusContainer;

  /**
   * Argument order matches field order; bind passes the views in this exact sequence, so
   * reordering parameters here means reordering the call in bind as well.
   */
  private NoAssignedPackageItemBinding(@NonNull CardView rootView,
      @NonNull ImageButton assignPackage, @NonNull TextView buyerName, @NonNull TextView city,
      @NonNull TextView dateReporter, @NonNull TextView divide, @NonNull TextView divideTwo,
      @NonNull TextView idPackage, @NonNull RelativeLayout itemContainer,
      @NonNull LinearLayout namePackageContainer, @NonNull TextView price,
      @NonNull ImageButton print, @NonNull TextView status,
      @NonNull LinearLayoutCompat statusContainer) {
    this.rootView = rootView;
    this.assignPackage = assignPackage;
    this.buyerName = buyerName;
    this.city = city;
    this.dateReporter = dateReporter;
    this.divide = divide;
    this.divideTwo = divideTwo;
    this.idPackage = idPackage;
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
  public static NoAssignedPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout attributes are not converted into params here;
    // adding it to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAssignedPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create suitable layout params. Attachment is the
    // separate addView step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.no_assigned_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAssignedPackageItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Thirteen lookups run in declaration order, and the first failure ends the search. Example:
    // if price and status are both missing, the break happens at price because it is checked
    // first, and status is never queried. Fixing price alone then makes the next call report
    // status.
    missingId: {
      id = R.id.assignPackage;
      ImageButton assignPackage = ViewBindings.findChildViewById(rootView, id);
      if (assignPackage == null) {
        break missingId;
      }

      id = R.id.buyerName;
      TextView buyerName = ViewBindings.findChildViewById(rootView, id);
      if (buyerName == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.dateReporter;
      TextView dateReporter = ViewBindings.findChildViewById(rootView, id);
      if (dateReporter == null) {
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

      id = R.id.idPackage;
      TextView idPackage = ViewBindings.findChildViewById(rootView, id);
      if (idPackage == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.namePackageContainer;
      LinearLayout namePackageContainer = ViewBindings.findChildViewById(rootView, id);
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
      // statusContainer must be a LinearLayoutCompat in the layout, matching the field type;
      // another class with this id fails with ClassCastException.
      LinearLayoutCompat statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups returned non-null. The cast still requires
      // rootView to be the CardView root.
      return new NoAssignedPackageItemBinding((CardView) rootView, assignPackage, buyerName, city,
          dateReporter, divide, divideTwo, idPackage, itemContainer, namePackageContainer, price,
          print, status, statusContainer);
    }
    // Only the last id stored before the break is reported, so at most one missing view is named
    // per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
