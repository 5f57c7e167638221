/*
 * Binds the include_child_map layout: a RelativeLayout root holding two LinearLayouts, an
 * ImageView, a TextView and a RoundedImageView from the makeramen library. inflate builds the view
 * tree and bind resolves the five children by id. bind either returns a binding with every field
 * non-null or throws with the first missing id. zhHomeChildMapWeather is the root itself, not a
 * child.
 */
package com.lannoro.auto.business.pip.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.pip.ui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IncludeChildMapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout btnStartNavigation;
    @NonNull
    public final ImageView ivNavIcon;
    @NonNull
    public final LinearLayout llLocation;
    @NonNull
    public final RoundedImageView rivMapBg;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvStartNav;
    /**
     * Refers to the same view as rootView; bind assigns it from the cast root and never looks it
     * up.
     */
    @NonNull
    public final RelativeLayout zhHomeChildMapWeather;

    private IncludeChildMapBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnStartNavigation, @NonNull ImageView ivNavIcon, @NonNull LinearLayout llLocation, @NonNull RoundedImageView rivMapBg, @NonNull TextView tvStartNav, @NonNull RelativeLayout zhHomeChildMapWeather) {
        this.rootView = rootView;
        this.btnStartNavigation = btnStartNavigation;
        this.ivNavIcon = ivNavIcon;
        this.llLocation = llLocation;
        this.rivMapBg = rivMapBg;
        this.tvStartNav = tvStartNav;
        this.zhHomeChildMapWeather = zhHomeChildMapWeather;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeChildMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment; the caller adds getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeChildMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the inflated root. When attachToParent is
        // true, parent must be non-null and receives the root through addView.
        View root = inflater.inflate(R.layout.include_child_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeChildMapBinding bind(@NonNull View rootView) {
        // The five lookups run in a fixed order and id is reset before each, so the exception
        // reports the first missing view. For example, if btnStartNavigation and ivNavIcon are
        // found but llLocation is absent, id is R.id.llLocation when the chain falls through.
        int id = R.id.btnStartNavigation;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = R.id.ivNavIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.llLocation;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout2 != null) {
                    id = R.id.rivMapBg;
                    // A view with this id that is not a RoundedImageView makes the cast throw a
                    // ClassCastException rather than the missing-view exception.
                    RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                    if (roundedImageView != null) {
                        id = R.id.tvStartNav;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) rootView;
                            return new IncludeChildMapBinding((RelativeLayout) rootView, linearLayout, imageView, linearLayout2, roundedImageView, textView, relativeLayout);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
