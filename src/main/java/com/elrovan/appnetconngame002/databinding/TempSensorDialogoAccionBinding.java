/*
 * Binds the temp_sensor_dialogo_accion layout, a ScrollView root holding two text fields and six
 * spinners arranged as PorDebajo/PorEncima pairs. The inflate methods build the tree and call
 * bind. bind looks up all eight children by ID in order and constructs the binding only when none
 * is missing. Otherwise it throws a NullPointerException carrying the resource name of the first
 * ID not found.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class TempSensorDialogoAccionBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. Unlike the other ScrollView bindings, there is no separate
   * public field for the scroll view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editTextTempTempSensorPorDebajo;

  @NonNull
  public final EditText editTextTempTempSensorPorEncima;

  @NonNull
  public final Spinner spinnerAccionTempTempSensorPorDebajo;

  @NonNull
  public final Spinner spinnerAccionTempTempSensorPorEncima;

  @NonNull
  public final Spinner spinnerMacReleTempTempSensorPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleTempTempSensorPorEncima;

  @NonNull
  public final Spinner spinnerReleTempTempSensorPorDebajo;

  @NonNull
  public final Spinner spinnerReleTempTempSensorPorEncima;

  /**
   * Reachable only through bind, which passes in views already checked to be non-null.
   */
  private TempSensorDialogoAccionBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextTempTempSensorPorDebajo,
      @NonNull EditText editTextTempTempSensorPorEncima,
      @NonNull Spinner spinnerAccionTempTempSensorPorDebajo,
      @NonNull Spinner spinnerAccionTempTempSensorPorEncima,
      @NonNull Spinner spinnerMacReleTempTempSensorPorDebajo,
      @NonNull Spinner spinnerMacReleTempTempSensorPorEncima,
      @NonNull Spinner spinnerReleTempTempSensorPorDebajo,
      @NonNull Spinner spinnerReleTempTempSensorPorEncima) {
    this.rootView = rootView;
    this.editTextTempTempSensorPorDebajo = editTextTempTempSensorPorDebajo;
    this.editTextTempTempSensorPorEncima = editTextTempTempSensorPorEncima;
    this.spinnerAccionTempTempSensorPorDebajo = spinnerAccionTempTempSensorPorDebajo;
    this.spinnerAccionTempTempSensorPorEncima = spinnerAccionTempTempSensorPorEncima;
    this.spinnerMacReleTempTempSensorPorDebajo = spinnerMacReleTempTempSensorPorDebajo;
    this.spinnerMacReleTempTempSensorPorEncima = spinnerMacReleTempTempSensorPorEncima;
    this.spinnerReleTempTempSensorPorDebajo = spinnerReleTempTempSensorPorDebajo;
    this.spinnerReleTempTempSensorPorEncima = spinnerReleTempTempSensorPorEncima;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached, so the caller decides where to place getRoot(), for example as a
   * dialog's content.
   */
  @NonNull
  public static TempSensorDialogoAccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempSensorDialogoAccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; the optional attach happens in the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.temp_sensor_dialogo_accion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView that contains all eight IDs; the cast to ScrollView happens only
   * at construction, after every lookup has passed.
   */
  @NonNull
  public static TempSensorDialogoAccionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the ID that was not found.
    int id;
    // Example: if spinnerMacReleTempTemp_sensorPorEncima is absent, the first five lookups succeed
    // and the sixth returns null. The error then names id/spinnerMacReleTempTemp_sensorPorEncima,
    // and the two spinnerRele lookups never run.
    missingId: {
      // Resource entries are spelled with Temp_sensor while the fields use TempSensor, so failure
      // messages show the underscored entry name.
      id = R.id.editTextTempTemp_sensorPorDebajo;
      EditText editTextTempTempSensorPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempTempSensorPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextTempTemp_sensorPorEncima;
      EditText editTextTempTempSensorPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempTempSensorPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTempTemp_sensorPorDebajo;
      Spinner spinnerAccionTempTempSensorPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempTempSensorPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTempTemp_sensorPorEncima;
      Spinner spinnerAccionTempTempSensorPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempTempSensorPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTempTemp_sensorPorDebajo;
      Spinner spinnerMacReleTempTempSensorPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempTempSensorPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTempTemp_sensorPorEncima;
      Spinner spinnerMacReleTempTempSensorPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempTempSensorPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleTempTemp_sensorPorDebajo;
      Spinner spinnerReleTempTempSensorPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempTempSensorPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleTempTemp_sensorPorEncima;
      Spinner spinnerReleTempTempSensorPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempTempSensorPorEncima == null) {
        break missingId;
      }

      // A root that is not a ScrollView passes all lookups and then fails here with
      // ClassCastException rather than the missing-view exception.
      return new TempSensorDialogoAccionBinding((ScrollView) rootView,
          editTextTempTempSensorPorDebajo, editTextTempTempSensorPorEncima,
          spinnerAccionTempTempSensorPorDebajo, spinnerAccionTempTempSensorPorEncima,
          spinnerMacReleTempTempSensorPorDebajo, spinnerMacReleTempTempSensorPorEncima,
          spinnerReleTempTempSensorPorDebajo, spinnerReleTempTempSensorPorEncima);
    }
    // The resource name of the last assigned id identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
