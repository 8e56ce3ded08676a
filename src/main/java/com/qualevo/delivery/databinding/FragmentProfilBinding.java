/*
 * Binds the fragment_profil layout, whose root is a LinearLayout holding text fields, a
 * CircleImageView, an ImageButton and two Buttons. inflate builds the tree and passes its root to
 * bind; bind finds each child by id and only then calls the private constructor. A missing child
 * stops binding with a NullPointerException naming the first absent id.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * No instance exists without all ten child views and the root, since bind, the only factory,
 * checks each one before constructing.
 */
public final class FragmentProfilBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountName;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final EditText confirmPsw;

  @NonNull
  public final ImageButton editAvatar;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText newPsw;

  @NonNull
  public final EditText oldPsw;

  @NonNull
  public final Button savePassword;

  @NonNull
  public final Button saveUserInfo;

  @NonNull
  public final EditText telephone;

  /**
   * Copies the views bind found into final fields. Nothing here checks for null, so every check
   * lives in bind.
   */
  private FragmentProfilBinding(@NonNull LinearLayout rootView, @NonNull EditText accountName,
      @NonNull CircleImageView avatar, @NonNull EditText confirmPsw,
      @NonNull ImageButton editAvatar, @NonNull EditText email, @NonNull EditText newPsw,
      @NonNull EditText oldPsw, @NonNull Button savePassword, @NonNull Button saveUserInfo,
      @NonNull EditText telephone) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.avatar = avatar;
    this.confirmPsw = confirmPsw;
    this.editAvatar = editAvatar;
    this.email = email;
    this.newPsw = newPsw;
    this.oldPsw = oldPsw;
    this.savePassword = savePassword;
    this.saveUserInfo = saveUserInfo;
    this.telephone = telephone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout's root LinearLayout rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_profil, parent, false);
    // Attached by hand after inflation; a null parent with attachToParent true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which id was missing; if email is
    // absent, for example, id is left at R.id.email.
    int id;
    // Each failed lookup breaks here, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.account_name;
      EditText accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.avatar;
      // A view with this id that is not a CircleImageView throws ClassCastException here, because
      // the generic lookup casts to the declared type.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.confirm_psw;
      EditText confirmPsw = ViewBindings.findChildViewById(rootView, id);
      if (confirmPsw == null) {
        break missingId;
      }

      id = R.id.editAvatar;
      ImageButton editAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editAvatar == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.new_psw;
      EditText newPsw = ViewBindings.findChildViewById(rootView, id);
      if (newPsw == null) {
        break missingId;
      }

      id = R.id.old_psw;
      EditText oldPsw = ViewBindings.findChildViewById(rootView, id);
      if (oldPsw == null) {
        break missingId;
      }

      id = R.id.savePassword;
      Button savePassword = ViewBindings.findChildViewById(rootView, id);
      if (savePassword == null) {
        break missingId;
      }

      id = R.id.saveUserInfo;
      Button saveUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (saveUserInfo == null) {
        break missingId;
      }

      id = R.id.telephone;
      EditText telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentProfilBinding((LinearLayout) rootView, accountName, avatar, confirmPsw,
          editAvatar, email, newPsw, oldPsw, savePassword, saveUserInfo, telephone);
    }
    // The resource name of the id that stopped the lookups goes into the exception message instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
