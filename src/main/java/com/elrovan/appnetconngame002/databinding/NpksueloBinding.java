/*
 * Holds typed references to the views of the npksuelo layout, so callers reach each button, text
 * field, switch and label through a field instead of looking it up by id. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds every required child, checks each
 * for null in a fixed order and passes them all to the private constructor. An instance therefore
 * exists only when every view was found; otherwise bind throws, naming the first missing id. The
 * fields are final, so a binding stays tied to the one tree it was built from.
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

/**
 * Immutable holder for one inflated npksuelo tree. Create it only through inflate or bind, because
 * the constructor is private and relies on bind having checked every view for null.
 */
public final class NpksueloBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as scrollViewNpkSuelo,
   * because bind passes rootView for both.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields are final, so callers can read and change the widgets directly but cannot
   * swap one view for another after binding.
   */
  @NonNull
  public final Button buttonGuardar;

  @NonNull
  public final EditText editTextConAlarmaMaxima;

  @NonNull
  public final EditText editTextConAlarmaMinima;

  @NonNull
  public final EditText editTextFosAlarmaMaxima;

  @NonNull
  public final EditText editTextFosAlarmaMinima;

  @NonNull
  public final EditText editTextHumAlarmaMaxima;

  @NonNull
  public final EditText editTextHumAlarmaMinima;

  @NonNull
  public final EditText editTextNitAlarmaMaxima;

  @NonNull
  public final EditText editTextNitAlarmaMinima;

  @NonNull
  public final EditText editTextPhAlarmaMaxima;

  @NonNull
  public final EditText editTextPhAlarmaMinima;

  @NonNull
  public final EditText editTextPotAlarmaMaxima;

  @NonNull
  public final EditText editTextPotAlarmaMinima;

  @NonNull
  public final EditText editTextTempAlarmaMaxima;

  @NonNull
  public final EditText editTextTempAlarmaMinima;

  @NonNull
  public final EditText editTextTiempoInactividad;

  @NonNull
  public final LinearLayout layoutNpkSuelo;

  /**
   * Not found by a child lookup: bind casts the root view itself into this field, so it refers to
   * the same ScrollView as getRoot().
   */
  @NonNull
  public final ScrollView scrollViewNpkSuelo;

  @NonNull
  public final Switch switchAlarmas;

  @NonNull
  public final Switch switchInactividad;

  @NonNull
  public final TextView textViewAlarmas;

  @NonNull
  public final TextView textViewConAlarmaMaxima;

  @NonNull
  public final TextView textViewConAlarmaMinima;

  @NonNull
  public final TextView textViewFosAlarmaMaxima;

  @NonNull
  public final TextView textViewFosAlarmaMinima;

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
  public final TextView textViewNitAlarmaMaxima;

  @NonNull
  public final TextView textViewNitAlarmaMinima;

  @NonNull
  public final TextView textViewNombre;

  @NonNull
  public final TextView textViewNombreCliente;

  @NonNull
  public final TextView textViewPhAlarmaMaxima;

  @NonNull
  public final TextView textViewPhAlarmaMinima;

  @NonNull
  public final TextView textViewPotAlarmaMaxima;

  @NonNull
  public final TextView textViewPotAlarmaMinima;

  @NonNull
  public final TextView textViewTempAlarmaMaxima;

  @NonNull
  public final TextView textViewTempAlarmaMinima;

  @NonNull
  public final TextView textViewTiempoInactividad;

  private NpksueloBinding(@NonNull ScrollView rootView, @NonNull Button buttonGuardar,
      @NonNull EditText editTextConAlarmaMaxima, @NonNull EditText editTextConAlarmaMinima,
      @NonNull EditText editTextFosAlarmaMaxima, @NonNull EditText editTextFosAlarmaMinima,
      @NonNull EditText editTextHumAlarmaMaxima, @NonNull EditText editTextHumAlarmaMinima,
      @NonNull EditText editTextNitAlarmaMaxima, @NonNull EditText editTextNitAlarmaMinima,
      @NonNull EditText editTextPhAlarmaMaxima, @NonNull EditText editTextPhAlarmaMinima,
      @NonNull EditText editTextPotAlarmaMaxima, @NonNull EditText editTextPotAlarmaMinima,
      @NonNull EditText editTextTempAlarmaMaxima, @NonNull EditText editTextTempAlarmaMinima,
      @NonNull EditText editTextTiempoInactividad, @NonNull LinearLayout layoutNpkSuelo,
      @NonNull ScrollView scrollViewNpkSuelo, @NonNull Switch switchAlarmas,
      @NonNull Switch switchInactividad, @NonNull TextView textViewAlarmas,
      @NonNull TextView textViewConAlarmaMaxima, @NonNull TextView textViewConAlarmaMinima,
      @NonNull TextView textViewFosAlarmaMaxima, @NonNull TextView textViewFosAlarmaMinima,
      @NonNull TextView textViewFuncion, @NonNull TextView textViewHumAlarmaMaxima,
      @NonNull TextView textViewHumAlarmaMinima, @NonNull TextView textViewInactividad,
      @NonNull TextView textViewMac, @NonNull TextView textViewNitAlarmaMaxima,
      @NonNull TextView textViewNitAlarmaMinima, @NonNull TextView textViewNombre,
      @NonNull TextView textViewNombreCliente, @NonNull TextView textViewPhAlarmaMaxima,
      @NonNull TextView textViewPhAlarmaMinima, @NonNull TextView textViewPotAlarmaMaxima,
      @NonNull TextView textViewPotAlarmaMinima, @NonNull TextView textViewTempAlarmaMaxima,
      @NonNull TextView textViewTempAlarmaMinima, @NonNull TextView textViewTiempoInactividad) {
    this.rootView = rootView;
    this.buttonGuardar = buttonGuardar;
    this.editTextConAlarmaMaxima = editTextConAlarmaMaxima;
    this.editTextConAlarmaMinima = editTextConAlarmaMinima;
    this.editTextFosAlarmaMaxima = editTextFosAlarmaMaxima;
    this.editTextFosAlarmaMinima = editTextFosAlarmaMinima;
    this.editTextHumAlarmaMaxima = editTextHumAlarmaMaxima;
    this.editTextHumAlarmaMinima = editTextHumAlarmaMinima;
    this.editTextNitAlarmaMaxima = editTextNitAlarmaMaxima;
    this.editTextNitAlarmaMinima = editTextNitAlarmaMinima;
    this.editTextPhAlarmaMaxima = editTextPhAlarmaMaxima;
    this.editTextPhAlarmaMinima = editTextPhAlarmaMinima;
    this.editTextPotAlarmaMaxima = editTextPotAlarmaMaxima;
    this.editTextPotAlarmaMinima = editTextPotAlarmaMinima;
    this.editTextTempAlarmaMaxima = editTextTempAlarmaMaxima;
    this.editTextTempAlarmaMinima = editTextTempAlarmaMinima;
    this.editTextTiempoInactividad = editTextTiempoInactividad;
    this.layoutNpkSuelo = layoutNpkSuelo;
    this.scrollViewNpkSuelo = scrollViewNpkSuelo;
    this.switchAlarmas = switchAlarmas;
    this.switchInactividad = switchInactividad;
    this.textViewAlarmas = textViewAlarmas;
    this.textViewConAlarmaMaxima = textViewConAlarmaMaxima;
    this.textViewConAlarmaMinima = textViewConAlarmaMinima;
    this.textViewFosAlarmaMaxima = textViewFosAlarmaMaxima;
    this.textViewFosAlarmaMinima = textViewFosAlarmaMinima;
    this.textViewFuncion = textViewFuncion;
    this.textViewHumAlarmaMaxima = textViewHumAlarmaMaxima;
    this.textViewHumAlarmaMinima = textViewHumAlarmaMinima;
    this.textViewInactividad = textViewInactividad;
    this.textViewMac = textViewMac;
    this.textViewNitAlarmaMaxima = textViewNitAlarmaMaxima;
    this.textViewNitAlarmaMinima = textViewNitAlarmaMinima;
    this.textViewNombre = textViewNombre;
    this.textViewNombreCliente = textViewNombreCliente;
    this.textViewPhAlarmaMaxima = textViewPhAlarmaMaxima;
    this.textViewPhAlarmaMinima = textViewPhAlarmaMinima;
    this.textViewPotAlarmaMaxima = textViewPotAlarmaMaxima;
    this.textViewPotAlarmaMinima = textViewPotAlarmaMinima;
    this.textViewTempAlarmaMaxima = textViewTempAlarmaMaxima;
    this.textViewTempAlarmaMinima = textViewTempAlarmaMinima;
    this.textViewTiempoInactividad = textViewTiempoInactividad;
  }

  /**
   * Satisfies ViewBinding with the narrower ScrollView return type, so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a container and is
   * left detached, for callers that attach it themselves.
   */
  @NonNull
  public static NpksueloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.npksuelo and binds it. parent may be null only when attachToParent is false,
   * because the attach branch calls parent.addView without a check.
   */
  @NonNull
  public static NpksueloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the inflater returns the layout's own
    // root rather than parent. parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.npksuelo, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view, which is the
    // view bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the tree
    // may already be added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and returns a binding only if all of them are
   * present. It throws NullPointerException naming the first missing id, or ClassCastException if
   * rootView or a found view has an unexpected class.
   */
  @NonNull
  public static NpksueloBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that fails breaks out of this labelled block to the throw below. Reaching the
    // return at the end of the block means every view was found.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if switchAlarmas is absent, id equals R.id.switchAlarmas and the error
      // message names that resource.
      id = R.id.buttonGuardar;
      // The cast to Button runs before the null check. A view with this id but of another class
      // throws ClassCastException rather than taking the missing-id path; a null result casts
      // without error.
      Button buttonGuardar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonGuardar == null) {
        break missingId;
      }

      id = R.id.editTextConAlarmaMaxima;
      EditText editTextConAlarmaMaxima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextConAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextConAlarmaMinima;
      EditText editTextConAlarmaMinima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextConAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextFosAlarmaMaxima;
      EditText editTextFosAlarmaMaxima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextFosAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextFosAlarmaMinima;
      EditText editTextFosAlarmaMinima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextFosAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextHumAlarmaMaxima;
      EditText editTextHumAlarmaMaxima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextHumAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextHumAlarmaMinima;
      EditText editTextHumAlarmaMinima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextHumAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextNitAlarmaMaxima;
      EditText editTextNitAlarmaMaxima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNitAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextNitAlarmaMinima;
      EditText editTextNitAlarmaMinima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNitAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextPhAlarmaMaxima;
      EditText editTextPhAlarmaMaxima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPhAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextPhAlarmaMinima;
      EditText editTextPhAlarmaMinima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPhAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextPotAlarmaMaxima;
      EditText editTextPotAlarmaMaxima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPotAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextPotAlarmaMinima;
      EditText editTextPotAlarmaMinima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPotAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextTempAlarmaMaxima;
      EditText editTextTempAlarmaMaxima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTempAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.editTextTempAlarmaMinima;
      EditText editTextTempAlarmaMinima = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTempAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.editTextTiempoInactividad;
      EditText editTextTiempoInactividad = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTiempoInactividad == null) {
        break missingId;
      }

      // This is the last child checked before the root is taken as scrollViewNpkSuelo. If it is
      // missing, the ScrollView cast below is never reached.
      id = R.id.layoutNpkSuelo;
      LinearLayout layoutNpkSuelo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNpkSuelo == null) {
        break missingId;
      }

      // The root is used as this field directly instead of being searched for. The cast throws
      // ClassCastException if bind is given a view that is not a ScrollView.
      ScrollView scrollViewNpkSuelo = (ScrollView) rootView;

      // Lookups continue in field order. The order decides which id is reported when several views
      // are missing, not whether binding succeeds.
      id = R.id.switchAlarmas;
      Switch switchAlarmas = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchAlarmas == null) {
        break missingId;
      }

      id = R.id.switchInactividad;
      Switch switchInactividad = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchInactividad == null) {
        break missingId;
      }

      id = R.id.textViewAlarmas;
      TextView textViewAlarmas = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAlarmas == null) {
        break missingId;
      }

      id = R.id.textViewConAlarmaMaxima;
      TextView textViewConAlarmaMaxima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewConAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewConAlarmaMinima;
      TextView textViewConAlarmaMinima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewConAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.textViewFosAlarmaMaxima;
      TextView textViewFosAlarmaMaxima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFosAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewFosAlarmaMinima;
      TextView textViewFosAlarmaMinima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFosAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.textViewFuncion;
      TextView textViewFuncion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFuncion == null) {
        break missingId;
      }

      id = R.id.textViewHumAlarmaMaxima;
      TextView textViewHumAlarmaMaxima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewHumAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewHumAlarmaMinima;
      TextView textViewHumAlarmaMinima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewHumAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.textViewInactividad;
      TextView textViewInactividad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewInactividad == null) {
        break missingId;
      }

      id = R.id.textViewMac;
      TextView textViewMac = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMac == null) {
        break missingId;
      }

      id = R.id.textViewNitAlarmaMaxima;
      TextView textViewNitAlarmaMaxima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNitAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewNitAlarmaMinima;
      TextView textViewNitAlarmaMinima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNitAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.textViewNombre;
      TextView textViewNombre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNombre == null) {
        break missingId;
      }

      id = R.id.textViewNombreCliente;
      TextView textViewNombreCliente = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNombreCliente == null) {
        break missingId;
      }

      id = R.id.textViewPhAlarmaMaxima;
      TextView textViewPhAlarmaMaxima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPhAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewPhAlarmaMinima;
      TextView textViewPhAlarmaMinima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPhAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.textViewPotAlarmaMaxima;
      TextView textViewPotAlarmaMaxima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPotAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewPotAlarmaMinima;
      TextView textViewPotAlarmaMinima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPotAlarmaMinima == null) {
        break missingId;
      }

      id = R.id.textViewTempAlarmaMaxima;
      TextView textViewTempAlarmaMaxima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTempAlarmaMaxima == null) {
        break missingId;
      }

      id = R.id.textViewTempAlarmaMinima;
      TextView textViewTempAlarmaMinima = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTempAlarmaMinima == null) {
        break missingId;
      }

      // Last check. Once it passes, every local is non-null and the block falls through to
      // construction.
      id = R.id.textViewTiempoInactividad;
      TextView textViewTiempoInactividad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTiempoInactividad == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so this field and scrollViewNpkSuelo point at
      // the same ScrollView.
      return new NpksueloBinding((ScrollView) rootView, buttonGuardar, editTextConAlarmaMaxima,
          editTextConAlarmaMinima, editTextFosAlarmaMaxima, editTextFosAlarmaMinima,
          editTextHumAlarmaMaxima, editTextHumAlarmaMinima, editTextNitAlarmaMaxima,
          editTextNitAlarmaMinima, editTextPhAlarmaMaxima, editTextPhAlarmaMinima,
          editTextPotAlarmaMaxima, editTextPotAlarmaMinima, editTextTempAlarmaMaxima,
          editTextTempAlarmaMinima, editTextTiempoInactividad, layoutNpkSuelo, scrollViewNpkSuelo,
          switchAlarmas, switchInactividad, textViewAlarmas, textViewConAlarmaMaxima,
          textViewConAlarmaMinima, textViewFosAlarmaMaxima, textViewFosAlarmaMinima,
          textViewFuncion, textViewHumAlarmaMaxima, textViewHumAlarmaMinima, textViewInactividad,
          textViewMac, textViewNitAlarmaMaxima, textViewNitAlarmaMinima, textViewNombre,
          textViewNombreCliente, textViewPhAlarmaMaxima, textViewPhAlarmaMinima,
          textViewPotAlarmaMaxima, textViewPotAlarmaMinima, textViewTempAlarmaMaxima,
          textViewTempAlarmaMinima, textViewTiempoInactividad);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable, for example ending in id/buttonGuardar
    // when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws here instead of returning null, which keeps the @NonNull return of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
