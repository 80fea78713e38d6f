/*
 * Gives typed access to a form whose root is a ScrollView. The form holds switchRele1 to
 * switchRele4, each paired with a TextView, plus switchAlarmas, switchInactividad, an EditText,
 * buttonGuardar, a LinearLayout container and label TextViews. Creation always goes inflate, then
 * bind. bind looks up each child in a fixed order and calls the private constructor only once all
 * are present; otherwise it throws, naming the first missing id. scrollViewRelex4 is the root
 * itself, not a separate nested view.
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

public final class Relex4Binding implements ViewBinding {
  /**
   * This is the same object as scrollViewRelex4, returned by getRoot with its ScrollView type
   * kept.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonGuardar;

  @NonNull
  public final EditText editTextTiempoInactividad;

  @NonNull
  public final LinearLayout layoutRelex4;

  /**
   * bind fills this field by casting the root, not by searching for an id, so it always equals
   * getRoot().
   */
  @NonNull
  public final ScrollView scrollViewRelex4;

  @NonNull
  public final Switch switchAlarmas;

  @NonNull
  public final Switch switchInactividad;

  /**
   * switchRele1 to switchRele4 are separate fields rather than an array. Code that handles them by
   * number must map each number to its own field, and likewise for textViewRele1 to textViewRele4.
   */
  @NonNull
  public final Switch switchRele1;

  @NonNull
  public final Switch switchRele2;

  @NonNull
  public final Switch switchRele3;

  @NonNull
  public final Switch switchRele4;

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
  public final TextView textViewRele1;

  @NonNull
  public final TextView textViewRele2;

  @NonNull
  public final TextView textViewRele3;

  @NonNull
  public final TextView textViewRele4;

  @NonNull
  public final TextView textViewTiempoInactividad;

  /**
   * The constructor is private, so bind is the only way to get an instance. bind calls it only
   * after all twenty-one child lookups have returned non-null.
   */
  private Relex4Binding(@NonNull ScrollView rootView, @NonNull Button buttonGuardar,
      @NonNull EditText editTextTiempoInactividad, @NonNull LinearLayout layoutRelex4,
      @NonNull ScrollView scrollViewRelex4, @NonNull Switch switchAlarmas,
      @NonNull Switch switchInactividad, @NonNull Switch switchRele1, @NonNull Switch switchRele2,
      @NonNull Switch switchRele3, @NonNull Switch switchRele4, @NonNull TextView textViewAlarmas,
      @NonNull TextView textViewFuncion, @NonNull TextView textViewInactividad,
      @NonNull TextView textViewMac, @NonNull TextView textViewNombre,
      @NonNull TextView textViewNombreCliente, @NonNull TextView textViewRele1,
      @NonNull TextView textViewRele2, @NonNull TextView textViewRele3,
      @NonNull TextView textViewRele4, @NonNull TextView textViewTiempoInactividad) {
    this.rootView = rootView;
    this.buttonGuardar = buttonGuardar;
    this.editTextTiempoInactividad = editTextTiempoInactividad;
    this.layoutRelex4 = layoutRelex4;
    this.scrollViewRelex4 = scrollViewRelex4;
    this.switchAlarmas = switchAlarmas;
    this.switchInactividad = switchInactividad;
    this.switchRele1 = switchRele1;
    this.switchRele2 = switchRele2;
    this.switchRele3 = switchRele3;
    this.switchRele4 = switchRele4;
    this.textViewAlarmas = textViewAlarmas;
    this.textViewFuncion = textViewFuncion;
    this.textViewInactividad = textViewInactividad;
    this.textViewMac = textViewMac;
    this.textViewNombre = textViewNombre;
    this.textViewNombreCliente = textViewNombreCliente;
    this.textViewRele1 = textViewRele1;
    this.textViewRele2 = textViewRele2;
    this.textViewRele3 = textViewRele3;
    this.textViewRele4 = textViewRele4;
    this.textViewTiempoInactividad = textViewTiempoInactividad;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Relex4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Relex4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching happens below, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.relex4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Relex4Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The label block lets each failed lookup jump straight to the error with id still set. For
    // example, if switchRele3 is absent, buttonGuardar through switchRele2 are found, id holds
    // R.id.switchRele3 at the break, and the exception names it. textViewAlarmas and every later
    // view are never searched.
    missingId: {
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

      id = R.id.layoutRelex4;
      LinearLayout layoutRelex4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelex4 == null) {
        break missingId;
      }

      // This step has no lookup and cannot break out. A root that is not a ScrollView fails here
      // with ClassCastException instead of the missing-view error.
      ScrollView scrollViewRelex4 = (ScrollView) rootView;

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

      // The four switches are checked in numeric order, so when several are absent the
      // lowest-numbered one is reported.
      id = R.id.switchRele1;
      Switch switchRele1 = ViewBindings.findChildViewById(rootView, id);
      if (switchRele1 == null) {
        break missingId;
      }

      id = R.id.switchRele2;
      Switch switchRele2 = ViewBindings.findChildViewById(rootView, id);
      if (switchRele2 == null) {
        break missingId;
      }

      id = R.id.switchRele3;
      Switch switchRele3 = ViewBindings.findChildViewById(rootView, id);
      if (switchRele3 == null) {
        break missingId;
      }

      id = R.id.switchRele4;
      Switch switchRele4 = ViewBindings.findChildViewById(rootView, id);
      if (switchRele4 == null) {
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

      id = R.id.textViewRele1;
      TextView textViewRele1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewRele1 == null) {
        break missingId;
      }

      id = R.id.textViewRele2;
      TextView textViewRele2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewRele2 == null) {
        break missingId;
      }

      id = R.id.textViewRele3;
      TextView textViewRele3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewRele3 == null) {
        break missingId;
      }

      id = R.id.textViewRele4;
      TextView textViewRele4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewRele4 == null) {
        break missingId;
      }

      id = R.id.textViewTiempoInactividad;
      TextView textViewTiempoInactividad = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiempoInactividad == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object already held in
      // scrollViewRelex4.
      return new Relex4Binding((ScrollView) rootView, buttonGuardar, editTextTiempoInactividad,
          layoutRelex4, scrollViewRelex4, switchAlarmas, switchInactividad, switchRele1,
          switchRele2, switchRele3, switchRele4, textViewAlarmas, textViewFuncion,
          textViewInactividad, textViewMac, textViewNombre, textViewNombreCliente, textViewRele1,
          textViewRele2, textViewRele3, textViewRele4, textViewTiempoInactividad);
    }
    // This line is reached only through a break. getResourceName converts the numeric id into its
    // resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return true: a caller never receives a holder with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
