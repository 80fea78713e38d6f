/*
 * Gives typed access to three views inside an inflated card layout: a delete button, an edit
 * button and a description text. Both inflate methods build the tree from the layout resource and
 * pass its root to bind. bind resolves each child by id and builds the object only when all three
 * are present; otherwise it throws.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class TempSensorItemAccionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final TextView textViewDescripcion;

  private TempSensorItemAccionBinding(@NonNull CardView rootView,
      @NonNull ImageButton buttonDelete, @NonNull ImageButton buttonEdit,
      @NonNull TextView textViewDescripcion) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.textViewDescripcion = textViewDescripcion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TempSensorItemAccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempSensorItemAccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets it supply layout params, but attaching is left to the next
    // lines, so attachToParent true with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.temp_sensor_item_accion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempSensorItemAccionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result that breaks out of this block leaves the
    // missing view's id in place for the message below.
    missingId: {
      id = R.id.buttonDelete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      ImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.textViewDescripcion;
      TextView textViewDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescripcion == null) {
        break missingId;
      }

      // The cast is not checked against the layout; a root that is not a CardView throws
      // ClassCastException even after all three lookups succeed.
      return new TempSensorItemAccionBinding((CardView) rootView, buttonDelete, buttonEdit,
          textViewDescripcion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
