/*
 * Holds typed references to the views of the activity_pip layout: a ConstraintLayout root plus
 * fragmentContainer, taskViewCard, taskViewContainer and taskViewLayout. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id and either returns a
 * binding with every field set or throws a NullPointerException naming the missing id. Callers
 * show the view returned by getRoot and then use the public fields.
 */
package com.lannoro.auto.business.pip.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.pip.ui.R;

public final class ActivityPipBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView taskViewCard;
    @NonNull
    public final FrameLayout taskViewContainer;
    @NonNull
    public final ConstraintLayout taskViewLayout;

    private ActivityPipBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull CardView taskViewCard, @NonNull FrameLayout taskViewContainer, @NonNull ConstraintLayout taskViewLayout) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.taskViewCard = taskViewCard;
        this.taskViewContainer = taskViewContainer;
        this.taskViewLayout = taskViewLayout;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than parent;
        // parent only supplies layout params, and the root is attached by hand below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_pip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPipBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched, so after a failed lookup it names the
        // first missing view. For example, if fragmentContainer is found but taskViewCard is
        // absent, id is still R.id.taskViewCard when control falls through to the throw.
        int id = R.id.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.taskViewCard;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.taskViewContainer;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout2 != null) {
                    id = R.id.taskViewLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (constraintLayout != null) {
                        // rootView is cast to ConstraintLayout, so binding a view of another type
                        // fails with a ClassCastException.
                        return new ActivityPipBinding((ConstraintLayout) rootView, frameLayout, cardView, frameLayout2, constraintLayout);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
