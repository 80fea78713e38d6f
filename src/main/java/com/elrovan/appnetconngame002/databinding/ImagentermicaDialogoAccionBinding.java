/*
 * Binds the imagentermica_dialogo_accion layout, a ScrollView root, to sixteen final fields: four
 * EditTexts and twelve Spinners. For each suffix TempMaximaPorDebajo, TempMaximaPorEncima,
 * TempMinimaPorDebajo and TempMinimaPorEncima there is one EditText and three Spinners, prefixed
 * Accion, MacRele and Rele. inflate creates the views and passes the root to bind. bind resolves
 * all sixteen ids in turn and either returns an instance with every field set or throws naming the
 * first id not found.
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

public final class ImagentermicaDialogoAccionBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; none of the public fields here refers to the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editTextTempMaximaPorDebajo;

  @NonNull
  public final EditText editTextTempMaximaPorEncima;

  @NonNull
  public final EditText editTextTempMinimaPorDebajo;

  @NonNull
  public final EditText editTextTempMinimaPorEncima;

  /**
   * The spinners are grouped by prefix (Accion, then MacRele, then Rele), each with the four
   * suffixes in the same order as the EditTexts.
   */
  @NonNull
  public final Spinner spinnerAccionTempMaximaPorDebajo;

  @NonNull
  public final Spinner spinnerAccionTempMaximaPorEncima;

  @NonNull
  public final Spinner spinnerAccionTempMinimaPorDebajo;

  @NonNull
  public final Spinner spinnerAccionTempMinimaPorEncima;

  @NonNull
  public final Spinner spinnerMacReleTempMaximaPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleTempMaximaPorEncima;

  @NonNull
  public final Spinner spinnerMacReleTempMinimaPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleTempMinimaPorEncima;

  @NonNull
  public final Spinner spinnerReleTempMaximaPorDebajo;

  @NonNull
  public final Spinner spinnerReleTempMaximaPorEncima;

  @NonNull
  public final Spinner spinnerReleTempMinimaPorDebajo;

  @NonNull
  public final Spinner spinnerReleTempMinimaPorEncima;

  /**
   * Private so only bind builds instances; the sixteen views are assigned by position, so swapping
   * two same-typed arguments in bind's call would compile yet bind the wrong views.
   */
  private ImagentermicaDialogoAccionBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextTempMaximaPorDebajo,
      @NonNull EditText editTextTempMaximaPorEncima, @NonNull EditText editTextTempMinimaPorDebajo,
      @NonNull EditText editTextTempMinimaPorEncima,
      @NonNull Spinner spinnerAccionTempMaximaPorDebajo,
      @NonNull Spinner spinnerAccionTempMaximaPorEncima,
      @NonNull Spinner spinnerAccionTempMinimaPorDebajo,
      @NonNull Spinner spinnerAccionTempMinimaPorEncima,
      @NonNull Spinner spinnerMacReleTempMaximaPorDebajo,
      @NonNull Spinner spinnerMacReleTempMaximaPorEncima,
      @NonNull Spinner spinnerMacReleTempMinimaPorDebajo,
      @NonNull Spinner spinnerMacReleTempMinimaPorEncima,
      @NonNull Spinner spinnerReleTempMaximaPorDebajo,
      @NonNull Spinner spinnerReleTempMaximaPorEncima,
      @NonNull Spinner spinnerReleTempMinimaPorDebajo,
      @NonNull Spinner spinnerReleTempMinimaPorEncima) {
    this.rootView = rootView;
    this.editTextTempMaximaPorDebajo = editTextTempMaximaPorDebajo;
    this.editTextTempMaximaPorEncima = editTextTempMaximaPorEncima;
    this.editTextTempMinimaPorDebajo = editTextTempMinimaPorDebajo;
    this.editTextTempMinimaPorEncima = editTextTempMinimaPorEncima;
    this.spinnerAccionTempMaximaPorDebajo = spinnerAccionTempMaximaPorDebajo;
    this.spinnerAccionTempMaximaPorEncima = spinnerAccionTempMaximaPorEncima;
    this.spinnerAccionTempMinimaPorDebajo = spinnerAccionTempMinimaPorDebajo;
    this.spinnerAccionTempMinimaPorEncima = spinnerAccionTempMinimaPorEncima;
    this.spinnerMacReleTempMaximaPorDebajo = spinnerMacReleTempMaximaPorDebajo;
    this.spinnerMacReleTempMaximaPorEncima = spinnerMacReleTempMaximaPorEncima;
    this.spinnerMacReleTempMinimaPorDebajo = spinnerMacReleTempMinimaPorDebajo;
    this.spinnerMacReleTempMinimaPorEncima = spinnerMacReleTempMinimaPorEncima;
    this.spinnerReleTempMaximaPorDebajo = spinnerReleTempMaximaPorDebajo;
    this.spinnerReleTempMaximaPorEncima = spinnerReleTempMaximaPorEncima;
    this.spinnerReleTempMinimaPorDebajo = spinnerReleTempMinimaPorDebajo;
    this.spinnerReleTempMinimaPorEncima = spinnerReleTempMinimaPorEncima;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagentermicaDialogoAccionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagentermicaDialogoAccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only informs layout parameters, and addView
    // below attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.imagentermica_dialogo_accion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the sixteen ids, such as a root already inflated
   * elsewhere; the root must still be a ScrollView for the final cast.
   */
  @NonNull
  public static ImagentermicaDialogoAccionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.editTextTempMaximaPorDebajo;
      // Lookups search below the root, not the root itself, starting with the four EditTexts and
      // then the twelve Spinners grouped as in the fields.
      EditText editTextTempMaximaPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempMaximaPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextTempMaximaPorEncima;
      EditText editTextTempMaximaPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempMaximaPorEncima == null) {
        break missingId;
      }

      id = R.id.editTextTempMinimaPorDebajo;
      EditText editTextTempMinimaPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempMinimaPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextTempMinimaPorEncima;
      EditText editTextTempMinimaPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempMinimaPorEncima == null) {
        break missingId;
      }

      // From here the twelve Spinner lookups run through Accion, MacRele and then Rele, each over
      // the four suffixes; a missing one is reported only if all earlier lookups passed.
      id = R.id.spinnerAccionTempMaximaPorDebajo;
      Spinner spinnerAccionTempMaximaPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempMaximaPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTempMaximaPorEncima;
      Spinner spinnerAccionTempMaximaPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempMaximaPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTempMinimaPorDebajo;
      Spinner spinnerAccionTempMinimaPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempMinimaPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTempMinimaPorEncima;
      Spinner spinnerAccionTempMinimaPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempMinimaPorEncima == null) {
        break missingId;
      }

      // MacRele spinners are checked after all four Accion spinners, so with both an Accion and a
      // MacRele spinner missing the error names the Accion one.
      id = R.id.spinnerMacReleTempMaximaPorDebajo;
      Spinner spinnerMacReleTempMaximaPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempMaximaPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTempMaximaPorEncima;
      Spinner spinnerMacReleTempMaximaPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempMaximaPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTempMinimaPorDebajo;
      Spinner spinnerMacReleTempMinimaPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempMinimaPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTempMinimaPorEncima;
      Spinner spinnerMacReleTempMinimaPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempMinimaPorEncima == null) {
        break missingId;
      }

      // Rele spinners come last; if only spinnerReleTempMinimaPorEncima is absent, fifteen lookups
      // succeed before the block is exited with id set to that spinner's id.
      id = R.id.spinnerReleTempMaximaPorDebajo;
      Spinner spinnerReleTempMaximaPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempMaximaPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleTempMaximaPorEncima;
      Spinner spinnerReleTempMaximaPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempMaximaPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleTempMinimaPorDebajo;
      Spinner spinnerReleTempMinimaPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempMinimaPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleTempMinimaPorEncima;
      Spinner spinnerReleTempMinimaPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempMinimaPorEncima == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all sixteen lookups pass, so a wrong root type
      // yields ClassCastException rather than the missing-view message; arguments follow the
      // constructor's parameter order.
      return new ImagentermicaDialogoAccionBinding((ScrollView) rootView,
          editTextTempMaximaPorDebajo, editTextTempMaximaPorEncima, editTextTempMinimaPorDebajo,
          editTextTempMinimaPorEncima, spinnerAccionTempMaximaPorDebajo,
          spinnerAccionTempMaximaPorEncima, spinnerAccionTempMinimaPorDebajo,
          spinnerAccionTempMinimaPorEncima, spinnerMacReleTempMaximaPorDebajo,
          spinnerMacReleTempMaximaPorEncima, spinnerMacReleTempMinimaPorDebajo,
          spinnerMacReleTempMinimaPorEncima, spinnerReleTempMaximaPorDebajo,
          spinnerReleTempMaximaPorEncima, spinnerReleTempMinimaPorDebajo,
          spinnerReleTempMinimaPorEncima);
    }
    // id here is the last value assigned before the break, which is the one lookup that returned
    // null; getResourceName renders it as a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers handling layout errors should
    // expect this type; an id unknown to the resources would instead fail inside getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
