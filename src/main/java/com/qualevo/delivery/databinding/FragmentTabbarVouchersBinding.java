/*
 * Wraps the fragment_tabbar_vouchers layout and binds a ViewPager2 with id bonPager and a
 * TabLayout with id tab_layout under its ConstraintLayout root. inflate builds the hierarchy and
 * bind checks the two ids in order, returning a binding only when both are present. A missing view
 * ends binding with a NullPointerException that names its id.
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

public final class FragmentTabbarVouchersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bonPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so callers get instances only through bind, which has found both views first.
   */
  private FragmentTabbarVouchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bonPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bonPager = bonPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabbarVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabbarVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so that root is the layout's own top view; the manual addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tabbar_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabbarVouchersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bonPager is checked first; if it is missing, the break carries R.id.bonPager and
      // tab_layout is never looked up.
      id = R.id.bonPager;
      ViewPager2 bonPager = ViewBindings.findChildViewById(rootView, id);
      if (bonPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The tab_layout id is searched only below this rootView, so the same id in another layout
      // has no effect here.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, the cast throws ClassCastException.
      return new FragmentTabbarVouchersBinding((ConstraintLayout) rootView, bonPager, tabLayout);
    }
    // getResourceName gives a name of the form package:id/entry for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
