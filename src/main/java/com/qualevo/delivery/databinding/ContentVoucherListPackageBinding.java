/*
 * Binds the content_voucher_list_package layout to an object with one final field per child view.
 * The root is a ConstraintLayout holding a city Spinner, start and end date text views, validate
 * and validateFilter text views, a voucher code field, a title, a RecyclerView of packages, an
 * empty-list container and a filter popup container. A binding comes either from an inflate
 * overload, which builds the tree, or from bind on a tree that already exists. bind looks up the
 * ten children in a fixed order and stops at the first one that is absent. The private constructor
 * sets every field once, so the references never change afterwards.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ContentVoucherListPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner city;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final LinearLayoutCompat filterPopupContainer;

  @NonNull
  public final RecyclerView listPackages;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final TextView validate;

  @NonNull
  public final TextView validateFilter;

  @NonNull
  public final TextView voucherCode;

  private ContentVoucherListPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner city, @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull RecyclerView listPackages,
      @NonNull TextView listTitle, @NonNull TextView validate, @NonNull TextView validateFilter,
      @NonNull TextView voucherCode) {
    this.rootView = rootView;
    this.city = city;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.emptyListContainer = emptyListContainer;
    this.filterPopupContainer = filterPopupContainer;
    this.listPackages = listPackages;
    this.listTitle = listTitle;
    this.validate = validate;
    this.validateFilter = validateFilter;
    this.voucherCode = voucherCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVoucherListPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVoucherListPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root rather than parent, as bind expects. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.content_voucher_list_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVoucherListPackageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in declaration order, from city through date_end and date_start down to
    // voucherCode. When several ids are absent, only the first in this order is reported, because
    // the break skips every later lookup.
    missingId: {
      id = R.id.city;
      Spinner city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.date_end;
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.emptyListContainer;
      LinearLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContainer == null) {
        break missingId;
      }

      id = R.id.filter_popup_container;
      LinearLayoutCompat filterPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterPopupContainer == null) {
        break missingId;
      }

      id = R.id.listPackages;
      RecyclerView listPackages = ViewBindings.findChildViewById(rootView, id);
      if (listPackages == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.validate;
      TextView validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      id = R.id.validateFilter;
      TextView validateFilter = ViewBindings.findChildViewById(rootView, id);
      if (validateFilter == null) {
        break missingId;
      }

      id = R.id.voucherCode;
      TextView voucherCode = ViewBindings.findChildViewById(rootView, id);
      if (voucherCode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ContentVoucherListPackageBinding((ConstraintLayout) rootView, city, dateEnd,
          dateStart, emptyListContainer, filterPopupContainer, listPackages, listTitle, validate,
          validateFilter, voucherCode);
    }
    // getResourceName returns the full package:type/entry name for id. If date_start was the first
    // view missing, the message therefore ends in id/date_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
