/*
 * Binds the fragment_search_common_type layout, a LinearLayoutCompat root whose descendants
 * include a back ImageView, an ll_search container, a SmartRefreshLayout, a RecyclerView and a
 * TextView. inflate delegates to bind, which looks the children up in a fixed order, uses the root
 * itself as layout_2 and passes everything to the private constructor. The first absent id ends
 * the lookups with a NullPointerException naming it.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSearchCommonTypeBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * The root view itself, not a child; bind casts rootView for it, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final LinearLayoutCompat layout_2;

    @NonNull
    public final LinearLayoutCompat llSearch;

    /**
     * Comes from the SmartRefresh library. The view under the refreshLayout id must be that class
     * or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rlvList;

    @NonNull
    public final TextView tvType;

    private FragmentSearchCommonTypeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivBack, @NonNull LinearLayoutCompat layout,
            @NonNull LinearLayoutCompat llSearch, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rlvList, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layout_2 = layout;
        this.llSearch = llSearch;
        this.refreshLayout = refreshLayout;
        this.rlvList = rlvList;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchCommonTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchCommonTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the return value is the layout root, then adds it to parent only
        // when attachToParent is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_common_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchCommonTypeBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        // Every lookup writes its id before searching, so breaking out leaves id naming the child
        // that was not found.
        missingId:
        {
            // iv_back is looked up before the root is cast. If it is missing, the
            // NullPointerException is thrown even when the root has the wrong type.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The cast sits after the first lookup, so a root that is not a LinearLayoutCompat
            // fails here only once iv_back has been found.
            LinearLayoutCompat layout = (LinearLayoutCompat) rootView;

            // Lookup order is ll_search, refreshLayout, rlv_list, then tv_type. When several are
            // absent, the earliest in this order is the one reported.
            id = R.id.ll_search;
            LinearLayoutCompat llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rlv_list;
            RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
            if (rlvList == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root is passed twice, as rootView
            // and as layout.
            return new FragmentSearchCommonTypeBinding((LinearLayoutCompat) rootView, ivBack,
                    layout, llSearch, refreshLayout, rlvList, tvType);
        }
        // Converts the id left by the break into its full resource name so the exception message
        // says which child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
