/*
 * Holds typed references for the row_product_shipment layout, a LinearLayout row with name and
 * count text and plus and minus buttons but no remove button. inflate creates the tree and passes
 * it to bind. bind finds the four children in field order and builds the object only when all of
 * them are present.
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

public final class RowProductShipmentBinding implements ViewBinding {
  /**
   * bind casts the root it gets to LinearLayout, so a different root type fails with
   * ClassCastException.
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

  private RowProductShipmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addProduct, @NonNull ImageButton minusProduct, @NonNull TextView name,
      @NonNull TextView nb) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.minusProduct = minusProduct;
    this.name = name;
    this.nb = nb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProductShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the row is added to it with addView after
   * inflation.
   */
  @NonNull
  public static RowProductShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself. The parent is used only to
    // make the root's layout parameters.
    View root = inflater.inflate(R.layout.row_product_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProductShipmentBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it by name.
    int id;
    // The first missing id ends the search. For example, a missing minusProduct is reported, and
    // name and nb are not looked up.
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

      // All four lookups succeeded by this point, so no field is null.
      return new RowProductShipmentBinding((LinearLayout) rootView, addProduct, minusProduct, name,
          nb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
