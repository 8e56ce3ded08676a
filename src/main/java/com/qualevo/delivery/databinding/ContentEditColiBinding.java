/*
 * Holds typed references to the 27 named child views of the edit layout, together with its
 * ConstraintLayout root. These include text inputs, check boxes, two lists and their containers.
 * Callers obtain an instance only through bind, or through inflate, which first builds
 * R.layout.content_edit_coli and then calls bind. bind fetches each required ID in alphabetical
 * field order and throws at the first one that is absent, naming it, so a returned instance always
 * has every field set. The class keeps no other state: reading and writing the input values,
 * filling the lists and handling clicks are all left to whoever holds the binding.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

public final class ContentEditColiBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the passed view to ConstraintLayout, so a
   * different root class ends in a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addColi;

  @NonNull
  public final TextView addOtherProduct;

  @NonNull
  public final LinearLayout addProductPopupContainer;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView cancelListProduct;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextView client;

  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final EditText codeChange;

  @NonNull
  public final LinearLayout codeChangeContainer;

  /**
   * One of three CheckBox fields, together with coliOpentitle and stock; the binding exposes only
   * the widgets and never reads or sets their checked state.
   */
  @NonNull
  public final CheckBox coliChangeTitle;

  @NonNull
  public final CardView coliContainer;

  @NonNull
  public final EditText coliDestination;

  @NonNull
  public final EditText coliIdItem;

  @NonNull
  public final CheckBox coliOpentitle;

  @NonNull
  public final EditText coliPrice;

  @NonNull
  public final EditText coliProduit;

  @NonNull
  public final LinearLayout deliveryContainer;

  @NonNull
  public final TextView delivrer;

  /**
   * This RecyclerView and listProduct are separate lists with separate IDs; each needs its own
   * adapter and layout manager from the calling code.
   */
  @NonNull
  public final RecyclerView editListPackages;

  @NonNull
  public final RecyclerView listProduct;

  @NonNull
  public final LinearLayout listProductContainer;

  @NonNull
  public final EditText note;

  @NonNull
  public final LinearLayout packageContainer;

  @NonNull
  public final CheckBox stock;

  @NonNull
  public final EditText telephone;

  /**
   * Private, and reachable only from bind, which supplies all 28 references in this exact order. A
   * field added to the class must be added here and to the return call in bind in the same
   * position.
   */
  private ContentEditColiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addColi,
      @NonNull TextView addOtherProduct, @NonNull LinearLayout addProductPopupContainer,
      @NonNull EditText address, @NonNull TextView cancelListProduct, @NonNull EditText city,
      @NonNull TextView client, @NonNull LinearLayout clientContainer,
      @NonNull EditText codeChange, @NonNull LinearLayout codeChangeContainer,
      @NonNull CheckBox coliChangeTitle, @NonNull CardView coliContainer,
      @NonNull EditText coliDestination, @NonNull EditText coliIdItem,
      @NonNull CheckBox coliOpentitle, @NonNull EditText coliPrice,
      @NonNull EditText coliProduit, @NonNull LinearLayout deliveryContainer,
      @NonNull TextView delivrer, @NonNull RecyclerView editListPackages,
      @NonNull RecyclerView listProduct, @NonNull LinearLayout listProductContainer,
      @NonNull EditText note, @NonNull LinearLayout packageContainer, @NonNull CheckBox stock,
      @NonNull EditText telephone) {
    // The binding stores the given view references as-is and creates none of its own.
    this.rootView = rootView;
    this.addColi = addColi;
    this.addOtherProduct = addOtherProduct;
    this.addProductPopupContainer = addProductPopupContainer;
    this.address = address;
    this.cancelListProduct = cancelListProduct;
    this.city = city;
    this.client = client;
    this.clientContainer = clientContainer;
    this.codeChange = codeChange;
    this.codeChangeContainer = codeChangeContainer;
    this.coliChangeTitle = coliChangeTitle;
    this.coliContainer = coliContainer;
    this.coliDestination = coliDestination;
    this.coliIdItem = coliIdItem;
    this.coliOpentitle = coliOpentitle;
    this.coliPrice = coliPrice;
    this.coliProduit = coliProduit;
    this.deliveryContainer = deliveryContainer;
    this.delivrer = delivrer;
    this.editListPackages = editListPackages;
    this.listProduct = listProduct;
    this.listProductContainer = listProductContainer;
    this.note = note;
    this.packageContainer = packageContainer;
    this.stock = stock;
    this.telephone = telephone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The narrower return type lets callers treat the root as a ConstraintLayout directly, for
    // example when attaching it as an activity's content view.
    return rootView;
  }

  @NonNull
  public static ContentEditColiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and not attaching, so the root keeps only the layout params
    // declared in the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEditColiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which bind
    // needs; parent is still passed so the inflater can build fitting layout params for that root.
    View root = inflater.inflate(R.layout.content_edit_coli, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView, so
    // attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same required-view checks as a direct bind call, so inflating a layout that lacks
    // any ID fails before the caller receives a binding.
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, such as a fragment's view; the search covers the
   * descendants of rootView but not rootView itself.
   */
  @NonNull
  public static ContentEditColiBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // A break from this block bypasses the return and reaches the throw, where id names the lookup
    // that came back null.
    missingId: {
      // Updating id before each lookup is what lets the error report the right view; with addColi
      // present but add_other_product absent, the message names add_other_product.
      id = R.id.addColi;
      TextView addColi = ViewBindings.findChildViewById(rootView, id);
      if (addColi == null) {
        break missingId;
      }

      // The resource ID is snake_case while the field is camelCase; the same holds for
      // add_product_popup_container and for the coli_destination, coli_id_item, coli_price and
      // coli_produit IDs below.
      id = R.id.add_other_product;
      TextView addOtherProduct = ViewBindings.findChildViewById(rootView, id);
      if (addOtherProduct == null) {
        break missingId;
      }

      id = R.id.add_product_popup_container;
      LinearLayout addProductPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (addProductPopupContainer == null) {
        break missingId;
      }

      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cancelListProduct;
      TextView cancelListProduct = ViewBindings.findChildViewById(rootView, id);
      if (cancelListProduct == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.client;
      TextView client = ViewBindings.findChildViewById(rootView, id);
      if (client == null) {
        break missingId;
      }

      id = R.id.clientContainer;
      LinearLayout clientContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientContainer == null) {
        break missingId;
      }

      id = R.id.codeChange;
      EditText codeChange = ViewBindings.findChildViewById(rootView, id);
      if (codeChange == null) {
        break missingId;
      }

      id = R.id.codeChangeContainer;
      LinearLayout codeChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeChangeContainer == null) {
        break missingId;
      }

      id = R.id.coliChangeTitle;
      // The assignment casts the found view to CheckBox, so a view under this ID with another
      // class throws a ClassCastException rather than reporting a missing ID.
      CheckBox coliChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (coliChangeTitle == null) {
        break missingId;
      }

      id = R.id.coliContainer;
      CardView coliContainer = ViewBindings.findChildViewById(rootView, id);
      if (coliContainer == null) {
        break missingId;
      }

      id = R.id.coli_destination;
      EditText coliDestination = ViewBindings.findChildViewById(rootView, id);
      if (coliDestination == null) {
        break missingId;
      }

      id = R.id.coli_id_item;
      EditText coliIdItem = ViewBindings.findChildViewById(rootView, id);
      if (coliIdItem == null) {
        break missingId;
      }

      id = R.id.coliOpentitle;
      CheckBox coliOpentitle = ViewBindings.findChildViewById(rootView, id);
      if (coliOpentitle == null) {
        break missingId;
      }

      id = R.id.coli_price;
      EditText coliPrice = ViewBindings.findChildViewById(rootView, id);
      if (coliPrice == null) {
        break missingId;
      }

      id = R.id.coli_produit;
      EditText coliProduit = ViewBindings.findChildViewById(rootView, id);
      if (coliProduit == null) {
        break missingId;
      }

      id = R.id.deliveryContainer;
      LinearLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.id.delivrer;
      TextView delivrer = ViewBindings.findChildViewById(rootView, id);
      if (delivrer == null) {
        break missingId;
      }

      id = R.id.editListPackages;
      RecyclerView editListPackages = ViewBindings.findChildViewById(rootView, id);
      if (editListPackages == null) {
        break missingId;
      }

      id = R.id.listProduct;
      RecyclerView listProduct = ViewBindings.findChildViewById(rootView, id);
      if (listProduct == null) {
        break missingId;
      }

      id = R.id.listProductContainer;
      LinearLayout listProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (listProductContainer == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.packageContainer;
      LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.stock;
      CheckBox stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      // telephone is the final lookup of 27; passing it means every field can be filled.
      id = R.id.telephone;
      EditText telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all child lookups succeed, so a missing
      // child is reported ahead of a wrong root type.
      return new ContentEditColiBinding((ConstraintLayout) rootView, addColi, addOtherProduct,
          addProductPopupContainer, address, cancelListProduct, city, client, clientContainer,
          codeChange, codeChangeContainer, coliChangeTitle, coliContainer, coliDestination,
          coliIdItem, coliOpentitle, coliPrice, coliProduit, deliveryContainer, delivrer,
          editListPackages, listProduct, listProductContainer, note, packageContainer, stock,
          telephone);
    }
    // getResourceName turns the numeric ID into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null and never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
