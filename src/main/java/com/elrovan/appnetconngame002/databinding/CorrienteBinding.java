/*
 * Binds the corriente layout, whose root is a ScrollView holding text labels, three EditText
 * fields, two Switches, a save button and a LinearLayout. inflate creates the view tree and
 * delegates to bind. bind resolves each required child by id in alphabetical field order, stops at
 * the first one absent, and throws with that id's resource name. Because the constructor is
 * private and only bind calls it, every public field of a returned instance is non-null.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class CorrienteBinding implements ViewBinding {
/**
 * The same view as scrollViewCorriente; both are the root passed to bind.
 */
@NonNull
private final ScrollView rootView;

@NonNull
public final Button buttonGuardar;

@NonNull
public final EditText editTextCorrAlarmaMaxima;

@NonNull
public final EditText editTextCorrAlarmaMinima;

@NonNull
public final EditText editTextTiempoInactividad;

/**
 * A child of the root, found by id like the other views, unlike scrollViewCorriente.
 */
@NonNull
public final LinearLayout layoutCorriente;

/**
 * Not looked up; this is the root view cast to ScrollView.
 */
@NonNull
public final ScrollView scrollViewCorriente;

@NonNull
public final Switch switchAlarmas;

@NonNull
public final Switch switchInactividad;

@NonNull
public final TextView textViewAlarmas;

@NonNull
public final TextView textViewCorrAlarmaMaxima;

@NonNull
public final TextView textViewCorrAlarmaMinima;

@NonNull
public final TextView textViewFuncion;

@NonNull
public final TextView textViewInactividad;

@NonNull
public final TextView textViewMac;

@NonNull
public final TextView textViewNombre;

@NonNull
public final TextView textViewNombreCliente;

@NonNull
public final TextView textViewTiempoInactividad;

/**
 * Only stores the references; bind has already guaranteed that none is null.
 */
private CorrienteBinding(@NonNull ScrollView rootView, @NonNull Button buttonGuardar,
        @NonNull EditText editTextCorrAlarmaMaxima, @NonNull EditText editTextCorrAlarmaMinima,
        @NonNull EditText editTextTiempoInactividad, @NonNull LinearLayout layoutCorriente,
        @NonNull ScrollView scrollViewCorriente, @NonNull Switch switchAlarmas,
        @NonNull Switch switchInactividad, @NonNull TextView textViewAlarmas,
        @NonNull TextView textViewCorrAlarmaMaxima, @NonNull TextView textViewCorrAlarmaMinima,
        @NonNull TextView textViewFuncion, @NonNull TextView textViewInactividad,
        @NonNull TextView textViewMac, @NonNull TextView textViewNombre,
        @NonNull TextView textViewNombreCliente, @NonNull TextView textViewTiempoInactividad) {
    this.rootView = rootView;
    this.buttonGuardar = buttonGuardar;
    this.editTextCorrAlarmaMaxima = editTextCorrAlarmaMaxima;
    this.editTextCorrAlarmaMinima = editTextCorrAlarmaMinima;
    this.editTextTiempoInactividad = editTextTiempoInactividad;
    this.layoutCorriente = layoutCorriente;
    this.scrollViewCorriente = scrollViewCorriente;
    this.switchAlarmas = switchAlarmas;
    this.switchInactividad = switchInactividad;
    this.textViewAlarmas = textViewAlarmas;
    this.textViewCorrAlarmaMaxima = textViewCorrAlarmaMaxima;
    this.textViewCorrAlarmaMinima = textViewCorrAlarmaMinima;
    this.textViewFuncion = textViewFuncion;
    this.textViewInactividad = textViewInactividad;
    this.textViewMac = textViewMac;
    this.textViewNombre = textViewNombre;
    this.textViewNombreCliente = textViewNombreCliente;
    this.textViewTiempoInactividad = textViewTiempoInactividad;
}

/**
 * Returns the ScrollView root, for setContentView or for adding to a container.
 */
@NonNull
@Override
public ScrollView getRoot() {
    return rootView;
}

@NonNull
public static CorrienteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
}

@NonNull
public static CorrienteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
    // Inflates with attachToRoot false, so parent is used only for layout params; attaching
    // happens below if requested.
    View root = inflater.inflate(R.layout.corriente, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CorrienteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step first stores the id, then looks it up, so a break leaves id pointing at the view
    // that was missing. Example: if editTextCorrAlarmaMaxima is absent, the checks stop at the
    // second step and report editTextCorrAlarmaMaxima, without checking the remaining views.
    missingId: {
        id = R.id.buttonGuardar;
        Button buttonGuardar = ViewBindings.findChildViewById(rootView, id);
        if (buttonGuardar == null) {
            break missingId;
        }

        id = R.id.editTextCorrAlarmaMaxima;
        EditText editTextCorrAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
        if (editTextCorrAlarmaMaxima == null) {
            break missingId;
        }

        id = R.id.editTextCorrAlarmaMinima;
        EditText editTextCorrAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
        if (editTextCorrAlarmaMinima == null) {
            break missingId;
        }

        id = R.id.editTextTiempoInactividad;
        EditText editTextTiempoInactividad = ViewBindings.findChildViewById(rootView, id);
        if (editTextTiempoInactividad == null) {
            break missingId;
        }

        id = R.id.layoutCorriente;
        LinearLayout layoutCorriente = ViewBindings.findChildViewById(rootView, id);
        if (layoutCorriente == null) {
            break missingId;
        }

        // The root is excluded from findChildViewById's descendant search, so it is cast here; a
        // root of another type throws ClassCastException.
        ScrollView scrollViewCorriente = (ScrollView) rootView;

        id = R.id.switchAlarmas;
        Switch switchAlarmas = ViewBindings.findChildViewById(rootView, id);
        if (switchAlarmas == null) {
            break missingId;
        }

        id = R.id.switchInactividad;
        Switch switchInactividad = ViewBindings.findChildViewById(rootView, id);
        if (switchInactividad == null) {
            break missingId;
        }

        id = R.id.textViewAlarmas;
        TextView textViewAlarmas = ViewBindings.findChildViewById(rootView, id);
        if (textViewAlarmas == null) {
            break missingId;
        }

        id = R.id.textViewCorrAlarmaMaxima;
        TextView textViewCorrAlarmaMaxima = ViewBindings.findChildViewById(rootView, id);
        if (textViewCorrAlarmaMaxima == null) {
            break missingId;
        }

        id = R.id.textViewCorrAlarmaMinima;
        TextView textViewCorrAlarmaMinima = ViewBindings.findChildViewById(rootView, id);
        if (textViewCorrAlarmaMinima == null) {
            break missingId;
        }

        id = R.id.textViewFuncion;
        TextView textViewFuncion = ViewBindings.findChildViewById(rootView, id);
        if (textViewFuncion == null) {
            break missingId;
        }

        id = R.id.textViewInactividad;
        TextView textViewInactividad = ViewBindings.findChildViewById(rootView, id);
        if (textViewInactividad == null) {
            break missingId;
        }

        id = R.id.textViewMac;
        TextView textViewMac = ViewBindings.findChildViewById(rootView, id);
        if (textViewMac == null) {
            break missingId;
        }

        id = R.id.textViewNombre;
        TextView textViewNombre = ViewBindings.findChildViewById(rootView, id);
        if (textViewNombre == null) {
            break missingId;
        }

        id = R.id.textViewNombreCliente;
        TextView textViewNombreCliente = ViewBindings.findChildViewById(rootView, id);
        if (textViewNombreCliente == null) {
            break missingId;
        }

        // This is the last check; passing it means all fifteen lookups succeeded.
        id = R.id.textViewTiempoInactividad;
        TextView textViewTiempoInactividad = ViewBindings.findChildViewById(rootView, id);
        if (textViewTiempoInactividad == null) {
            break missingId;
        }

        // The root is cast a second time for the rootView argument; it is the same object as
        // scrollViewCorriente.
        return new CorrienteBinding((ScrollView) rootView, buttonGuardar, editTextCorrAlarmaMaxima,
                editTextCorrAlarmaMinima, editTextTiempoInactividad, layoutCorriente,
                scrollViewCorriente, switchAlarmas, switchInactividad, textViewAlarmas,
                textViewCorrAlarmaMaxima, textViewCorrAlarmaMinima, textViewFuncion,
                textViewInactividad, textViewMac, textViewNombre, textViewNombreCliente,
                textViewTiempoInactividad);
    }
    // The message carries the full resource name, such as "<package>:id/textViewMac", which tells
    // the developer which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
