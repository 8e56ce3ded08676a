/*
 * Wraps the spinner_dropdown_item layout, a single CheckedTextView that serves as both the root
 * and text1. inflate creates the view and passes it to bind, which only checks for null and casts.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualevo.delivery.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other inflate methods, parent must be non-null when attachToParent is true, because
   * addView is then called on it.
   */
  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so this check is what keeps a null root from being stored
    // in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView refer to the same CheckedTextView. A root of another type fails here with
    // ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
