/*
 * Wraps the view tree of the suelohum layout and exposes its buttons, text fields, switches and
 * labels as typed final fields. Both inflate methods build the tree from R.layout.suelohum and
 * pass it to bind. bind looks up each required child by ID in a fixed order and calls the private
 * constructor only after all of them are found. A missing child stops the lookups and raises a
 * NullPointerException naming that ID. Once built, the instance holds fixed references, so callers
 * can reach the views through it without more ID lookups.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class SuelohumBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as scrollViewSuelohum, because bind passes rootView
   * for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonGuardar;

  @NonNull
  public final EditText editTextTiempoInactividad;

  @NonNull
  public final EditText editTextsuelohumAlarmaMaxima;

  @NonNull
  public final EditText editTextsuelohumAlarmaMinima;

  @NonNull
  public final LinearLayout layoutSuelohum;

  @NonNull
  public final ScrollView scrollViewSuelohum;

  @NonNull
  public final Switch switchAlarmas;

  @NonNull
  public final Switch switchInactividad;

  @NonNull
  public final TextView textViewAlarmas;

  @NonNull
  public final TextView textViewFuncion;

  @NonNull
  public final TextView textViewInactividad;

  @NonNull
  public final TextView textViewMac;

  @NonNull
  public final TextView textViewNombre;

  @NonNull
  public final TextView textViewNombreCliente;

  @NonNull
  public final TextView textViewTiempoInactividad;

  @NonNull
  public final TextView textViewsuelohumAlarmaMaxima;

  @NonNull
  public final TextView textViewsuelohumAlarmaMinima;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found and is non-null.
   */
  private SuelohumBinding(@NonNull ScrollView rootView, @NonNull Button buttonGuardar,
      @NonNull EditText editTextTiempoInactividad, @NonNull EditText editTextsuelohumAlarmaMaxima,
      @NonNull EditText editTextsuelohumAlarmaMinima, @NonNull LinearLayout layoutSuelohum,
      @NonNull ScrollView scrollViewSuelohum, @NonNull Switch switchAlarmas,
      @NonNull Switch switchInactividad, @NonNull TextView textViewAlarmas,
      @NonNull TextView textViewFuncion, @NonNull TextView textViewInactividad,
      @NonNull TextView textViewMac, @NonNull TextView textViewNombre,
      @NonNull TextView textViewNombreCliente, @NonNull TextView textViewTiempoInactividad,
      @NonNull TextView textViewsuelohumAlarmaMaxima,
      @NonNull TextView textViewsuelohumAlarmaMinima) {
    this.rootView = rootView;
    this.buttonGuardar = buttonGuardar;
    this.editTextTiempoInactividad = editTextTiempoInactividad;
    this.editTextsuelohumAlarmaMaxima = editTextsuelohumAlarmaMaxima;
    this.editTextsuelohumAlarmaMinima = editTextsuelohumAlarmaMinima;
    this.layoutSuelohum = layoutSuelohum;
    this.scrollViewSuelohum = scrollViewSuelohum;
    this.switchAlarmas = switchAlarmas;
    this.switchInactividad = switchInactividad;
    this.textViewAlarmas = textViewAlarmas;
    this.textViewFuncion = textViewFuncion;
    this.textViewInactividad = textViewInactividad;
    this.textViewMac = textViewMac;
    this.textViewNombre = textViewNombre;
    this.textViewNombreCliente = textViewNombreCliente;
    this.textViewTiempoInactividad = textViewTiempoInactividad;
    this.textViewsuelohumAlarmaMaxima = textViewsuelohumAlarmaMaxima;
    this.textViewsuelohumAlarmaMinima = textViewsuelohumAlarmaMinima;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a container; the
   * caller must place getRoot() in the hierarchy itself.
   */
  @NonNull
  public static SuelohumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly.
   */
  @NonNull
  public static SuelohumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate never attaches the view itself; attaching is
    // done only by the explicit addView below, while parent can still supply layout params.
    View root = inflater.inflate(R.layout.suelohum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so if a required child is missing, the
    // exception comes after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, provided rootView is a ScrollView (it is cast to one)
   * and contains every ID looked up below.
   */
  @NonNull
  public static SuelohumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the ID that was not found.
    int id;
    // Example: if only editTextsuelohumAlarmaMinima is absent, the first three lookups succeed. id
    // is then set to R.id.editTextsuelohumAlarmaMinima and its lookup returns null, so the break
    // exits the block. The message ends in id/editTextsuelohumAlarmaMinima, and no later view is
    // looked up.
    missingId: {
      // id is assigned before each lookup, not after, so that at a break it still names the view
      // whose lookup failed.
      id = R.id.buttonGuardar;
      Button buttonGuardar = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuardar == null) {
        break missingId;
      }

      id = R.id.editTextTiempoInactividad;
      EditText editTextTiempoInactividad = ViewBindings.findChildViewById(rootView, id);
      if (editTextTiempoInactividad == null) {
        break missingId;
      }

      id = R.id.editTextsuelohumAlarmaMaxima;
      EditText editTextsuelohumAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (editTextsuelohumAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextsuelohumAlarmaMinima;
      EditText editTextsuelohumAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (editTextsuelohumAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.layoutSuelohum;
      LinearLayout layoutSuelohum = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuelohum == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a descendant, so it is taken by a cast instead of
      // a search. A root of another type throws ClassCastException here, after the first five
      // lookups have passed.
      ScrollView scrollViewSuelohum = (ScrollView) rootView;

      id = R.id.switchAlarmas;
      Switch switchAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarmas == null) {
        break missingId;
      }

      id = R.id.switchInactividad;
      Switch switchInactividad = ViewBindings.findChildViewById(rootView, id);
      if (switchInactividad == null) {
        break missingId;
      }

      id = R.id.textViewAlarmas;
      TextView textViewAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlarmas == null) {
        break missingId;
      }

      id = R.id.textViewFuncion;
      TextView textViewFuncion = ViewBindings.findChildViewById(rootView, id);
      if (textViewFuncion == null) {
        break missingId;
      }

      id = R.id.textViewInactividad;
      TextView textViewInactividad = ViewBindings.findChildViewById(rootView, id);
      if (textViewInactividad == null) {
        break missingId;
      }

      id = R.id.textViewMac;
      TextView textViewMac = ViewBindings.findChildViewById(rootView, id);
      if (textViewMac == null) {
        break missingId;
      }

      id = R.id.textViewNombre;
      TextView textViewNombre = ViewBindings.findChildViewById(rootView, id);
      if (textViewNombre == null) {
        break missingId;
      }

      id = R.id.textViewNombreCliente;
      TextView textViewNombreCliente = ViewBindings.findChildViewById(rootView, id);
      if (textViewNombreCliente == null) {
        break missingId;
      }

      id = R.id.textViewTiempoInactividad;
      TextView textViewTiempoInactividad = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiempoInactividad == null) {
        break missingId;
      }

      id = R.id.textViewsuelohumAlarmaMaxima;
      TextView textViewsuelohumAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (textViewsuelohumAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewsuelohumAlarmaMinima;
      TextView textViewsuelohumAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (textViewsuelohumAlarmaMinima == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again and supplies both
      // the root field and scrollViewSuelohum.
      return new SuelohumBinding((ScrollView) rootView, buttonGuardar, editTextTiempoInactividad,
          editTextsuelohumAlarmaMaxima, editTextsuelohumAlarmaMinima, layoutSuelohum,
          scrollViewSuelohum, switchAlarmas, switchInactividad, textViewAlarmas, textViewFuncion,
          textViewInactividad, textViewMac, textViewNombre, textViewNombreCliente,
          textViewTiempoInactividad, textViewsuelohumAlarmaMaxima, textViewsuelohumAlarmaMinima);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception text
    // shows which view is missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
