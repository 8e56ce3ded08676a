/*
 * Binds the content_create_bon_ramassage layout to typed fields, one per required view, including
 * a Material button along with the list, filter and date views. A caller inflates through one of
 * the two inflate methods, or passes an existing root to bind. bind looks up every required child
 * in order, then builds the object through the private constructor. If any view is absent, no
 * object is created and an exception names the missing id. getRoot hands back the ConstraintLayout
 * at the top of the tree for display.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class ContentCreateBonRamassageBinding implements ViewBinding {
  /**
   * Holds the root that bind received, cast to ConstraintLayout. It is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from com.google.android.material, so the layout must use that button class or a subclass
   * at this id. It is the first view bind checks.
   */
  @NonNull
  public final MaterialButton addColi;

  @NonNull
  public final AutoCompleteTextView cities;

  /**
   * Resource id is date_end, which differs from the field name. dateStart likewise maps to
   * date_start.
   */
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

  /**
   * Maps to the resource id filter_popup_container.
   */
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
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validate;

  @NonNull
  public final TextView validateFilter;

  /**
   * Reachable only from bind, so every argument has already been null-checked there. The argument
   * order matches the order of the lookups.
   */
  private ContentCreateBonRamassageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addColi, @NonNull AutoCompleteTextView cities,
      @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listPackages, @NonNull Spinner status,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validate,
      @NonNull TextView validateFilter) {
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
    this.status = status;
    this.swipeRefresh = swipeRefresh;
    this.validate = validate;
    this.validateFilter = validateFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreateBonRamassageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach. The caller is then responsible for
    // adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateBonRamassageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attaching, when asked
    // for, happens separately below.
    View root = inflater.inflate(R.layout.content_create_bon_ramassage, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView, because nothing
    // guards against it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a view is missing the root has still already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ContentCreateBonRamassageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break means some lookup returned null. Falling through to the return
    // means all of them succeeded.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.addColi;
      MaterialButton addColi = ViewBindings.findChildViewById(rootView, id);
      if (addColi == null) {
        break missingId;
      }

      id = R.id.cities;
      AutoCompleteTextView cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
        break missingId;
      }

      // Example: with addColi and cities present but date_end missing, the break leaves id equal
      // to R.id.date_end, and that id's name ends up in the error.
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

      id = R.id.status;
      Spinner status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      // The cast requires the root itself to be a ConstraintLayout. Otherwise this line throws
      // ClassCastException even though every child was found.
      return new ContentCreateBonRamassageBinding((ConstraintLayout) rootView, addColi, cities,
          dateEnd, dateStart, emptyListContainer, filerContainer, filterBtn, filterDevider,
          filterPopupContainer, filterTitle, keywordFilter, launchFilter, listPackages, status,
          swipeRefresh, validate, validateFilter);
    }
    // Turns the numeric id into its package:type/entry name for the message. An id unknown to
    // these resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the id's name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
