/*
 * Binds the views of the liquidoflujo_dialogo_accion layout into one object of typed final fields.
 * The layout has a ScrollView root holding four EditText and twelve Spinner children. Callers
 * either call inflate, which builds the view tree from the layout and then hands its root to bind,
 * or call bind on a tree they already have. bind looks up every child by id in a fixed order and
 * returns the binding only when all sixteen are found; otherwise it throws, naming the first id it
 * could not find. Once built, the binding is read-only: no field is reassigned, and getRoot
 * returns the same root view.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class LiquidoflujoDialogoAccionBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ScrollView because bind casts the view it receives to that
   * type; kept private and exposed through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * There is one EditText for each pairing of Tot or Vol with PorDebajo or PorEncima. Each pairing
   * also has one Accion, one MacRele and one Rele spinner below, making sixteen views in all.
   */
  @NonNull
  public final EditText editTextTotLiquidoFlujoPorDebajo;

  @NonNull
  public final EditText editTextTotLiquidoFlujoPorEncima;

  @NonNull
  public final EditText editTextVolLiquidoFlujoPorDebajo;

  @NonNull
  public final EditText editTextVolLiquidoFlujoPorEncima;

  /**
   * Accion spinners, one for each Tot/Vol and PorDebajo/PorEncima pairing, in the same order as
   * the EditText fields above.
   */
  @NonNull
  public final Spinner spinnerAccionTotLiquidoFlujoPorDebajo;

  @NonNull
  public final Spinner spinnerAccionTotLiquidoFlujoPorEncima;

  @NonNull
  public final Spinner spinnerAccionVolLiquidoFlujoPorDebajo;

  @NonNull
  public final Spinner spinnerAccionVolLiquidoFlujoPorEncima;

  /**
   * MacRele spinners, in the same four-way order.
   */
  @NonNull
  public final Spinner spinnerMacReleTotLiquidoFlujoPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleTotLiquidoFlujoPorEncima;

  @NonNull
  public final Spinner spinnerMacReleVolLiquidoFlujoPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleVolLiquidoFlujoPorEncima;

  /**
   * Rele spinners, again in the same four-way order.
   */
  @NonNull
  public final Spinner spinnerReleTotLiquidoFlujoPorDebajo;

  @NonNull
  public final Spinner spinnerReleTotLiquidoFlujoPorEncima;

  @NonNull
  public final Spinner spinnerReleVolLiquidoFlujoPorDebajo;

  @NonNull
  public final Spinner spinnerReleVolLiquidoFlujoPorEncima;

  /**
   * Private so that bind is the only way to build an instance, which means every field refers to a
   * view actually found in the tree; arguments are stored as given.
   */
  private LiquidoflujoDialogoAccionBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextTotLiquidoFlujoPorDebajo,
      @NonNull EditText editTextTotLiquidoFlujoPorEncima,
      @NonNull EditText editTextVolLiquidoFlujoPorDebajo,
      @NonNull EditText editTextVolLiquidoFlujoPorEncima,
      @NonNull Spinner spinnerAccionTotLiquidoFlujoPorDebajo,
      @NonNull Spinner spinnerAccionTotLiquidoFlujoPorEncima,
      @NonNull Spinner spinnerAccionVolLiquidoFlujoPorDebajo,
      @NonNull Spinner spinnerAccionVolLiquidoFlujoPorEncima,
      @NonNull Spinner spinnerMacReleTotLiquidoFlujoPorDebajo,
      @NonNull Spinner spinnerMacReleTotLiquidoFlujoPorEncima,
      @NonNull Spinner spinnerMacReleVolLiquidoFlujoPorDebajo,
      @NonNull Spinner spinnerMacReleVolLiquidoFlujoPorEncima,
      @NonNull Spinner spinnerReleTotLiquidoFlujoPorDebajo,
      @NonNull Spinner spinnerReleTotLiquidoFlujoPorEncima,
      @NonNull Spinner spinnerReleVolLiquidoFlujoPorDebajo,
      @NonNull Spinner spinnerReleVolLiquidoFlujoPorEncima) {
    this.rootView = rootView;
    this.editTextTotLiquidoFlujoPorDebajo = editTextTotLiquidoFlujoPorDebajo;
    this.editTextTotLiquidoFlujoPorEncima = editTextTotLiquidoFlujoPorEncima;
    this.editTextVolLiquidoFlujoPorDebajo = editTextVolLiquidoFlujoPorDebajo;
    this.editTextVolLiquidoFlujoPorEncima = editTextVolLiquidoFlujoPorEncima;
    this.spinnerAccionTotLiquidoFlujoPorDebajo = spinnerAccionTotLiquidoFlujoPorDebajo;
    this.spinnerAccionTotLiquidoFlujoPorEncima = spinnerAccionTotLiquidoFlujoPorEncima;
    this.spinnerAccionVolLiquidoFlujoPorDebajo = spinnerAccionVolLiquidoFlujoPorDebajo;
    this.spinnerAccionVolLiquidoFlujoPorEncima = spinnerAccionVolLiquidoFlujoPorEncima;
    this.spinnerMacReleTotLiquidoFlujoPorDebajo = spinnerMacReleTotLiquidoFlujoPorDebajo;
    this.spinnerMacReleTotLiquidoFlujoPorEncima = spinnerMacReleTotLiquidoFlujoPorEncima;
    this.spinnerMacReleVolLiquidoFlujoPorDebajo = spinnerMacReleVolLiquidoFlujoPorDebajo;
    this.spinnerMacReleVolLiquidoFlujoPorEncima = spinnerMacReleVolLiquidoFlujoPorEncima;
    this.spinnerReleTotLiquidoFlujoPorDebajo = spinnerReleTotLiquidoFlujoPorDebajo;
    this.spinnerReleTotLiquidoFlujoPorEncima = spinnerReleTotLiquidoFlujoPorEncima;
    this.spinnerReleVolLiquidoFlujoPorDebajo = spinnerReleVolLiquidoFlujoPorDebajo;
    this.spinnerReleVolLiquidoFlujoPorEncima = spinnerReleVolLiquidoFlujoPorEncima;
  }

  /**
   * Returns the root with its concrete ScrollView type, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, so the root's layout_ attributes have
   * no parent to be resolved against and the caller must place getRoot() itself.
   */
  @NonNull
  public static LiquidoflujoDialogoAccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent, when given, supplies layout parameters for the root
   * even when the root is not attached to it.
   */
  @NonNull
  public static LiquidoflujoDialogoAccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root; with true the
    // inflater would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.liquidoflujo_dialogo_accion, parent, false);
    // addView is only reached when the caller asks to attach, and it needs a non-null parent; the
    // view is added before binding, so the returned binding's root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree. Lookups run in the listed order: if both
   * spinnerReleVolLiquidoFlujoPorDebajo and spinnerReleVolLiquidoFlujoPorEncima are absent, the
   * exception names only the PorDebajo one, since it is checked first. The root must also be a
   * ScrollView, or the cast in the return throws ClassCastException even when every child is
   * found.
   */
  @NonNull
  public static LiquidoflujoDialogoAccionBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The labeled block lets any failed lookup jump to the error path with a single break; only
    // the end of the block returns, so the code after it runs only when a lookup failed.
    missingId: {
      id = R.id.editTextTotLiquidoFlujoPorDebajo;
      EditText editTextTotLiquidoFlujoPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTotLiquidoFlujoPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextTotLiquidoFlujoPorEncima;
      EditText editTextTotLiquidoFlujoPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTotLiquidoFlujoPorEncima == null) {
        break missingId;
      }

      id = R.id.editTextVolLiquidoFlujoPorDebajo;
      EditText editTextVolLiquidoFlujoPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextVolLiquidoFlujoPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextVolLiquidoFlujoPorEncima;
      EditText editTextVolLiquidoFlujoPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextVolLiquidoFlujoPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTotLiquidoFlujoPorDebajo;
      Spinner spinnerAccionTotLiquidoFlujoPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTotLiquidoFlujoPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTotLiquidoFlujoPorEncima;
      Spinner spinnerAccionTotLiquidoFlujoPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTotLiquidoFlujoPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionVolLiquidoFlujoPorDebajo;
      Spinner spinnerAccionVolLiquidoFlujoPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionVolLiquidoFlujoPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionVolLiquidoFlujoPorEncima;
      Spinner spinnerAccionVolLiquidoFlujoPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionVolLiquidoFlujoPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTotLiquidoFlujoPorDebajo;
      Spinner spinnerMacReleTotLiquidoFlujoPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTotLiquidoFlujoPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTotLiquidoFlujoPorEncima;
      Spinner spinnerMacReleTotLiquidoFlujoPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTotLiquidoFlujoPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleVolLiquidoFlujoPorDebajo;
      Spinner spinnerMacReleVolLiquidoFlujoPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleVolLiquidoFlujoPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleVolLiquidoFlujoPorEncima;
      Spinner spinnerMacReleVolLiquidoFlujoPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleVolLiquidoFlujoPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleTotLiquidoFlujoPorDebajo;
      Spinner spinnerReleTotLiquidoFlujoPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTotLiquidoFlujoPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleTotLiquidoFlujoPorEncima;
      Spinner spinnerReleTotLiquidoFlujoPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTotLiquidoFlujoPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleVolLiquidoFlujoPorDebajo;
      Spinner spinnerReleVolLiquidoFlujoPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleVolLiquidoFlujoPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleVolLiquidoFlujoPorEncima;
      Spinner spinnerReleVolLiquidoFlujoPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleVolLiquidoFlujoPorEncima == null) {
        break missingId;
      }

      // The root cast happens only after all sixteen lookups succeed, so a missing child is
      // reported ahead of a wrong root type.
      return new LiquidoflujoDialogoAccionBinding((ScrollView) rootView,
          editTextTotLiquidoFlujoPorDebajo, editTextTotLiquidoFlujoPorEncima,
          editTextVolLiquidoFlujoPorDebajo, editTextVolLiquidoFlujoPorEncima,
          spinnerAccionTotLiquidoFlujoPorDebajo, spinnerAccionTotLiquidoFlujoPorEncima,
          spinnerAccionVolLiquidoFlujoPorDebajo, spinnerAccionVolLiquidoFlujoPorEncima,
          spinnerMacReleTotLiquidoFlujoPorDebajo, spinnerMacReleTotLiquidoFlujoPorEncima,
          spinnerMacReleVolLiquidoFlujoPorDebajo, spinnerMacReleVolLiquidoFlujoPorEncima,
          spinnerReleTotLiquidoFlujoPorDebajo, spinnerReleTotLiquidoFlujoPorEncima,
          spinnerReleVolLiquidoFlujoPorDebajo, spinnerReleVolLiquidoFlujoPorEncima);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; the local may share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached when the tree passed in lacks a view this binding requires, for example a tree
    // inflated from a different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
