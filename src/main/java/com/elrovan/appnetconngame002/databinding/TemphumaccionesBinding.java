/*
 * Binds the layout temphumacciones, whose root must be a CoordinatorLayout, and exposes a
 * FloatingActionButton, a RecyclerView and a TextView. inflate delegates to bind, which resolves
 * all three child views before constructing the binding, so an instance never has an unset field.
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

public final class TemphumaccionesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddAction;

  @NonNull
  public final RecyclerView recyclerViewAcciones;

  @NonNull
  public final TextView textVincularDispositivo;

  /**
   * Private, with bind as its only caller.
   */
  private TemphumaccionesBinding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Leaves the result detached and without parent layout params. The caller adds getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static TemphumaccionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemphumaccionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // CoordinatorLayout; with true the inflater would return parent instead. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.temphumacciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fabAddAction, then recyclerViewAcciones, then textVincularDispositivo. A break on the
   * first null skips the rest.
   */
  @NonNull
  public static TemphumaccionesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      // The cast throws ClassCastException if the passed root is not a CoordinatorLayout.
      return new TemphumaccionesBinding((CoordinatorLayout) rootView, fabAddAction,
          recyclerViewAcciones, textVincularDispositivo);
    }
    // Example: if only textVincularDispositivo is absent, both earlier lookups succeed, id ends as
    // R.id.textVincularDispositivo, and that id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
