/*
 * Binds the layout temphumopciones, a LinearLayout root holding the two Buttons buttonAcciones and
 * buttonAlarmas. It uses the same inflate-then-bind path: bind resolves both buttons or throws
 * with the name of the first absent id.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class TemphumopcionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAcciones;

  @NonNull
  public final Button buttonAlarmas;

  /**
   * Only bind creates instances, after both buttons are found.
   */
  private TemphumopcionesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAcciones,
      @NonNull Button buttonAlarmas) {
    this.rootView = rootView;
    this.buttonAcciones = buttonAcciones;
    this.buttonAlarmas = buttonAlarmas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemphumopcionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation so the returned root is the layout's own view.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static TemphumopcionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temphumopciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemphumopcionesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If buttonAcciones is missing, buttonAlarmas is never looked up, and id keeps
    // R.id.buttonAcciones for the message below.
    missingId: {
      id = R.id.buttonAcciones;
      Button buttonAcciones = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcciones == null) {
        break missingId;
      }

      id = R.id.buttonAlarmas;
      Button buttonAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlarmas == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new TemphumopcionesBinding((LinearLayout) rootView, buttonAcciones, buttonAlarmas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull promise of bind, so a caller can never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
