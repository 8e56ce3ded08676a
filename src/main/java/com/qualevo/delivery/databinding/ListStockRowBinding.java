/*
 * Holds typed references to one inflated list_stock_row layout: its root CardView, seven text
 * views (brocked, client, date, delivred, initial, name, rest) and the userNameContainer
 * LinearLayout. Both inflate overloads hand the new view to bind, which resolves the eight ids in
 * that order and constructs the binding only when all are present. A missing id makes bind throw
 * rather than return, so callers can use every field without null checks.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ListStockRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView brocked;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView delivred;

  @NonNull
  public final TextView initial;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rest;

  @NonNull
  public final LinearLayout userNameContainer;

  /**
   * Private, so instances come only from bind, which has already confirmed each argument is
   * non-null.
   */
  private ListStockRowBinding(@NonNull CardView rootView, @NonNull TextView brocked,
      @NonNull TextView client, @NonNull TextView date, @NonNull TextView delivred,
      @NonNull TextView initial, @NonNull TextView name, @NonNull TextView rest,
      @NonNull LinearLayout userNameContainer) {
    this.rootView = rootView;
    this.brocked = brocked;
    this.client = client;
    this.date = date;
    this.delivred = delivred;
    this.initial = initial;
    this.name = name;
    this.rest = rest;
    this.userNameContainer = userNameContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStockRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStockRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually means the parent is used for layout params
    // either way; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_stock_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStockRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id holding the id just tried; e.g. if every text view is
    // found but userNameContainer is not, id is R.id.userNameContainer and only that name is
    // reported.
    missingId: {
      id = R.id.brocked;
      TextView brocked = ViewBindings.findChildViewById(rootView, id);
      if (brocked == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delivred;
      TextView delivred = ViewBindings.findChildViewById(rootView, id);
      if (delivred == null) {
        break missingId;
      }

      id = R.id.initial;
      TextView initial = ViewBindings.findChildViewById(rootView, id);
      if (initial == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rest;
      TextView rest = ViewBindings.findChildViewById(rootView, id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.userNameContainer;
      LinearLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ListStockRowBinding((CardView) rootView, brocked, client, date, delivred, initial,
          name, rest, userNameContainer);
    }
    // The numeric id is mapped back to its resource name, such as package:id/rest, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
