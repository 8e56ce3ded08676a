/*
 * Binds the custom_dialog_change_package_status layout to an object exposing its thirteen child
 * views as final fields. The LinearLayout root holds containers for address change, custom note,
 * date and note; EditTexts for address, destination, custom note and phone; a change button and
 * date and error text views; and two RecyclerViews for statuses and notes. The inflate overloads
 * create the tree and pass it to bind. bind looks up every child in a fixed order and throws on
 * the first one absent, so a returned binding always has all thirteen views.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class CustomDialogChangePackageStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeAddressContainer;

  @NonNull
  public final TextView changeBtn;

  @NonNull
  public final EditText coliAddress;

  @NonNull
  public final EditText coliDestination;

  @NonNull
  public final EditText customNote;

  /**
   * Bound to R.id.customNoteConatainer, and the field name keeps that id's spelling.
   */
  @NonNull
  public final LinearLayout customNoteConatainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView errorDialog;

  @NonNull
  public final RecyclerView listStatus;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final RecyclerView noteList;

  @NonNull
  public final EditText phone;

  private CustomDialogChangePackageStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeAddressContainer, @NonNull TextView changeBtn,
      @NonNull EditText coliAddress, @NonNull EditText coliDestination,
      @NonNull EditText customNote, @NonNull LinearLayout customNoteConatainer,
      @NonNull TextView date, @NonNull LinearLayout dateContainer, @NonNull TextView errorDialog,
      @NonNull RecyclerView listStatus, @NonNull LinearLayout noteContainer,
      @NonNull RecyclerView noteList, @NonNull EditText phone) {
    this.rootView = rootView;
    this.changeAddressContainer = changeAddressContainer;
    this.changeBtn = changeBtn;
    this.coliAddress = coliAddress;
    this.coliDestination = coliDestination;
    this.customNote = customNote;
    this.customNoteConatainer = customNoteConatainer;
    this.date = date;
    this.dateContainer = dateContainer;
    this.errorDialog = errorDialog;
    this.listStatus = listStatus;
    this.noteContainer = noteContainer;
    this.noteList = noteList;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogChangePackageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not applied to any container, and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogChangePackageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own view for bind. When attachToParent is true,
    // parent must be non-null, because addView is invoked on it.
    View root = inflater.inflate(R.layout.custom_dialog_change_package_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogChangePackageStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow declaration order, from changeAddressContainer through to phone. A break
    // skips every later lookup, so only the first missing id is reported. For example, if both
    // date and phone are absent, the message names date.
    missingId: {
      id = R.id.changeAddressContainer;
      LinearLayout changeAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressContainer == null) {
        break missingId;
      }

      id = R.id.changeBtn;
      TextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.coli_address;
      EditText coliAddress = ViewBindings.findChildViewById(rootView, id);
      if (coliAddress == null) {
        break missingId;
      }

      id = R.id.coli_destination;
      EditText coliDestination = ViewBindings.findChildViewById(rootView, id);
      if (coliDestination == null) {
        break missingId;
      }

      id = R.id.custom_note;
      EditText customNote = ViewBindings.findChildViewById(rootView, id);
      if (customNote == null) {
        break missingId;
      }

      id = R.id.customNoteConatainer;
      LinearLayout customNoteConatainer = ViewBindings.findChildViewById(rootView, id);
      if (customNoteConatainer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.errorDialog;
      TextView errorDialog = ViewBindings.findChildViewById(rootView, id);
      if (errorDialog == null) {
        break missingId;
      }

      id = R.id.listStatus;
      RecyclerView listStatus = ViewBindings.findChildViewById(rootView, id);
      if (listStatus == null) {
        break missingId;
      }

      id = R.id.noteContainer;
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.noteList;
      RecyclerView noteList = ViewBindings.findChildViewById(rootView, id);
      if (noteList == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new CustomDialogChangePackageStatusBinding((LinearLayout) rootView,
          changeAddressContainer, changeBtn, coliAddress, coliDestination, customNote,
          customNoteConatainer, date, dateContainer, errorDialog, listStatus, noteContainer,
          noteList, phone);
    }
    // id still holds the failed lookup, and getResourceName turns it into a full
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
