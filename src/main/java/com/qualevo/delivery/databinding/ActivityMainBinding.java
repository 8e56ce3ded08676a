/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields. bind finds the
 * app_bar_main include and wraps it in AppBarMainBinding, reuses the root as drawerLayout, then
 * finds nav_view. Both inflate overloads only build the tree and delegate to bind, so they share
 * the same lookups and the same failure message.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.qualevo.delivery.R;

/**
 * Holds the views of activity_main: the drawer root, the included app_bar_main
 * (R.id.app_bar_main) and the navigation view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Built from the view with id R.id.app_bar_main; the included layout's children are reached
   * through this binding.
   */
  @NonNull
  public final AppBarMainBinding appBarMain;

  /**
   * The root itself, which carries the id drawer_layout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  /**
   * bind passes the same object as rootView and drawerLayout.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMainBinding appBarMain, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. It is added to below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The include is resolved before nav_view, so a layout missing both reports app_bar_main.
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // This nested binding is made before nav_view is checked and is discarded if that later
      // lookup fails.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      // The cast throws ClassCastException if the layout root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout,
          navView);
    }
    // For example, without a navigation view, id is R.id.nav_view and the message ends with a name
    // of the form package:id/nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
