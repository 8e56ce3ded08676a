/*
 * Wraps the content_list_complaint layout in typed, non-null fields, among them a Spinner and the
 * PaginationView from the app's ui.views package. inflate builds the tree from the resource and
 * forwards the root to bind. bind resolves eighteen child ids in a fixed order and constructs the
 * binding only when all of them exist. The first unresolved id stops the work and becomes a
 * NullPointerException that names it. The instance keeps no state beyond these final references.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.views.PaginationView;

/**
 * bind is the only path to an instance because the constructor is private. Each field is assigned
 * once and never replaced.
 */
public final class ContentListComplaintBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These public fields are safe to read without null checks, since bind returns only after each
   * of them has been found.
   */
  @NonNull
  public final MaterialButton addComplaint;

  @NonNull
  public final TextView contactTel1;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final LinearLayout emptyListContainer;

  @NonNull
  public final RelativeLayout filerContainer;

  @NonNull
  public final RelativeLayout filterBtn;

  @NonNull
  public final View filterDevider;

  @NonNull
  public final LinearLayoutCompat filterPopupContainer;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final EditText keywordFilter;

  @NonNull
  public final LinearLayout launchFilter;

  @NonNull
  public final RecyclerView listComplaints;

  @NonNull
  public final TextView listTitle;

  /**
   * Looked up by the PaginationView type, so the view with this id in the layout must be that
   * class or one of its subclasses, or bind throws ClassCastException.
   */
  @NonNull
  public final PaginationView paginationView;

  @NonNull
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  /**
   * Assigns each argument to its field. contactTel1, dateEnd, dateStart, filterTitle, listTitle
   * and validateFilter are all TextView, so a swapped argument would compile and bind the wrong
   * view.
   */
  private ContentListComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addComplaint, @NonNull TextView contactTel1, @NonNull TextView dateEnd,
      @NonNull TextView dateStart, @NonNull LinearLayout emptyListContainer,
      @NonNull RelativeLayout filerContainer, @NonNull RelativeLayout filterBtn,
      @NonNull View filterDevider, @NonNull LinearLayoutCompat filterPopupContainer,
      @NonNull TextView filterTitle, @NonNull EditText keywordFilter,
      @NonNull LinearLayout launchFilter, @NonNull RecyclerView listComplaints,
      @NonNull TextView listTitle, @NonNull PaginationView paginationView, @NonNull Spinner status,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.addComplaint = addComplaint;
    this.contactTel1 = contactTel1;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.emptyListContainer = emptyListContainer;
    this.filerContainer = filerContainer;
    this.filterBtn = filterBtn;
    this.filterDevider = filterDevider;
    this.filterPopupContainer = filterPopupContainer;
    this.filterTitle = filterTitle;
    this.keywordFilter = keywordFilter;
    this.launchFilter = launchFilter;
    this.listComplaints = listComplaints;
    this.listTitle = listTitle;
    this.paginationView = paginationView;
    this.status = status;
    this.swipeRefresh = swipeRefresh;
    this.validateFilter = validateFilter;
  }

  /**
   * Returns the root that bind searched, so it and the fields belong to one view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no container layout params and is left detached for the caller
   * to place.
   */
  @NonNull
  public static ContentListComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView, after
   * inflation has already run.
   */
  @NonNull
  public static ContentListComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but attachToRoot false makes LayoutInflater build the root's layout params
    // from the parent and still return the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.content_list_complaint, parent, false);
    if (attachToParent) {
      // The add happens before bind checks the children, so a layout lacking an id throws while
      // the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all eighteen ids, with rootView itself required to be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ContentListComplaintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // A failed check breaks out of this block, past the return, so the lines after it run only on
    // a missing view. If every lookup through listComplaints succeeds and listTitle fails, id is
    // left as R.id.listTitle and paginationView onward are never looked up.
    missingId: {
      id = R.id.addComplaint;
      MaterialButton addComplaint = ViewBindings.findChildViewById(rootView, id);
      if (addComplaint == null) {
        break missingId;
      }

      // The id is contact_tel_1, which becomes the field contactTel1. date_end and
      // filter_popup_container follow the same snake-to-camel pattern.
      id = R.id.contact_tel_1;
      TextView contactTel1 = ViewBindings.findChildViewById(rootView, id);
      if (contactTel1 == null) {
        break missingId;
      }

      id = R.id.date_end;
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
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

      id = R.id.filterBtn;
      RelativeLayout filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filterDevider;
      View filterDevider = ViewBindings.findChildViewById(rootView, id);
      if (filterDevider == null) {
        break missingId;
      }

      id = R.id.filter_popup_container;
      LinearLayoutCompat filterPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterPopupContainer == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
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

      id = R.id.status;
      // The lookup's generic cast targets Spinner, so a different widget carrying this id fails
      // with ClassCastException.
      Spinner status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.validateFilter;
      TextView validateFilter = ViewBindings.findChildViewById(rootView, id);
      if (validateFilter == null) {
        break missingId;
      }

      // Runs only when all eighteen views resolved. The arguments follow the constructor's order
      // exactly.
      return new ContentListComplaintBinding((ConstraintLayout) rootView, addComplaint, contactTel1,
          dateEnd, dateStart, emptyListContainer, filerContainer, filterBtn, filterDevider,
          filterPopupContainer, filterTitle, keywordFilter, launchFilter, listComplaints, listTitle,
          paginationView, status, swipeRefresh, validateFilter);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure reads, for example, "Missing required view with ID: <package>:id/listTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
