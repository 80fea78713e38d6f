/*
 * Binds the imagentermicaacciones layout to typed final fields: a CoordinatorLayout root holding a
 * floating action button, a RecyclerView and a TextView. Either inflate overload builds the tree
 * from that layout and passes it to bind. bind searches the root's descendants for each required
 * ID in a fixed order. It returns a complete binding, or throws for the first view not found.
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

public final class ImagentermicaaccionesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddAction;

  @NonNull
  public final RecyclerView recyclerViewAcciones;

  @NonNull
  public final TextView textVincularDispositivo;

  private ImagentermicaaccionesBinding(@NonNull CoordinatorLayout rootView,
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
  public static ImagentermicaaccionesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters and the inflated view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagentermicaaccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imagentermicaacciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagentermicaaccionesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.fabAddAction;
      // findChildViewById looks only below the root, so the root view's own ID cannot satisfy this
      // lookup.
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

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ImagentermicaaccionesBinding((CoordinatorLayout) rootView, fabAddAction,
          recyclerViewAcciones, textVincularDispositivo);
    }
    // Here id still holds the lookup that failed. getResourceName turns it into a name like
    // package:id/recyclerViewAcciones, which the NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
