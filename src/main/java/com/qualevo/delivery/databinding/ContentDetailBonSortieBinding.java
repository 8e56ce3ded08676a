/*
 * Binds the nine required child views of the content_detail_bon_sortie layout, whose root must be
 * a ConstraintLayout, to public final fields. Its field names and types match those of the
 * content_detail_bon_ramassage binding. Both inflate methods create the view and pass its root to
 * bind. bind looks up each id in turn and throws a NullPointerException naming the first missing
 * view. Otherwise it returns a binding in which every field is non-null.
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

/**
 * Only bind can create instances, through the private constructor, after every lookup has
 * succeeded.
 */
public final class ContentDetailBonSortieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Spinner, so the view under R.id.city must be a Spinner or a subclass, or bind throws
   * a ClassCastException.
   */
  @NonNull
  public final Spinner city;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final LinearLayout emptyListContainer;

  /**
   * Looked up by R.id.filter_popup_container. Underscored ids become camel-case field names, as
   * date_end becomes dateEnd.
   */
  @NonNull
  public final LinearLayoutCompat filterPopupContainer;

  @NonNull
  public final RecyclerView listPackages;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final TextView validateFilter;

  @NonNull
  public final TextView voucherCode;

  /**
   * Takes the views in the order bind finds them and stores each one unchanged.
   */
  private ContentDetailBonSortieBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner city,
      @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull RecyclerView listPackages,
      @NonNull TextView listTitle, @NonNull TextView validateFilter,
      @NonNull TextView voucherCode) {
    this.rootView = rootView;
    this.city = city;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.emptyListContainer = emptyListContainer;
    this.filterPopupContainer = filterPopupContainer;
    this.listPackages = listPackages;
    this.listTitle = listTitle;
    this.validateFilter = validateFilter;
    this.voucherCode = voucherCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes are not applied, and attaching
   * getRoot() is left to the caller.
   */
  @NonNull
  public static ContentDetailBonSortieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailBonSortieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because attachToRoot true would return parent instead of the layout root.
    // parent is still used to build layout params.
    View root = inflater.inflate(R.layout.content_detail_bon_sortie, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailBonSortieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block with id holding the id that failed. Only
    // a complete run reaches the return.
    missingId: {
      // Each id is assigned before its lookup, so the order of these steps decides which view is
      // reported when several are missing.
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

      // The cast requires a ConstraintLayout root. Any other root throws a ClassCastException
      // here.
      return new ContentDetailBonSortieBinding((ConstraintLayout) rootView, city, dateEnd, dateStart,
          emptyListContainer, filterPopupContainer, listPackages, listTitle, validateFilter,
          voucherCode);
    }
    // For example, if voucherCode is the only missing view, all eight earlier lookups succeed, id
    // stays R.id.voucherCode, and the message ends with its package:id/voucherCode name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
