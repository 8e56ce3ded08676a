/*
 * Binds the row_bon_ramassage layout, whose root is a CardView, to typed fields for its thirteen
 * child views: nine TextViews and four ImageButtons (delete, details, edit and print). Both
 * inflate overloads create the view tree and pass its root to bind. bind finds each child by id in
 * a fixed order. It builds the binding only when all are present and otherwise throws with the
 * first missing id. Callers can also call bind on a row view they already have, for example a
 * recycled one. All fields are final and are set once through the private constructor.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class RowBonRamassageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView coliEncours;

  @NonNull
  public final TextView coliFailed;

  @NonNull
  public final TextView coliLivre;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton details;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView nbColis;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView validate;

  /**
   * Only bind calls this constructor, after every view has passed its null check, so no field can
   * hold null.
   */
  private RowBonRamassageBinding(@NonNull CardView rootView, @NonNull TextView client,
      @NonNull TextView code, @NonNull TextView coliEncours, @NonNull TextView coliFailed,
      @NonNull TextView coliLivre, @NonNull TextView date, @NonNull ImageButton delete,
      @NonNull ImageButton details, @NonNull ImageButton edit, @NonNull TextView nbColis,
      @NonNull ImageButton print, @NonNull TextView status, @NonNull TextView validate) {
    this.rootView = rootView;
    this.client = client;
    this.code = code;
    this.coliEncours = coliEncours;
    this.coliFailed = coliFailed;
    this.coliLivre = coliLivre;
    this.date = date;
    this.delete = delete;
    this.details = details;
    this.edit = edit;
    this.nbColis = nbColis;
    this.print = print;
    this.status = status;
    this.validate = validate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBonRamassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBonRamassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents LayoutInflater from attaching the root; parent is used only for layout
    // params. Attachment happens below when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_bon_ramassage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBonRamassageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups share one exit. A null result breaks out of this block, skips the
    // constructor call and lands on the throw after it.
    missingId: {
      // Before each findChildViewById call, id is set to the id being looked up. That lets the
      // throw after the block report exactly which view was absent.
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

      id = R.id.coliEncours;
      TextView coliEncours = ViewBindings.findChildViewById(rootView, id);
      if (coliEncours == null) {
        break missingId;
      }

      id = R.id.coliFailed;
      TextView coliFailed = ViewBindings.findChildViewById(rootView, id);
      if (coliFailed == null) {
        break missingId;
      }

      id = R.id.coliLivre;
      TextView coliLivre = ViewBindings.findChildViewById(rootView, id);
      if (coliLivre == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.details;
      ImageButton details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.nbColis;
      TextView nbColis = ViewBindings.findChildViewById(rootView, id);
      if (nbColis == null) {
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

      id = R.id.validate;
      TextView validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The cast throws ClassCastException if the
      // layout root is not a CardView.
      return new RowBonRamassageBinding((CardView) rootView, client, code, coliEncours, coliFailed,
          coliLivre, date, delete, details, edit, nbColis, print, status, validate);
    }
    // Example: if client through details are found but edit is missing, id holds R.id.edit and the
    // exception message names edit. Later views such as nbColis are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
