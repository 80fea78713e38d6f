/*
 * Binds a layout with a LinearLayout root to its two buttons and fails at once when either is
 * absent. The inflate overloads create the view tree and route it through bind, the single place
 * that resolves child ids and builds the holder.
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

public final class NpksueloopcionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAcciones;

  @NonNull
  public final Button buttonAlarmas;

  private NpksueloopcionesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAcciones,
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
  public static NpksueloopcionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpksueloopcionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so bind sees the inflated root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.npksueloopciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpksueloopcionesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // buttonAcciones is looked up first. If both buttons are absent, only its id appears in the
    // exception message.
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

      // The root must itself be a LinearLayout for this cast to succeed.
      return new NpksueloopcionesBinding((LinearLayout) rootView, buttonAcciones, buttonAlarmas);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
