/*
 * Holds typed references for the virement_item layout, a CardView row with client, bank, code,
 * date, price and status text, title labels, divider texts and two containers. inflate builds the
 * tree from the layout and hands it to bind, which looks up the twelve child ids one by one in
 * field order. If all are present, bind passes them with the cast root to the private constructor.
 * The first missing id ends the search with a NullPointerException that names it. Nothing besides
 * the view references is held.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class VirementItemBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so a top view of another type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView bank;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView divide;

  @NonNull
  public final TextView divideTwo;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayoutCompat namePackageContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  /**
   * Private. bind is the only caller and has already found each view.
   */
  private VirementItemBinding(@NonNull CardView rootView, @NonNull TextView amountTitle,
      @NonNull TextView bank, @NonNull TextView client, @NonNull TextView code,
      @NonNull TextView date, @NonNull TextView dateTitle, @NonNull TextView divide,
      @NonNull TextView divideTwo, @NonNull LinearLayout itemContainer,
      @NonNull LinearLayoutCompat namePackageContainer, @NonNull TextView price,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.bank = bank;
    this.client = client;
    this.code = code;
    this.date = date;
    this.dateTitle = dateTitle;
    this.divide = divide;
    this.divideTwo = divideTwo;
    this.itemContainer = itemContainer;
    this.namePackageContainer = namePackageContainer;
    this.price = price;
    this.status = status;
  }

  /**
   * Returns CardView rather than View, so card-specific methods need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes get no parent layout parameters and the
   * row is left unattached.
   */
  @NonNull
  public static VirementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static VirementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the row root, which bind requires.
    View root = inflater.inflate(R.layout.virement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirementItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it by name.
    int id;
    // findChildViewById searches below rootView, so each of these ids must belong to a descendant
    // and not to the root. Order decides which id the error names. With date and status both
    // missing, date is reported.
    missingId: {
      id = R.id.amountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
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

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded, so every field is non-null.
      return new VirementItemBinding((CardView) rootView, amountTitle, bank, client, code, date,
          dateTitle, divide, divideTwo, itemContainer, namePackageContainer, price, status);
    }
    // Turns the int id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
