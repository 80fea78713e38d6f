/*
 * Holds typed references to the views of a form whose root is a ScrollView: three EditText fields,
 * switchAlarmas and switchInactividad, buttonGuardar, a LinearLayout container and several label
 * TextViews. inflate builds the view tree and hands its root to bind. bind resolves each child by
 * id in a fixed order and constructs the holder only after every lookup has succeeded, so no
 * partly filled instance exists. The root is exposed twice, through getRoot and as
 * scrollViewPotenciaCA, because bind reuses the root for that field instead of searching for it.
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

public final class PotenciacaBinding implements ViewBinding {
  /**
   * This is the same object as scrollViewPotenciaCA. getRoot returns it typed as ScrollView, so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonGuardar;

  @NonNull
  public final EditText editTextPotenciaCAAlarmaMaxima;

  @NonNull
  public final EditText editTextPotenciaCAAlarmaMinima;

  @NonNull
  public final EditText editTextTiempoInactividad;

  @NonNull
  public final LinearLayout layoutPotenciaCA;

  /**
   * bind assigns the root here without an id lookup. This field therefore always equals getRoot()
   * and refers to the outermost view, not to a nested one.
   */
  @NonNull
  public final ScrollView scrollViewPotenciaCA;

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
  public final TextView textViewPotenciaCAAlarmaMaxima;

  @NonNull
  public final TextView textViewPotenciaCAAlarmaMinima;

  @NonNull
  public final TextView textViewTiempoInactividad;

  /**
   * The constructor is private, so bind is the only way to get an instance. bind reaches this call
   * only after confirming that every argument is non-null.
   */
  private PotenciacaBinding(@NonNull ScrollView rootView, @NonNull Button buttonGuardar,
      @NonNull EditText editTextPotenciaCAAlarmaMaxima,
      @NonNull EditText editTextPotenciaCAAlarmaMinima, @NonNull EditText editTextTiempoInactividad,
      @NonNull LinearLayout layoutPotenciaCA, @NonNull ScrollView scrollViewPotenciaCA,
      @NonNull Switch switchAlarmas, @NonNull Switch switchInactividad,
      @NonNull TextView textViewAlarmas, @NonNull TextView textViewFuncion,
      @NonNull TextView textViewInactividad, @NonNull TextView textViewMac,
      @NonNull TextView textViewNombre, @NonNull TextView textViewNombreCliente,
      @NonNull TextView textViewPotenciaCAAlarmaMaxima,
      @NonNull TextView textViewPotenciaCAAlarmaMinima, @NonNull TextView textViewTiempoInactividad) {
    this.rootView = rootView;
    this.buttonGuardar = buttonGuardar;
    this.editTextPotenciaCAAlarmaMaxima = editTextPotenciaCAAlarmaMaxima;
    this.editTextPotenciaCAAlarmaMinima = editTextPotenciaCAAlarmaMinima;
    this.editTextTiempoInactividad = editTextTiempoInactividad;
    this.layoutPotenciaCA = layoutPotenciaCA;
    this.scrollViewPotenciaCA = scrollViewPotenciaCA;
    this.switchAlarmas = switchAlarmas;
    this.switchInactividad = switchInactividad;
    this.textViewAlarmas = textViewAlarmas;
    this.textViewFuncion = textViewFuncion;
    this.textViewInactividad = textViewInactividad;
    this.textViewMac = textViewMac;
    this.textViewNombre = textViewNombre;
    this.textViewNombreCliente = textViewNombreCliente;
    this.textViewPotenciaCAAlarmaMaxima = textViewPotenciaCAAlarmaMaxima;
    this.textViewPotenciaCAAlarmaMinima = textViewPotenciaCAAlarmaMinima;
    this.textViewTiempoInactividad = textViewTiempoInactividad;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PotenciacaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PotenciacaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done separately below,
    // so the view passed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.potenciaca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PotenciacaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Every failed lookup breaks out with id still set to the view being searched for. For
    // example, if the layout lacks editTextTiempoInactividad, the first three lookups succeed, id
    // holds R.id.editTextTiempoInactividad at the break, and the message names that id. None of
    // the later views are looked up.
    missingId: {
      id = R.id.buttonGuardar;
      Button buttonGuardar = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuardar == null) {
        break missingId;
      }

      id = R.id.editTextPotenciaCAAlarmaMaxima;
      EditText editTextPotenciaCAAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (editTextPotenciaCAAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextPotenciaCAAlarmaMinima;
      EditText editTextPotenciaCAAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (editTextPotenciaCAAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextTiempoInactividad;
      EditText editTextTiempoInactividad = ViewBindings.findChildViewById(rootView, id);
      if (editTextTiempoInactividad == null) {
        break missingId;
      }

      id = R.id.layoutPotenciaCA;
      LinearLayout layoutPotenciaCA = ViewBindings.findChildViewById(rootView, id);
      if (layoutPotenciaCA == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step can never break out of the block.
      // A root that is not a ScrollView throws ClassCastException here instead.
      ScrollView scrollViewPotenciaCA = (ScrollView) rootView;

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

      id = R.id.textViewPotenciaCAAlarmaMaxima;
      TextView textViewPotenciaCAAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (textViewPotenciaCAAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewPotenciaCAAlarmaMinima;
      TextView textViewPotenciaCAAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (textViewPotenciaCAAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.textViewTiempoInactividad;
      TextView textViewTiempoInactividad = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiempoInactividad == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, which yields the same object already passed
      // as scrollViewPotenciaCA.
      return new PotenciacaBinding((ScrollView) rootView, buttonGuardar,
          editTextPotenciaCAAlarmaMaxima, editTextPotenciaCAAlarmaMinima, editTextTiempoInactividad,
          layoutPotenciaCA, scrollViewPotenciaCA, switchAlarmas, switchInactividad, textViewAlarmas,
          textViewFuncion, textViewInactividad, textViewMac, textViewNombre, textViewNombreCliente,
          textViewPotenciaCAAlarmaMaxima, textViewPotenciaCAAlarmaMinima, textViewTiempoInactividad);
    }
    // This line is reached only through a break. getResourceName converts the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return true: a caller never receives a holder with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
