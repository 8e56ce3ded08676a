/*
 * Binds the content_edit_stock layout, whose root is a ConstraintLayout, to twelve typed child
 * references. inflate builds the view tree and hands it to bind. bind resolves each child in a
 * fixed order and calls the private constructor only after all twelve are found, so every public
 * field of a returned instance is non-null. Callers get the tree through getRoot and reach its
 * children through the fields instead of repeating lookups.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ContentEditStockBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the exact view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addColi;

  /**
   * Bound from the snake_case id R.id.add_product_popup_container; the other fields share their
   * id's spelling.
   */
  @NonNull
  public final LinearLayout addProductPopupContainer;

  @NonNull
  public final TextView cancelListProduct;

  @NonNull
  public final TextView clientView;

  @NonNull
  public final CardView coliContainer;

  @NonNull
  public final RecyclerView listProduct;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final Spinner movementTypeSpinner;

  @NonNull
  public final EditText note;

  @NonNull
  public final LinearLayout packageContainer;

  @NonNull
  public final TextView productView;

  @NonNull
  public final EditText qty;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the order
   * of arguments must match the call in bind, because several neighbouring parameters share a type
   * and a swap would still compile.
   */
  private ContentEditStockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addColi,
      @NonNull LinearLayout addProductPopupContainer, @NonNull TextView cancelListProduct,
      @NonNull TextView clientView, @NonNull CardView coliContainer,
      @NonNull RecyclerView listProduct, @NonNull TextView listTitle,
      @NonNull Spinner movementTypeSpinner, @NonNull EditText note,
      @NonNull LinearLayout packageContainer, @NonNull TextView productView, @NonNull EditText qty) {
    this.rootView = rootView;
    this.addColi = addColi;
    this.addProductPopupContainer = addProductPopupContainer;
    this.cancelListProduct = cancelListProduct;
    this.clientView = clientView;
    this.coliContainer = coliContainer;
    this.listProduct = listProduct;
    this.listTitle = listTitle;
    this.movementTypeSpinner = movementTypeSpinner;
    this.note = note;
    this.packageContainer = packageContainer;
    this.productView = productView;
    this.qty = qty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below through addView.
    View root = inflater.inflate(R.layout.content_edit_stock, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditStockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each of the twelve lookups, so a break leaves it naming the first
    // view that was not found; later views are never checked.
    missingId: {
      id = R.id.addColi;
      TextView addColi = ViewBindings.findChildViewById(rootView, id);
      if (addColi == null) {
        break missingId;
      }

      id = R.id.add_product_popup_container;
      LinearLayout addProductPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (addProductPopupContainer == null) {
        break missingId;
      }

      id = R.id.cancelListProduct;
      TextView cancelListProduct = ViewBindings.findChildViewById(rootView, id);
      if (cancelListProduct == null) {
        break missingId;
      }

      id = R.id.clientView;
      TextView clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      id = R.id.coliContainer;
      CardView coliContainer = ViewBindings.findChildViewById(rootView, id);
      if (coliContainer == null) {
        break missingId;
      }

      id = R.id.listProduct;
      RecyclerView listProduct = ViewBindings.findChildViewById(rootView, id);
      if (listProduct == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.movementTypeSpinner;
      Spinner movementTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (movementTypeSpinner == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.packageContainer;
      LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.productView;
      TextView productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.qty;
      // Twelfth and last lookup; reaching the return below means every child was present.
      EditText qty = ViewBindings.findChildViewById(rootView, id);
      if (qty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though
      // every child was found.
      return new ContentEditStockBinding((ConstraintLayout) rootView, addColi,
          addProductPopupContainer, cancelListProduct, clientView, coliContainer, listProduct,
          listTitle, movementTypeSpinner, note, packageContainer, productView, qty);
    }
    // Example: if note is missing, the eight lookups before it succeed, id stays R.id.note, and
    // the exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
