/*
 * Binds the activity_login layout to typed fields. inflate builds the tree and passes the root to
 * bind. bind looks up five children by id in a fixed order and, only when all are found, returns
 * them with the ConstraintLayout root. A holder built this way never has a null field, since any
 * miss throws before the constructor runs.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

/**
 * Holds the views of activity_login: the two fields, the login button and the privacy policy and
 * forgotten password links.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button found under R.id.btconnexion.
   */
  @NonNull
  public final Button btconnexion;

  /**
   * TextView found under R.id.confidentislity.
   */
  @NonNull
  public final TextView confidentislity;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final EditText password;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btconnexion,
      @NonNull TextView confidentislity, @NonNull EditText email,
      @NonNull TextView forgotPassword, @NonNull EditText password) {
    this.rootView = rootView;
    this.btconnexion = btconnexion;
    this.confidentislity = confidentislity;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.password = password;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so the inflater takes layout params from it without adding
    // the root. It is added below only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run btconnexion, confidentislity, email, forgotPassword, then password. The first
      // missing one stops the rest, so a layout lacking both email and password reports only
      // email.
      id = R.id.btconnexion;
      Button btconnexion = ViewBindings.findChildViewById(rootView, id);
      if (btconnexion == null) {
        break missingId;
      }

      id = R.id.confidentislity;
      TextView confidentislity = ViewBindings.findChildViewById(rootView, id);
      if (confidentislity == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btconnexion, confidentislity,
          email, forgotPassword, password);
    }
    // id holds the failed lookup. For example, a layout without the password field gives a message
    // ending in a name of the form package:id/password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
