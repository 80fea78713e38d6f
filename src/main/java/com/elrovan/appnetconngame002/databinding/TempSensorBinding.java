/*
 * Wraps the view tree of the temp_sensor layout and exposes its text fields, switches, labels and
 * save button as typed final fields. The inflate methods build the tree from R.layout.temp_sensor
 * and pass it to bind. bind checks each required child by ID in a fixed order and builds the
 * instance only when every one exists. The first missing ID ends the checks and becomes the text
 * of a NullPointerException. The fields are final, so an instance stays tied to the one view tree
 * it was bound to.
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

public final class TempSensorBinding implements ViewBinding {
  /**
   * Value returned by getRoot. bind sets it to the same object as scrollViewTempSensor.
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
  public final LinearLayout layoutTempSensor;

  @NonNull
  public final ScrollView scrollViewTempSensor;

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
   * Only bind calls this, after confirming that each argument was found, so no field is ever null.
   */
  private TempSensorBinding(@NonNull ScrollView rootView, @NonNull Button buttonGuardar,
      @NonNull EditText editTextTempAlarmaMaxima, @NonNull EditText editTextTempAlarmaMinima,
      @NonNull EditText editTextTiempoInactividad, @NonNull LinearLayout layoutTempSensor,
      @NonNull ScrollView scrollViewTempSensor, @NonNull Switch switchAlarmas,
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
    this.layoutTempSensor = layoutTempSensor;
    this.scrollViewTempSensor = scrollViewTempSensor;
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no container-derived layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static TempSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below
   * dereferences it.
   */
  @NonNull
  public static TempSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation (third argument false); the optional attach is done
    // separately by addView, before bind checks the children.
    View root = inflater.inflate(R.layout.temp_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView containing all IDs below. The lookups are not limited to views
   * created by inflate here, so any matching tree can be bound.
   */
  @NonNull
  public static TempSensorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the ID that was not found.
    int id;
    // Example: if every view except textViewTiempoInactividad is present, all earlier checks pass
    // and the last lookup returns null. id still equals R.id.textViewTiempoInactividad, so the
    // thrown message ends in id/textViewTiempoInactividad.
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched, which is what
      // the error path reports after a break.
      id = R.id.buttonGuardar;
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

      // The resource entry is layoutTemp_sensor while the field is layoutTempSensor, so a failure
      // here reports id/layoutTemp_sensor, not the field name.
      id = R.id.layoutTemp_sensor;
      LinearLayout layoutTempSensor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempSensor == null) {
        break missingId;
      }

      // The root itself is the scroll view, so it is cast rather than searched for. A
      // non-ScrollView root throws ClassCastException at this point instead of the missing-view
      // exception.
      ScrollView scrollViewTempSensor = (ScrollView) rootView;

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

      // Runs only if all lookups succeeded. The same rootView fills both the root and
      // scrollViewTempSensor.
      return new TempSensorBinding((ScrollView) rootView, buttonGuardar, editTextTempAlarmaMaxima,
          editTextTempAlarmaMinima, editTextTiempoInactividad, layoutTempSensor,
          scrollViewTempSensor, switchAlarmas, switchInactividad, textViewAlarmas, textViewFuncion,
          textViewInactividad, textViewMac, textViewNombre, textViewNombreCliente,
          textViewTempAlarmaMaxima, textViewTempAlarmaMinima, textViewTiempoInactividad);
    }
    // Converts the failing numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
