/*
 * Holds typed references for the row_product_coli layout, a LinearLayout row with name and count
 * text, plus and minus buttons and a remove button. inflate builds the tree and passes it to bind.
 * bind finds the five children in field order and stops with an exception at the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class RowProductColiBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addProduct;

  @NonNull
  public final ImageButton minusProduct;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nb;

  @NonNull
  public final ImageButton remove;

  /**
   * Only bind calls this, after each child view has been found.
   */
  private RowProductColiBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addProduct,
      @NonNull ImageButton minusProduct, @NonNull TextView name, @NonNull TextView nb,
      @NonNull ImageButton remove) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.minusProduct = minusProduct;
    this.name = name;
    this.nb = nb;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductColiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls addView on
   * it. Passing a parent still matters when not attaching, because the inflater uses it to build
   * the root's layout parameters.
   */
  @NonNull
  public static RowProductColiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row root, which bind requires.
    View root = inflater.inflate(R.layout.row_product_coli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductColiBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it by name.
    int id;
    // Checks follow field order. If name and nb are both absent, the message names name.
    missingId: {
      id = R.id.addProduct;
      ImageButton addProduct = ViewBindings.findChildViewById(rootView, id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.minusProduct;
      ImageButton minusProduct = ViewBindings.findChildViewById(rootView, id);
      if (minusProduct == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nb;
      TextView nb = ViewBindings.findChildViewById(rootView, id);
      if (nb == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      return new RowProductColiBinding((LinearLayout) rootView, addProduct, minusProduct, name, nb,
          remove);
    }
    // Converts the int id into its resource entry name, so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
