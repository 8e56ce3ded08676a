/*
 * Wraps the service_complaint_row layout, whose whole tree is a single TextView. The root and the
 * only field, text1, are therefore the same view. inflate builds the view and bind casts it, with
 * no child lookups.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualevo.delivery.R;

public final class ServiceComplaintRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ServiceComplaintRowBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceComplaintRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceComplaintRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_complaint_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceComplaintRowBinding bind(@NonNull View rootView) {
    // Java lets null be cast to any type. Without this check, a null root would pass the casts
    // below and be stored silently in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so text1 aliases rootView. A root that is not a TextView
    // fails here with ClassCastException.
    TextView text1 = (TextView) rootView;

    return new ServiceComplaintRowBinding((TextView) rootView, text1);
  }
}
