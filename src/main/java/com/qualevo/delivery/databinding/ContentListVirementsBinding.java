/*
 * Holds typed references to the views of the content_list_virements layout: a ConstraintLayout
 * root with two spinners, date and client text views, a keyword EditText, filter containers, a
 * RecyclerView, a PaginationView and a SwipeRefreshLayout. Callers either call inflate, which
 * creates the tree and passes its root to bind, or hand an already inflated root straight to bind.
 * bind looks each id up beneath the root in a fixed order and either builds the binding with all
 * nineteen child views or throws at the first one absent, so a binding made by bind never has a
 * null child field.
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

import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.views.PaginationView;

public final class ContentListVirementsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view given to bind, cast to ConstraintLayout, so the
   * layout's root must be of that type or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner bank;

  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final TextView clientView;

  /**
   * Looked up by R.id.date_end, and dateStart below by R.id.date_start; the Java names drop the
   * underscore of the id.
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
   * Looked up by R.id.filter_popup_container and typed as the AppCompat LinearLayoutCompat, not
   * the framework LinearLayout used by the other containers here.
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
  public final RecyclerView listBills;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final PaginationView paginationView;

  @NonNull
  public final Spinner status;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView validateFilter;

  /**
   * Private so instances come only from bind, which has already checked every child argument for
   * null; it only stores the references, which stay fixed for the binding's life.
   */
  private ContentListVirementsBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner bank,
      @NonNull LinearLayout clientContainer, @NonNull TextView clientView,
      @NonNull TextView dateEnd, @NonNull TextView dateStart,
      @NonNull LinearLayout emptyListContainer, @NonNull RelativeLayout filerContainer,
      @NonNull RelativeLayout filterBtn, @NonNull View filterDevider,
      @NonNull LinearLayoutCompat filterPopupContainer, @NonNull TextView filterTitle,
      @NonNull EditText keywordFilter, @NonNull LinearLayout launchFilter,
      @NonNull RecyclerView listBills, @NonNull TextView listTitle,
      @NonNull PaginationView paginationView, @NonNull Spinner status,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView validateFilter) {
    this.rootView = rootView;
    this.bank = bank;
    this.clientContainer = clientContainer;
    this.clientView = clientView;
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
    this.listBills = listBills;
    this.listTitle = listTitle;
    this.paginationView = paginationView;
    this.status = status;
    this.swipeRefresh = swipeRefresh;
    this.validateFilter = validateFilter;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; delegates with
   * parent null and attachToParent false.
   */
  @NonNull
  public static ContentListVirementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static ContentListVirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // while still returning the layout's own root rather than parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.content_list_virements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this layout's ids, such as a root inflated elsewhere.
   */
  @NonNull
  public static ContentListVirementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of this
    // labelled block, id still holds the view that was missing. Example: if bank is found but
    // clientContainer is not, the break leaves id equal to R.id.clientContainer and no later id is
    // searched.
    missingId: {
      id = R.id.bank;
      Spinner bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.clientContainer;
      LinearLayout clientContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientContainer == null) {
        break missingId;
      }

      id = R.id.clientView;
      TextView clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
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

      id = R.id.listBills;
      RecyclerView listBills = ViewBindings.findChildViewById(rootView, id);
      if (listBills == null) {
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

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ContentListVirementsBinding((ConstraintLayout) rootView, bank, clientContainer,
          clientView, dateEnd, dateStart, emptyListContainer, filerContainer, filterBtn,
          filterDevider, filterPopupContainer, filterTitle, keywordFilter, launchFilter, listBills,
          listTitle, paginationView, status, swipeRefresh, validateFilter);
    }
    // getResourceName turns the numeric id into a package:type/entry string, ending in
    // id/clientContainer in the example above, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
