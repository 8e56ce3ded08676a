/*
 * Maps the assigned_package_item layout, a CardView that holds package text fields, image buttons
 * and containers, onto fourteen typed public fields. inflate builds the view tree and hands it to
 * bind. bind checks each child below the root in a fixed order, builds the binding only when all
 * fourteen are present, and otherwise throws naming the first absent id. Fields are final and only
 * the private constructor assigns them, so the references never change and callers can read any
 * field without a null check.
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

public final class AssignedPackageItemBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, whose CardView return type lets callers use card
   * methods without casting.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The binding only stores these views and changes no property on any of them; text, visibility
   * and click handling are left to whoever holds the binding.
   */
  @NonNull
  public final TextView buyerName;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView dateReporter;

  @NonNull
  public final ImageButton disabledUnassignPackage;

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

  @NonNull
  public final ImageButton unassignPackage;

  /**
   * Private so that bind is the only way to create an instance, after every child has been
   * checked.
   */
  private AssignedPackageItemBinding(@NonNull CardView rootView, @NonNull TextView buyerName,
      @NonNull TextView city, @NonNull TextView dateReporter,
      @NonNull ImageButton disabledUnassignPackage, @NonNull TextView divide,
      @NonNull TextView divideTwo, @NonNull TextView idPackage,
      @NonNull RelativeLayout itemContainer, @NonNull LinearLayout namePackageContainer,
      @NonNull TextView price, @NonNull ImageButton print, @NonNull TextView status,
      @NonNull LinearLayoutCompat statusContainer, @NonNull ImageButton unassignPackage) {
    this.rootView = rootView;
    this.buyerName = buyerName;
    this.city = city;
    this.dateReporter = dateReporter;
    this.disabledUnassignPackage = disabledUnassignPackage;
    this.divide = divide;
    this.divideTwo = divideTwo;
    this.idPackage = idPackage;
    this.itemContainer = itemContainer;
    this.namePackageContainer = namePackageContainer;
    this.price = price;
    this.print = print;
    this.status = status;
    this.statusContainer = statusContainer;
    this.unassignPackage = unassignPackage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignedPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignedPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached by the inflater; when
    // attachToParent is true, addView needs a non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.assigned_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignedPackageItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The fourteen lookups follow the field order, starting from buyerName and ending at
    // unassignPackage. When several children are missing, only the first one in this sequence is
    // reported.
    missingId: {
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

      id = R.id.disabledUnassignPackage;
      ImageButton disabledUnassignPackage = ViewBindings.findChildViewById(rootView, id);
      if (disabledUnassignPackage == null) {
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

      // idPackage and itemContainer are also used in other package layouts, but each lookup
      // searches only below this rootView, so the shared id resolves to this card's own view.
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
      // findChildViewById returns its result through a generic type, so if the view in the layout
      // is not a LinearLayoutCompat the mismatch surfaces as a ClassCastException at this
      // assignment rather than as a null.
      LinearLayoutCompat statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.unassignPackage;
      ImageButton unassignPackage = ViewBindings.findChildViewById(rootView, id);
      if (unassignPackage == null) {
        break missingId;
      }

      // The cast to CardView throws a ClassCastException if the root view is some other class,
      // even when every child was found.
      return new AssignedPackageItemBinding((CardView) rootView, buyerName, city, dateReporter,
          disabledUnassignPackage, divide, divideTwo, idPackage, itemContainer, namePackageContainer,
          price, print, status, statusContainer, unassignPackage);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, so a
    // missing price view is reported by the name of R.id.price rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
