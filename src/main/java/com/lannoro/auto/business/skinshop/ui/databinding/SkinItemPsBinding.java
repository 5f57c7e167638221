/*
 * Wraps the skin_item_ps layout, a LinearLayout row with a RoundedImageView background, a
 * RelativeLayout image area and five TextViews. bind finds all seven children by id before
 * constructing the holder, so a partially bound instance never exists. The fields are final and
 * public, and this class only exposes them without setting any text or images.
 */
package com.lannoro.auto.business.skinshop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.skinshop.ui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SkinItemPsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final RelativeLayout skinImg;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvDeprecatedCoin;

  @NonNull
  public final TextView tvSkinDownloadNum;

  @NonNull
  public final TextView tvSkinName;

  @NonNull
  public final TextView tvSkinPrice;

  /**
   * Takes the views already resolved by bind; the constructor is private, so instances come only
   * from bind or the inflate overloads.
   */
  private SkinItemPsBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivBg,
      @NonNull RelativeLayout skinImg, @NonNull TextView textView6,
      @NonNull TextView tvDeprecatedCoin, @NonNull TextView tvSkinDownloadNum,
      @NonNull TextView tvSkinName, @NonNull TextView tvSkinPrice) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.skinImg = skinImg;
    this.textView6 = textView6;
    this.tvDeprecatedCoin = tvDeprecatedCoin;
    this.tvSkinDownloadNum = tvSkinDownloadNum;
    this.tvSkinName = tvSkinName;
    this.tvSkinPrice = tvSkinPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinItemPsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinItemPsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true with a null parent throws at
    // addView, and the inflated row is bound either way.
    View root = inflater.inflate(R.layout.skin_item_ps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinItemPsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first missing one, break out and report its id.
    int id;
    missingId: {
      // Each lookup searches below the root, so an id placed on the root LinearLayout itself would
      // not be found and would count as missing.
      id = R.id.ivBg;
      RoundedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.skinImg;
      RelativeLayout skinImg = ViewBindings.findChildViewById(rootView, id);
      if (skinImg == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvDeprecatedCoin;
      TextView tvDeprecatedCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvDeprecatedCoin == null) {
        break missingId;
      }

      id = R.id.tvSkinDownloadNum;
      TextView tvSkinDownloadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinDownloadNum == null) {
        break missingId;
      }

      id = R.id.tvSkinName;
      TextView tvSkinName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinName == null) {
        break missingId;
      }

      id = R.id.tvSkinPrice;
      TextView tvSkinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinPrice == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all seven lookups succeed; a different root type fails
      // here with ClassCastException.
      return new SkinItemPsBinding((LinearLayout) rootView, ivBg, skinImg, textView6,
          tvDeprecatedCoin, tvSkinDownloadNum, tvSkinName, tvSkinPrice);
    }
    // id still holds the first failed lookup, e.g. textView6 when ivBg and skinImg were found but
    // textView6 was not; its package:id/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
