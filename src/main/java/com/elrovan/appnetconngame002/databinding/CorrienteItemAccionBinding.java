/*
 * Binds the corriente_item_accion layout, a CardView holding a description TextView and edit and
 * delete ImageButtons. inflate inflates the layout and calls bind. bind requires all three
 * children and otherwise throws with the missing id's name. The inflate overload that takes a
 * parent allows the card to be inflated into a parent ViewGroup, such as a list.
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

public final class CorrienteItemAccionBinding implements ViewBinding {
/**
 * The CardView root returned by getRoot; bind casts the given view to it.
 */
@NonNull
private final CardView rootView;

@NonNull
public final ImageButton buttonDelete;

@NonNull
public final ImageButton buttonEdit;

@NonNull
public final TextView textViewDescripcion;

private CorrienteItemAccionBinding(@NonNull CardView rootView, @NonNull ImageButton buttonDelete,
        @NonNull ImageButton buttonEdit, @NonNull TextView textViewDescripcion) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.textViewDescripcion = textViewDescripcion;
}

@NonNull
@Override
public CardView getRoot() {
    return rootView;
}

@NonNull
public static CorrienteItemAccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CorrienteItemAccionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the card the parent's layout params
    // without adding it. A list adapter needs exactly this, since the list attaches the view
    // itself.
    View root = inflater.inflate(R.layout.corriente_item_accion, parent, false);
    // Pass false when the parent manages its own children; true calls addView and needs a non-null
    // parent.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CorrienteItemAccionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id records the current lookup, so a break reports the first missing view in the order
    // buttonDelete, buttonEdit, textViewDescripcion.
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

        // A root that is not a CardView throws ClassCastException at this cast.
        return new CorrienteItemAccionBinding((CardView) rootView, buttonDelete, buttonEdit,
                textViewDescripcion);
    }
    // Builds a message with the full resource name, for example "<package>:id/buttonEdit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
