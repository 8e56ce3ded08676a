/*
 * Maps the assignment_bon_sortie_package_item layout onto fourteen typed fields: the same child
 * set as assignment_package_item plus a client text view, all inside a CardView root. inflate
 * builds the tree and passes it to bind. bind resolves each child below the root in field order
 * and only then calls the private constructor; on the first absent child it throws with that
 * child's resource name. All fields are final, so a binding keeps the views it was built with.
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

public final class AssignmentBonSortiePackageItemBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buyerName;

  @NonNull
  public final TextView city;

  /**
   * client is the one child this layout has beyond assignment_package_item, and it is required
   * like the others; a layout without it fails in bind.
   */
  @NonNull
  public final TextView client;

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

  /**
   * selectPackage is held as an AppCompatCheckBox; the binding sets no checked state or listener
   * on it, so callers must attach any selection handling themselves.
   */
  @NonNull
  public final AppCompatCheckBox selectPackage;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayoutCompat statusContainer;

  /**
   * Private so that bind is the only way to create an instance, and only once all fourteen views
   * have been found.
   */
  private AssignmentBonSortiePackageItemBinding(@NonNull CardView rootView,
      @NonNull TextView buyerName, @NonNull TextView city, @NonNull TextView client,
      @NonNull TextView dateReporter, @NonNull TextView divide, @NonNull TextView divideTwo,
      @NonNull TextView idPackage, @NonNull RelativeLayout itemContainer,
      @NonNull LinearLayout namePackageContainer, @NonNull TextView price,
      @NonNull ImageButton print, @NonNull AppCompatCheckBox selectPackage,
      @NonNull TextView status, @NonNull LinearLayoutCompat statusContainer) {
    this.rootView = rootView;
    this.buyerName = buyerName;
    this.city = city;
    this.client = client;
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

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignmentBonSortiePackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignmentBonSortiePackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout parameters but never lets the inflater attach; the
    // manual addView below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.assignment_bon_sortie_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignmentBonSortiePackageItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The lookups run from buyerName to statusContainer. If, for example, both client and price
    // are absent, the loop of checks stops at client and only its name appears in the exception.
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

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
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

      // Ids such as idPackage, itemContainer and status are shared with other package layouts, but
      // the search covers only views below this rootView, so each card binds its own children.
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
      // If the view with this id is not an AppCompatCheckBox, the generic return of
      // findChildViewById makes the mismatch a ClassCastException at this assignment rather than a
      // null result.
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

      // The root is cast to CardView; a root of another class throws a ClassCastException even
      // when every child was found.
      return new AssignmentBonSortiePackageItemBinding((CardView) rootView, buyerName, city,
          client, dateReporter, divide, divideTwo, idPackage, itemContainer, namePackageContainer,
          price, print, selectPackage, status, statusContainer);
    }
    // getResourceName gives the id's package:type/entry name, so the message names the missing
    // view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
