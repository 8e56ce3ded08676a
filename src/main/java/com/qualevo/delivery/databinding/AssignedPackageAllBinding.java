/*
 * Gives typed access to the four required children of the assigned_package_all layout: an image
 * button, an id text view and two containers inside a CardView root. inflate builds the tree from
 * the layout and forwards it to bind, which finds each child by id below the root and fails with
 * the name of the first absent one. The fields are final and only the private constructor sets
 * them, so a returned binding always holds all four views.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class AssignedPackageAllBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton allBtn;

  @NonNull
  public final TextView idPackage;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final LinearLayout namePackageContainer;

  /**
   * Private so that bind is the only way to get an instance, and only after all four lookups
   * succeed.
   */
  private AssignedPackageAllBinding(@NonNull CardView rootView, @NonNull ImageButton allBtn,
      @NonNull TextView idPackage, @NonNull RelativeLayout itemContainer,
      @NonNull LinearLayout namePackageContainer) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.idPackage = idPackage;
    this.itemContainer = itemContainer;
    this.namePackageContainer = namePackageContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignedPackageAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignedPackageAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets layout parameters come from it; with
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.assigned_package_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignedPackageAllBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order, allBtn, then idPackage, itemContainer and
    // namePackageContainer, so if several are absent only the first in that order is named in the
    // exception.
    missingId: {
      id = R.id.allBtn;
      ImageButton allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.idPackage;
      TextView idPackage = ViewBindings.findChildViewById(rootView, id);
      if (idPackage == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.namePackageContainer;
      LinearLayout namePackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (namePackageContainer == null) {
        break missingId;
      }

      // The root is cast to CardView; a root of another type causes a ClassCastException here
      // rather than the missing-view exception.
      return new AssignedPackageAllBinding((CardView) rootView, allBtn, idPackage, itemContainer,
          namePackageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
