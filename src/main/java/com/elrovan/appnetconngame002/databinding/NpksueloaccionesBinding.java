/*
 * Binds a layout whose root is a CoordinatorLayout to typed references for a FloatingActionButton,
 * a RecyclerView and a TextView. Both inflate overloads end in bind. bind looks up each child by
 * id and only then builds the holder, so a caller gets either every reference filled or an
 * exception. getRoot returns the outermost view, ready to be set as a screen's content.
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

public final class NpksueloaccionesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddAction;

  @NonNull
  public final RecyclerView recyclerViewAcciones;

  @NonNull
  public final TextView textVincularDispositivo;

  private NpksueloaccionesBinding(@NonNull CoordinatorLayout rootView,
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
  public static NpksueloaccionesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpksueloaccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by the addView below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.npksueloacciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpksueloaccionesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Ids are checked in a fixed order, and id always holds the one being looked up. The first
    // absent view is therefore the one named, and later ids are not searched at all.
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

      // The cast requires the layout's root to be a CoordinatorLayout. Any other root type fails
      // here with a ClassCastException, not the missing-view error.
      return new NpksueloaccionesBinding((CoordinatorLayout) rootView, fabAddAction,
          recyclerViewAcciones, textVincularDispositivo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
