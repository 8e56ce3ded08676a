/*
 * Holds typed references to one inflated moderator_bill_row_item layout: its root CardView and
 * twenty child views, including text views such as amountTitle, code, price and status, the
 * delete, edit and print image buttons, several LinearLayout and LinearLayoutCompat containers,
 * and the versementSwitch SwitchCompat. Callers go through an inflate overload or bind on an
 * existing view; bind resolves every id, in the order the fields are declared, before calling the
 * private constructor. If any id is missing, bind throws a NullPointerException naming that id, so
 * a binding that exists has all twenty views set.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ModeratorBillRowItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView client;

  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView dateVersement;

  /**
   * delete, edit and print are ImageButtons; bind confirms only their ids and types and wires no
   * listeners.
   */
  @NonNull
  public final ImageButton delete;

  @NonNull
  public final LinearLayout deliveryContainer;

  @NonNull
  public final TextView delivrer;

  @NonNull
  public final TextView divide;

  @NonNull
  public final TextView divideTwo;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final LinearLayout itemContainer;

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

  @NonNull
  public final SwitchCompat versementSwitch;

  /**
   * Takes the twenty views positionally in declaration order; adding a view means extending this
   * signature, the field list and the lookup chain in bind together so the argument order still
   * matches.
   */
  private ModeratorBillRowItemBinding(@NonNull CardView rootView, @NonNull TextView amountTitle,
      @NonNull TextView client, @NonNull LinearLayout clientContainer, @NonNull TextView code,
      @NonNull TextView date, @NonNull TextView dateTitle, @NonNull TextView dateVersement,
      @NonNull ImageButton delete, @NonNull LinearLayout deliveryContainer,
      @NonNull TextView delivrer, @NonNull TextView divide, @NonNull TextView divideTwo,
      @NonNull ImageButton edit, @NonNull LinearLayout itemContainer,
      @NonNull LinearLayoutCompat namePackageContainer, @NonNull TextView price,
      @NonNull ImageButton print, @NonNull TextView status,
      @NonNull LinearLayoutCompat statusContainer, @NonNull SwitchCompat versementSwitch) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.client = client;
    this.clientContainer = clientContainer;
    this.code = code;
    this.date = date;
    this.dateTitle = dateTitle;
    this.dateVersement = dateVersement;
    this.delete = delete;
    this.deliveryContainer = deliveryContainer;
    this.delivrer = delivrer;
    this.divide = divide;
    this.divideTwo = divideTwo;
    this.edit = edit;
    this.itemContainer = itemContainer;
    this.namePackageContainer = namePackageContainer;
    this.price = price;
    this.print = print;
    this.status = status;
    this.statusContainer = statusContainer;
    this.versementSwitch = versementSwitch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeratorBillRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeratorBillRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, with attach false; attachToParent true adds the
    // view afterwards by addView and requires a non-null parent, while the one-argument overload
    // never attaches.
    View root = inflater.inflate(R.layout.moderator_bill_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeratorBillRowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All twenty lookups share one exit: a null result breaks out of the labeled block with id
    // still set to the id just tried, and the method never reaches the constructor.
    missingId: {
      id = R.id.amountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.clientContainer;
      LinearLayout clientContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientContainer == null) {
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

      id = R.id.dateVersement;
      TextView dateVersement = ViewBindings.findChildViewById(rootView, id);
      if (dateVersement == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Containers are fetched with their own layout types; the generic findChildViewById result
      // is assigned to that declared type, so a view with this id but another class fails with
      // ClassCastException.
      id = R.id.deliveryContainer;
      LinearLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.id.delivrer;
      TextView delivrer = ViewBindings.findChildViewById(rootView, id);
      if (delivrer == null) {
        break missingId;
      }

      id = R.id.divide;
      TextView divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.divideTwo;
      // divide and divideTwo are separate ids checked one after the other; a layout with only
      // divide still fails at divideTwo.
      TextView divideTwo = ViewBindings.findChildViewById(rootView, id);
      if (divideTwo == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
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

      // status and statusContainer are distinct ids of different types, a TextView and a
      // LinearLayoutCompat, looked up separately.
      id = R.id.statusContainer;
      LinearLayoutCompat statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // versementSwitch is the last lookup, so if it alone is missing all nineteen earlier views
      // have been found and discarded before the exception.
      id = R.id.versementSwitch;
      SwitchCompat versementSwitch = ViewBindings.findChildViewById(rootView, id);
      if (versementSwitch == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast needs the layout root to be a
      // CardView.
      return new ModeratorBillRowItemBinding((CardView) rootView, amountTitle, client,
          clientContainer, code, date, dateTitle, dateVersement, delete, deliveryContainer, delivrer,
          divide, divideTwo, edit, itemContainer, namePackageContainer, price, print, status,
          statusContainer, versementSwitch);
    }
    // getResourceName maps the failing id to its package:type/entry name, e.g.
    // package:id/divideTwo when that view is absent, which concat appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
