/*
 * Binds the expand_arrow layout, whose LinearLayoutCompat root contains an ImageView with the id
 * arrow; inflate builds the tree and bind checks that the image exists before returning the
 * holder.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ExpandArrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView arrow;

  private ExpandArrowBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without its XML layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expand_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandArrowBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      // The lookup searches only the root's descendants; a null result skips the constructor and
      // falls through to the error after the labeled block.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayoutCompat.
      return new ExpandArrowBinding((LinearLayoutCompat) rootView, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
