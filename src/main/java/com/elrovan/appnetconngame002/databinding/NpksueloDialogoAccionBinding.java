/*
 * Binds the layout R.layout.npksuelo_dialogo_accion to typed references: a ScrollView root,
 * fourteen EditText fields and forty-two Spinner fields, each in a PorDebajo and a PorEncima form
 * for the names Con, Fos, Hum, Nit, Ph, Pot and Temp. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or call bind on a view tree they already
 * hold. bind looks up every child by its R.id in a fixed order. Only when all are found does it
 * call the private constructor, which stores them in final fields. The first absent id aborts with
 * a NullPointerException naming that resource, and the object holds no other state.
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

/**
 * Implements ViewBinding so that getRoot gives back the tree's root. Every view field is final and
 * set once in the constructor, so an instance stays tied to the one tree that was passed to bind.
 */
public final class NpksueloDialogoAccionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its narrowed ScrollView type. bind casts the
   * given root to ScrollView, so a tree whose root is another view type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The EditText fields come in PorDebajo/PorEncima pairs, one pair for each of Con, Fos, Hum,
   * Nit, Ph, Pot and Temp, fourteen in all. Each field is filled from the R.id of the same name.
   */
  @NonNull
  public final EditText editTextConNpkSueloPorDebajo;

  @NonNull
  public final EditText editTextConNpkSueloPorEncima;

  @NonNull
  public final EditText editTextFosNpkSueloPorDebajo;

  @NonNull
  public final EditText editTextFosNpkSueloPorEncima;

  @NonNull
  public final EditText editTextHumNpkSueloPorDebajo;

  @NonNull
  public final EditText editTextHumNpkSueloPorEncima;

  @NonNull
  public final EditText editTextNitNpkSueloPorDebajo;

  @NonNull
  public final EditText editTextNitNpkSueloPorEncima;

  @NonNull
  public final EditText editTextPhNpkSueloPorDebajo;

  @NonNull
  public final EditText editTextPhNpkSueloPorEncima;

  @NonNull
  public final EditText editTextPotNpkSueloPorDebajo;

  @NonNull
  public final EditText editTextPotNpkSueloPorEncima;

  @NonNull
  public final EditText editTextTempNpkSueloPorDebajo;

  @NonNull
  public final EditText editTextTempNpkSueloPorEncima;

  /**
   * The Spinner fields fall into three groups of fourteen: Accion, MacRele and Rele. Each group
   * repeats the same seven names in PorDebajo and PorEncima forms, so every name and form has one
   * EditText and three Spinners.
   */
  @NonNull
  public final Spinner spinnerAccionConNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerAccionConNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerAccionFosNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerAccionFosNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerAccionHumNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerAccionHumNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerAccionNitNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerAccionNitNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerAccionPhNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerAccionPhNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerAccionPotNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerAccionPotNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerAccionTempNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerAccionTempNpkSueloPorEncima;

  /**
   * Start of the MacRele group, in the same order as the Accion group above: names alphabetical,
   * PorDebajo before PorEncima.
   */
  @NonNull
  public final Spinner spinnerMacReleConNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleConNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerMacReleFosNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleFosNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerMacReleHumNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleHumNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerMacReleNitNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleNitNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerMacRelePhNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerMacRelePhNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerMacRelePotNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerMacRelePotNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerMacReleTempNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleTempNpkSueloPorEncima;

  /**
   * Start of the Rele group, the last of the three; the constructor and bind keep this same order.
   */
  @NonNull
  public final Spinner spinnerReleConNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerReleConNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerReleFosNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerReleFosNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerReleHumNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerReleHumNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerReleNitNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerReleNitNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerRelePhNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerRelePhNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerRelePotNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerRelePotNpkSueloPorEncima;

  @NonNull
  public final Spinner spinnerReleTempNpkSueloPorDebajo;

  @NonNull
  public final Spinner spinnerReleTempNpkSueloPorEncima;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The parameter
   * order must match the argument list in bind exactly. All forty-two Spinner parameters share one
   * type and all fourteen EditText parameters share another, so a swap would still compile yet
   * wire the wrong view to a field.
   */
  private NpksueloDialogoAccionBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextConNpkSueloPorDebajo,
      @NonNull EditText editTextConNpkSueloPorEncima,
      @NonNull EditText editTextFosNpkSueloPorDebajo,
      @NonNull EditText editTextFosNpkSueloPorEncima,
      @NonNull EditText editTextHumNpkSueloPorDebajo,
      @NonNull EditText editTextHumNpkSueloPorEncima,
      @NonNull EditText editTextNitNpkSueloPorDebajo,
      @NonNull EditText editTextNitNpkSueloPorEncima,
      @NonNull EditText editTextPhNpkSueloPorDebajo,
      @NonNull EditText editTextPhNpkSueloPorEncima,
      @NonNull EditText editTextPotNpkSueloPorDebajo,
      @NonNull EditText editTextPotNpkSueloPorEncima,
      @NonNull EditText editTextTempNpkSueloPorDebajo,
      @NonNull EditText editTextTempNpkSueloPorEncima,
      @NonNull Spinner spinnerAccionConNpkSueloPorDebajo,
      @NonNull Spinner spinnerAccionConNpkSueloPorEncima,
      @NonNull Spinner spinnerAccionFosNpkSueloPorDebajo,
      @NonNull Spinner spinnerAccionFosNpkSueloPorEncima,
      @NonNull Spinner spinnerAccionHumNpkSueloPorDebajo,
      @NonNull Spinner spinnerAccionHumNpkSueloPorEncima,
      @NonNull Spinner spinnerAccionNitNpkSueloPorDebajo,
      @NonNull Spinner spinnerAccionNitNpkSueloPorEncima,
      @NonNull Spinner spinnerAccionPhNpkSueloPorDebajo,
      @NonNull Spinner spinnerAccionPhNpkSueloPorEncima,
      @NonNull Spinner spinnerAccionPotNpkSueloPorDebajo,
      @NonNull Spinner spinnerAccionPotNpkSueloPorEncima,
      @NonNull Spinner spinnerAccionTempNpkSueloPorDebajo,
      @NonNull Spinner spinnerAccionTempNpkSueloPorEncima,
      @NonNull Spinner spinnerMacReleConNpkSueloPorDebajo,
      @NonNull Spinner spinnerMacReleConNpkSueloPorEncima,
      @NonNull Spinner spinnerMacReleFosNpkSueloPorDebajo,
      @NonNull Spinner spinnerMacReleFosNpkSueloPorEncima,
      @NonNull Spinner spinnerMacReleHumNpkSueloPorDebajo,
      @NonNull Spinner spinnerMacReleHumNpkSueloPorEncima,
      @NonNull Spinner spinnerMacReleNitNpkSueloPorDebajo,
      @NonNull Spinner spinnerMacReleNitNpkSueloPorEncima,
      @NonNull Spinner spinnerMacRelePhNpkSueloPorDebajo,
      @NonNull Spinner spinnerMacRelePhNpkSueloPorEncima,
      @NonNull Spinner spinnerMacRelePotNpkSueloPorDebajo,
      @NonNull Spinner spinnerMacRelePotNpkSueloPorEncima,
      @NonNull Spinner spinnerMacReleTempNpkSueloPorDebajo,
      @NonNull Spinner spinnerMacReleTempNpkSueloPorEncima,
      @NonNull Spinner spinnerReleConNpkSueloPorDebajo,
      @NonNull Spinner spinnerReleConNpkSueloPorEncima,
      @NonNull Spinner spinnerReleFosNpkSueloPorDebajo,
      @NonNull Spinner spinnerReleFosNpkSueloPorEncima,
      @NonNull Spinner spinnerReleHumNpkSueloPorDebajo,
      @NonNull Spinner spinnerReleHumNpkSueloPorEncima,
      @NonNull Spinner spinnerReleNitNpkSueloPorDebajo,
      @NonNull Spinner spinnerReleNitNpkSueloPorEncima,
      @NonNull Spinner spinnerRelePhNpkSueloPorDebajo,
      @NonNull Spinner spinnerRelePhNpkSueloPorEncima,
      @NonNull Spinner spinnerRelePotNpkSueloPorDebajo,
      @NonNull Spinner spinnerRelePotNpkSueloPorEncima,
      @NonNull Spinner spinnerReleTempNpkSueloPorDebajo,
      @NonNull Spinner spinnerReleTempNpkSueloPorEncima) {
    // Plain assignments with no checks; the @NonNull guarantees rest on bind having rejected any
    // null lookup before calling here.
    this.rootView = rootView;
    this.editTextConNpkSueloPorDebajo = editTextConNpkSueloPorDebajo;
    this.editTextConNpkSueloPorEncima = editTextConNpkSueloPorEncima;
    this.editTextFosNpkSueloPorDebajo = editTextFosNpkSueloPorDebajo;
    this.editTextFosNpkSueloPorEncima = editTextFosNpkSueloPorEncima;
    this.editTextHumNpkSueloPorDebajo = editTextHumNpkSueloPorDebajo;
    this.editTextHumNpkSueloPorEncima = editTextHumNpkSueloPorEncima;
    this.editTextNitNpkSueloPorDebajo = editTextNitNpkSueloPorDebajo;
    this.editTextNitNpkSueloPorEncima = editTextNitNpkSueloPorEncima;
    this.editTextPhNpkSueloPorDebajo = editTextPhNpkSueloPorDebajo;
    this.editTextPhNpkSueloPorEncima = editTextPhNpkSueloPorEncima;
    this.editTextPotNpkSueloPorDebajo = editTextPotNpkSueloPorDebajo;
    this.editTextPotNpkSueloPorEncima = editTextPotNpkSueloPorEncima;
    this.editTextTempNpkSueloPorDebajo = editTextTempNpkSueloPorDebajo;
    this.editTextTempNpkSueloPorEncima = editTextTempNpkSueloPorEncima;
    // Spinner assignments follow the Accion, MacRele, Rele grouping of the declarations, matching
    // the parameter order one to one.
    this.spinnerAccionConNpkSueloPorDebajo = spinnerAccionConNpkSueloPorDebajo;
    this.spinnerAccionConNpkSueloPorEncima = spinnerAccionConNpkSueloPorEncima;
    this.spinnerAccionFosNpkSueloPorDebajo = spinnerAccionFosNpkSueloPorDebajo;
    this.spinnerAccionFosNpkSueloPorEncima = spinnerAccionFosNpkSueloPorEncima;
    this.spinnerAccionHumNpkSueloPorDebajo = spinnerAccionHumNpkSueloPorDebajo;
    this.spinnerAccionHumNpkSueloPorEncima = spinnerAccionHumNpkSueloPorEncima;
    this.spinnerAccionNitNpkSueloPorDebajo = spinnerAccionNitNpkSueloPorDebajo;
    this.spinnerAccionNitNpkSueloPorEncima = spinnerAccionNitNpkSueloPorEncima;
    this.spinnerAccionPhNpkSueloPorDebajo = spinnerAccionPhNpkSueloPorDebajo;
    this.spinnerAccionPhNpkSueloPorEncima = spinnerAccionPhNpkSueloPorEncima;
    this.spinnerAccionPotNpkSueloPorDebajo = spinnerAccionPotNpkSueloPorDebajo;
    this.spinnerAccionPotNpkSueloPorEncima = spinnerAccionPotNpkSueloPorEncima;
    this.spinnerAccionTempNpkSueloPorDebajo = spinnerAccionTempNpkSueloPorDebajo;
    this.spinnerAccionTempNpkSueloPorEncima = spinnerAccionTempNpkSueloPorEncima;
    this.spinnerMacReleConNpkSueloPorDebajo = spinnerMacReleConNpkSueloPorDebajo;
    this.spinnerMacReleConNpkSueloPorEncima = spinnerMacReleConNpkSueloPorEncima;
    this.spinnerMacReleFosNpkSueloPorDebajo = spinnerMacReleFosNpkSueloPorDebajo;
    this.spinnerMacReleFosNpkSueloPorEncima = spinnerMacReleFosNpkSueloPorEncima;
    this.spinnerMacReleHumNpkSueloPorDebajo = spinnerMacReleHumNpkSueloPorDebajo;
    this.spinnerMacReleHumNpkSueloPorEncima = spinnerMacReleHumNpkSueloPorEncima;
    this.spinnerMacReleNitNpkSueloPorDebajo = spinnerMacReleNitNpkSueloPorDebajo;
    this.spinnerMacReleNitNpkSueloPorEncima = spinnerMacReleNitNpkSueloPorEncima;
    this.spinnerMacRelePhNpkSueloPorDebajo = spinnerMacRelePhNpkSueloPorDebajo;
    this.spinnerMacRelePhNpkSueloPorEncima = spinnerMacRelePhNpkSueloPorEncima;
    this.spinnerMacRelePotNpkSueloPorDebajo = spinnerMacRelePotNpkSueloPorDebajo;
    this.spinnerMacRelePotNpkSueloPorEncima = spinnerMacRelePotNpkSueloPorEncima;
    this.spinnerMacReleTempNpkSueloPorDebajo = spinnerMacReleTempNpkSueloPorDebajo;
    this.spinnerMacReleTempNpkSueloPorEncima = spinnerMacReleTempNpkSueloPorEncima;
    this.spinnerReleConNpkSueloPorDebajo = spinnerReleConNpkSueloPorDebajo;
    this.spinnerReleConNpkSueloPorEncima = spinnerReleConNpkSueloPorEncima;
    this.spinnerReleFosNpkSueloPorDebajo = spinnerReleFosNpkSueloPorDebajo;
    this.spinnerReleFosNpkSueloPorEncima = spinnerReleFosNpkSueloPorEncima;
    this.spinnerReleHumNpkSueloPorDebajo = spinnerReleHumNpkSueloPorDebajo;
    this.spinnerReleHumNpkSueloPorEncima = spinnerReleHumNpkSueloPorEncima;
    this.spinnerReleNitNpkSueloPorDebajo = spinnerReleNitNpkSueloPorDebajo;
    this.spinnerReleNitNpkSueloPorEncima = spinnerReleNitNpkSueloPorEncima;
    this.spinnerRelePhNpkSueloPorDebajo = spinnerRelePhNpkSueloPorDebajo;
    this.spinnerRelePhNpkSueloPorEncima = spinnerRelePhNpkSueloPorEncima;
    this.spinnerRelePotNpkSueloPorDebajo = spinnerRelePotNpkSueloPorDebajo;
    this.spinnerRelePotNpkSueloPorEncima = spinnerRelePotNpkSueloPorEncima;
    this.spinnerReleTempNpkSueloPorDebajo = spinnerReleTempNpkSueloPorDebajo;
    this.spinnerReleTempNpkSueloPorEncima = spinnerReleTempNpkSueloPorEncima;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received, typed as ScrollView rather than View so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static NpksueloDialogoAccionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container. With a null parent the root gets no layout
    // params from a container and is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. attachToParent may only be true when parent is non-null,
   * because the attach step calls parent.addView directly.
   */
  @NonNull
  public static NpksueloDialogoAccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout's own root
    // rather than parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.npksuelo_dialogo_accion, parent, false);
    // Attaching is done by hand after inflating, which adds root as the last child of parent
    // before any view is looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates lookup and construction to bind. A layout that lacks any expected id therefore
    // fails here with the exception bind throws, after root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it was inflated here or elsewhere.
   * rootView must be the ScrollView root, because it is cast to that type once every child is
   * found.
   */
  @NonNull
  public static NpksueloDialogoAccionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup skip straight past the return. id is assigned just
    // before each lookup, so on a break it still holds the id that came back null. For example, if
    // the first two EditTexts exist but editTextFosNpkSueloPorDebajo does not, id equals
    // R.id.editTextFosNpkSueloPorDebajo when the block exits.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so an id set on the root would not be found here.
      id = R.id.editTextConNpkSueloPorDebajo;
      // The generic result is cast at this assignment. A view of another class carrying this id
      // would raise a ClassCastException here rather than the missing-view exception below.
      EditText editTextConNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextConNpkSueloPorDebajo == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields. When several views are missing, only the
      // earliest in this sequence is reported.
      id = R.id.editTextConNpkSueloPorEncima;
      EditText editTextConNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextConNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.editTextFosNpkSueloPorDebajo;
      EditText editTextFosNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextFosNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextFosNpkSueloPorEncima;
      EditText editTextFosNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextFosNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.editTextHumNpkSueloPorDebajo;
      EditText editTextHumNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextHumNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextHumNpkSueloPorEncima;
      EditText editTextHumNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextHumNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.editTextNitNpkSueloPorDebajo;
      EditText editTextNitNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextNitNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextNitNpkSueloPorEncima;
      EditText editTextNitNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextNitNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.editTextPhNpkSueloPorDebajo;
      EditText editTextPhNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextPhNpkSueloPorEncima;
      EditText editTextPhNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.editTextPotNpkSueloPorDebajo;
      EditText editTextPotNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPotNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextPotNpkSueloPorEncima;
      EditText editTextPotNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextPotNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.editTextTempNpkSueloPorDebajo;
      EditText editTextTempNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempNpkSueloPorDebajo == null) {
        break missingId;
      }

      // Last EditText lookup. The fourteen EditTexts found so far are only locals, so a later
      // failure discards them and stores nothing.
      id = R.id.editTextTempNpkSueloPorEncima;
      EditText editTextTempNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempNpkSueloPorEncima == null) {
        break missingId;
      }

      // The Accion spinners are checked only after all fourteen EditTexts have been found.
      id = R.id.spinnerAccionConNpkSueloPorDebajo;
      Spinner spinnerAccionConNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionConNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionConNpkSueloPorEncima;
      Spinner spinnerAccionConNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionConNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionFosNpkSueloPorDebajo;
      Spinner spinnerAccionFosNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionFosNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionFosNpkSueloPorEncima;
      Spinner spinnerAccionFosNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionFosNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionHumNpkSueloPorDebajo;
      Spinner spinnerAccionHumNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionHumNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionHumNpkSueloPorEncima;
      Spinner spinnerAccionHumNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionHumNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionNitNpkSueloPorDebajo;
      Spinner spinnerAccionNitNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionNitNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionNitNpkSueloPorEncima;
      Spinner spinnerAccionNitNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionNitNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionPhNpkSueloPorDebajo;
      Spinner spinnerAccionPhNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionPhNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionPhNpkSueloPorEncima;
      Spinner spinnerAccionPhNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionPhNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionPotNpkSueloPorDebajo;
      Spinner spinnerAccionPotNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionPotNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionPotNpkSueloPorEncima;
      Spinner spinnerAccionPotNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionPotNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTempNpkSueloPorDebajo;
      Spinner spinnerAccionTempNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempNpkSueloPorDebajo == null) {
        break missingId;
      }

      // End of the Accion group; twenty-eight lookups have succeeded once this one passes.
      id = R.id.spinnerAccionTempNpkSueloPorEncima;
      Spinner spinnerAccionTempNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempNpkSueloPorEncima == null) {
        break missingId;
      }

      // MacRele spinners come next. A tree lacking this whole group reports
      // spinnerMacReleConNpkSueloPorDebajo, the first of them.
      id = R.id.spinnerMacReleConNpkSueloPorDebajo;
      Spinner spinnerMacReleConNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleConNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleConNpkSueloPorEncima;
      Spinner spinnerMacReleConNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleConNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleFosNpkSueloPorDebajo;
      Spinner spinnerMacReleFosNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleFosNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleFosNpkSueloPorEncima;
      Spinner spinnerMacReleFosNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleFosNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleHumNpkSueloPorDebajo;
      Spinner spinnerMacReleHumNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleHumNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleHumNpkSueloPorEncima;
      Spinner spinnerMacReleHumNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleHumNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleNitNpkSueloPorDebajo;
      Spinner spinnerMacReleNitNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleNitNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleNitNpkSueloPorEncima;
      Spinner spinnerMacReleNitNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleNitNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacRelePhNpkSueloPorDebajo;
      Spinner spinnerMacRelePhNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacRelePhNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacRelePhNpkSueloPorEncima;
      Spinner spinnerMacRelePhNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacRelePhNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacRelePotNpkSueloPorDebajo;
      Spinner spinnerMacRelePotNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacRelePotNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacRelePotNpkSueloPorEncima;
      Spinner spinnerMacRelePotNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacRelePotNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTempNpkSueloPorDebajo;
      Spinner spinnerMacReleTempNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTempNpkSueloPorEncima;
      Spinner spinnerMacReleTempNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempNpkSueloPorEncima == null) {
        break missingId;
      }

      // Rele spinners come last; reaching here means forty-two lookups have already succeeded.
      id = R.id.spinnerReleConNpkSueloPorDebajo;
      Spinner spinnerReleConNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleConNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleConNpkSueloPorEncima;
      Spinner spinnerReleConNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleConNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleFosNpkSueloPorDebajo;
      Spinner spinnerReleFosNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleFosNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleFosNpkSueloPorEncima;
      Spinner spinnerReleFosNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleFosNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleHumNpkSueloPorDebajo;
      Spinner spinnerReleHumNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleHumNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleHumNpkSueloPorEncima;
      Spinner spinnerReleHumNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleHumNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleNitNpkSueloPorDebajo;
      Spinner spinnerReleNitNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleNitNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleNitNpkSueloPorEncima;
      Spinner spinnerReleNitNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleNitNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerRelePhNpkSueloPorDebajo;
      Spinner spinnerRelePhNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRelePhNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerRelePhNpkSueloPorEncima;
      Spinner spinnerRelePhNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRelePhNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerRelePotNpkSueloPorDebajo;
      Spinner spinnerRelePotNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRelePotNpkSueloPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerRelePotNpkSueloPorEncima;
      Spinner spinnerRelePotNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRelePotNpkSueloPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleTempNpkSueloPorDebajo;
      Spinner spinnerReleTempNpkSueloPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempNpkSueloPorDebajo == null) {
        break missingId;
      }

      // Last of the fifty-six lookups; passing it is the only path to the return below.
      id = R.id.spinnerReleTempNpkSueloPorEncima;
      Spinner spinnerReleTempNpkSueloPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempNpkSueloPorEncima == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every child is found, so a wrong root type with all
      // children present fails here with a ClassCastException. The argument order mirrors the
      // constructor's parameter order.
      return new NpksueloDialogoAccionBinding((ScrollView) rootView, editTextConNpkSueloPorDebajo,
          editTextConNpkSueloPorEncima, editTextFosNpkSueloPorDebajo,
          editTextFosNpkSueloPorEncima, editTextHumNpkSueloPorDebajo,
          editTextHumNpkSueloPorEncima, editTextNitNpkSueloPorDebajo,
          editTextNitNpkSueloPorEncima, editTextPhNpkSueloPorDebajo,
          editTextPhNpkSueloPorEncima, editTextPotNpkSueloPorDebajo,
          editTextPotNpkSueloPorEncima, editTextTempNpkSueloPorDebajo,
          editTextTempNpkSueloPorEncima, spinnerAccionConNpkSueloPorDebajo,
          spinnerAccionConNpkSueloPorEncima, spinnerAccionFosNpkSueloPorDebajo,
          spinnerAccionFosNpkSueloPorEncima, spinnerAccionHumNpkSueloPorDebajo,
          spinnerAccionHumNpkSueloPorEncima, spinnerAccionNitNpkSueloPorDebajo,
          spinnerAccionNitNpkSueloPorEncima, spinnerAccionPhNpkSueloPorDebajo,
          spinnerAccionPhNpkSueloPorEncima, spinnerAccionPotNpkSueloPorDebajo,
          spinnerAccionPotNpkSueloPorEncima, spinnerAccionTempNpkSueloPorDebajo,
          spinnerAccionTempNpkSueloPorEncima, spinnerMacReleConNpkSueloPorDebajo,
          spinnerMacReleConNpkSueloPorEncima, spinnerMacReleFosNpkSueloPorDebajo,
          spinnerMacReleFosNpkSueloPorEncima, spinnerMacReleHumNpkSueloPorDebajo,
          spinnerMacReleHumNpkSueloPorEncima, spinnerMacReleNitNpkSueloPorDebajo,
          spinnerMacReleNitNpkSueloPorEncima, spinnerMacRelePhNpkSueloPorDebajo,
          spinnerMacRelePhNpkSueloPorEncima, spinnerMacRelePotNpkSueloPorDebajo,
          spinnerMacRelePotNpkSueloPorEncima, spinnerMacReleTempNpkSueloPorDebajo,
          spinnerMacReleTempNpkSueloPorEncima, spinnerReleConNpkSueloPorDebajo,
          spinnerReleConNpkSueloPorEncima, spinnerReleFosNpkSueloPorDebajo,
          spinnerReleFosNpkSueloPorEncima, spinnerReleHumNpkSueloPorDebajo,
          spinnerReleHumNpkSueloPorEncima, spinnerReleNitNpkSueloPorDebajo,
          spinnerReleNitNpkSueloPorEncima, spinnerRelePhNpkSueloPorDebajo,
          spinnerRelePhNpkSueloPorEncima, spinnerRelePotNpkSueloPorDebajo,
          spinnerRelePotNpkSueloPorEncima, spinnerReleTempNpkSueloPorDebajo,
          spinnerReleTempNpkSueloPorEncima);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in this one NullPointerException whichever id is absent. Nothing is
    // returned, so no partly filled binding reaches callers of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
