/*
 * Gives typed access to the nine required views of the content_complaint_details layout, whose
 * root is a FrameLayout. The views include an EditText, a WebView and several TextViews. inflate
 * creates the view tree and passes its root to bind. bind finds each view by id in a fixed order
 * and stores them in public final fields through a private constructor. The first id not found
 * stops the process with a NullPointerException that carries that id's resource name.
 */
package com.qualevo.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualevo.delivery.R;

/**
 * Implements ViewBinding, with getRoot narrowed to FrameLayout.
 */
public final class ContentComplaintDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText answer;

    @NonNull
    public final TextView code;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView listTitle;

    /**
     * A WebView, not a TextView, is required under this id, so bind's typed lookup expects that
     * class at this position.
     */
    @NonNull
    public final WebView message;

    @NonNull
    public final TextView service;

    @NonNull
    public final TextView subject;

    @NonNull
    public final TextView traitedStatus;

    @NonNull
    public final TextView validate;

    /**
     * Reachable only from bind, so every field receives a view that has already passed its null
     * check.
     */
    private ContentComplaintDetailsBinding(@NonNull FrameLayout rootView, @NonNull EditText answer,
                                           @NonNull TextView code, @NonNull TextView date,
                                           @NonNull TextView listTitle, @NonNull WebView message,
                                           @NonNull TextView service, @NonNull TextView subject,
                                           @NonNull TextView traitedStatus, @NonNull TextView validate) {
        this.rootView = rootView;
        this.answer = answer;
        this.code = code;
        this.date = date;
        this.listTitle = listTitle;
        this.message = message;
        this.service = service;
        this.subject = subject;
        this.traitedStatus = traitedStatus;
        this.validate = validate;
    }

    /**
     * Returns the FrameLayout that bind was given, the same root the views were found under.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the XML root's layout_* attributes have no parent type to build LayoutParams
     * from, and the root is returned detached.
     */
    @NonNull
    public static ContentComplaintDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentComplaintDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // parent supplies the LayoutParams type, while passing false makes inflate return the
        // inflated root rather than parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.content_complaint_details, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before bind, so a missing view throws after the root is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static ContentComplaintDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break skips the return below and goes to the error path, with id holding the id of the
        // view that was not found.
        missingId: {
            // Lookups go from answer through validate. For example, if message and subject were
            // both missing, message is reached first, and it alone is named in the exception.
            id = R.id.answer;
            EditText answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            id = R.id.code;
            TextView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.listTitle;
            TextView listTitle = ViewBindings.findChildViewById(rootView, id);
            if (listTitle == null) {
                break missingId;
            }

            id = R.id.message;
            WebView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.service;
            TextView service = ViewBindings.findChildViewById(rootView, id);
            if (service == null) {
                break missingId;
            }

            id = R.id.subject;
            TextView subject = ViewBindings.findChildViewById(rootView, id);
            if (subject == null) {
                break missingId;
            }

            id = R.id.traitedStatus;
            TextView traitedStatus = ViewBindings.findChildViewById(rootView, id);
            if (traitedStatus == null) {
                break missingId;
            }

            id = R.id.validate;
            TextView validate = ViewBindings.findChildViewById(rootView, id);
            if (validate == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout, and any other root type
            // throws ClassCastException here.
            return new ContentComplaintDetailsBinding((FrameLayout) rootView, answer, code, date, listTitle, message,
                    service, subject, traitedStatus, validate);
        }
        // Converts the failed numeric id to a resource name, for example one ending in id/message,
        // so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
