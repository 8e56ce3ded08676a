/*
 * Wraps the LinearLayout root of R.layout.package_historic_item with five required children. Two
 * are TextViews, and three are held only as plain View, so any view class with those ids satisfies
 * the binding. The inflate overloads funnel into bind. bind resolves the children in a fixed order
 * and either constructs the object or throws naming the first missing id.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class PackageHistoricItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so the layout may use any view class for this id; callers can only use View
   * methods on it without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView status;

  @NonNull
  public final View statusCircle;

  @NonNull
  public final View topDivider;

  /**
   * Private; only bind constructs instances, after every child lookup succeeded.
   */
  private PackageHistoricItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView date, @NonNull TextView status,
      @NonNull View statusCircle, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.date = date;
    this.status = status;
    this.statusCircle = statusCircle;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageHistoricItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageHistoricItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the explicit addView attaches on request and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.package_historic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageHistoricItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // Example: if topDivider is the only missing view, the first four lookups succeed, id is
    // R.id.topDivider at the break, and the exception names it. Since the View-typed lookups
    // accept any class, only the date and status TextViews can fail on type.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusCircle;
      View statusCircle = ViewBindings.findChildViewById(rootView, id);
      if (statusCircle == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; another type fails this cast.
      return new PackageHistoricItemBinding((LinearLayout) rootView, bottomDivider, date, status,
          statusCircle, topDivider);
    }
    // Converts the id stored at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
