/*
 * Holds typed references to one inflated kpi_item layout: its root LinearLayout plus the
 * container, nb, percent, status and title views. Both inflate overloads end in bind, which looks
 * up each child id once and builds the instance, and the private constructor leaves bind as the
 * only way to obtain one. If any of the five ids is absent, bind throws rather than returning a
 * partly filled binding, so every public field is non-null once a binding exists.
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

public final class KpiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nb;

  @NonNull
  public final TextView percent;

  @NonNull
  public final CardView status;

  @NonNull
  public final TextView title;

  private KpiItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView nb, @NonNull TextView percent, @NonNull CardView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.nb = nb;
    this.percent = percent;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KpiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KpiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it; adding happens below only on request, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.kpi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KpiItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null; id then still holds the failing id,
    // so with container found but nb missing, the exception names nb's resource in package:id/nb
    // form.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nb;
      TextView nb = ViewBindings.findChildViewById(rootView, id);
      if (nb == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.status;
      CardView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new KpiItemBinding((LinearLayout) rootView, container, nb, percent, status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
