/*
 * Binds the content_support layout: a ConstraintLayout root with a TextView and a RecyclerView.
 * inflate builds the tree, adds it to a parent only on request, and hands it to bind, which
 * resolves both ids and throws with the missing id's resource name if either is absent.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ContentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.contact_tel_1; the Java name drops the underscores, keeping the trailing 1.
   */
  @NonNull
  public final TextView contactTel1;

  @NonNull
  public final RecyclerView listContact;

  /**
   * Private so only bind, after its null checks, creates instances.
   */
  private ContentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactTel1, @NonNull RecyclerView listContact) {
    this.rootView = rootView;
    this.contactTel1 = contactTel1;
    this.listContact = listContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, supplies layout params; attachment happens only through addView
    // below.
    View root = inflater.inflate(R.layout.content_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; a null for contact_tel_1 leaves id at R.id.contact_tel_1
    // and listContact is never searched.
    missingId: {
      id = R.id.contact_tel_1;
      TextView contactTel1 = ViewBindings.findChildViewById(rootView, id);
      if (contactTel1 == null) {
        break missingId;
      }

      id = R.id.listContact;
      RecyclerView listContact = ViewBindings.findChildViewById(rootView, id);
      if (listContact == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ContentSupportBinding((ConstraintLayout) rootView, contactTel1, listContact);
    }
    // Turns the remaining id into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
