/*
 * Binds the moderator_coli_item_row card to typed fields, including its buttons, the ramasse
 * switch and the RelativeLayout and LinearLayoutCompat containers. The inflate overloads create
 * the view tree and delegate to bind, which resolves seventeen children by id one after another
 * and constructs the binding only after the last one succeeds. A missing child ends bind with a
 * NullPointerException naming that child, so no instance ever carries a null field. getRoot
 * returns the CardView at the top of the tree.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

/**
 * All fields are final and assigned once, tying each binding to the single view tree it was bound
 * from.
 */
public final class ModeratorColiItemRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a CardView. This holds only if the layout root
   * really is one, since bind casts it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buyerName;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView dateReporter;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView divide;

  @NonNull
  public final TextView divideTwo;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView idPackage;

  /**
   * Container views are bound like the text and button children, so removing their ids from the
   * layout makes bind fail as well.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final LinearLayoutCompat namePackageContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final SwitchCompat ramasse;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayoutCompat statusContainer;

  /**
   * Only bind calls this constructor, after checking every argument against null.
   */
  private ModeratorColiItemRowBinding(@NonNull CardView rootView, @NonNull TextView buyerName,
      @NonNull TextView city, @NonNull TextView clientName, @NonNull TextView dateReporter,
      @NonNull ImageButton delete, @NonNull TextView divide, @NonNull TextView divideTwo,
      @NonNull ImageButton edit, @NonNull TextView idPackage, @NonNull RelativeLayout itemContainer,
      @NonNull LinearLayoutCompat namePackageContainer, @NonNull TextView price,
      @NonNull ImageButton print, @NonNull SwitchCompat ramasse, @NonNull ImageButton share,
      @NonNull TextView status, @NonNull LinearLayoutCompat statusContainer) {
    this.rootView = rootView;
    this.buyerName = buyerName;
    this.city = city;
    this.clientName = clientName;
    this.dateReporter = dateReporter;
    this.delete = delete;
    this.divide = divide;
    this.divideTwo = divideTwo;
    this.edit = edit;
    this.idPackage = idPackage;
    this.itemContainer = itemContainer;
    this.namePackageContainer = namePackageContainer;
    this.price = price;
    this.print = print;
    this.ramasse = ramasse;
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
  public static ModeratorColiItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeratorColiItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the card itself. parent only supplies
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.moderator_coli_item_row, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeratorColiItemRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Because id is overwritten before every lookup, a break leaves the id of the first absent
    // view in it. If buyerName, city and clientName exist but dateReporter does not, id ends as
    // R.id.dateReporter and the remaining thirteen are never looked up.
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

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.dateReporter;
      TextView dateReporter = ViewBindings.findChildViewById(rootView, id);
      if (dateReporter == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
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

      id = R.id.ramasse;
      SwitchCompat ramasse = ViewBindings.findChildViewById(rootView, id);
      if (ramasse == null) {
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

      // Reached only after all seventeen lookups; the cast to CardView is the last check.
      return new ModeratorColiItemRowBinding((CardView) rootView, buyerName, city, clientName,
          dateReporter, delete, divide, divideTwo, edit, idPackage, itemContainer,
          namePackageContainer, price, print, ramasse, share, status, statusContainer);
    }
    // getResourceName gives a readable form such as package:id/dateReporter for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
