/*
 * Binds the item_mac layout, a CardView root with four ImageViews and six TextViews, to typed
 * final fields. inflate builds the tree from the layout and passes it to bind. bind looks up each
 * child in a fixed order and stops at the first one missing. It reports that view's resource name
 * in a NullPointerException, and otherwise passes every view to the private constructor.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class ItemMacBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound from R.id.battery_icon; the fields here are camel-cased forms of the underscored layout
   * IDs, so searching for a field name will not find its layout entry.
   */
  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final ImageView bell;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageThermal;

  @NonNull
  public final ImageView netIcon;

  @NonNull
  public final TextView textAdditionalInfo;

  @NonNull
  public final TextView textFuncion;

  @NonNull
  public final TextView textMac;

  @NonNull
  public final TextView textNombre;

  @NonNull
  public final TextView textNombreCliente;

  @NonNull
  public final TextView textPilavolt;

  private ItemMacBinding(@NonNull CardView rootView, @NonNull ImageView batteryIcon,
      @NonNull ImageView bell, @NonNull CardView cardView, @NonNull ImageView imageThermal,
      @NonNull ImageView netIcon, @NonNull TextView textAdditionalInfo,
      @NonNull TextView textFuncion, @NonNull TextView textMac, @NonNull TextView textNombre,
      @NonNull TextView textNombreCliente, @NonNull TextView textPilavolt) {
    this.rootView = rootView;
    this.batteryIcon = batteryIcon;
    this.bell = bell;
    this.cardView = cardView;
    this.imageThermal = imageThermal;
    this.netIcon = netIcon;
    this.textAdditionalInfo = textAdditionalInfo;
    this.textFuncion = textFuncion;
    this.textMac = textMac;
    this.textNombre = textNombre;
    this.textNombreCliente = textNombreCliente;
    this.textPilavolt = textPilavolt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout parameters to the
    // root, while attaching stays a separate addView step. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_mac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // Each lookup sets id before searching, so when one fails, id names exactly that view. For
      // example, if text_mac is absent, the checks stop there, never reach text_nombre, and the
      // message ends with id/text_mac.
      id = R.id.battery_icon;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.bell;
      ImageView bell = ViewBindings.findChildViewById(rootView, id);
      if (bell == null) {
        break missingId;
      }

      // The root itself fills this field. findChildViewById searches only the root's descendants
      // and so could never return the root, and this cast throws ClassCastException before the
      // remaining lookups if the root is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.image_thermal;
      ImageView imageThermal = ViewBindings.findChildViewById(rootView, id);
      if (imageThermal == null) {
        break missingId;
      }

      id = R.id.net_icon;
      ImageView netIcon = ViewBindings.findChildViewById(rootView, id);
      if (netIcon == null) {
        break missingId;
      }

      id = R.id.text_additional_info;
      TextView textAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.text_funcion;
      TextView textFuncion = ViewBindings.findChildViewById(rootView, id);
      if (textFuncion == null) {
        break missingId;
      }

      id = R.id.text_mac;
      TextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_nombre;
      TextView textNombre = ViewBindings.findChildViewById(rootView, id);
      if (textNombre == null) {
        break missingId;
      }

      id = R.id.text_nombre_cliente;
      TextView textNombreCliente = ViewBindings.findChildViewById(rootView, id);
      if (textNombreCliente == null) {
        break missingId;
      }

      id = R.id.text_pilavolt;
      TextView textPilavolt = ViewBindings.findChildViewById(rootView, id);
      if (textPilavolt == null) {
        break missingId;
      }

      // rootView is cast again here as well as for cardView, so the root and cardView arguments
      // are the same instance, and getRoot and cardView return one object.
      return new ItemMacBinding((CardView) rootView, batteryIcon, bell, cardView, imageThermal,
          netIcon, textAdditionalInfo, textFuncion, textMac, textNombre, textNombreCliente,
          textPilavolt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
