/*
 * Binds the content_filter_city layout to its ConstraintLayout root, a RecyclerView and an
 * EditText. inflate builds the tree and passes it to bind. bind finds both children or throws a
 * NullPointerException naming the first one missing, and only then does the private constructor
 * store them.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ContentFilterCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listCities;

  @NonNull
  public final EditText searchEdit;

  private ContentFilterCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listCities, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.listCities = listCities;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFilterCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFilterCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_filter_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFilterCityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With two lookups, a missing listCities is reported even if searchEdit is also absent,
    // because the block exits at the first null.
    missingId: {
      id = R.id.listCities;
      RecyclerView listCities = ViewBindings.findChildViewById(rootView, id);
      if (listCities == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after both children have
      // been found.
      return new ContentFilterCityBinding((ConstraintLayout) rootView, listCities, searchEdit);
    }
    // id here is whichever of the two ids failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
