/*
 * Binds the custom_not_dialog layout, a LinearLayout root holding an EditText for a note and a
 * validate Button, to typed fields. The inflate overloads build the tree and call bind. bind finds
 * noteEditTxt, then validate, and throws NullPointerException naming the first one it cannot find.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class CustomNotDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText noteEditTxt;

  @NonNull
  public final Button validate;

  private CustomNotDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText noteEditTxt,
      @NonNull Button validate) {
    this.rootView = rootView;
    this.noteEditTxt = noteEditTxt;
    this.validate = validate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, not parent. A true attachToParent requires
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.custom_not_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If noteEditTxt is found but validate is not, the break leaves id at validate, and that is
    // the name the exception reports.
    missingId: {
      id = R.id.noteEditTxt;
      EditText noteEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteEditTxt == null) {
        break missingId;
      }

      id = R.id.validate;
      Button validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new CustomNotDialogBinding((LinearLayout) rootView, noteEditTxt, validate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
