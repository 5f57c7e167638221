/*
 * Wraps the zh_dialog_buy_skin layout, a LinearLayout holding cancel and check-pay-status
 * TextViews, a QR ImageView and three more TextViews. inflate hands the view to bind, which looks
 * up the six children in declaration order and builds the holder only when all exist; otherwise it
 * throws, naming the first missing id.
 */
package com.lannoro.auto.business.skinshop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.skinshop.ui.R;

public final class ZhDialogBuySkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel and btnCheckPayStatus are TextViews, so only View-level click handling is available
   * on them.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCheckPayStatus;

  @NonNull
  public final TextView tvPhoneScan;

  @NonNull
  public final TextView tvPun;

  /**
   * An ImageView despite the tv prefix; image-setting calls apply to it, TextView ones do not.
   */
  @NonNull
  public final ImageView tvSkinBuyQR;

  @NonNull
  public final TextView tvSkinPrice;

  private ZhDialogBuySkinBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnCheckPayStatus, @NonNull TextView tvPhoneScan, @NonNull TextView tvPun,
      @NonNull ImageView tvSkinBuyQR, @NonNull TextView tvSkinPrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCheckPayStatus = btnCheckPayStatus;
    this.tvPhoneScan = tvPhoneScan;
    this.tvPun = tvPun;
    this.tvSkinBuyQR = tvSkinBuyQR;
    this.tvSkinPrice = tvSkinPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhDialogBuySkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhDialogBuySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the dialog root; the addView
    // below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.zh_dialog_buy_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhDialogBuySkinBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first missing one, break out and report its id.
    int id;
    missingId: {
      // A missing btnCancel stops the block at once, so the message names btnCancel even if all
      // later views are also absent.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCheckPayStatus;
      TextView btnCheckPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPayStatus == null) {
        break missingId;
      }

      id = R.id.tvPhoneScan;
      TextView tvPhoneScan = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneScan == null) {
        break missingId;
      }

      id = R.id.tvPun;
      TextView tvPun = ViewBindings.findChildViewById(rootView, id);
      if (tvPun == null) {
        break missingId;
      }

      id = R.id.tvSkinBuyQR;
      ImageView tvSkinBuyQR = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinBuyQR == null) {
        break missingId;
      }

      id = R.id.tvSkinPrice;
      TextView tvSkinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinPrice == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all six lookups pass; another root type fails here with
      // ClassCastException.
      return new ZhDialogBuySkinBinding((LinearLayout) rootView, btnCancel, btnCheckPayStatus,
          tvPhoneScan, tvPun, tvSkinBuyQR, tvSkinPrice);
    }
    // id still names the lookup that returned null; the message carries its package:id/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
