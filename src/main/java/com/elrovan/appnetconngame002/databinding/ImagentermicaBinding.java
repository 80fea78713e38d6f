/*
 * Binds the imagentermica layout, rooted at a ScrollView, to seventeen public final view fields: a
 * button, three EditTexts, a LinearLayout, two Switches, nine TextViews and the root itself.
 * inflate builds the view tree and hands its root to bind. bind resolves each child by id one
 * after another, recording the id being sought, and either returns a fully populated instance or
 * throws naming the first id it could not find. Because construction goes only through bind, no
 * field is null once an instance exists.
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

public final class ImagentermicaBinding implements ViewBinding {
  /**
   * Same object as scrollViewImagenTermica, since bind fills both from the one root view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonGuardar;

  @NonNull
  public final EditText editTextTempAlarmaMaxima;

  @NonNull
  public final EditText editTextTempAlarmaMinima;

  @NonNull
  public final EditText editTextTiempoInactividad;

  @NonNull
  public final LinearLayout layoutImagenTermica;

  /**
   * Not looked up by id: bind assigns the root view here, so this field never triggers the
   * missing-view error.
   */
  @NonNull
  public final ScrollView scrollViewImagenTermica;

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
  public final TextView textViewTempAlarmaMaxima;

  @NonNull
  public final TextView textViewTempAlarmaMinima;

  @NonNull
  public final TextView textViewTiempoInactividad;

  /**
   * Private; only bind calls it, after every argument has been checked non-null, and the parameter
   * order must match the argument order in bind's return statement.
   */
  private ImagentermicaBinding(@NonNull ScrollView rootView, @NonNull Button buttonGuardar,
      @NonNull EditText editTextTempAlarmaMaxima, @NonNull EditText editTextTempAlarmaMinima,
      @NonNull EditText editTextTiempoInactividad, @NonNull LinearLayout layoutImagenTermica,
      @NonNull ScrollView scrollViewImagenTermica, @NonNull Switch switchAlarmas,
      @NonNull Switch switchInactividad, @NonNull TextView textViewAlarmas,
      @NonNull TextView textViewFuncion, @NonNull TextView textViewInactividad,
      @NonNull TextView textViewMac, @NonNull TextView textViewNombre,
      @NonNull TextView textViewNombreCliente, @NonNull TextView textViewTempAlarmaMaxima,
      @NonNull TextView textViewTempAlarmaMinima, @NonNull TextView textViewTiempoInactividad) {
    this.rootView = rootView;
    this.buttonGuardar = buttonGuardar;
    this.editTextTempAlarmaMaxima = editTextTempAlarmaMaxima;
    this.editTextTempAlarmaMinima = editTextTempAlarmaMinima;
    this.editTextTiempoInactividad = editTextTiempoInactividad;
    this.layoutImagenTermica = layoutImagenTermica;
    this.scrollViewImagenTermica = scrollViewImagenTermica;
    this.switchAlarmas = switchAlarmas;
    this.switchInactividad = switchInactividad;
    this.textViewAlarmas = textViewAlarmas;
    this.textViewFuncion = textViewFuncion;
    this.textViewInactividad = textViewInactividad;
    this.textViewMac = textViewMac;
    this.textViewNombre = textViewNombre;
    this.textViewNombreCliente = textViewNombreCliente;
    this.textViewTempAlarmaMaxima = textViewTempAlarmaMaxima;
    this.textViewTempAlarmaMinima = textViewTempAlarmaMinima;
    this.textViewTiempoInactividad = textViewTiempoInactividad;
  }

  /**
   * Returns the ScrollView given to the constructor; inflate has already added it to the parent
   * when attachToParent was true.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagentermicaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so the root gets no layout parameters derived from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagentermicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root rather than the parent;
    // attaching is done by addView below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.imagentermica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagentermicaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.buttonGuardar;
      // findChildViewById skips the root itself and searches its descendants, which is why the
      // ScrollView field is taken by cast further down instead of by id.
      Button buttonGuardar = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuardar == null) {
        break missingId;
      }

      id = R.id.editTextTempAlarmaMaxima;
      EditText editTextTempAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextTempAlarmaMinima;
      EditText editTextTempAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextTiempoInactividad;
      EditText editTextTiempoInactividad = ViewBindings.findChildViewById(rootView, id);
      if (editTextTiempoInactividad == null) {
        break missingId;
      }

      id = R.id.layoutImagenTermica;
      LinearLayout layoutImagenTermica = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagenTermica == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of another type throws ClassCastException here, after
      // the five lookups above have already succeeded.
      ScrollView scrollViewImagenTermica = (ScrollView) rootView;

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

      // The nine TextView lookups follow field order; if several are missing, only the first one
      // in this order is reported.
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

      id = R.id.textViewTempAlarmaMaxima;
      TextView textViewTempAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (textViewTempAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewTempAlarmaMinima;
      TextView textViewTempAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (textViewTempAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.textViewTiempoInactividad;
      TextView textViewTiempoInactividad = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiempoInactividad == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; the first argument and
      // scrollViewImagenTermica are the same root, so getRoot and that field return one object.
      return new ImagentermicaBinding((ScrollView) rootView, buttonGuardar,
          editTextTempAlarmaMaxima, editTextTempAlarmaMinima, editTextTiempoInactividad,
          layoutImagenTermica, scrollViewImagenTermica, switchAlarmas, switchInactividad,
          textViewAlarmas, textViewFuncion, textViewInactividad, textViewMac, textViewNombre,
          textViewNombreCliente, textViewTempAlarmaMaxima, textViewTempAlarmaMinima,
          textViewTiempoInactividad);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name, so a missing switchAlarmas gives a message whose entry part is switchAlarmas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
