/*
 * Wraps the moderator_row_bon_retour card in typed fields for its text views and four image
 * buttons. inflate builds the tree and passes it to bind, which resolves nine children by id in
 * order and only then constructs the binding, so each field is non-null. The first absent child
 * makes bind throw with that child's name. getRoot returns the CardView root.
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

public final class ModeratorRowBonRetourBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView code;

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
   * Private: bind is the sole caller and supplies only views it has found.
   */
  private ModeratorRowBonRetourBinding(@NonNull CardView rootView, @NonNull TextView code,
      @NonNull TextView date, @NonNull ImageButton delete, @NonNull ImageButton details,
      @NonNull ImageButton edit, @NonNull TextView nbColis, @NonNull ImageButton print,
      @NonNull TextView status, @NonNull TextView validate) {
    this.rootView = rootView;
    this.code = code;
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
  public static ModeratorRowBonRetourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeratorRowBonRetourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the card, not parent, which bind then
    // casts. Attaching, if asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.moderator_row_bon_retour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeratorRowBonRetourBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // A break leaves id at the first view not found. With code and date present but delete absent,
    // id ends as R.id.delete and the last six lookups are skipped.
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

      // Reached only when all nine children were found; the cast assumes the root is a CardView.
      return new ModeratorRowBonRetourBinding((CardView) rootView, code, date, delete, details, edit,
          nbColis, print, status, validate);
    }
    // The id becomes a name such as package:id/delete, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
