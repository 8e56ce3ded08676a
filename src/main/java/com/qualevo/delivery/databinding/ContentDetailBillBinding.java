/*
 * Binds the eleven required child views of the content_detail_bill layout to public final fields;
 * the layout root must be a FrameLayout. The inflate methods create the view and hand its root to
 * bind. bind looks up the ids in a fixed order, stops at the first one not found, and throws a
 * NullPointerException whose message ends with that view's resource name. Otherwise it passes
 * every view to the private constructor, so each field of a returned binding is non-null.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.qualevo.delivery.R;

public final class ContentDetailBillBinding implements ViewBinding {
  /**
   * Holds the root given to bind, exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView creationDate;

  @NonNull
  public final TextView dateVersement;

  /**
   * Typed as MaterialButton, so the view under the dosnloadBill id must be a MaterialButton or a
   * subclass of it. A view of another class there makes bind throw a ClassCastException.
   */
  @NonNull
  public final MaterialButton dosnloadBill;

  @NonNull
  public final TextView listTitle;

  /**
   * Looked up by R.id.mas_ch. In the same way, nb_package in the layout becomes nbPackage here.
   */
  @NonNull
  public final TextView masCh;

  @NonNull
  public final TextView nbPackage;

  @NonNull
  public final TextView note;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final TextView status;

  /**
   * Called only from bind, with its arguments in lookup order, once every view has been found.
   */
  private ContentDetailBillBinding(@NonNull FrameLayout rootView, @NonNull TextView amount,
      @NonNull TextView code, @NonNull TextView creationDate, @NonNull TextView dateVersement,
      @NonNull MaterialButton dosnloadBill, @NonNull TextView listTitle, @NonNull TextView masCh,
      @NonNull TextView nbPackage, @NonNull TextView note, @NonNull LinearLayout noteContainer,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.code = code;
    this.creationDate = creationDate;
    this.dateVersement = dateVersement;
    this.dosnloadBill = dosnloadBill;
    this.listTitle = listTitle;
    this.masCh = masCh;
    this.nbPackage = nbPackage;
    this.note = note;
    this.noteContainer = noteContainer;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not applied, and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static ContentDetailBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because attachToRoot true would return parent instead of the layout root.
    // parent is still passed to generate layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_detail_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailBillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block with id set to the first id that was not found. Only a full run
    // reaches the return.
    missingId: {
      // Each id is assigned before its lookup so the error message reports exactly the view that
      // failed.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.creationDate;
      TextView creationDate = ViewBindings.findChildViewById(rootView, id);
      if (creationDate == null) {
        break missingId;
      }

      id = R.id.dateVersement;
      TextView dateVersement = ViewBindings.findChildViewById(rootView, id);
      if (dateVersement == null) {
        break missingId;
      }

      id = R.id.dosnloadBill;
      MaterialButton dosnloadBill = ViewBindings.findChildViewById(rootView, id);
      if (dosnloadBill == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.mas_ch;
      TextView masCh = ViewBindings.findChildViewById(rootView, id);
      if (masCh == null) {
        break missingId;
      }

      id = R.id.nb_package;
      TextView nbPackage = ViewBindings.findChildViewById(rootView, id);
      if (nbPackage == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.noteContainer;
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root throws a ClassCastException here.
      return new ContentDetailBillBinding((FrameLayout) rootView, amount, code, creationDate,
          dateVersement, dosnloadBill, listTitle, masCh, nbPackage, note, noteContainer, status);
    }
    // For example, if both note and status are absent, the break happens at note, so only note is
    // reported and status is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
