/*
 * Binds the content_add_sub_delivery layout under a LinearLayout root. It exposes a
 * CircleImageView avatar, six EditText inputs, and text views for city and addSubdelivery. Both
 * inflate overloads end in bind, which resolves the nine ids in the order written. It returns a
 * holder only when every view was found, and otherwise throws a NullPointerException naming the
 * first missing id, so each field of a returned instance is set.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContentAddSubDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addSubdelivery;

  /**
   * The avatar field is typed as CircleImageView from the de.hdodenhof library. The layout element
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * city is bound as a TextView, unlike the EditText fields around it. A layout element of any
   * TextView subclass, EditText included, still binds.
   */
  @NonNull
  public final TextView city;

  /**
   * password and confirmPassword are two separate inputs. This class only holds the references and
   * does no comparison between them.
   */
  @NonNull
  public final EditText confirmPassword;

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

  private ContentAddSubDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addSubdelivery, @NonNull CircleImageView avatar, @NonNull TextView city,
      @NonNull EditText confirmPassword, @NonNull EditText email, @NonNull EditText firstname,
      @NonNull EditText lastname, @NonNull EditText password, @NonNull EditText telephone) {
    this.rootView = rootView;
    this.addSubdelivery = addSubdelivery;
    this.avatar = avatar;
    this.city = city;
    this.confirmPassword = confirmPassword;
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
  public static ContentAddSubDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into LayoutParams. Use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddSubDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's LinearLayout root, which bind
    // needs for its cast. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.content_add_sub_delivery, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddSubDeliveryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addSubdelivery;
      TextView addSubdelivery = ViewBindings.findChildViewById(rootView, id);
      if (addSubdelivery == null) {
        break missingId;
      }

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

      // This line is reached only after all nine checks passed. The cast requires the root to be a
      // LinearLayout, and any other root type throws ClassCastException.
      return new ContentAddSubDeliveryBinding((LinearLayout) rootView, addSubdelivery, avatar, city,
          confirmPassword, email, firstname, lastname, password, telephone);
    }
    // Converts the failed numeric id into its resource name of the form package:id/entry, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
