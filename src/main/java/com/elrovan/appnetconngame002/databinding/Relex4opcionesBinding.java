/*
 * Binds the relex4opciones layout, a LinearLayout root with two buttons, to final fields. inflate
 * creates the views and passes them to bind. bind looks up both button ids and returns a new
 * instance only when both are found; otherwise it throws a NullPointerException naming the missing
 * resource.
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

public final class Relex4opcionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAcciones;

  @NonNull
  public final Button buttonAlarmas;

  private Relex4opcionesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAcciones,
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
  public static Relex4opcionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Relex4opcionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the layout's own root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.relex4opciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Relex4opcionesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id always holds the last id looked up, so at a break it names the missing button:
    // buttonAcciones if that is absent, otherwise buttonAlarmas.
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

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new Relex4opcionesBinding((LinearLayout) rootView, buttonAcciones, buttonAlarmas);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
