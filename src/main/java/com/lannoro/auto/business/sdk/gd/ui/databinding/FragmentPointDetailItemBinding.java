/*
 * Binds the fragment_point_detail_item layout, a ConstraintLayout root with two TextView
 * descendants. inflate delegates to bind, which uses the root itself as layout_2, looks up the two
 * text views and throws a NullPointerException naming the first one that is absent.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentPointDetailItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root and getRoot(); bind casts rootView instead of searching for a child.
     */
    @NonNull
    public final ConstraintLayout layout_2;

    @NonNull
    public final TextView tvAdrContent;

    @NonNull
    public final TextView tvAdrName;

    private FragmentPointDetailItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull TextView tvAdrContent,
            @NonNull TextView tvAdrName) {
        this.rootView = rootView;
        this.layout_2 = layout;
        this.tvAdrContent = tvAdrContent;
        this.tvAdrName = tvAdrName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPointDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPointDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view to parent by hand when asked. The returned
        // binding therefore always wraps the item root, and attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_point_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPointDetailItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Each lookup stores its id before searching, so a break carries the missing id down to
        // the throw.
        missingId:
        {
            // A root that is not a ConstraintLayout throws ClassCastException here, before any
            // child lookup.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.tv_adr_content;
            // tv_adr_content is checked before tv_adr_name, so if both are absent the message
            // names tv_adr_content.
            TextView tvAdrContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAdrContent == null) {
                break missingId;
            }

            id = R.id.tv_adr_name;
            TextView tvAdrName = ViewBindings.findChildViewById(rootView, id);
            if (tvAdrName == null) {
                break missingId;
            }

            return new FragmentPointDetailItemBinding((ConstraintLayout) rootView, layout,
                    tvAdrContent, tvAdrName);
        }
        // Reached only by a break; the numeric id is turned into its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
