/*
 * Binds the content_tab_assigne_package layout, a ConstraintLayout root holding a ViewPager2 and a
 * material TabLayout. inflate and bind follow the same path as the other bindings: the root is
 * inflated with the parent supplying layout params, added to the parent only on request, then
 * searched for assignePager and tab_layout in that order, throwing if either is missing.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qualevo.delivery.R;

public final class ContentTabAssignePackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ViewPager2 from androidx; bind requires it under R.id.assignePager.
   */
  @NonNull
  public final ViewPager2 assignePager;

  /**
   * Looked up by R.id.tab_layout, with an underscore, unlike the R.id.tabLayout used by
   * ContentTabValidationVoucherBinding.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private so only bind, after its null checks, creates instances.
   */
  private ContentTabAssignePackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 assignePager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.assignePager = assignePager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTabAssignePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTabAssignePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.content_tab_assigne_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTabAssignePackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If assignePager is found but tab_layout is not, id is left at R.id.tab_layout and the
    // exception names that id.
    missingId: {
      id = R.id.assignePager;
      ViewPager2 assignePager = ViewBindings.findChildViewById(rootView, id);
      if (assignePager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ContentTabAssignePackageBinding((ConstraintLayout) rootView, assignePager,
          tabLayout);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
