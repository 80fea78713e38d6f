/*
 * Binds the suelohumopciones layout, whose root is a LinearLayout, to an object holding its two
 * required buttons. inflate builds the tree and passes it to bind. bind finds buttonAcciones and
 * then buttonAlarmas by ID and constructs the instance only if both exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class SuelohumopcionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAcciones;

  @NonNull
  public final Button buttonAlarmas;

  private SuelohumopcionesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAcciones,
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
  public static SuelohumopcionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuelohumopcionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.suelohumopciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuelohumopcionesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the ID that was not found.
    int id;
    // If both buttons are missing, only buttonAcciones is reported, because its lookup runs first
    // and the break skips the second lookup.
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

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even though both buttons were found.
      return new SuelohumopcionesBinding((LinearLayout) rootView, buttonAcciones, buttonAlarmas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
