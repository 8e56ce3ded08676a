/*
 * Binds the moderator_stock_item card: its text views, the edit and delete buttons and the
 * userNameContainer LinearLayout. inflate builds the tree and calls bind, which looks up eight
 * children by id one by one and constructs the binding only once all are present, so no field is
 * null. A missing child makes bind throw with that child's resource name. getRoot returns the root
 * CardView.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ModeratorStockItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView client;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final ImageButton edit;

  @NonNull
  public final TextView initial;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rest;

  @NonNull
  public final LinearLayout userNameContainer;

  /**
   * Private, reached only from bind after every view was found.
   */
  private ModeratorStockItemBinding(@NonNull CardView rootView, @NonNull TextView client,
      @NonNull TextView date, @NonNull ImageButton delete, @NonNull ImageButton edit,
      @NonNull TextView initial, @NonNull TextView name, @NonNull TextView rest,
      @NonNull LinearLayout userNameContainer) {
    this.rootView = rootView;
    this.client = client;
    this.date = date;
    this.delete = delete;
    this.edit = edit;
    this.initial = initial;
    this.name = name;
    this.rest = rest;
    this.userNameContainer = userNameContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeratorStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeratorStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card itself is returned for bind to cast. parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.moderator_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeratorStockItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id always holds the id being looked up, so a break exits with the first missing one. If
    // client and date exist but delete does not, id is R.id.delete and the rest are skipped.
    missingId: {
      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.initial;
      TextView initial = ViewBindings.findChildViewById(rootView, id);
      if (initial == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rest;
      TextView rest = ViewBindings.findChildViewById(rootView, id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.userNameContainer;
      LinearLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      // Only reached with all eight views found; the root is cast to CardView.
      return new ModeratorStockItemBinding((CardView) rootView, client, date, delete, edit, initial,
          name, rest, userNameContainer);
    }
    // A name like package:id/delete makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
