/*
 * Wraps the app_bar_main layout so callers reach its toolbar and nested content views through
 * typed fields instead of repeated id lookups. Either inflate overload creates the view tree and
 * hands it to bind. bind can also be called on a view that is already inflated; it finds each
 * required child, nests a ContentMainBinding for the contentMain child, and builds the instance.
 * The private constructor sets every field once, so an instance exists only when both children
 * were found.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class AppBarMainBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentMainBinding contentMain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can take layout parameters from
    // it without adding the view; attaching is done on the next lines, which need a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // The nested binding is built before the toolbar is looked up, so an exception thrown here
      // escapes before the toolbar check runs and is not turned into the missing-view message
      // below.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a root of another type fails here with a
      // ClassCastException rather than the missing-view exception.
      return new AppBarMainBinding((CoordinatorLayout) rootView, binding_contentMain, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
