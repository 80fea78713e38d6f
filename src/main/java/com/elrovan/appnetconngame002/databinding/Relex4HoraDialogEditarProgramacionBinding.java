/*
 * Gives typed, non-null access to the views of the relex4_hora_dialog_editar_programacion layout:
 * two text fields, three spinners and five labels under a ScrollView root. Both inflate overloads
 * end in bind. bind finds every required child by id and calls the private constructor only when
 * all ten are present; a missing one ends in a NullPointerException naming its resource. Once
 * built, an instance holds fixed references and does no further lookups.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class Relex4HoraDialogEditarProgramacionBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ScrollView, so callers get the root without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editTextFecha;

  @NonNull
  public final EditText editTextHora;

  @NonNull
  public final Spinner spinnerDia;

  @NonNull
  public final Spinner spinnerEstado;

  @NonNull
  public final Spinner spinnerRele;

  @NonNull
  public final TextView textViewDiaLabel;

  @NonNull
  public final TextView textViewEstadoLabel;

  @NonNull
  public final TextView textViewFechaLabel;

  @NonNull
  public final TextView textViewHoraLabel;

  @NonNull
  public final TextView textViewReleLabel;

  private Relex4HoraDialogEditarProgramacionBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextFecha, @NonNull EditText editTextHora,
      @NonNull Spinner spinnerDia, @NonNull Spinner spinnerEstado, @NonNull Spinner spinnerRele,
      @NonNull TextView textViewDiaLabel, @NonNull TextView textViewEstadoLabel,
      @NonNull TextView textViewFechaLabel, @NonNull TextView textViewHoraLabel,
      @NonNull TextView textViewReleLabel) {
    this.rootView = rootView;
    this.editTextFecha = editTextFecha;
    this.editTextHora = editTextHora;
    this.spinnerDia = spinnerDia;
    this.spinnerEstado = spinnerEstado;
    this.spinnerRele = spinnerRele;
    this.textViewDiaLabel = textViewDiaLabel;
    this.textViewEstadoLabel = textViewEstadoLabel;
    this.textViewFechaLabel = textViewFechaLabel;
    this.textViewHoraLabel = textViewHoraLabel;
    this.textViewReleLabel = textViewReleLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Relex4HoraDialogEditarProgramacionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Relex4HoraDialogEditarProgramacionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to resolve the root's
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.relex4_hora_dialog_editar_programacion, parent, false);
    // When true, parent must be non-null, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws when the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static Relex4HoraDialogEditarProgramacionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the failing
    // lookup. For example, if editTextFecha exists but editTextHora does not, id is
    // R.id.editTextHora at the break.
    missingId: {
      id = R.id.editTextFecha;
      EditText editTextFecha = ViewBindings.findChildViewById(rootView, id);
      if (editTextFecha == null) {
        break missingId;
      }

      id = R.id.editTextHora;
      EditText editTextHora = ViewBindings.findChildViewById(rootView, id);
      if (editTextHora == null) {
        break missingId;
      }

      id = R.id.spinnerDia;
      Spinner spinnerDia = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDia == null) {
        break missingId;
      }

      id = R.id.spinnerEstado;
      Spinner spinnerEstado = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEstado == null) {
        break missingId;
      }

      id = R.id.spinnerRele;
      Spinner spinnerRele = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRele == null) {
        break missingId;
      }

      id = R.id.textViewDiaLabel;
      TextView textViewDiaLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiaLabel == null) {
        break missingId;
      }

      id = R.id.textViewEstadoLabel;
      TextView textViewEstadoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstadoLabel == null) {
        break missingId;
      }

      id = R.id.textViewFechaLabel;
      TextView textViewFechaLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFechaLabel == null) {
        break missingId;
      }

      id = R.id.textViewHoraLabel;
      TextView textViewHoraLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewHoraLabel == null) {
        break missingId;
      }

      id = R.id.textViewReleLabel;
      TextView textViewReleLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewReleLabel == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException, but
      // only after all ten children were found.
      return new Relex4HoraDialogEditarProgramacionBinding((ScrollView) rootView, editTextFecha,
          editTextHora, spinnerDia, spinnerEstado, spinnerRele, textViewDiaLabel,
          textViewEstadoLabel, textViewFechaLabel, textViewHoraLabel, textViewReleLabel);
    }
    // Reached only through a break. The resource name has the package:type/entry form, e.g.
    // "com.elrovan.appnetconngame002:id/editTextHora".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
