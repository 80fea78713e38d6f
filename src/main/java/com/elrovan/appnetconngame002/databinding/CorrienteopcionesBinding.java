/*
 * Binds the corrienteopciones layout, a LinearLayout root holding two buttons, to typed final
 * fields. inflate creates the views and passes the root to bind, which looks both buttons up by id
 * and fails with the missing view's resource name if either is absent.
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

public final class CorrienteopcionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAcciones;

  @NonNull
  public final Button buttonAlarmas;

  private CorrienteopcionesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAcciones,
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
  public static CorrienteopcionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorrienteopcionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root; attachToParent then adds
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.corrienteopciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorrienteopcionesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.buttonAcciones;
      // Lookups run in field order, so when both buttons are missing the error names
      // buttonAcciones.
      Button buttonAcciones = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcciones == null) {
        break missingId;
      }

      id = R.id.buttonAlarmas;
      Button buttonAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (buttonAlarmas == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another type fails here with ClassCastException.
      return new CorrienteopcionesBinding((LinearLayout) rootView, buttonAcciones, buttonAlarmas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
