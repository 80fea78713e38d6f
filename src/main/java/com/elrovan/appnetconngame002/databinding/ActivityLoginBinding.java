/*
 * Builds a holder of typed references to the views in the activity_login layout, either by
 * inflating that layout or by wrapping a view that is already inflated. Both inflate methods end
 * in bind, which looks up each child by id and passes the results to the private constructor, so
 * an instance exists only after bind runs. Here bind never checks for null, so a layout without
 * some of these ids still binds. Every field except container may then be null.
 */
package com.elrovan.appnetconngame002.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrovan.appnetconngame002.R;

public final class ActivityLoginBinding implements ViewBinding {
/**
 * This is the same object as container, because bind passes the one cast root view to both;
 * getRoot returns it.
 */
@NonNull
private final ConstraintLayout rootView;

@Nullable
public final TextView Version;

@NonNull
public final ConstraintLayout container;

@Nullable
public final EditText emailField;

@Nullable
public final ProgressBar loading;

@Nullable
public final Button login;

@Nullable
public final Button loginButton;

@Nullable
public final ImageView logoImageView;

@Nullable
public final EditText password;

@Nullable
public final EditText passwordField;

@Nullable
public final TextView sdsdsd;

@Nullable
public final EditText username;

private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @Nullable TextView Version,
        @NonNull ConstraintLayout container, @Nullable EditText emailField,
        @Nullable ProgressBar loading, @Nullable Button login, @Nullable Button loginButton,
        @Nullable ImageView logoImageView, @Nullable EditText password,
        @Nullable EditText passwordField, @Nullable TextView sdsdsd, @Nullable EditText username) {
    this.rootView = rootView;
    this.Version = Version;
    this.container = container;
    this.emailField = emailField;
    this.loading = loading;
    this.login = login;
    this.loginButton = loginButton;
    this.logoImageView = logoImageView;
    this.password = password;
    this.passwordField = passwordField;
    this.sdsdsd = sdsdsd;
    this.username = username;
}

/**
 * Returns the inflated root, which is the view to hand to setContentView or to add to a parent.
 */
@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent to build layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityLoginBinding bind(@NonNull View rootView) {
    // All child views of this layout are optional and may be null.
    TextView Version = ViewBindings.findChildViewById(rootView, R.id.Version);

    // findChildViewById searches only the root's descendants, so the root itself is cast rather
    // than looked up; a root that is not a ConstraintLayout throws ClassCastException.
    ConstraintLayout container = (ConstraintLayout) rootView;

    EditText emailField = ViewBindings.findChildViewById(rootView, R.id.emailField);

    ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);

    Button login = ViewBindings.findChildViewById(rootView, R.id.login);

    Button loginButton = ViewBindings.findChildViewById(rootView, R.id.loginButton);

    ImageView logoImageView = ViewBindings.findChildViewById(rootView, R.id.logoImageView);

    EditText password = ViewBindings.findChildViewById(rootView, R.id.password);

    EditText passwordField = ViewBindings.findChildViewById(rootView, R.id.passwordField);

    TextView sdsdsd = ViewBindings.findChildViewById(rootView, R.id.sdsdsd);

    EditText username = ViewBindings.findChildViewById(rootView, R.id.username);

    return new ActivityLoginBinding((ConstraintLayout) rootView, Version, container, emailField,
            loading, login, loginButton, logoImageView, password, passwordField, sdsdsd,
            username);
}
}
