/*
 * Wraps the fragment_support layout and binds two required children of its ConstraintLayout root:
 * a TextView with id contact_tel_1 and a RecyclerView with id listContact. inflate produces the
 * view hierarchy and bind checks both ids in order, so a returned binding always has both fields
 * set. If either view is absent, bind throws a NullPointerException naming it.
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

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactTel1;

  @NonNull
  public final RecyclerView listContact;

  /**
   * Only bind reaches this, after both lookups succeeded.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false keeps root as the layout's top view for bind; attaching
    // happens by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // contact_tel_1 is checked first. If the layout has it but lacks listContact, id is
      // overwritten with R.id.listContact before the break, and the message names listContact.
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

      // If rootView is not a ConstraintLayout, the cast throws ClassCastException.
      return new FragmentSupportBinding((ConstraintLayout) rootView, contactTel1, listContact);
    }
    // getResourceName gives the full package:id/entry name for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
