/*
 * Binds the liquidoflujo_item_accion layout, whose root is a CardView, to fields for two image
 * buttons and a text view. inflate builds the tree and passes its root to bind. bind finds the
 * three children by id and throws for the first one missing; otherwise it returns a binding whose
 * fields never change.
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

public final class LiquidoflujoItemAccionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final TextView textViewDescripcion;

  /**
   * Only bind calls this, after its null checks, so none of the three view fields can hold a view
   * that was not found.
   */
  private LiquidoflujoItemAccionBinding(@NonNull CardView rootView,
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
  public static LiquidoflujoItemAccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so bind gets the CardView root itself; when
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static LiquidoflujoItemAccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.liquidoflujo_item_accion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiquidoflujoItemAccionBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run in the order buttonDelete, buttonEdit, textViewDescripcion; if the last two are
    // both missing, the error names buttonEdit.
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

      // The CardView cast comes last, so a root of another type raises ClassCastException only
      // after all three children are found.
      return new LiquidoflujoItemAccionBinding((CardView) rootView, buttonDelete, buttonEdit,
          textViewDescripcion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
