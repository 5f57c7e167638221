/*
 * Wraps the view tree inflated from the fragment_point_detail layout, whose root is a CardView,
 * and exposes its named descendants as final fields. Both inflate overloads end in bind, which
 * casts the root, looks up each child id in a fixed order and passes the results to the private
 * constructor. Nothing else can create an instance. If any child is absent, bind stops at the
 * first missing id and throws a NullPointerException naming it, so a binding that is returned has
 * every field set and none null.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentPointDetailBinding implements ViewBinding {

    /**
     * Root of the inflated tree and the value getRoot returns; bind passes the same object here as
     * it passes to cardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * This field is not looked up as a child: bind casts the root view itself, so cardView and
     * getRoot() are one object.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clNavi;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final ConstraintLayout clTimeCall;

    @NonNull
    public final Group gpCall;

    @NonNull
    public final Group gpTime;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final ImageView iv4;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivNavi;

    /**
     * Holds the LinearLayoutCompat found under the id layout; the constructor receives it as the
     * parameter layout and stores it under this name.
     */
    @NonNull
    public final LinearLayoutCompat layout_2;

    /**
     * Declared as a plain View, so any widget type carrying the line id is accepted without a
     * ClassCastException.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView rlvDoor;

    @NonNull
    public final ScrollView sclLayout;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvAdr;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    /**
     * Only bind calls this, after every lookup has succeeded, so the arguments are already known
     * to be non-null and are stored as given.
     */
    private FragmentPointDetailBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull ConstraintLayout clNavi, @NonNull ConstraintLayout clSearch,
            @NonNull ConstraintLayout clTimeCall, @NonNull Group gpCall, @NonNull Group gpTime,
            @NonNull ImageView iv1, @NonNull ImageView iv3, @NonNull ImageView iv4,
            @NonNull ImageView ivCancel, @NonNull ImageView ivNavi,
            @NonNull LinearLayoutCompat layout, @NonNull View line, @NonNull RecyclerView rlvDoor,
            @NonNull ScrollView sclLayout, @NonNull TextView tv1, @NonNull TextView tv3,
            @NonNull TextView tvAdr, @NonNull TextView tvBtn, @NonNull TextView tvCall,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clNavi = clNavi;
        this.clSearch = clSearch;
        this.clTimeCall = clTimeCall;
        this.gpCall = gpCall;
        this.gpTime = gpTime;
        this.iv1 = iv1;
        this.iv3 = iv3;
        this.iv4 = iv4;
        this.ivCancel = ivCancel;
        this.ivNavi = ivNavi;
        this.layout_2 = layout;
        this.line = line;
        this.rlvDoor = rlvDoor;
        this.sclLayout = sclLayout;
        this.tv1 = tv1;
        this.tv3 = tv3;
        this.tvAdr = tvAdr;
        this.tvBtn = tvBtn;
        this.tvCall = tvCall;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the view that was passed to bind, so after an inflate call this is the freshly
        // inflated root, attached to parent only if that was requested.
        return rootView;
    }

    @NonNull
    public static FragmentPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build LayoutParams from, so the root's
        // layout_ attributes in the XML are dropped and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPointDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater uses parent only to build layout params.
        // Attaching is done by hand below, which keeps the returned view the inflated root rather
        // than parent.
        View root = inflater.inflate(R.layout.fragment_point_detail, parent, false);
        // attachToParent true needs a non-null parent, because parent.addView is called directly
        // and a null parent would throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPointDetailBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Each step writes its id into id before searching, so a break leaves id holding exactly
        // the child that was not found. Leaving the block by break is the only way to reach the
        // throw below.
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a CardView fails here with
            // ClassCastException.
            CardView cardView = (CardView) rootView;

            id = R.id.cl_navi;
            // findChildViewById searches the root's descendants. Its generic result is cast at
            // this assignment, so a child with the right id but another type throws
            // ClassCastException. Lookups run in the order written, so when several ids are absent
            // the first one is reported; for example, missing tv_title and tv_type reports
            // tv_title.
            ConstraintLayout clNavi = ViewBindings.findChildViewById(rootView, id);
            if (clNavi == null) {
                break missingId;
            }

            id = R.id.cl_search;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.cl_time_call;
            ConstraintLayout clTimeCall = ViewBindings.findChildViewById(rootView, id);
            if (clTimeCall == null) {
                break missingId;
            }

            id = R.id.gp_call;
            Group gpCall = ViewBindings.findChildViewById(rootView, id);
            if (gpCall == null) {
                break missingId;
            }

            id = R.id.gp_time;
            Group gpTime = ViewBindings.findChildViewById(rootView, id);
            if (gpTime == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv3;
            ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv4;
            ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
            if (iv4 == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_navi;
            ImageView ivNavi = ViewBindings.findChildViewById(rootView, id);
            if (ivNavi == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rlv_door;
            RecyclerView rlvDoor = ViewBindings.findChildViewById(rootView, id);
            if (rlvDoor == null) {
                break missingId;
            }

            id = R.id.scl_layout;
            ScrollView sclLayout = ViewBindings.findChildViewById(rootView, id);
            if (sclLayout == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_adr;
            TextView tvAdr = ViewBindings.findChildViewById(rootView, id);
            if (tvAdr == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all lookups found a view. The root is cast again for the rootView
            // parameter and is also passed as cardView.
            return new FragmentPointDetailBinding((CardView) rootView, cardView, clNavi, clSearch,
                    clTimeCall, gpCall, gpTime, iv1, iv3, iv4, ivCancel, ivNavi, layout, line,
                    rlvDoor, sclLayout, tv1, tv3, tvAdr, tvBtn, tvCall, tvTime, tvTitle, tvType);
        }
        // getResourceName turns the numeric id left by the break into its full resource name, so
        // the message identifies the missing child by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // This happens when rootView lacks a required child, for example when a view inflated from
        // a different layout is passed to bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
