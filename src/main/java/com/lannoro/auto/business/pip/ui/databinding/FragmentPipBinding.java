/*
 * Binds the fragment_pip layout, whose RelativeLayout root holds a MovingCardView, two
 * RelativeLayouts and a constraint Group. inflate builds the view tree and hands it to bind. bind
 * resolves the four children in a fixed order, stops at the first absent one and throws with its
 * resource name. The root is exposed twice, through getRoot and through zhFragmentTpaOpen, so both
 * refer to one object.
 */
package com.lannoro.auto.business.pip.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.pip.custom.MovingCardView;
import com.lannoro.auto.business.pip.ui.R;

public final class FragmentPipBinding implements ViewBinding {
    @NonNull
    public final MovingCardView btnSwitchFillScreen;
    @NonNull
    public final RelativeLayout cLayout;
    @NonNull
    public final RelativeLayout containerActView;
    @NonNull
    public final Group groupVS;
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Same object as rootView; bind never searches for it.
     */
    @NonNull
    public final RelativeLayout zhFragmentTpaOpen;

    private FragmentPipBinding(@NonNull RelativeLayout rootView, @NonNull MovingCardView btnSwitchFillScreen, @NonNull RelativeLayout cLayout, @NonNull RelativeLayout containerActView, @NonNull Group groupVS, @NonNull RelativeLayout zhFragmentTpaOpen) {
        this.rootView = rootView;
        this.btnSwitchFillScreen = btnSwitchFillScreen;
        this.cLayout = cLayout;
        this.containerActView = containerActView;
        this.groupVS = groupVS;
        this.zhFragmentTpaOpen = zhFragmentTpaOpen;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the layout's top view, not parent. parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPipBinding bind(@NonNull View rootView) {
        // Lookups run in the order btnSwitchFillScreen, cLayout, containerActView, groupVS, and id
        // is reassigned before each one. So if cLayout and groupVS are both missing, the exception
        // names cLayout only.
        int id = R.id.btnSwitchFillScreen;
        MovingCardView movingCardView = (MovingCardView) ViewBindings.findChildViewById(rootView, id);
        if (movingCardView != null) {
            id = R.id.cLayout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout != null) {
                id = R.id.containerActView;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (relativeLayout2 != null) {
                    id = R.id.groupVS;
                    Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (group != null) {
                        // The root is reused as zhFragmentTpaOpen instead of being looked up. The
                        // cast fails with a ClassCastException if the root is not a
                        // RelativeLayout.
                        RelativeLayout relativeLayout3 = (RelativeLayout) rootView;
                        return new FragmentPipBinding((RelativeLayout) rootView, movingCardView, relativeLayout, relativeLayout2, group, relativeLayout3);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
