/*
 * Binds the relex4_item_programacion layout to final typed fields: a CardView root holding two
 * LinearLayouts, two image buttons and four text views. inflate always reaches bind. bind checks
 * each child id in a fixed order and either returns a fully filled instance or throws a
 * NullPointerException with the first missing id's resource name. The card appears twice, as the
 * private root returned by getRoot and as the public cardViewProgramacion field, and both are the
 * same object.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class Relex4ItemProgramacionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton buttonBorrar;

  @NonNull
  public final ImageButton buttonEditar;

  @NonNull
  public final CardView cardViewProgramacion;

  @NonNull
  public final LinearLayout linearLayoutActions;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final TextView textViewEstado;

  @NonNull
  public final TextView textViewFechaDia;

  @NonNull
  public final TextView textViewHora;

  @NonNull
  public final TextView textViewRele;

  /**
   * Only bind calls this, and it passes the same CardView for rootView and cardViewProgramacion.
   */
  private Relex4ItemProgramacionBinding(@NonNull CardView rootView,
      @NonNull ImageButton buttonBorrar, @NonNull ImageButton buttonEditar,
      @NonNull CardView cardViewProgramacion, @NonNull LinearLayout linearLayoutActions,
      @NonNull LinearLayout linearLayoutInfo, @NonNull TextView textViewEstado,
      @NonNull TextView textViewFechaDia, @NonNull TextView textViewHora,
      @NonNull TextView textViewRele) {
    this.rootView = rootView;
    this.buttonBorrar = buttonBorrar;
    this.buttonEditar = buttonEditar;
    this.cardViewProgramacion = cardViewProgramacion;
    this.linearLayoutActions = linearLayoutActions;
    this.linearLayoutInfo = linearLayoutInfo;
    this.textViewEstado = textViewEstado;
    this.textViewFechaDia = textViewFechaDia;
    this.textViewHora = textViewHora;
    this.textViewRele = textViewRele;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Relex4ItemProgramacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Relex4ItemProgramacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.relex4_item_programacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind, so a failed lookup leaves it already inside parent.
    return bind(root);
  }

  @NonNull
  public static Relex4ItemProgramacionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.buttonBorrar;
      ImageButton buttonBorrar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBorrar == null) {
        break missingId;
      }

      id = R.id.buttonEditar;
      ImageButton buttonEditar = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditar == null) {
        break missingId;
      }

      // The card is the root itself, so it is taken by cast rather than searched for among the
      // children. This cast throws ClassCastException for a non-CardView root before the later
      // lookups run, and it sets no id, so such a failure bypasses the missing-id report.
      CardView cardViewProgramacion = (CardView) rootView;

      id = R.id.linearLayoutActions;
      LinearLayout linearLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutActions == null) {
        break missingId;
      }

      id = R.id.linearLayoutInfo;
      LinearLayout linearLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.textViewEstado;
      TextView textViewEstado = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstado == null) {
        break missingId;
      }

      id = R.id.textViewFechaDia;
      TextView textViewFechaDia = ViewBindings.findChildViewById(rootView, id);
      if (textViewFechaDia == null) {
        break missingId;
      }

      id = R.id.textViewHora;
      TextView textViewHora = ViewBindings.findChildViewById(rootView, id);
      if (textViewHora == null) {
        break missingId;
      }

      id = R.id.textViewRele;
      TextView textViewRele = ViewBindings.findChildViewById(rootView, id);
      if (textViewRele == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so rootView and cardViewProgramacion
      // refer to one card.
      return new Relex4ItemProgramacionBinding((CardView) rootView, buttonBorrar, buttonEditar,
          cardViewProgramacion, linearLayoutActions, linearLayoutInfo, textViewEstado,
          textViewFechaDia, textViewHora, textViewRele);
    }
    // Reached only through a break. The resource name has the form
    // "com.elrovan.appnetconngame002:id/buttonEditar".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; lookups after it are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
