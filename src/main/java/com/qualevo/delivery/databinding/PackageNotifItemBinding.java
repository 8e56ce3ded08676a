/*
 * Wraps the CardView root of R.layout.package_notif_item with references to six required children:
 * four TextViews and two LinearLayout containers. Callers inflate through either overload or pass
 * an existing root to bind. bind is the only path to the private constructor, so each instance has
 * all six views. A missing id ends construction with an exception naming the first view not found.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class PackageNotifItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  /**
   * R.id.itemContainer is an app-wide id that other layouts also use; in this layout it must be a
   * LinearLayout, matching this field's type.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout namePackageContainer;

  @NonNull
  public final TextView object;

  /**
   * Private; bind calls it only once every lookup has returned a view.
   */
  private PackageNotifItemBinding(@NonNull CardView rootView, @NonNull TextView code,
      @NonNull TextView date, @NonNull LinearLayout itemContainer, @NonNull TextView message,
      @NonNull LinearLayout namePackageContainer, @NonNull TextView object) {
    this.rootView = rootView;
    this.code = code;
    this.date = date;
    this.itemContainer = itemContainer;
    this.message = message;
    this.namePackageContainer = namePackageContainer;
    this.object = object;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageNotifItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageNotifItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the card layout params from that container; the
    // addView step attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.package_notif_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageNotifItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Lookups go in declaration order and the first null ends the search. Example: with code and
    // date found but message and object missing, id is R.id.message at the break, so the exception
    // names message and object is never checked.
    missingId: {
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

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.namePackageContainer;
      LinearLayout namePackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (namePackageContainer == null) {
        break missingId;
      }

      id = R.id.object;
      TextView object = ViewBindings.findChildViewById(rootView, id);
      if (object == null) {
        break missingId;
      }

      // The root passed to bind must be the CardView itself; a view of another type throws
      // ClassCastException here.
      return new PackageNotifItemBinding((CardView) rootView, code, date, itemContainer, message,
          namePackageContainer, object);
    }
    // getResourceName gives the id's full name, in the form package:id/name, so the failure names
    // a resource rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
