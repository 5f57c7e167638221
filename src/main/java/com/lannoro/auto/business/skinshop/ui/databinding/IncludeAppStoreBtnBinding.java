/*
 * Wraps the include_app_store_btn layout: a RelativeLayout holding three Buttons and a
 * ProgressBar. The inflate overloads delegate to bind, which resolves the four children in a fixed
 * order and fails on the first absent one. Callers receive the views as public final fields;
 * nothing in this class changes their visibility or state.
 */
package com.lannoro.auto.business.skinshop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.skinshop.ui.R;

public final class IncludeAppStoreBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDownloadedUsing;

  @NonNull
  public final Button btnNeedBuy;

  @NonNull
  public final Button btnUsing;

  @NonNull
  public final ProgressBar pbDownloading;

  private IncludeAppStoreBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDownloadedUsing, @NonNull Button btnNeedBuy, @NonNull Button btnUsing,
      @NonNull ProgressBar pbDownloading) {
    this.rootView = rootView;
    this.btnDownloadedUsing = btnDownloadedUsing;
    this.btnNeedBuy = btnNeedBuy;
    this.btnUsing = btnUsing;
    this.pbDownloading = pbDownloading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAppStoreBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAppStoreBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's own root rather than the
    // parent; a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_app_store_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAppStoreBtnBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first missing one, break out and report its id.
    int id;
    missingId: {
      // Order sets which id is reported: if both btnNeedBuy and pbDownloading are absent, only
      // btnNeedBuy is named, since the block stops at the first null.
      id = R.id.btnDownloadedUsing;
      Button btnDownloadedUsing = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadedUsing == null) {
        break missingId;
      }

      id = R.id.btnNeedBuy;
      Button btnNeedBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnNeedBuy == null) {
        break missingId;
      }

      id = R.id.btnUsing;
      Button btnUsing = ViewBindings.findChildViewById(rootView, id);
      if (btnUsing == null) {
        break missingId;
      }

      id = R.id.pbDownloading;
      ProgressBar pbDownloading = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloading == null) {
        break missingId;
      }

      return new IncludeAppStoreBtnBinding((RelativeLayout) rootView, btnDownloadedUsing,
          btnNeedBuy, btnUsing, pbDownloading);
    }
    // Reached only via a break, with id still holding the failed lookup; the resource name in
    // package:id/entry form goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
