/*
 * Gives typed access to the views inside the moderator_bon_sortie_item card. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds all seventeen child views
 * by id in a fixed order and only then calls the private constructor, so every instance holds
 * non-null references. If any child is absent, bind throws instead of returning a partial binding,
 * and getRoot hands back the CardView that all the fields sit under.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ModeratorBonSortieItemBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root it receives; a root of another type fails at
   * that cast once all the lookups have passed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView colisDelivered;

  @NonNull
  public final TextView colisDeliveredTitle;

  @NonNull
  public final TextView colisEchec;

  @NonNull
  public final TextView colisEchecTitle;

  @NonNull
  public final SwitchCompat coloturer;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView delivrer;

  @NonNull
  public final ImageButton details;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView inProgress;

  @NonNull
  public final TextView inProgressTitle;

  @NonNull
  public final TextView nbColis;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView validate;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already checked for
   * null.
   */
  private ModeratorBonSortieItemBinding(@NonNull CardView rootView, @NonNull TextView code,
      @NonNull TextView colisDelivered, @NonNull TextView colisDeliveredTitle,
      @NonNull TextView colisEchec, @NonNull TextView colisEchecTitle,
      @NonNull SwitchCompat coloturer, @NonNull TextView date, @NonNull ImageButton delete,
      @NonNull TextView delivrer, @NonNull ImageButton details, @NonNull ImageButton edit,
      @NonNull TextView inProgress, @NonNull TextView inProgressTitle, @NonNull TextView nbColis,
      @NonNull ImageButton print, @NonNull TextView status, @NonNull TextView validate) {
    this.rootView = rootView;
    this.code = code;
    this.colisDelivered = colisDelivered;
    this.colisDeliveredTitle = colisDeliveredTitle;
    this.colisEchec = colisEchec;
    this.colisEchecTitle = colisEchecTitle;
    this.coloturer = coloturer;
    this.date = date;
    this.delete = delete;
    this.delivrer = delivrer;
    this.details = details;
    this.edit = edit;
    this.inProgress = inProgress;
    this.inProgressTitle = inProgressTitle;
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
  public static ModeratorBonSortieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeratorBonSortieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attach is forced
    // to false because inflating with attach true returns the parent, not the card that bind must
    // cast.
    View root = inflater.inflate(R.layout.moderator_bon_sortie_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeratorBonSortieItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so after a break it holds the id of the first view not
    // found, and later views go unchecked. For example, if code is found but colisDelivered is
    // not, the second check breaks with id equal to R.id.colisDelivered.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.colisDelivered;
      TextView colisDelivered = ViewBindings.findChildViewById(rootView, id);
      if (colisDelivered == null) {
        break missingId;
      }

      id = R.id.colisDelivered_title;
      TextView colisDeliveredTitle = ViewBindings.findChildViewById(rootView, id);
      if (colisDeliveredTitle == null) {
        break missingId;
      }

      id = R.id.colisEchec;
      TextView colisEchec = ViewBindings.findChildViewById(rootView, id);
      if (colisEchec == null) {
        break missingId;
      }

      id = R.id.colisEchec_title;
      TextView colisEchecTitle = ViewBindings.findChildViewById(rootView, id);
      if (colisEchecTitle == null) {
        break missingId;
      }

      id = R.id.coloturer;
      SwitchCompat coloturer = ViewBindings.findChildViewById(rootView, id);
      if (coloturer == null) {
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

      id = R.id.delivrer;
      TextView delivrer = ViewBindings.findChildViewById(rootView, id);
      if (delivrer == null) {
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

      id = R.id.in_progress;
      TextView inProgress = ViewBindings.findChildViewById(rootView, id);
      if (inProgress == null) {
        break missingId;
      }

      id = R.id.in_progress_title;
      TextView inProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTitle == null) {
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

      // Reached only when all seventeen lookups succeeded.
      return new ModeratorBonSortieItemBinding((CardView) rootView, code, colisDelivered,
          colisDeliveredTitle, colisEchec, colisEchecTitle, coloturer, date, delete, delivrer,
          details, edit, inProgress, inProgressTitle, nbColis, print, status, validate);
    }
    // Turns the numeric id into its resource name, of the form package:id/colisDelivered, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
