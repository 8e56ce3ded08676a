/*
 * Binds the content_add_complaint layout under a ConstraintLayout root. It exposes three EditText
 * inputs, two AppCompatSpinner selectors, a RecyclerView, and the text views and containers around
 * them as typed fields. Both inflate overloads go through bind, which checks twelve ids in the
 * order written. It builds the holder only when all twelve are present, and otherwise throws a
 * NullPointerException naming the first absent id. Callers can therefore use every field without
 * null checks.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ContentAddComplaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addColi;

  /**
   * Backed by the resource id add_product_popup_container. The field drops the underscores, so a
   * search for this field's name will not match the id in the layout.
   */
  @NonNull
  public final LinearLayout addProductPopupContainer;

  @NonNull
  public final TextView cancelListProduct;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText code;

  @NonNull
  public final CardView coliContainer;

  /**
   * Only the RecyclerView reference is held here. No adapter or layout manager is set in this
   * class.
   */
  @NonNull
  public final RecyclerView listProduct;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final EditText message;

  @NonNull
  public final LinearLayout packageContainer;

  /**
   * service and subject are bound as AppCompatSpinner. A plain Spinner in the layout would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatSpinner service;

  @NonNull
  public final AppCompatSpinner subject;

  /**
   * The constructor is private, so instances come only from bind, after all lookups succeeded.
   * This is what keeps each field non-null.
   */
  private ContentAddComplaintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addColi,
      @NonNull LinearLayout addProductPopupContainer, @NonNull TextView cancelListProduct,
      @NonNull EditText city, @NonNull EditText code, @NonNull CardView coliContainer,
      @NonNull RecyclerView listProduct, @NonNull TextView listTitle, @NonNull EditText message,
      @NonNull LinearLayout packageContainer, @NonNull AppCompatSpinner service,
      @NonNull AppCompatSpinner subject) {
    this.rootView = rootView;
    this.addColi = addColi;
    this.addProductPopupContainer = addProductPopupContainer;
    this.cancelListProduct = cancelListProduct;
    this.city = city;
    this.code = code;
    this.coliContainer = coliContainer;
    this.listProduct = listProduct;
    this.listTitle = listTitle;
    this.message = message;
    this.packageContainer = packageContainer;
    this.service = service;
    this.subject = subject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no parent to produce LayoutParams, so
    // they are dropped. Use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ConstraintLayout itself. The parent
    // only supplies layout params, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.content_add_complaint, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddComplaintBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.addColi;
      TextView addColi = ViewBindings.findChildViewById(rootView, id);
      if (addColi == null) {
        break missingId;
      }

      // The only snake-case id in this binding. The name here must match the layout exactly.
      id = R.id.add_product_popup_container;
      LinearLayout addProductPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (addProductPopupContainer == null) {
        break missingId;
      }

      id = R.id.cancelListProduct;
      TextView cancelListProduct = ViewBindings.findChildViewById(rootView, id);
      if (cancelListProduct == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.coliContainer;
      CardView coliContainer = ViewBindings.findChildViewById(rootView, id);
      if (coliContainer == null) {
        break missingId;
      }

      id = R.id.listProduct;
      RecyclerView listProduct = ViewBindings.findChildViewById(rootView, id);
      if (listProduct == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.packageContainer;
      LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.service;
      AppCompatSpinner service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.subject;
      AppCompatSpinner subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ContentAddComplaintBinding((ConstraintLayout) rootView, addColi,
          addProductPopupContainer, cancelListProduct, city, code, coliContainer, listProduct,
          listTitle, message, packageContainer, service, subject);
    }
    // Converts the failed id into a name of the form package:id/entry so the exception shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
