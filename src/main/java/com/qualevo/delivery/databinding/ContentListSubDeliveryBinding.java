/*
 * Gives typed access to the eleven required child views of the content_list_sub_delivery layout.
 * inflate builds the tree, optionally adds it to a parent, then calls bind; bind may also be used
 * on an existing tree. bind looks up each id in order and throws a NullPointerException naming the
 * first one absent. Otherwise it passes the found views, with the root cast to ConstraintLayout,
 * to the private constructor, which only stores them.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.views.PaginationView;

/**
 * Mutes duplicate-code inspection for the repeated blocks in bind.
 */
@SuppressWarnings("Duplicates")
public final class ContentListSubDeliveryBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, and it is already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addSubdelivery;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final RelativeLayout filerContainer;

  @NonNull
  public final EditText keywordFilter;

  @NonNull
  public final LinearLayout launchFilter;

  @NonNull
  public final RecyclerView listComplaints;

  @NonNull
  public final TextView listTitle;

  /**
   * Typed as the app's own PaginationView; if the view under this id is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PaginationView paginationView;

  @NonNull
  public final CardView sellerContainer;

  @NonNull
  public final TextView service;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ContentListSubDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addSubdelivery, @NonNull LinearLayout emptyListContainer,
      @NonNull RelativeLayout filerContainer, @NonNull EditText keywordFilter,
      @NonNull LinearLayout launchFilter, @NonNull RecyclerView listComplaints,
      @NonNull TextView listTitle, @NonNull PaginationView paginationView,
      @NonNull CardView sellerContainer, @NonNull TextView service,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addSubdelivery = addSubdelivery;
    this.emptyListContainer = emptyListContainer;
    this.filerContainer = filerContainer;
    this.keywordFilter = keywordFilter;
    this.launchFilter = launchFilter;
    this.listComplaints = listComplaints;
    this.listTitle = listTitle;
    this.paginationView = paginationView;
    this.sellerContainer = sellerContainer;
    this.service = service;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root detached and without parent
   * layout parameters.
   */
  @NonNull
  public static ContentListSubDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListSubDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still lends layout parameters,
    // and attachment is done by addView. attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.content_list_sub_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast runs only after every lookup succeeds, so a
   * wrong root type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ContentListSubDeliveryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      // Example: if addSubdelivery exists but emptyListContainer does not, id is
      // R.id.emptyListContainer at the break and the exception names it.
      id = R.id.addSubdelivery;
      TextView addSubdelivery = ViewBindings.findChildViewById(rootView, id);
      if (addSubdelivery == null) {
        break missingId;
      }

      id = R.id.emptyListContainer;
      LinearLayout emptyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListContainer == null) {
        break missingId;
      }

      id = R.id.filerContainer;
      RelativeLayout filerContainer = ViewBindings.findChildViewById(rootView, id);
      if (filerContainer == null) {
        break missingId;
      }

      id = R.id.keywordFilter;
      EditText keywordFilter = ViewBindings.findChildViewById(rootView, id);
      if (keywordFilter == null) {
        break missingId;
      }

      id = R.id.launchFilter;
      LinearLayout launchFilter = ViewBindings.findChildViewById(rootView, id);
      if (launchFilter == null) {
        break missingId;
      }

      id = R.id.listComplaints;
      RecyclerView listComplaints = ViewBindings.findChildViewById(rootView, id);
      if (listComplaints == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.paginationView;
      PaginationView paginationView = ViewBindings.findChildViewById(rootView, id);
      if (paginationView == null) {
        break missingId;
      }

      id = R.id.sellerContainer;
      CardView sellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerContainer == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The argument order must track the constructor's; addSubdelivery, listTitle and service are
      // all TextViews, so a swap among them compiles yet binds the wrong view.
      return new ContentListSubDeliveryBinding((ConstraintLayout) rootView, addSubdelivery,
          emptyListContainer, filerContainer, keywordFilter, launchFilter, listComplaints,
          listTitle, paginationView, sellerContainer, service, swipeRefresh);
    }
    // Resolves the numeric id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
