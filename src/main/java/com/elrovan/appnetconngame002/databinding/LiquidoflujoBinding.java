/*
 * Binds the liquidoflujo layout to typed final fields. The layout has a ScrollView root containing
 * a LinearLayout, a Button, five EditTexts, two Switches and eleven TextViews. The inflate
 * overloads inflate the layout and hand the root to bind. bind runs twenty lookups in a fixed
 * order and takes the scroll view field from the root itself. It returns a binding only if every
 * lookup succeeds; otherwise it throws, naming the first missing ID.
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

public final class LiquidoflujoBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance is also stored in scrollViewLiquidoFlujo.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonGuardar;

  /**
   * Most input fields pair with a TextView of matching suffix, such as textViewTiempoInactividad
   * or textViewTotAlarmaMaxima. The two are separate views, each checked on its own in bind.
   */
  @NonNull
  public final EditText editTextTiempoInactividad;

  @NonNull
  public final EditText editTextTotAlarmaMaxima;

  @NonNull
  public final EditText editTextTotAlarmaMinima;

  @NonNull
  public final EditText editTextVolAlarmaMaxima;

  @NonNull
  public final EditText editTextVolAlarmaMinima;

  /**
   * Looked up by ID like the other children, unlike scrollViewLiquidoFlujo, which is never
   * searched for.
   */
  @NonNull
  public final LinearLayout layoutLiquidoFlujo;

  /**
   * Not found by ID: bind fills it with the cast root, so it always equals rootView.
   */
  @NonNull
  public final ScrollView scrollViewLiquidoFlujo;

  /**
   * Typed as android.widget.Switch, so the element behind switchAlarmas and switchInactividad must
   * be that class or a subclass. findChildViewById's generic return does not check this, so a
   * mismatch shows up as ClassCastException at the assignment in bind.
   */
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
  public final TextView textViewTotAlarmaMaxima;

  @NonNull
  public final TextView textViewTotAlarmaMinima;

  @NonNull
  public final TextView textViewVolAlarmaMaxima;

  @NonNull
  public final TextView textViewVolAlarmaMinima;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so all twenty-two
   * arguments are non-null views.
   */
  private LiquidoflujoBinding(@NonNull ScrollView rootView, @NonNull Button buttonGuardar,
      @NonNull EditText editTextTiempoInactividad, @NonNull EditText editTextTotAlarmaMaxima,
      @NonNull EditText editTextTotAlarmaMinima, @NonNull EditText editTextVolAlarmaMaxima,
      @NonNull EditText editTextVolAlarmaMinima, @NonNull LinearLayout layoutLiquidoFlujo,
      @NonNull ScrollView scrollViewLiquidoFlujo, @NonNull Switch switchAlarmas,
      @NonNull Switch switchInactividad, @NonNull TextView textViewAlarmas,
      @NonNull TextView textViewFuncion, @NonNull TextView textViewInactividad,
      @NonNull TextView textViewMac, @NonNull TextView textViewNombre,
      @NonNull TextView textViewNombreCliente, @NonNull TextView textViewTiempoInactividad,
      @NonNull TextView textViewTotAlarmaMaxima, @NonNull TextView textViewTotAlarmaMinima,
      @NonNull TextView textViewVolAlarmaMaxima, @NonNull TextView textViewVolAlarmaMinima) {
    this.rootView = rootView;
    this.buttonGuardar = buttonGuardar;
    this.editTextTiempoInactividad = editTextTiempoInactividad;
    this.editTextTotAlarmaMaxima = editTextTotAlarmaMaxima;
    this.editTextTotAlarmaMinima = editTextTotAlarmaMinima;
    this.editTextVolAlarmaMaxima = editTextVolAlarmaMaxima;
    this.editTextVolAlarmaMinima = editTextVolAlarmaMinima;
    this.layoutLiquidoFlujo = layoutLiquidoFlujo;
    this.scrollViewLiquidoFlujo = scrollViewLiquidoFlujo;
    this.switchAlarmas = switchAlarmas;
    this.switchInactividad = switchInactividad;
    this.textViewAlarmas = textViewAlarmas;
    this.textViewFuncion = textViewFuncion;
    this.textViewInactividad = textViewInactividad;
    this.textViewMac = textViewMac;
    this.textViewNombre = textViewNombre;
    this.textViewNombreCliente = textViewNombreCliente;
    this.textViewTiempoInactividad = textViewTiempoInactividad;
    this.textViewTotAlarmaMaxima = textViewTotAlarmaMaxima;
    this.textViewTotAlarmaMinima = textViewTotAlarmaMinima;
    this.textViewVolAlarmaMaxima = textViewVolAlarmaMaxima;
    this.textViewVolAlarmaMinima = textViewVolAlarmaMinima;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiquidoflujoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiquidoflujoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from that
    // parent. addView then attaches it only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.liquidoflujo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiquidoflujoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // Checks run from buttonGuardar down to textViewVolAlarmaMinima, and id is reassigned before
      // each one. After a failure it holds the first absent ID; for example, if both switches are
      // missing, the error names switchAlarmas.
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

      id = R.id.editTextTotAlarmaMaxima;
      EditText editTextTotAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTotAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextTotAlarmaMinima;
      EditText editTextTotAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTotAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextVolAlarmaMaxima;
      EditText editTextVolAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (editTextVolAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextVolAlarmaMinima;
      EditText editTextVolAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (editTextVolAlarmaMinima == null) {
        break missingId;
      }

      // The LinearLayout lookup comes before the switch and text lookups, so a missing
      // layoutLiquidoFlujo is reported before any of those are checked.
      id = R.id.layoutLiquidoFlujo;
      LinearLayout layoutLiquidoFlujo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiquidoFlujo == null) {
        break missingId;
      }

      // The root is taken as is, since findChildViewById searches only descendants and would never
      // return it. This cast throws ClassCastException before the remaining lookups run if the
      // root is not a ScrollView.
      ScrollView scrollViewLiquidoFlujo = (ScrollView) rootView;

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

      id = R.id.textViewTotAlarmaMaxima;
      TextView textViewTotAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewTotAlarmaMinima;
      TextView textViewTotAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.textViewVolAlarmaMaxima;
      TextView textViewVolAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
      if (textViewVolAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewVolAlarmaMinima;
      TextView textViewVolAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
      if (textViewVolAlarmaMinima == null) {
        break missingId;
      }

      // rootView and scrollViewLiquidoFlujo are the same instance, passed twice so that getRoot
      // and the public field both reach it.
      return new LiquidoflujoBinding((ScrollView) rootView, buttonGuardar,
          editTextTiempoInactividad, editTextTotAlarmaMaxima, editTextTotAlarmaMinima,
          editTextVolAlarmaMaxima, editTextVolAlarmaMinima, layoutLiquidoFlujo,
          scrollViewLiquidoFlujo, switchAlarmas, switchInactividad, textViewAlarmas,
          textViewFuncion, textViewInactividad, textViewMac, textViewNombre, textViewNombreCliente,
          textViewTiempoInactividad, textViewTotAlarmaMaxima, textViewTotAlarmaMinima,
          textViewVolAlarmaMaxima, textViewVolAlarmaMinima);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // package:id/textViewMac when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
