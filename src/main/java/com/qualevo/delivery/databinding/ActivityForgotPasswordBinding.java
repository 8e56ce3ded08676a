/*
 * Binds the activity_forgot_password layout to typed fields. inflate builds the tree, optionally
 * adds it to a parent, and hands the root to bind. bind finds the email field and the send button
 * by id and stores them with the ConstraintLayout root. Every field is final and set once, so no
 * lookup is repeated after construction.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

/**
 * Holds the views of activity_forgot_password: the email field and the send button.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button send;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText email, @NonNull Button send) {
    this.rootView = rootView;
    this.email = email;
    this.send = send;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with false, so the root gets the parent's layout params but is not added
   * twice. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // email is checked before send, so a layout missing both reports email.
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, email, send);
    }
    // For example, with no send button, id holds R.id.send and the message ends with its full
    // resource name, of the form package:id/send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
