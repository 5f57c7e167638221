/*
 * Binds the car_launcher_multiwindow layout, whose ConstraintLayout root must hold a FrameLayout
 * with id maps_card, exposed as mapsCard. inflate builds the view tree from the layout and hands
 * it to bind. bind performs the single lookup and either wraps the root and that child or throws.
 */
package com.lannoro.auto.business.pip.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.pip.ui.R;

public final class CarLauncherMultiwindowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout mapsCard;
    @NonNull
    private final ConstraintLayout rootView;

    private CarLauncherMultiwindowBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mapsCard) {
        this.rootView = rootView;
        this.mapsCard = mapsCard;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CarLauncherMultiwindowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarLauncherMultiwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.car_launcher_multiwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarLauncherMultiwindowBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below rootView, so a maps_card id on the root itself is
        // not found. On a miss, the resource name of id goes into the exception text.
        int id = R.id.maps_card;
        FrameLayout mapsCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (mapsCard != null) {
            return new CarLauncherMultiwindowBinding((ConstraintLayout) rootView, mapsCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
