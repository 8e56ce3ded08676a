/*
 * Binds the package_row_item layout, whose root is a CardView, to typed fields for its fourteen
 * child views so callers need no findViewById calls of their own. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up every child by id, stops at the first one
 * that is absent, and only builds an instance when all are present. Callers can also call bind
 * directly on a row view that was inflated elsewhere. Every field is final and is set once in the
 * private constructor.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class PackageRowItemBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns it. bind casts the incoming view to CardView, so the layout
   * root must be a CardView, or bind fails with a ClassCastException once all lookups succeed.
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
  public final ImageButton edit;

  @NonNull
  public final TextView idPackage;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final LinearLayoutCompat namePackageContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayoutCompat statusContainer;

  private PackageRowItemBinding(@NonNull CardView rootView, @NonNull TextView buyerName,
      @NonNull TextView city, @NonNull TextView dateReporter, @NonNull TextView divide,
      @NonNull TextView divideTwo, @NonNull ImageButton edit, @NonNull TextView idPackage,
      @NonNull RelativeLayout itemContainer, @NonNull LinearLayoutCompat namePackageContainer,
      @NonNull TextView price, @NonNull ImageButton print, @NonNull ImageButton share,
      @NonNull TextView status, @NonNull LinearLayoutCompat statusContainer) {
    this.rootView = rootView;
    this.buyerName = buyerName;
    this.city = city;
    this.dateReporter = dateReporter;
    this.divide = divide;
    this.divideTwo = divideTwo;
    this.edit = edit;
    this.idPackage = idPackage;
    this.itemContainer = itemContainer;
    this.namePackageContainer = namePackageContainer;
    this.price = price;
    this.print = print;
    this.share = share;
    this.status = status;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose, so LayoutInflater uses parent only to build fitting layout params
    // and never attaches the view itself. Attaching is done by hand below, which avoids adding the
    // view twice.
    View root = inflater.inflate(R.layout.package_row_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageRowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labelled block stands in for an early-exit helper: any failed lookup breaks to the code
    // after the block, and the single throw there reports whichever id was last tried.
    missingId: {
      // id is reassigned before each lookup. After a break it still names the view that was not
      // found, not the last one that was.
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

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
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

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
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

      // Reached only when all fourteen lookups returned non-null views, so the binding is never
      // partial.
      return new PackageRowItemBinding((CardView) rootView, buyerName, city, dateReporter, divide,
          divideTwo, edit, idPackage, itemContainer, namePackageContainer, price, print, share,
          status, statusContainer);
    }
    // Example: if buyerName through divideTwo are found but edit is not, id holds R.id.edit.
    // getResourceName gives a name of the form package:id/edit, and the exception message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
