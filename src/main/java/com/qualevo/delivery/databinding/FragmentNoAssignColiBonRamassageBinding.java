/*
 * Holds typed references to the views of the fragment_no_assign_coli_bon_ramassage layout, so
 * callers use fields instead of looking children up by id. inflate creates the layout, optionally
 * adds it to a parent, and always finishes in bind, which can also wrap a root inflated elsewhere.
 * bind checks each required child in a fixed order and builds the object only after all of them
 * are present. A missing child stops bind with a NullPointerException whose message contains the
 * resource name of the first id that was not found.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class FragmentNoAssignColiBonRamassageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout's outermost element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addColi;

  @NonNull
  public final AutoCompleteTextView cities;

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

  /**
   * Declared as View, so bind accepts any view class under this id.
   */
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
  public final RecyclerView listPackages;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Looked up just before validateFilter; both are separate ids and both must be present for bind
   * to succeed.
   */
  @NonNull
  public final TextView validate;

  @NonNull
  public final TextView validateFilter;

  private FragmentNoAssignColiBonRamassageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addColi, @NonNull AutoCompleteTextView cities,
      @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView validate, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.addColi = addColi;
    this.cities = cities;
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
    this.listPackages = listPackages;
    this.swipeRefresh = swipeRefresh;
    this.validate = validate;
    this.validateFilter = validateFilter;
  }

  /**
   * Returns the stored root already typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout_ attributes are not
   * resolved against a container; add getRoot() to a hierarchy yourself.
   */
  @NonNull
  public static FragmentNoAssignColiBonRamassageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentNoAssignColiBonRamassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the LayoutParams the inflater creates; attaching is always left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_no_assign_coli_bon_ramassage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view can throw after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNoAssignColiBonRamassageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported; for example, if addColi and validate are
    // both missing, the message names addColi because it is checked first.
    missingId: {
      id = R.id.addColi;
      // The lookup searches the descendants of rootView, and the assignment casts the result, so a
      // view of the wrong class under this id throws ClassCastException instead of reaching the
      // missing-view path.
      MaterialButton addColi = ViewBindings.findChildViewById(rootView, id);
      if (addColi == null) {
        break missingId;
      }

      id = R.id.cities;
      AutoCompleteTextView cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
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

      id = R.id.listPackages;
      RecyclerView listPackages = ViewBindings.findChildViewById(rootView, id);
      if (listPackages == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.validate;
      TextView validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      id = R.id.validateFilter;
      TextView validateFilter = ViewBindings.findChildViewById(rootView, id);
      if (validateFilter == null) {
        break missingId;
      }

      // Runs only when every lookup found a view; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new FragmentNoAssignColiBonRamassageBinding((ConstraintLayout) rootView, addColi,
          cities, dateEnd, dateStart, emptyListContainer, filerContainer, filterBtn, filterDevider,
          filterPopupContainer, filterTitle, keywordFilter, launchFilter, listPackages,
          swipeRefresh, validate, validateFilter);
    }
    // Reached only through a break, with id left at the failed lookup; getResourceName turns it
    // into package:id/entry, such as one ending in id/validate.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it leaves inflate and bind without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
