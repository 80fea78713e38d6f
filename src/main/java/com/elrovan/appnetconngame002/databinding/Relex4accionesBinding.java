/*
 * Holds references to the twelve named views of the relex4acciones layout under a RelativeLayout
 * root: three floating action buttons, four switches, a RecyclerView, a ScrollView, a LinearLayout
 * and two text views. inflate builds the hierarchy and hands it to bind. bind resolves every id in
 * a fixed order and stops at the first absent one with a NullPointerException. A successful bind
 * yields an instance whose fields never change after construction.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrovan.appnetconngame002.R;

public final class Relex4accionesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAgregarProgramacion;

  @NonNull
  public final FloatingActionButton fabEditar;

  @NonNull
  public final FloatingActionButton fabGuardar;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final RecyclerView recyclerViewProgramaciones;

  @NonNull
  public final ScrollView scrollView;

  /**
   * switchRele1 to switchRele4 are four separate fields with no array behind them, so code
   * handling all four must reach each one by name.
   */
  @NonNull
  public final Switch switchRele1;

  @NonNull
  public final Switch switchRele2;

  @NonNull
  public final Switch switchRele3;

  @NonNull
  public final Switch switchRele4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Private; bind is its only caller and supplies the arguments in field order.
   */
  private Relex4accionesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAgregarProgramacion,
      @NonNull FloatingActionButton fabEditar, @NonNull FloatingActionButton fabGuardar,
      @NonNull LinearLayout linearLayoutMain, @NonNull RecyclerView recyclerViewProgramaciones,
      @NonNull ScrollView scrollView, @NonNull Switch switchRele1, @NonNull Switch switchRele2,
      @NonNull Switch switchRele3, @NonNull Switch switchRele4, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.fabAgregarProgramacion = fabAgregarProgramacion;
    this.fabEditar = fabEditar;
    this.fabGuardar = fabGuardar;
    this.linearLayoutMain = linearLayoutMain;
    this.recyclerViewProgramaciones = recyclerViewProgramaciones;
    this.scrollView = scrollView;
    this.switchRele1 = switchRele1;
    this.switchRele2 = switchRele2;
    this.switchRele3 = switchRele3;
    this.switchRele4 = switchRele4;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Relex4accionesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Relex4accionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Passing true would make LayoutInflater return parent
    // instead of the layout's root, and bind needs the layout's root. Attaching, when requested,
    // happens through addView below.
    View root = inflater.inflate(R.layout.relex4acciones, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Relex4accionesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The order of the lookups below decides which id is reported when several are missing. For
    // example, with switchRele2 and textView both absent, the message names switchRele2.
    missingId: {
      id = R.id.fabAgregarProgramacion;
      FloatingActionButton fabAgregarProgramacion = ViewBindings.findChildViewById(rootView, id);
      if (fabAgregarProgramacion == null) {
        break missingId;
      }

      id = R.id.fabEditar;
      FloatingActionButton fabEditar = ViewBindings.findChildViewById(rootView, id);
      if (fabEditar == null) {
        break missingId;
      }

      id = R.id.fabGuardar;
      FloatingActionButton fabGuardar = ViewBindings.findChildViewById(rootView, id);
      if (fabGuardar == null) {
        break missingId;
      }

      id = R.id.linearLayoutMain;
      LinearLayout linearLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMain == null) {
        break missingId;
      }

      id = R.id.recyclerViewProgramaciones;
      RecyclerView recyclerViewProgramaciones = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProgramaciones == null) {
        break missingId;
      }

      // scrollView is a child found by id, unlike the binding root, which is a RelativeLayout.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchRele1;
      Switch switchRele1 = ViewBindings.findChildViewById(rootView, id);
      if (switchRele1 == null) {
        break missingId;
      }

      id = R.id.switchRele2;
      Switch switchRele2 = ViewBindings.findChildViewById(rootView, id);
      if (switchRele2 == null) {
        break missingId;
      }

      id = R.id.switchRele3;
      Switch switchRele3 = ViewBindings.findChildViewById(rootView, id);
      if (switchRele3 == null) {
        break missingId;
      }

      id = R.id.switchRele4;
      Switch switchRele4 = ViewBindings.findChildViewById(rootView, id);
      if (switchRele4 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires that root type; a different one throws
      // ClassCastException after all twelve lookups pass.
      return new Relex4accionesBinding((RelativeLayout) rootView, fabAgregarProgramacion, fabEditar,
          fabGuardar, linearLayoutMain, recyclerViewProgramaciones, scrollView, switchRele1,
          switchRele2, switchRele3, switchRele4, textView, textView2);
    }
    // Reached only through a break. The resource name has the form
    // "com.elrovan.appnetconngame002:id/switchRele3".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries a single id, so if several views are missing, each one is only revealed
    // after the previous one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
