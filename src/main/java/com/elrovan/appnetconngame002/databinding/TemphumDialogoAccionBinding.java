/*
 * Wraps the layout temphum_dialogo_accion and exposes its ScrollView root plus sixteen child views
 * as final fields: four EditTexts and twelve Spinners. For each pairing of Hum or Temp with
 * PorDebajo or PorEncima there is one EditText and one Spinner from each of the Accion, MacRele
 * and Rele families. Both inflate overloads funnel into bind, and bind is the only path to the
 * private constructor. A caller therefore either receives an instance with every field set or gets
 * an exception. The binding holds references to the views and no copies of their state, so reading
 * a field always reaches the live widget.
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

/**
 * Instances never change after construction, because every field is final and assigned exactly
 * once in the constructor.
 */
public final class TemphumDialogoAccionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed view to ScrollView, so the
   * layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The four EditText fields follow one pattern: the Hum or Temp part and the PorDebajo or
   * PorEncima suffix place each field in one of the four groups.
   */
  @NonNull
  public final EditText editTextHumTempHumPorDebajo;

  @NonNull
  public final EditText editTextHumTempHumPorEncima;

  @NonNull
  public final EditText editTextTempTempHumPorDebajo;

  @NonNull
  public final EditText editTextTempTempHumPorEncima;

  /**
   * The Spinner fields come in three families (Accion, MacRele and Rele), each repeating the same
   * four Hum/Temp and PorDebajo/PorEncima combinations, which gives twelve in all.
   */
  @NonNull
  public final Spinner spinnerAccionHumTempHumPorDebajo;

  @NonNull
  public final Spinner spinnerAccionHumTempHumPorEncima;

  @NonNull
  public final Spinner spinnerAccionTempTempHumPorDebajo;

  @NonNull
  public final Spinner spinnerAccionTempTempHumPorEncima;

  @NonNull
  public final Spinner spinnerMacReleHumTempHumPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleHumTempHumPorEncima;

  @NonNull
  public final Spinner spinnerMacReleTempTempHumPorDebajo;

  @NonNull
  public final Spinner spinnerMacReleTempTempHumPorEncima;

  @NonNull
  public final Spinner spinnerReleHumTempHumPorDebajo;

  @NonNull
  public final Spinner spinnerReleHumTempHumPorEncima;

  @NonNull
  public final Spinner spinnerReleTempTempHumPorDebajo;

  @NonNull
  public final Spinner spinnerReleTempTempHumPorEncima;

  private TemphumDialogoAccionBinding(@NonNull ScrollView rootView,
      @NonNull EditText editTextHumTempHumPorDebajo, @NonNull EditText editTextHumTempHumPorEncima,
      @NonNull EditText editTextTempTempHumPorDebajo,
      @NonNull EditText editTextTempTempHumPorEncima,
      @NonNull Spinner spinnerAccionHumTempHumPorDebajo,
      @NonNull Spinner spinnerAccionHumTempHumPorEncima,
      @NonNull Spinner spinnerAccionTempTempHumPorDebajo,
      @NonNull Spinner spinnerAccionTempTempHumPorEncima,
      @NonNull Spinner spinnerMacReleHumTempHumPorDebajo,
      @NonNull Spinner spinnerMacReleHumTempHumPorEncima,
      @NonNull Spinner spinnerMacReleTempTempHumPorDebajo,
      @NonNull Spinner spinnerMacReleTempTempHumPorEncima,
      @NonNull Spinner spinnerReleHumTempHumPorDebajo,
      @NonNull Spinner spinnerReleHumTempHumPorEncima,
      @NonNull Spinner spinnerReleTempTempHumPorDebajo,
      @NonNull Spinner spinnerReleTempTempHumPorEncima) {
    this.rootView = rootView;
    this.editTextHumTempHumPorDebajo = editTextHumTempHumPorDebajo;
    this.editTextHumTempHumPorEncima = editTextHumTempHumPorEncima;
    this.editTextTempTempHumPorDebajo = editTextTempTempHumPorDebajo;
    this.editTextTempTempHumPorEncima = editTextTempTempHumPorEncima;
    this.spinnerAccionHumTempHumPorDebajo = spinnerAccionHumTempHumPorDebajo;
    this.spinnerAccionHumTempHumPorEncima = spinnerAccionHumTempHumPorEncima;
    this.spinnerAccionTempTempHumPorDebajo = spinnerAccionTempTempHumPorDebajo;
    this.spinnerAccionTempTempHumPorEncima = spinnerAccionTempTempHumPorEncima;
    this.spinnerMacReleHumTempHumPorDebajo = spinnerMacReleHumTempHumPorDebajo;
    this.spinnerMacReleHumTempHumPorEncima = spinnerMacReleHumTempHumPorEncima;
    this.spinnerMacReleTempTempHumPorDebajo = spinnerMacReleTempTempHumPorDebajo;
    this.spinnerMacReleTempTempHumPorEncima = spinnerMacReleTempTempHumPorEncima;
    this.spinnerReleHumTempHumPorDebajo = spinnerReleHumTempHumPorDebajo;
    this.spinnerReleHumTempHumPorEncima = spinnerReleHumTempHumPorEncima;
    this.spinnerReleTempTempHumPorDebajo = spinnerReleTempTempHumPorDebajo;
    this.spinnerReleTempTempHumPorEncima = spinnerReleTempTempHumPorEncima;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static TemphumDialogoAccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static TemphumDialogoAccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated layout's own root instead of
    // parent, and bind needs that root to cast to ScrollView. parent is still used to produce the
    // root's layout params.
    View root = inflater.inflate(R.layout.temphum_dialogo_accion, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and builds the binding only when
   * all sixteen are found. id is reassigned before each lookup, so after a break it still holds
   * the id of the first view that was missing. Views later in the order are never checked.
   */
  @NonNull
  public static TemphumDialogoAccionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break jumps to the code after this block. Reaching the return inside it is the only
    // way out without an exception.
    missingId: {
      id = R.id.editTextHumTempHumPorDebajo;
      EditText editTextHumTempHumPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextHumTempHumPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextHumTempHumPorEncima;
      EditText editTextHumTempHumPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextHumTempHumPorEncima == null) {
        break missingId;
      }

      id = R.id.editTextTempTempHumPorDebajo;
      EditText editTextTempTempHumPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempTempHumPorDebajo == null) {
        break missingId;
      }

      id = R.id.editTextTempTempHumPorEncima;
      EditText editTextTempTempHumPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (editTextTempTempHumPorEncima == null) {
        break missingId;
      }

      // The Spinner lookups follow the EditTexts. This order only decides which missing id gets
      // reported when several are absent.
      id = R.id.spinnerAccionHumTempHumPorDebajo;
      Spinner spinnerAccionHumTempHumPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionHumTempHumPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionHumTempHumPorEncima;
      Spinner spinnerAccionHumTempHumPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionHumTempHumPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTempTempHumPorDebajo;
      Spinner spinnerAccionTempTempHumPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempTempHumPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerAccionTempTempHumPorEncima;
      Spinner spinnerAccionTempTempHumPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAccionTempTempHumPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleHumTempHumPorDebajo;
      Spinner spinnerMacReleHumTempHumPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleHumTempHumPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleHumTempHumPorEncima;
      Spinner spinnerMacReleHumTempHumPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleHumTempHumPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTempTempHumPorDebajo;
      Spinner spinnerMacReleTempTempHumPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempTempHumPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerMacReleTempTempHumPorEncima;
      Spinner spinnerMacReleTempTempHumPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMacReleTempTempHumPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleHumTempHumPorDebajo;
      Spinner spinnerReleHumTempHumPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleHumTempHumPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleHumTempHumPorEncima;
      Spinner spinnerReleHumTempHumPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleHumTempHumPorEncima == null) {
        break missingId;
      }

      id = R.id.spinnerReleTempTempHumPorDebajo;
      Spinner spinnerReleTempTempHumPorDebajo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempTempHumPorDebajo == null) {
        break missingId;
      }

      id = R.id.spinnerReleTempTempHumPorEncima;
      Spinner spinnerReleTempTempHumPorEncima = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleTempTempHumPorEncima == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when all sixteen
      // child views were found.
      return new TemphumDialogoAccionBinding((ScrollView) rootView, editTextHumTempHumPorDebajo,
          editTextHumTempHumPorEncima, editTextTempTempHumPorDebajo, editTextTempTempHumPorEncima,
          spinnerAccionHumTempHumPorDebajo, spinnerAccionHumTempHumPorEncima,
          spinnerAccionTempTempHumPorDebajo, spinnerAccionTempTempHumPorEncima,
          spinnerMacReleHumTempHumPorDebajo, spinnerMacReleHumTempHumPorEncima,
          spinnerMacReleTempTempHumPorDebajo, spinnerMacReleTempTempHumPorEncima,
          spinnerReleHumTempHumPorDebajo, spinnerReleHumTempHumPorEncima,
          spinnerReleTempTempHumPorDebajo, spinnerReleTempTempHumPorEncima);
    }
    // Example: if the four EditTexts are found but spinnerAccionHumTempHumPorDebajo is not, id
    // equals R.id.spinnerAccionHumTempHumPorDebajo here. The message then ends with that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
