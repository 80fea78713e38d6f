/*
 * Wraps the corrienteacciones layout so callers reach its root CoordinatorLayout, a floating
 * action button, a RecyclerView and a TextView through final fields. Callers either inflate the
 * layout, which then calls bind, or pass an already inflated root to bind directly. bind fetches
 * each child by id in a fixed order and builds the object only once all three are found, so no
 * public field is null after construction.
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

public final class CorrienteaccionesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddAction;

  @NonNull
  public final RecyclerView recyclerViewAcciones;

  @NonNull
  public final TextView textVincularDispositivo;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private CorrienteaccionesBinding(@NonNull CoordinatorLayout rootView,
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
  public static CorrienteaccionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorrienteaccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root itself; attaching happens
    // in the next step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.corrienteacciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorrienteaccionesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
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

      // The cast assumes the layout root is a CoordinatorLayout; any other root throws
      // ClassCastException here, after all three lookups succeed.
      return new CorrienteaccionesBinding((CoordinatorLayout) rootView, fabAddAction,
          recyclerViewAcciones, textVincularDispositivo);
    }
    // With the button found but recyclerViewAcciones absent, id still holds
    // R.id.recyclerViewAcciones and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
