/*
 * Binds the content_add_return_voucher layout, a ConstraintLayout that holds a title text, a
 * button, a RecyclerView and a SwipeRefreshLayout. inflate builds the view tree and passes its
 * root to bind. bind looks up all four ids in order and returns a fully populated holder, or
 * throws naming the first id it could not find.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ContentAddReturnVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addReturnVoucher;

  @NonNull
  public final Button addVoucherBtn;

  @NonNull
  public final RecyclerView listPackages;

  /**
   * The SwipeRefreshLayout is exposed separately from listPackages. Refresh listeners and the
   * refreshing flag are reached through this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The constructor is private, so only bind creates instances, and only once every lookup has
   * returned a view.
   */
  private ContentAddReturnVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addReturnVoucher, @NonNull Button addVoucherBtn,
      @NonNull RecyclerView listPackages, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addReturnVoucher = addReturnVoucher;
    this.addVoucherBtn = addVoucherBtn;
    this.listPackages = listPackages;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddReturnVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into LayoutParams. Use the
    // three-argument overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddReturnVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind casts, and not
    // the parent.
    View root = inflater.inflate(R.layout.content_add_return_voucher, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must be non-null then, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddReturnVoucherBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The field addReturnVoucher is backed by the snake-case id add_return_voucher, while the
      // other three ids are written as the fields are named.
      id = R.id.add_return_voucher;
      TextView addReturnVoucher = ViewBindings.findChildViewById(rootView, id);
      if (addReturnVoucher == null) {
        break missingId;
      }

      id = R.id.addVoucherBtn;
      Button addVoucherBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVoucherBtn == null) {
        break missingId;
      }

      id = R.id.listPackages;
      RecyclerView listPackages = ViewBindings.findChildViewById(rootView, id);
      if (listPackages == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. A different root type throws
      // ClassCastException here.
      return new ContentAddReturnVoucherBinding((ConstraintLayout) rootView, addReturnVoucher,
          addVoucherBtn, listPackages, swipeRefresh);
    }
    // getResourceName turns the id left over from the failed lookup into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
