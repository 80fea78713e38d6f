/*
 * Binds the corriente_dialogo_accion layout, a ScrollView root with two parallel groups of inputs.
 * One group has the suffix PorDebajo and the other PorEncima, and each group has one EditText and
 * three Spinners. inflate creates the tree and calls bind. bind requires all eight children and
 * throws on the first one it cannot find. The ScrollView root is reachable only through getRoot,
 * since no public field holds it.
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

public final class CorrienteDialogoAccionBinding implements ViewBinding {
/**
 * The root view; there is no public field for it, so callers reach it only through getRoot.
 */
@NonNull
private final ScrollView rootView;

/**
 * The fields come in PorDebajo and PorEncima pairs with matching types. A caller filling both
 * groups can treat them symmetrically.
 */
@NonNull
public final EditText editTextCorrCorrientePorDebajo;

@NonNull
public final EditText editTextCorrCorrientePorEncima;

@NonNull
public final Spinner spinnerAccionCorrCorrientePorDebajo;

@NonNull
public final Spinner spinnerAccionCorrCorrientePorEncima;

@NonNull
public final Spinner spinnerMacReleCorrCorrientePorDebajo;

@NonNull
public final Spinner spinnerMacReleCorrCorrientePorEncima;

@NonNull
public final Spinner spinnerReleCorrCorrientePorDebajo;

@NonNull
public final Spinner spinnerReleCorrCorrientePorEncima;

/**
 * Only bind calls this, after checking every argument, so the stored references are never null.
 */
private CorrienteDialogoAccionBinding(@NonNull ScrollView rootView,
        @NonNull EditText editTextCorrCorrientePorDebajo,
        @NonNull EditText editTextCorrCorrientePorEncima,
        @NonNull Spinner spinnerAccionCorrCorrientePorDebajo,
        @NonNull Spinner spinnerAccionCorrCorrientePorEncima,
        @NonNull Spinner spinnerMacReleCorrCorrientePorDebajo,
        @NonNull Spinner spinnerMacReleCorrCorrientePorEncima,
        @NonNull Spinner spinnerReleCorrCorrientePorDebajo,
        @NonNull Spinner spinnerReleCorrCorrientePorEncima) {
    this.rootView = rootView;
    this.editTextCorrCorrientePorDebajo = editTextCorrCorrientePorDebajo;
    this.editTextCorrCorrientePorEncima = editTextCorrCorrientePorEncima;
    this.spinnerAccionCorrCorrientePorDebajo = spinnerAccionCorrCorrientePorDebajo;
    this.spinnerAccionCorrCorrientePorEncima = spinnerAccionCorrCorrientePorEncima;
    this.spinnerMacReleCorrCorrientePorDebajo = spinnerMacReleCorrCorrientePorDebajo;
    this.spinnerMacReleCorrCorrientePorEncima = spinnerMacReleCorrCorrientePorEncima;
    this.spinnerReleCorrCorrientePorDebajo = spinnerReleCorrCorrientePorDebajo;
    this.spinnerReleCorrCorrientePorEncima = spinnerReleCorrCorrientePorEncima;
}

@NonNull
@Override
public ScrollView getRoot() {
    return rootView;
}

@NonNull
public static CorrienteDialogoAccionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
}

@NonNull
public static CorrienteDialogoAccionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes layout params; the optional addView below
    // attaches the view.
    View root = inflater.inflate(R.layout.corriente_dialogo_accion, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CorrienteDialogoAccionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is updated before each lookup, so after a break it names the child that was absent.
    // Lookups follow field order: the two EditTexts first, then the Accion, MacRele and Rele
    // spinners. If only spinnerReleCorrCorrientePorEncima is missing, all seven earlier checks
    // pass and the eighth reports it.
    missingId: {
        id = R.id.editTextCorrCorrientePorDebajo;
        EditText editTextCorrCorrientePorDebajo = ViewBindings.findChildViewById(rootView, id);
        if (editTextCorrCorrientePorDebajo == null) {
            break missingId;
        }

        id = R.id.editTextCorrCorrientePorEncima;
        EditText editTextCorrCorrientePorEncima = ViewBindings.findChildViewById(rootView, id);
        if (editTextCorrCorrientePorEncima == null) {
            break missingId;
        }

        id = R.id.spinnerAccionCorrCorrientePorDebajo;
        Spinner spinnerAccionCorrCorrientePorDebajo = ViewBindings.findChildViewById(rootView, id);
        if (spinnerAccionCorrCorrientePorDebajo == null) {
            break missingId;
        }

        id = R.id.spinnerAccionCorrCorrientePorEncima;
        Spinner spinnerAccionCorrCorrientePorEncima = ViewBindings.findChildViewById(rootView, id);
        if (spinnerAccionCorrCorrientePorEncima == null) {
            break missingId;
        }

        id = R.id.spinnerMacReleCorrCorrientePorDebajo;
        Spinner spinnerMacReleCorrCorrientePorDebajo = ViewBindings.findChildViewById(rootView, id);
        if (spinnerMacReleCorrCorrientePorDebajo == null) {
            break missingId;
        }

        id = R.id.spinnerMacReleCorrCorrientePorEncima;
        Spinner spinnerMacReleCorrCorrientePorEncima = ViewBindings.findChildViewById(rootView, id);
        if (spinnerMacReleCorrCorrientePorEncima == null) {
            break missingId;
        }

        id = R.id.spinnerReleCorrCorrientePorDebajo;
        Spinner spinnerReleCorrCorrientePorDebajo = ViewBindings.findChildViewById(rootView, id);
        if (spinnerReleCorrCorrientePorDebajo == null) {
            break missingId;
        }

        id = R.id.spinnerReleCorrCorrientePorEncima;
        Spinner spinnerReleCorrCorrientePorEncima = ViewBindings.findChildViewById(rootView, id);
        if (spinnerReleCorrCorrientePorEncima == null) {
            break missingId;
        }

        // The root is cast without a lookup, because findChildViewById searches only descendants;
        // a non-ScrollView root throws ClassCastException here.
        return new CorrienteDialogoAccionBinding((ScrollView) rootView,
                editTextCorrCorrientePorDebajo, editTextCorrCorrientePorEncima,
                spinnerAccionCorrCorrientePorDebajo, spinnerAccionCorrCorrientePorEncima,
                spinnerMacReleCorrCorrientePorDebajo, spinnerMacReleCorrCorrientePorEncima,
                spinnerReleCorrCorrientePorDebajo, spinnerReleCorrCorrientePorEncima);
    }
    // Turns the numeric id into a readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
