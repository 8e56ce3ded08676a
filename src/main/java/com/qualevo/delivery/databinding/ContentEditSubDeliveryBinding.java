/*
 * Binds the content_edit_sub_delivery layout, rooted in a LinearLayout, to eleven child views.
 * Those views are a CircleImageView from the circleimageview library, EditText fields, an
 * ImageButton and TextViews. Control runs from inflate to bind to the private constructor. bind
 * resolves each id in the order of the fields and either returns a fully populated instance or
 * throws, so no field is ever left null.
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

public final class ContentEditSubDeliveryBinding implements ViewBinding {
  /**
   * The root is a LinearLayout and bind casts to that type, so changing the layout's root class
   * means changing this field, the constructor and getRoot together.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view at R.id.avatar is not a CircleImageView, the typed assignment in bind throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView city;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView editPassword;

  @NonNull
  public final TextView editSubdelivery;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstname;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText telephone;

  /**
   * Private so that only bind, after checking each view, can build an instance; seven of the
   * arguments are EditText and TextView values in a row, so their order must match the call in
   * bind exactly.
   */
  private ContentEditSubDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView city, @NonNull EditText confirmPassword,
      @NonNull ImageButton delete, @NonNull TextView editPassword,
      @NonNull TextView editSubdelivery, @NonNull EditText email, @NonNull EditText firstname,
      @NonNull EditText lastname, @NonNull EditText password, @NonNull EditText telephone) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.city = city;
    this.confirmPassword = confirmPassword;
    this.delete = delete;
    this.editPassword = editPassword;
    this.editSubdelivery = editSubdelivery;
    this.email = email;
    this.firstname = firstname;
    this.lastname = lastname;
    this.password = password;
    this.telephone = telephone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEditSubDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditSubDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting it use the parent's layout
    // params for the root.
    View root = inflater.inflate(R.layout.content_edit_sub_delivery, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEditSubDeliveryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Eleven lookups run in sequence; the first null breaks out with id still set to that view's
    // id, and the views after it are not looked up.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.editPassword;
      TextView editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editSubdelivery;
      TextView editSubdelivery = ViewBindings.findChildViewById(rootView, id);
      if (editSubdelivery == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstname;
      EditText firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.lastname;
      EditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.telephone;
      EditText telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root view is of another class.
      return new ContentEditSubDeliveryBinding((LinearLayout) rootView, avatar, city,
          confirmPassword, delete, editPassword, editSubdelivery, email, firstname, lastname,
          password, telephone);
    }
    // Example: with every view present except telephone, ten lookups succeed, id stays
    // R.id.telephone, and the thrown message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
