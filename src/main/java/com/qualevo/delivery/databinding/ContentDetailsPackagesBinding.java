/*
 * Wraps one already-inflated details layout and holds a typed reference to each of its 34 named
 * child views plus the root, so callers reach views through fields instead of repeated lookups.
 * Construction always runs through bind, either directly on an existing view or through inflate,
 * which builds the layout from R.layout.content_details_packages first. bind looks up the required
 * IDs one at a time in a fixed order and stops at the first one that is absent, throwing with that
 * ID's resource name. Once an instance exists, every public field is final and non-null, and
 * getRoot returns the ConstraintLayout that all of them were found under.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ContentDetailsPackagesBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private so callers reach it only through getRoot; bind casts
   * it to ConstraintLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyerAddress;

  @NonNull
  public final TextView buyerCity;

  @NonNull
  public final CardView buyerContainer;

  @NonNull
  public final ImageButton buyerDial;

  @NonNull
  public final TextView buyerName;

  @NonNull
  public final TextView buyerPhone;

  @NonNull
  public final LinearLayout buyerPhoneContainer;

  @NonNull
  public final ImageButton buyerSms;

  @NonNull
  public final ImageButton buyerWhatsapp;

  @NonNull
  public final TextView dateReporter;

  /**
   * Declared as plain View, so whatever widget type the layout uses for this ID is accepted
   * without a narrowing cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton edit;

  /**
   * Only the RecyclerView itself is held here; nothing in this class sets an adapter or layout
   * manager, so the code that uses this binding must supply both before the list shows rows.
   */
  @NonNull
  public final RecyclerView historicList;

  @NonNull
  public final TextView historicTitle;

  /**
   * Bound from the resource ID id_package, the one ID in this class whose snake_case name differs
   * from its camelCase field name.
   */
  @NonNull
  public final TextView idPackage;

  @NonNull
  public final LinearLayout nameColisContainer;

  @NonNull
  public final RelativeLayout packageContainer;

  @NonNull
  public final TextView packageDate;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final ImageButton print;

  @NonNull
  public final CardView sellerContainer;

  @NonNull
  public final ImageButton sellerDial;

  @NonNull
  public final ImageButton sellerEdit;

  @NonNull
  public final LinearLayout sellerInfoContainer;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final ImageButton sellerWhatsapp;

  @NonNull
  public final ImageButton shareDetail;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final ImageButton supportContact;

  @NonNull
  public final LinearLayout supportInfoContainer;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView total;

  /**
   * Private, so a caller can only get an instance from bind, which passes a non-null value for
   * every argument. The argument order matches the field order, which is alphabetical by field
   * name, and it must stay in step with the call at the end of bind.
   */
  private ContentDetailsPackagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyerAddress, @NonNull TextView buyerCity, @NonNull CardView buyerContainer,
      @NonNull ImageButton buyerDial, @NonNull TextView buyerName, @NonNull TextView buyerPhone,
      @NonNull LinearLayout buyerPhoneContainer, @NonNull ImageButton buyerSms,
      @NonNull ImageButton buyerWhatsapp, @NonNull TextView dateReporter, @NonNull View divider,
      @NonNull ImageButton edit, @NonNull RecyclerView historicList, @NonNull TextView historicTitle,
      @NonNull TextView idPackage, @NonNull LinearLayout nameColisContainer,
      @NonNull RelativeLayout packageContainer, @NonNull TextView packageDate,
      @NonNull TextView packageName, @NonNull ImageButton print, @NonNull CardView sellerContainer,
      @NonNull ImageButton sellerDial, @NonNull ImageButton sellerEdit,
      @NonNull LinearLayout sellerInfoContainer, @NonNull TextView sellerName,
      @NonNull ImageButton sellerWhatsapp, @NonNull ImageButton shareDetail,
      @NonNull TextView status, @NonNull LinearLayout statusContainer,
      @NonNull ImageButton supportContact, @NonNull LinearLayout supportInfoContainer,
      @NonNull LinearLayout titleContainer, @NonNull TextView total) {
    // Each reference is stored as-is; the binding does not own or copy the views, so the views
    // stay tied to the hierarchy they were found in.
    this.rootView = rootView;
    this.buyerAddress = buyerAddress;
    this.buyerCity = buyerCity;
    this.buyerContainer = buyerContainer;
    this.buyerDial = buyerDial;
    this.buyerName = buyerName;
    this.buyerPhone = buyerPhone;
    this.buyerPhoneContainer = buyerPhoneContainer;
    this.buyerSms = buyerSms;
    this.buyerWhatsapp = buyerWhatsapp;
    this.dateReporter = dateReporter;
    this.divider = divider;
    this.edit = edit;
    this.historicList = historicList;
    this.historicTitle = historicTitle;
    this.idPackage = idPackage;
    this.nameColisContainer = nameColisContainer;
    this.packageContainer = packageContainer;
    this.packageDate = packageDate;
    this.packageName = packageName;
    this.print = print;
    this.sellerContainer = sellerContainer;
    this.sellerDial = sellerDial;
    this.sellerEdit = sellerEdit;
    this.sellerInfoContainer = sellerInfoContainer;
    this.sellerName = sellerName;
    this.sellerWhatsapp = sellerWhatsapp;
    this.shareDetail = shareDetail;
    this.status = status;
    this.statusContainer = statusContainer;
    this.supportContact = supportContact;
    this.supportInfoContainer = supportInfoContainer;
    this.titleContainer = titleContainer;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailsPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params come only from the layout
    // file, since no parent is there to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailsPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false here; attaching is done by hand below so that bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.content_details_packages, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. When it is false, the caller is responsible for adding the returned
    // root to a hierarchy later.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes through the same checked lookup as an externally inflated view, so a
    // layout missing any required ID fails right here rather than later at first use.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries all the IDs. ViewBindings.findChildViewById searches
   * below rootView, not rootView itself, and returns null when rootView is not a ViewGroup, so a
   * plain View fails on the first lookup.
   */
  @NonNull
  public static ContentDetailsPackagesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the throw
    // below, with id still holding the last ID tried.
    missingId: {
      // id is set before each lookup so that, on a break, it names exactly the view that was
      // missing. For example, a layout that has buyerAddress but lacks buyerCity leaves id equal
      // to R.id.buyerCity, and no later ID is checked.
      id = R.id.buyerAddress;
      // The generic result is cast to the declared type on assignment, so a view that exists under
      // this ID but has the wrong class throws a ClassCastException here instead of taking the
      // missing-ID path.
      TextView buyerAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyerAddress == null) {
        break missingId;
      }

      id = R.id.buyerCity;
      TextView buyerCity = ViewBindings.findChildViewById(rootView, id);
      if (buyerCity == null) {
        break missingId;
      }

      id = R.id.buyerContainer;
      CardView buyerContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyerContainer == null) {
        break missingId;
      }

      id = R.id.buyerDial;
      ImageButton buyerDial = ViewBindings.findChildViewById(rootView, id);
      if (buyerDial == null) {
        break missingId;
      }

      id = R.id.buyerName;
      TextView buyerName = ViewBindings.findChildViewById(rootView, id);
      if (buyerName == null) {
        break missingId;
      }

      id = R.id.buyerPhone;
      TextView buyerPhone = ViewBindings.findChildViewById(rootView, id);
      if (buyerPhone == null) {
        break missingId;
      }

      id = R.id.buyerPhoneContainer;
      LinearLayout buyerPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyerPhoneContainer == null) {
        break missingId;
      }

      id = R.id.buyerSms;
      ImageButton buyerSms = ViewBindings.findChildViewById(rootView, id);
      if (buyerSms == null) {
        break missingId;
      }

      id = R.id.buyerWhatsapp;
      ImageButton buyerWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (buyerWhatsapp == null) {
        break missingId;
      }

      id = R.id.dateReporter;
      TextView dateReporter = ViewBindings.findChildViewById(rootView, id);
      if (dateReporter == null) {
        break missingId;
      }

      // Any view type matches here, because the local is plain View.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.historicList;
      RecyclerView historicList = ViewBindings.findChildViewById(rootView, id);
      if (historicList == null) {
        break missingId;
      }

      id = R.id.historicTitle;
      TextView historicTitle = ViewBindings.findChildViewById(rootView, id);
      if (historicTitle == null) {
        break missingId;
      }

      // The lookup uses the snake_case ID id_package, but the result lands in the idPackage field.
      id = R.id.id_package;
      TextView idPackage = ViewBindings.findChildViewById(rootView, id);
      if (idPackage == null) {
        break missingId;
      }

      id = R.id.nameColisContainer;
      LinearLayout nameColisContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameColisContainer == null) {
        break missingId;
      }

      id = R.id.packageContainer;
      RelativeLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.packageDate;
      TextView packageDate = ViewBindings.findChildViewById(rootView, id);
      if (packageDate == null) {
        break missingId;
      }

      id = R.id.packageName;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.print;
      ImageButton print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.sellerContainer;
      CardView sellerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerContainer == null) {
        break missingId;
      }

      id = R.id.sellerDial;
      ImageButton sellerDial = ViewBindings.findChildViewById(rootView, id);
      if (sellerDial == null) {
        break missingId;
      }

      id = R.id.sellerEdit;
      ImageButton sellerEdit = ViewBindings.findChildViewById(rootView, id);
      if (sellerEdit == null) {
        break missingId;
      }

      id = R.id.sellerInfoContainer;
      LinearLayout sellerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerInfoContainer == null) {
        break missingId;
      }

      id = R.id.sellerName;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.id.sellerWhatsapp;
      ImageButton sellerWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (sellerWhatsapp == null) {
        break missingId;
      }

      id = R.id.shareDetail;
      ImageButton shareDetail = ViewBindings.findChildViewById(rootView, id);
      if (shareDetail == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.supportContact;
      ImageButton supportContact = ViewBindings.findChildViewById(rootView, id);
      if (supportContact == null) {
        break missingId;
      }

      id = R.id.supportInfoContainer;
      LinearLayout supportInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportInfoContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Last of the 34 required IDs; reaching the return below means every lookup succeeded.
      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated layout's root is a ConstraintLayout.
      return new ContentDetailsPackagesBinding((ConstraintLayout) rootView, buyerAddress, buyerCity,
          buyerContainer, buyerDial, buyerName, buyerPhone, buyerPhoneContainer, buyerSms,
          buyerWhatsapp, dateReporter, divider, edit, historicList, historicTitle, idPackage,
          nameColisContainer, packageContainer, packageDate, packageName, print, sellerContainer,
          sellerDial, sellerEdit, sellerInfoContainer, sellerName, sellerWhatsapp, shareDetail,
          status, statusContainer, supportContact, supportInfoContainer, titleContainer, total);
    }
    // Turns the numeric ID into its full resource name, typically in the form package:id/name, so
    // the message tells which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which keeps the @NonNull
    // contract on bind and both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
