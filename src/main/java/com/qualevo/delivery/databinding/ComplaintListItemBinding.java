/*
 * Binds the complaint_list_item layout, a CardView holding an answer button and text views for
 * date, service, subject and traitedStatus. inflate builds the tree and passes its root to bind.
 * bind resolves the five ids in order and returns a holder with every field set, or throws naming
 * the first id it could not find.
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

public final class ComplaintListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton answer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView traitedStatus;

  private ComplaintListItemBinding(@NonNull CardView rootView, @NonNull ImageButton answer,
      @NonNull TextView date, @NonNull TextView service, @NonNull TextView subject,
      @NonNull TextView traitedStatus) {
    this.rootView = rootView;
    this.answer = answer;
    this.date = date;
    this.service = service;
    this.subject = subject;
    this.traitedStatus = traitedStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the card rather than parent, which
    // the cast in bind needs. When attachToParent is true, a non-null parent is attached below.
    View root = inflater.inflate(R.layout.complaint_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintListItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.answer;
      ImageButton answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.traitedStatus;
      TextView traitedStatus = ViewBindings.findChildViewById(rootView, id);
      if (traitedStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. Any other root type throws
      // ClassCastException at this point.
      return new ComplaintListItemBinding((CardView) rootView, answer, date, service, subject,
          traitedStatus);
    }
    // getResourceName maps the failed numeric id to a name of the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
