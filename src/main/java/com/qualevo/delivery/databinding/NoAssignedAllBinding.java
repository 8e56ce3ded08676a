/*
 * Wraps the CardView root of R.layout.no_assigned_all with references to five required children:
 * one ImageButton, one TextView and three containers of differing layout classes. Both inflate
 * overloads delegate to bind. bind checks the ids one at a time in a fixed order, builds the
 * object only when every child is present, and otherwise throws naming the first absent id.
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

public final class NoAssignedAllBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton allBtn;

  @NonNull
  public final TextView idPackage;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final LinearLayout namePackageContainer;

  /**
   * The layout must declare this view as a LinearLayoutCompat; a plain LinearLayout with the same
   * id would fail the typed assignment in bind.
   */
  @NonNull
  public final LinearLayoutCompat statusContainer;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private NoAssignedAllBinding(@NonNull CardView rootView, @NonNull ImageButton allBtn,
      @NonNull TextView idPackage, @NonNull RelativeLayout itemContainer,
      @NonNull LinearLayout namePackageContainer,
      @NonNull LinearLayoutCompat statusContainer) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.idPackage = idPackage;
    this.itemContainer = itemContainer;
    this.namePackageContainer = namePackageContainer;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAssignedAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAssignedAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the card proper layout params; the addView step
    // attaches it only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.no_assigned_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAssignedAllBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // The order of checks decides which id is reported. Example: with allBtn present but idPackage
    // and statusContainer both absent, id is R.id.idPackage at the break, so only that name
    // appears in the exception.
    missingId: {
      id = R.id.allBtn;
      ImageButton allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.idPackage;
      TextView idPackage = ViewBindings.findChildViewById(rootView, id);
      if (idPackage == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      // The result is typed by the assignment. If the view with this id is not a RelativeLayout, a
      // ClassCastException is thrown instead of the missing-view exception.
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.namePackageContainer;
      LinearLayout namePackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (namePackageContainer == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      LinearLayoutCompat statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // The root must be the CardView itself; passing any child or another view type fails the
      // cast.
      return new NoAssignedAllBinding((CardView) rootView, allBtn, idPackage, itemContainer,
          namePackageContainer, statusContainer);
    }
    // Turns the numeric id into its resource name, so the message reads as package:id/name instead
    // of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
