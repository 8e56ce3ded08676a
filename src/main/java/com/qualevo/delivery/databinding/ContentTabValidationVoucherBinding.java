/*
 * Binds the content_tab_validation_voucher layout: a ConstraintLayout root with a Button, two
 * RecyclerViews, a FrameLayout, a FloatingActionButton and a TabLayout. One public field,
 * parentLayout, is not looked up by id but is the root itself, so it and getRoot return the same
 * object. bind resolves the other six ids in a fixed order and throws naming the first one
 * missing; inflate creates the tree and passes it to bind.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.qualevo.delivery.R;

public final class ContentTabValidationVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addVoucherBtn;

  @NonNull
  public final RecyclerView messedParcels;

  /**
   * Same object as rootView; changes made through parentLayout affect the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView pickupedParcels;

  /**
   * Looked up by R.id.recycler_container.
   */
  @NonNull
  public final FrameLayout recyclerContainer;

  @NonNull
  public final FloatingActionButton scanColi;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private so only bind creates instances; it receives the root twice, as rootView and as
   * parentLayout.
   */
  private ContentTabValidationVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addVoucherBtn, @NonNull RecyclerView messedParcels,
      @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView pickupedParcels,
      @NonNull FrameLayout recyclerContainer, @NonNull FloatingActionButton scanColi,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.addVoucherBtn = addVoucherBtn;
    this.messedParcels = messedParcels;
    this.parentLayout = parentLayout;
    this.pickupedParcels = pickupedParcels;
    this.recyclerContainer = recyclerContainer;
    this.scanColi = scanColi;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTabValidationVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTabValidationVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the root is added to it just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_tab_validation_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTabValidationVoucherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id being searched, so a break reports that one. Example: with addVoucherBtn
    // found but messedParcels missing, id stays at R.id.messedParcels and no later lookup runs.
    missingId: {
      id = R.id.addVoucherBtn;
      Button addVoucherBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVoucherBtn == null) {
        break missingId;
      }

      id = R.id.messedParcels;
      RecyclerView messedParcels = ViewBindings.findChildViewById(rootView, id);
      if (messedParcels == null) {
        break missingId;
      }

      // Taken from rootView itself, not searched for, so no null check follows; the cast runs only
      // after addVoucherBtn and messedParcels are found, so a missing one of those is reported
      // before a wrong root type would be.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.pickupedParcels;
      RecyclerView pickupedParcels = ViewBindings.findChildViewById(rootView, id);
      if (pickupedParcels == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      FrameLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.scanColi;
      FloatingActionButton scanColi = ViewBindings.findChildViewById(rootView, id);
      if (scanColi == null) {
        break missingId;
      }

      // Uses R.id.tabLayout in camel case, whereas ContentTabAssignePackageBinding looks its tab
      // layout up by R.id.tab_layout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; parentLayout and the cast root are the same
      // view.
      return new ContentTabValidationVoucherBinding((ConstraintLayout) rootView, addVoucherBtn,
          messedParcels, parentLayout, pickupedParcels, recyclerContainer, scanColi, tabLayout);
    }
    // getResourceName gives the missing id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
