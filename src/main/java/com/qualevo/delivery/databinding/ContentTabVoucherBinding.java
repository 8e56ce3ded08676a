/*
 * Wraps the content_tab_voucher layout, a ConstraintLayout root holding a ViewPager2 and a
 * TabLayout, in an object with typed fields for both children. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by id and either returns a complete
 * binding or throws, naming the first id it could not find. Because every instance comes from
 * bind, a caller never holds a binding with a null field.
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

public final class ContentTabVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bonPager;

  @NonNull
  public final TabLayout tabLayout;

  private ContentTabVoucherBinding(@NonNull ConstraintLayout rootView,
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
  public static ContentTabVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTabVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs. parent still supplies the layout parameters. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.content_tab_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTabVoucherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block past the return and leaves id set to that view. For
    // example, if bonPager is found but tab_layout is not, the exception names tab_layout.
    missingId: {
      id = R.id.bonPager;
      ViewPager2 bonPager = ViewBindings.findChildViewById(rootView, id);
      if (bonPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ContentTabVoucherBinding((ConstraintLayout) rootView, bonPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
