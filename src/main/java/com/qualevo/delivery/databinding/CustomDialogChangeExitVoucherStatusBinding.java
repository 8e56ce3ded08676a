/*
 * Binds the custom_dialog_change_exit_voucher_status layout to typed fields. The LinearLayout root
 * holds a change Button, a code TextView, two EditTexts named missing and note, and a
 * noteContainer layout. The inflate overloads build the tree and call bind. bind checks the five
 * children in the order changeBtn, code, missing, note, noteContainer. The first one absent ends
 * the lookups, and its resource name goes into a NullPointerException. The field named missing is
 * bound to R.id.missing and is unrelated to the label missingId used for error handling.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class CustomDialogChangeExitVoucherStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeBtn;

  @NonNull
  public final TextView code;

  @NonNull
  public final EditText missing;

  @NonNull
  public final EditText note;

  @NonNull
  public final LinearLayout noteContainer;

  private CustomDialogChangeExitVoucherStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeBtn, @NonNull TextView code, @NonNull EditText missing,
      @NonNull EditText note, @NonNull LinearLayout noteContainer) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.code = code;
    this.missing = missing;
    this.note = note;
    this.noteContainer = noteContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogChangeExitVoucherStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogChangeExitVoucherStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root instead of parent while still using parent for
    // layout parameters. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.custom_dialog_change_exit_voucher_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogChangeExitVoucherStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup jumps to the throw below with id still holding that view's id. For
    // example, a layout lacking only note produces a message naming note.
    missingId: {
      id = R.id.changeBtn;
      Button changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.missing;
      EditText missing = ViewBindings.findChildViewById(rootView, id);
      if (missing == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.noteContainer;
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if the layout's root element is a LinearLayout.
      return new CustomDialogChangeExitVoucherStatusBinding((LinearLayout) rootView, changeBtn,
          code, missing, note, noteContainer);
    }
    // getResourceName expands id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
