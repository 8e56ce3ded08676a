/*
 * Gives typed, ready-found references to the twenty-two child views of the fragment_home layout
 * and to its ConstraintLayout root, so callers read fields instead of searching the hierarchy
 * themselves. Both inflate overloads inflate R.layout.fragment_home without letting the inflater
 * attach it, add it to the parent by hand if asked, and pass the new root to bind. bind is the
 * only path to the private constructor. It finds each required child by id under the given root
 * and either builds the binding or throws naming the first id it could not find.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Every public field is final, set once from a successful bind and never looked up again, so each
 * one is non-null and refers to the view that existed under the root at bind time.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateEnd;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final RelativeLayout exitVoucherConatiner;

  @NonNull
  public final MaterialButton filterKpi;

  @NonNull
  public final LinearLayoutCompat invoicedPackage;

  @NonNull
  public final RelativeLayout kpiConatiner;

  @NonNull
  public final TextView last30DayFilter;

  @NonNull
  public final TextView last7DayFilter;

  @NonNull
  public final RecyclerView listKPI;

  @NonNull
  public final LinearLayoutCompat noInvoicedPackage;

  @NonNull
  public final TextView packageInvoiced;

  @NonNull
  public final TextView packageInvoicedParcent;

  @NonNull
  public final TextView packageNoInvoiced;

  @NonNull
  public final TextView packageNoInvoicedParcent;

  @NonNull
  public final TextView sendVoucher;

  @NonNull
  public final TextView sendVoucherParcent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView thisMonthFilter;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayFilter;

  @NonNull
  public final TextView totalTurnover;

  @NonNull
  public final TextView yesterdayFilter;

  /**
   * Only stores its arguments; all checking is done in bind before this runs, which is what lets
   * every parameter be declared non-null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateEnd,
      @NonNull TextView dateStart, @NonNull RelativeLayout exitVoucherConatiner,
      @NonNull MaterialButton filterKpi, @NonNull LinearLayoutCompat invoicedPackage,
      @NonNull RelativeLayout kpiConatiner, @NonNull TextView last30DayFilter,
      @NonNull TextView last7DayFilter, @NonNull RecyclerView listKPI,
      @NonNull LinearLayoutCompat noInvoicedPackage, @NonNull TextView packageInvoiced,
      @NonNull TextView packageInvoicedParcent, @NonNull TextView packageNoInvoiced,
      @NonNull TextView packageNoInvoicedParcent, @NonNull TextView sendVoucher,
      @NonNull TextView sendVoucherParcent, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView thisMonthFilter, @NonNull TextView title, @NonNull TextView todayFilter,
      @NonNull TextView totalTurnover, @NonNull TextView yesterdayFilter) {
    this.rootView = rootView;
    this.dateEnd = dateEnd;
    this.dateStart = dateStart;
    this.exitVoucherConatiner = exitVoucherConatiner;
    this.filterKpi = filterKpi;
    this.invoicedPackage = invoicedPackage;
    this.kpiConatiner = kpiConatiner;
    this.last30DayFilter = last30DayFilter;
    this.last7DayFilter = last7DayFilter;
    this.listKPI = listKPI;
    this.noInvoicedPackage = noInvoicedPackage;
    this.packageInvoiced = packageInvoiced;
    this.packageInvoicedParcent = packageInvoicedParcent;
    this.packageNoInvoiced = packageNoInvoiced;
    this.packageNoInvoicedParcent = packageNoInvoicedParcent;
    this.sendVoucher = sendVoucher;
    this.sendVoucherParcent = sendVoucherParcent;
    this.swipeRefresh = swipeRefresh;
    this.thisMonthFilter = thisMonthFilter;
    this.title = title;
    this.todayFilter = todayFilter;
    this.totalTurnover = totalTurnover;
    this.yesterdayFilter = yesterdayFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: with true, LayoutInflater returns parent
    // instead of the inflated layout, and bind would then search and cast the wrong view; adding
    // root by hand keeps root as the inflated layout while parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends up in the error below.
    int id;
    // The block ends in a return, so the code after it runs only when a break leaves it early.
    missingId: {
      id = R.id.date_end;
      // findChildViewById searches only below rootView, not rootView itself; the result is cast to
      // TextView on assignment, so a view with this id but another class throws ClassCastException
      // here instead of the missing-view error.
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_start;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = R.id.exitVoucherConatiner;
      RelativeLayout exitVoucherConatiner = ViewBindings.findChildViewById(rootView, id);
      if (exitVoucherConatiner == null) {
        break missingId;
      }

      id = R.id.filterKpi;
      MaterialButton filterKpi = ViewBindings.findChildViewById(rootView, id);
      if (filterKpi == null) {
        break missingId;
      }

      id = R.id.invoicedPackage;
      LinearLayoutCompat invoicedPackage = ViewBindings.findChildViewById(rootView, id);
      if (invoicedPackage == null) {
        break missingId;
      }

      id = R.id.kpiConatiner;
      RelativeLayout kpiConatiner = ViewBindings.findChildViewById(rootView, id);
      if (kpiConatiner == null) {
        break missingId;
      }

      id = R.id.last_30_day_filter;
      TextView last30DayFilter = ViewBindings.findChildViewById(rootView, id);
      if (last30DayFilter == null) {
        break missingId;
      }

      id = R.id.last_7_day_filter;
      TextView last7DayFilter = ViewBindings.findChildViewById(rootView, id);
      if (last7DayFilter == null) {
        break missingId;
      }

      id = R.id.listKPI;
      RecyclerView listKPI = ViewBindings.findChildViewById(rootView, id);
      if (listKPI == null) {
        break missingId;
      }

      id = R.id.noInvoicedPackage;
      LinearLayoutCompat noInvoicedPackage = ViewBindings.findChildViewById(rootView, id);
      if (noInvoicedPackage == null) {
        break missingId;
      }

      id = R.id.package_invoiced;
      TextView packageInvoiced = ViewBindings.findChildViewById(rootView, id);
      if (packageInvoiced == null) {
        break missingId;
      }

      id = R.id.package_invoiced_parcent;
      TextView packageInvoicedParcent = ViewBindings.findChildViewById(rootView, id);
      if (packageInvoicedParcent == null) {
        break missingId;
      }

      id = R.id.package_no_invoiced;
      TextView packageNoInvoiced = ViewBindings.findChildViewById(rootView, id);
      if (packageNoInvoiced == null) {
        break missingId;
      }

      id = R.id.package_no_invoiced_parcent;
      TextView packageNoInvoicedParcent = ViewBindings.findChildViewById(rootView, id);
      if (packageNoInvoicedParcent == null) {
        break missingId;
      }

      id = R.id.send_voucher;
      TextView sendVoucher = ViewBindings.findChildViewById(rootView, id);
      if (sendVoucher == null) {
        break missingId;
      }

      id = R.id.send_voucher_parcent;
      TextView sendVoucherParcent = ViewBindings.findChildViewById(rootView, id);
      if (sendVoucherParcent == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.this_month_filter;
      TextView thisMonthFilter = ViewBindings.findChildViewById(rootView, id);
      if (thisMonthFilter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today_filter;
      TextView todayFilter = ViewBindings.findChildViewById(rootView, id);
      if (todayFilter == null) {
        break missingId;
      }

      id = R.id.total_turnover;
      TextView totalTurnover = ViewBindings.findChildViewById(rootView, id);
      if (totalTurnover == null) {
        break missingId;
      }

      id = R.id.yesterday_filter;
      TextView yesterdayFilter = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayFilter == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup has succeeded, so a root of another
      // class still has any missing ids reported first and fails with ClassCastException only once
      // all children are found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, dateEnd, dateStart,
          exitVoucherConatiner, filterKpi, invoicedPackage, kpiConatiner, last30DayFilter,
          last7DayFilter, listKPI, noInvoicedPackage, packageInvoiced, packageInvoicedParcent,
          packageNoInvoiced, packageNoInvoicedParcent, sendVoucher, sendVoucherParcent, swipeRefresh,
          thisMonthFilter, title, todayFilter, totalTurnover, yesterdayFilter);
    }
    // getResourceName turns the numeric id into package:type/entry form; for example, if only
    // R.id.title is absent, the eighteen earlier lookups pass, id is R.id.title at the break, and
    // the message ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
