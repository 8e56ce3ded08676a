/*
 * Binds the voucher_notif_item layout: the inflate overloads build the view tree, and bind finds
 * six required child views by id and holds them with the CardView root in one immutable object.
 * Both inflate overloads end in bind, so a view that was already inflated can also be passed to
 * bind directly. bind either returns a complete binding or throws; it never returns one with
 * missing views.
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

public final class VoucherNotifItemBinding implements ViewBinding {
  /**
   * bind casts the given root to CardView, so a layout whose root is another view type fails with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout namePackageContainer;

  @NonNull
  public final TextView object;

  private VoucherNotifItemBinding(@NonNull CardView rootView, @NonNull TextView code,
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
  public static VoucherNotifItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherNotifItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout root itself; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.voucher_notif_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherNotifItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id, so the code after the block runs only on failure.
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

      return new VoucherNotifItemBinding((CardView) rootView, code, date, itemContainer, message,
          namePackageContainer, object);
    }
    // Turns the failing id into its package:type/entry resource name, so a missing date view shows
    // up as id/date in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
