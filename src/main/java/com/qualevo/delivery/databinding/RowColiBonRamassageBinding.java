/*
 * Holds typed references to the views of the row_coli_bon_ramassage layout, a CardView row with
 * text fields, a print button, a selection checkbox and several containers. Both inflate methods
 * build the view tree from the layout and pass it to bind. bind looks up each of the thirteen
 * child ids in field order and, when all are found, hands them with the root to the private
 * constructor. Calling bind directly wraps a tree that already exists instead of inflating a new
 * one. Once built, the object holds only these view references and no other state.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class RowColiBonRamassageBinding implements ViewBinding {
  /**
   * Top view of the row. bind casts the view it receives to CardView, so a root of another type
   * fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buyerName;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView dateReporter;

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
  public final AppCompatCheckBox selectPackage;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayoutCompat statusContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private RowColiBonRamassageBinding(@NonNull CardView rootView, @NonNull TextView buyerName,
      @NonNull TextView city, @NonNull TextView dateReporter, @NonNull TextView divide,
      @NonNull TextView divideTwo, @NonNull TextView idPackage,
      @NonNull RelativeLayout itemContainer, @NonNull LinearLayout namePackageContainer,
      @NonNull TextView price, @NonNull ImageButton print,
      @NonNull AppCompatCheckBox selectPackage, @NonNull TextView status,
      @NonNull LinearLayoutCompat statusContainer) {
    this.rootView = rootView;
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
    this.selectPackage = selectPackage;
    this.status = status;
    this.statusContainer = statusContainer;
  }

  /**
   * Narrows the ViewBinding return type to CardView so callers can use card methods without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row. With no parent, the inflater has no parent layout parameters to apply
   * to the root's layout attributes.
   */
  @NonNull
  public static RowColiBonRamassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it and the
   * row is appended as its last child.
   */
  @NonNull
  public static RowColiBonRamassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the root take layout parameters
    // from the parent. It still returns the row itself rather than the parent, which bind needs as
    // its root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.row_coli_bon_ramassage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any child id is missing, so a layout that lacks one of these views fails here
    // and not at a later use.
    return bind(root);
  }

  @NonNull
  public static RowColiBonRamassageBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it by name.
    int id;
    // findChildViewById searches the root's children and their descendants, not the root itself.
    // Lookups run in field order, so only the first missing id is reported. For example, if both
    // city and price are absent, the message names city and price is never looked up.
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

      id = R.id.selectPackage;
      AppCompatCheckBox selectPackage = ViewBindings.findChildViewById(rootView, id);
      if (selectPackage == null) {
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

      // Reached only when all thirteen lookups succeeded, so every field of the new object is
      // non-null.
      return new RowColiBonRamassageBinding((CardView) rootView, buyerName, city, dateReporter,
          divide, divideTwo, idPackage, itemContainer, namePackageContainer, price, print,
          selectPackage, status, statusContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
