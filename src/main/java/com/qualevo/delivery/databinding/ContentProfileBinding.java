/*
 * Binds the content_profile layout, a LinearLayout root containing EditText fields for account
 * name, email and telephone, three password EditText fields, a CircleImageView avatar, an
 * ImageButton and two TextViews. Views are reached either by inflating the layout through inflate
 * or by handing an existing root to bind. bind resolves all ten ids under the root in declaration
 * order before calling the private constructor, so every public field is non-null once a binding
 * exists.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContentProfileBinding implements ViewBinding {
  /**
   * Root view typed LinearLayout; bind casts the incoming view to it and throws ClassCastException
   * if the layout root is another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountName;

  /**
   * If the view under R.id.avatar is not a CircleImageView, the assignment in bind throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * confirmPsw, newPsw and oldPsw are bound from confirm_psw, new_psw and old_psw; the Java names
   * drop the underscores.
   */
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
  public final TextView savePassword;

  @NonNull
  public final TextView saveUserInfo;

  @NonNull
  public final EditText telephone;

  /**
   * Private so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private ContentProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText accountName,
      @NonNull CircleImageView avatar, @NonNull EditText confirmPsw,
      @NonNull ImageButton editAvatar, @NonNull EditText email, @NonNull EditText newPsw,
      @NonNull EditText oldPsw, @NonNull TextView savePassword, @NonNull TextView saveUserInfo,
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
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params; the root is added to it just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the lookup in progress. Example: if account_name and avatar resolve but
    // confirm_psw does not, the break leaves id at R.id.confirm_psw, the exception reports that
    // name and editAvatar onward are never searched.
    missingId: {
      id = R.id.account_name;
      EditText accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.avatar;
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
      TextView savePassword = ViewBindings.findChildViewById(rootView, id);
      if (savePassword == null) {
        break missingId;
      }

      id = R.id.saveUserInfo;
      TextView saveUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (saveUserInfo == null) {
        break missingId;
      }

      id = R.id.telephone;
      EditText telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new ContentProfileBinding((LinearLayout) rootView, accountName, avatar, confirmPsw,
          editAvatar, email, newPsw, oldPsw, savePassword, saveUserInfo, telephone);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
