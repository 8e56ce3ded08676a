/*
 * Binds the dialog_change_status_note_row layout to a typed holder: either inflate overload builds
 * the tree and passes it to bind, which looks up the radio button by id and fails fast if it is
 * absent, so callers always get a non-null note field.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class DialogChangeStatusNoteRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatRadioButton note;

  private DialogChangeStatusNoteRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatRadioButton note) {
    this.rootView = rootView;
    this.note = note;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeStatusNoteRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_width and
    // layout_height against, so those XML values are not applied until a container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeStatusNoteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_status_note_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeStatusNoteRowBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.note;
      // findChildViewById searches only beneath rootView, so the id must sit on a descendant;
      // placed on the root itself it would not be found.
      AppCompatRadioButton note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      return new DialogChangeStatusNoteRowBinding((LinearLayoutCompat) rootView, note);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, with the resource name ending in id/note in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
