/*
 * Binds a scrollable form and exposes twenty-one public views: a save button, five edit texts, a
 * linear layout, two switches, eleven text views and the scroll view itself. The inflate methods
 * turn the layout resource into a view tree and pass it to bind. bind looks up twenty children by
 * id in a fixed order and constructs the object only once every lookup succeeds. The root is used
 * twice, as rootView and as scrollViewTempHum, so both fields refer to the same ScrollView.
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

public final class TemphumBinding implements ViewBinding {
  /**
   * Same object as scrollViewTempHum; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonGuardar;

  @NonNull
  public final EditText editTextHumAlarmaMaxima;

  @NonNull
  public final EditText editTextHumAlarmaMinima;

  @NonNull
  public final EditText editTextTempAlarmaMaxima;

  @NonNull
  public final EditText editTextTempAlarmaMinima;

  @NonNull
  public final EditText editTextTiempoInactividad;

  @NonNull
  public final LinearLayout layoutTempHum;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field is never a separate
   * child view.
   */
  @NonNull
  public final ScrollView scrollViewTempHum;

  @NonNull
  public final Switch switchAlarmas;

  @NonNull
  public final Switch switchInactividad;

  @NonNull
  public final TextView textViewAlarmas;

  @NonNull
  public final TextView textViewFuncion;

  @NonNull
  public final TextView textViewHumAlarmaMaxima;

  @NonNull
  public final TextView textViewHumAlarmaMinima;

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
   * Private, so instances come only through bind, which has already checked every looked-up
   * argument for null.
   */
  private TemphumBinding(@NonNull ScrollView rootView, @NonNull Button buttonGuardar,
      @NonNull EditText editTextHumAlarmaMaxima, @NonNull EditText editTextHumAlarmaMinima,
      @NonNull EditText editTextTempAlarmaMaxima, @NonNull EditText editTextTempAlarmaMinima,
      @NonNull EditText editTextTiempoInactividad, @NonNull LinearLayout layoutTempHum,
      @NonNull ScrollView scrollViewTempHum, @NonNull Switch switchAlarmas,
      @NonNull Switch switchInactividad, @NonNull TextView textViewAlarmas,
      @NonNull TextView textViewFuncion, @NonNull TextView textViewHumAlarmaMaxima,
      @NonNull TextView textViewHumAlarmaMinima, @NonNull TextView textViewInactividad,
      @NonNull TextView textViewMac, @NonNull TextView textViewNombre,
      @NonNull TextView textViewNombreCliente, @NonNull TextView textViewTempAlarmaMaxima,
      @NonNull TextView textViewTempAlarmaMinima, @NonNull TextView textViewTiempoInactividad) {
    this.rootView = rootView;
    this.buttonGuardar = buttonGuardar;
    this.editTextHumAlarmaMaxima = editTextHumAlarmaMaxima;
    this.editTextHumAlarmaMinima = editTextHumAlarmaMinima;
    this.editTextTempAlarmaMaxima = editTextTempAlarmaMaxima;
    this.editTextTempAlarmaMinima = editTextTempAlarmaMinima;
    this.editTextTiempoInactividad = editTextTiempoInactividad;
    this.layoutTempHum = layoutTempHum;
    this.scrollViewTempHum = scrollViewTempHum;
    this.switchAlarmas = switchAlarmas;
    this.switchInactividad = switchInactividad;
    this.textViewAlarmas = textViewAlarmas;
    this.textViewFuncion = textViewFuncion;
    this.textViewHumAlarmaMaxima = textViewHumAlarmaMaxima;
    this.textViewHumAlarmaMinima = textViewHumAlarmaMinima;
    this.textViewInactividad = textViewInactividad;
    this.textViewMac = textViewMac;
    this.textViewNombre = textViewNombre;
    this.textViewNombreCliente = textViewNombreCliente;
    this.textViewTempAlarmaMaxima = textViewTempAlarmaMaxima;
    this.textViewTempAlarmaMinima = textViewTempAlarmaMinima;
    this.textViewTiempoInactividad = textViewTiempoInactividad;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the stored root, the same ScrollView exposed as scrollViewTempHum, so adding it to a
    // container brings every bound child with it.
    return rootView;
  }

  @NonNull
  public static TemphumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemphumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attachment happens in the
    // next step, and asking for it without a parent throws NullPointerException.
    View root = inflater.inflate(R.layout.temphum, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required view is missing, the exception is thrown
      // after the root has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemphumBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so breaking out of this labelled block carries the id of
    // the first view that was not found. The checks run in field order, from buttonGuardar to
    // textViewTiempoInactividad, and stop at the first gap.
    missingId: {
      id = R.id.buttonGuardar;
      Button buttonGuardar = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuardar == null) {
        break missingId;
      }

      id = R.id.editTextHumAlarmaMaxima;
      EditText editTextHumAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (editTextHumAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextHumAlarmaMinima;
      EditText editTextHumAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (editTextHumAlarmaMinima == null) {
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

      id = R.id.layoutTempHum;
      LinearLayout layoutTempHum = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempHum == null) {
        break missingId;
      }

      // The root is taken as the scroll view directly instead of being searched for, so this step
      // cannot break out and leaves id unchanged. The cast throws ClassCastException if the root
      // is not a ScrollView.
      ScrollView scrollViewTempHum = (ScrollView) rootView;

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

      id = R.id.textViewHumAlarmaMaxima;
      TextView textViewHumAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (textViewHumAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewHumAlarmaMinima;
      TextView textViewHumAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (textViewHumAlarmaMinima == null) {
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

      // The root is cast a second time here; both casts see the same object, so the first and
      // ninth arguments are identical.
      return new TemphumBinding((ScrollView) rootView, buttonGuardar, editTextHumAlarmaMaxima,
          editTextHumAlarmaMinima, editTextTempAlarmaMaxima, editTextTempAlarmaMinima,
          editTextTiempoInactividad, layoutTempHum, scrollViewTempHum, switchAlarmas,
          switchInactividad, textViewAlarmas, textViewFuncion, textViewHumAlarmaMaxima,
          textViewHumAlarmaMinima, textViewInactividad, textViewMac, textViewNombre,
          textViewNombreCliente, textViewTempAlarmaMaxima, textViewTempAlarmaMinima,
          textViewTiempoInactividad);
    }
    // Reached only through a break, so id holds an R.id constant and the name resolves to a string
    // such as com.elrovan.appnetconngame002:id/switchAlarmas when that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object and
    // need no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
