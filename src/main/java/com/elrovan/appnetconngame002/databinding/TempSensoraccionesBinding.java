/*
 * Binds a coordinator layout that holds a floating add button, a RecyclerView and a text view, and
 * exposes each as a public non-null field. Callers either inflate the layout through one of the
 * two inflate methods or hand an already inflated root to bind. On every path bind does the
 * lookups and either returns a complete instance or throws.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrovan.appnetconngame002.R;

public final class TempSensoraccionesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddAction;

  @NonNull
  public final RecyclerView recyclerViewAcciones;

  @NonNull
  public final TextView textVincularDispositivo;

  private TempSensoraccionesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddAction, @NonNull RecyclerView recyclerViewAcciones,
      @NonNull TextView textVincularDispositivo) {
    this.rootView = rootView;
    this.fabAddAction = fabAddAction;
    this.recyclerViewAcciones = recyclerViewAcciones;
    this.textVincularDispositivo = textVincularDispositivo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempSensoraccionesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, so the caller has
    // to size and attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempSensoraccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temp_sensoracciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempSensoraccionesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: fabAddAction, recyclerViewAcciones, textVincularDispositivo. If
    // the first two are both absent, only fabAddAction is reported, because the first null ends
    // the block.
    missingId: {
      id = R.id.fabAddAction;
      FloatingActionButton fabAddAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAddAction == null) {
        break missingId;
      }

      id = R.id.recyclerViewAcciones;
      RecyclerView recyclerViewAcciones = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAcciones == null) {
        break missingId;
      }

      id = R.id.textVincularDispositivo;
      TextView textVincularDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (textVincularDispositivo == null) {
        break missingId;
      }

      return new TempSensoraccionesBinding((CoordinatorLayout) rootView, fabAddAction,
          recyclerViewAcciones, textVincularDispositivo);
    }
    // getResourceName yields a package:type/entry string, for example
    // com.elrovan.appnetconngame002:id/fabAddAction when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
