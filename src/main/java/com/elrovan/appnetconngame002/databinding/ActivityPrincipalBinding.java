/*
 * Holds typed references to the views of the activity_principal layout, which has sort buttons, a
 * spinner, a label, a logo and a RecyclerView. The inflate methods inflate the layout and call
 * bind. bind finds each required child by id in a fixed order and fails fast if one is absent. A
 * returned instance therefore has every field non-null.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class ActivityPrincipalBinding implements ViewBinding {
/**
 * The same object as constraintLayout; both come from casting the view given to bind.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageButton buttonSortAscending;

@NonNull
public final ImageButton buttonSortDescending;

@NonNull
public final ConstraintLayout constraintLayout;

@NonNull
public final ImageView logoImageView;

@NonNull
public final RecyclerView recyclerViewMacs;

@NonNull
public final Spinner spinnerSort;

@NonNull
public final TextView textSortLabel;

private ActivityPrincipalBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageButton buttonSortAscending, @NonNull ImageButton buttonSortDescending,
        @NonNull ConstraintLayout constraintLayout, @NonNull ImageView logoImageView,
        @NonNull RecyclerView recyclerViewMacs, @NonNull Spinner spinnerSort,
        @NonNull TextView textSortLabel) {
    this.rootView = rootView;
    this.buttonSortAscending = buttonSortAscending;
    this.buttonSortDescending = buttonSortDescending;
    this.constraintLayout = constraintLayout;
    this.logoImageView = logoImageView;
    this.recyclerViewMacs = recyclerViewMacs;
    this.spinnerSort = spinnerSort;
    this.textSortLabel = textSortLabel;
}

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_principal, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityPrincipalBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves the failing id for
    // the error message. The checks run in field order: if button_sort_ascending is found but
    // button_sort_descending is not, the loop stops there and reports button_sort_descending, even
    // if later views are also missing.
    missingId: {
        id = R.id.button_sort_ascending;
        ImageButton buttonSortAscending = ViewBindings.findChildViewById(rootView, id);
        if (buttonSortAscending == null) {
            break missingId;
        }

        id = R.id.button_sort_descending;
        ImageButton buttonSortDescending = ViewBindings.findChildViewById(rootView, id);
        if (buttonSortDescending == null) {
            break missingId;
        }

        // The root is not searched by findChildViewById, which looks only at descendants, so it is
        // cast directly and needs no null check.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        id = R.id.logoImageView;
        ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
        if (logoImageView == null) {
            break missingId;
        }

        id = R.id.recycler_view_macs;
        RecyclerView recyclerViewMacs = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewMacs == null) {
            break missingId;
        }

        id = R.id.spinner_sort;
        Spinner spinnerSort = ViewBindings.findChildViewById(rootView, id);
        if (spinnerSort == null) {
            break missingId;
        }

        id = R.id.text_sort_label;
        TextView textSortLabel = ViewBindings.findChildViewById(rootView, id);
        if (textSortLabel == null) {
            break missingId;
        }

        // Only reached when all six lookups succeeded.
        return new ActivityPrincipalBinding((ConstraintLayout) rootView, buttonSortAscending,
                buttonSortDescending, constraintLayout, logoImageView, recyclerViewMacs,
                spinnerSort, textSortLabel);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/spinner_sort".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
