/*
 * Binds the app_select_dialog layout's FrameLayout root and six child views to final fields: two
 * close controls, two LinearLayouts, a RecyclerView and a title TextView. Both inflate overloads
 * end in bind, and bind can also take a root inflated elsewhere. An instance is built only after
 * every child is found, so no field is ever null.
 */
package com.lannoro.auto.business.select.app.dialog.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.select.app.dialog.ui.R;

public final class AppSelectDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClosePiP;

  @NonNull
  public final TextView btnClosePiP2;

  @NonNull
  public final LinearLayout closePipLayout;

  @NonNull
  public final LinearLayout notifyAppSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private AppSelectDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClosePiP,
      @NonNull TextView btnClosePiP2, @NonNull LinearLayout closePipLayout,
      @NonNull LinearLayout notifyAppSelect, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClosePiP = btnClosePiP;
    this.btnClosePiP2 = btnClosePiP2;
    this.closePipLayout = closePipLayout;
    this.notifyAppSelect = notifyAppSelect;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params, and the root
    // is added below through addView. Passing true with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.app_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSelectDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so the first missing child breaks out with id
    // still naming it. Lookups run in field order, so if btnClosePiP and tvTitle are both absent,
    // btnClosePiP is the one reported.
    missingId: {
      id = R.id.btnClosePiP;
      ImageView btnClosePiP = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePiP == null) {
        break missingId;
      }

      id = R.id.btnClosePiP2;
      TextView btnClosePiP2 = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePiP2 == null) {
        break missingId;
      }

      id = R.id.closePipLayout;
      LinearLayout closePipLayout = ViewBindings.findChildViewById(rootView, id);
      if (closePipLayout == null) {
        break missingId;
      }

      id = R.id.notify_app_select;
      LinearLayout notifyAppSelect = ViewBindings.findChildViewById(rootView, id);
      if (notifyAppSelect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; otherwise ClassCastException is
      // thrown here.
      return new AppSelectDialogBinding((FrameLayout) rootView, btnClosePiP, btnClosePiP2,
          closePipLayout, notifyAppSelect, recyclerView, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
