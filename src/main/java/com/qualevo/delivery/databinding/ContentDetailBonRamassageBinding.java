/*
 * Binds the nine required child views of the content_detail_bon_ramassage layout, whose root must
 * be a ConstraintLayout, to public final fields. Both inflate methods create the view and pass its
 * root to bind. bind looks up the ids in a fixed order and builds the binding only when all are
 * present. The first missing id ends the search and is reported by resource name in a
 * NullPointerException.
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
 * Only bind can create an instance, through the private constructor, so every field of a returned
 * binding refers to a view that was found.
 */
public final class ContentDetailBonRamassageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Spinner, so the view under R.id.city must be a Spinner or a subclass, or bind throws
   * a ClassCastException.
   */
  @NonNull
  public final Spinner city;

  /**
   * Looked up by R.id.date_end, and dateStart by R.id.date_start. Underscored ids become
   * camel-case field names.
   */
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
  public final TextView validateFilter;

  @NonNull
  public final TextView voucherCode;

  /**
   * Receives the views in the same order in which bind finds them.
   */
  private ContentDetailBonRamassageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner city, @NonNull TextView dateEnd, @NonNull TextView dateStart,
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
   * Inflates without a parent, so the root's layout_* attributes are not applied, and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ContentDetailBonRamassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailBonRamassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because attachToRoot true would return parent rather than the layout root.
    // parent is still passed so layout params match its type.
    View root = inflater.inflate(R.layout.content_detail_bon_ramassage, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailBonRamassageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still naming the view that was
    // not found.
    missingId: {
      // Assigning id before each lookup is what lets the error message after the block name the
      // exact failing view.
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

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // root type.
      return new ContentDetailBonRamassageBinding((ConstraintLayout) rootView, city, dateEnd,
          dateStart, emptyListContainer, filterPopupContainer, listPackages, listTitle,
          validateFilter, voucherCode);
    }
    // For example, if listTitle is missing, the six earlier views are found, id is left as
    // R.id.listTitle, and the message ends with its package:id/listTitle name. validateFilter and
    // voucherCode are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
