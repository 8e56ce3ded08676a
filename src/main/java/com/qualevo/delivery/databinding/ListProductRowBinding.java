/*
 * Holds typed references to one inflated list_product_row layout: its root CardView, the delete,
 * details and edit image buttons, and the ref and title text views. The inflate overloads feed
 * bind, which resolves each id under the root once and only then calls the private constructor. A
 * missing id makes bind throw a NullPointerException naming that id, so no binding ever carries a
 * null view.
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

public final class ListProductRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton details;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView ref;

  @NonNull
  public final TextView title;

  private ListProductRowBinding(@NonNull CardView rootView, @NonNull ImageButton delete,
      @NonNull ImageButton details, @NonNull ImageButton edit, @NonNull TextView ref,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.details = details;
    this.edit = edit;
    this.ref = ref;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false; the parent only supplies layout params, and adding is
    // done by addView when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProductRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried in the order delete, details, edit, ref, title; only the first missing one is
    // reported, e.g. if edit and ref are both absent the message names edit alone.
    missingId: {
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

      id = R.id.ref;
      TextView ref = ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting requires the layout root to be a CardView; another root type ends in
      // ClassCastException.
      return new ListProductRowBinding((CardView) rootView, delete, details, edit, ref, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
