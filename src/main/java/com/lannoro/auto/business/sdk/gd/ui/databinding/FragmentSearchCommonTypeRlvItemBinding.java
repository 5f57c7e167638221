/*
 * Binds the fragment_search_common_type_rlv_item layout, whose ConstraintLayout root holds an
 * inner cl_navi ConstraintLayout, an ImageView and several TextViews. inflate delegates to bind,
 * which looks up cl_navi and iv1, casts the root, then looks up the text views. All of them are
 * handed to the private constructor. The first id that is absent stops the lookups and becomes the
 * subject of a NullPointerException, so a returned binding never holds a null field.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentSearchCommonTypeRlvItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child found under cl_navi, distinct from the root even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout clNavi;

    @NonNull
    public final ImageView iv1;

    /**
     * The root view itself, cast in bind rather than looked up; it is the same object as
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout layout_2;

    @NonNull
    public final TextView tvAdr;

    /**
     * Looked up like the other text views; bind only requires that it exists and is a TextView.
     */
    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    private FragmentSearchCommonTypeRlvItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clNavi, @NonNull ImageView iv1,
            @NonNull ConstraintLayout layout, @NonNull TextView tvAdr, @NonNull TextView tvDistance,
            @NonNull TextView tvNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clNavi = clNavi;
        this.iv1 = iv1;
        this.layout_2 = layout;
        this.tvAdr = tvAdr;
        this.tvDistance = tvDistance;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchCommonTypeRlvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchCommonTypeRlvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is always the item root, while a
        // non-null parent still supplies layout params. Attaching happens only on request and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_common_type_rlv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchCommonTypeRlvItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Each lookup records its id first, so a break hands the missing id to the code after the
        // block.
        missingId:
        {
            // Lookups run cl_navi, iv1, tv_adr, tv_distance, tv_num, tv_title. For example, if
            // tv_num and tv_title are both absent, tv_num is the one reported.
            id = R.id.cl_navi;
            ConstraintLayout clNavi = ViewBindings.findChildViewById(rootView, id);
            if (clNavi == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            // Cast after two lookups: a root of the wrong type is reported as ClassCastException
            // only when cl_navi and iv1 were both found.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.tv_adr;
            TextView tvAdr = ViewBindings.findChildViewById(rootView, id);
            if (tvAdr == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root goes in both as rootView and as
            // layout.
            return new FragmentSearchCommonTypeRlvItemBinding((ConstraintLayout) rootView, clNavi,
                    iv1, layout, tvAdr, tvDistance, tvNum, tvTitle);
        }
        // Turns the numeric id from the break into its resource name, so the message points at the
        // child the view tree is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
