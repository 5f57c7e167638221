/*
 * Wraps the zh_dialog_buy_skin_before layout, a LinearLayout holding twenty required views:
 * pay-method containers and radio buttons, minus and plus TextViews around a quantity label, stock
 * and total-price labels, a close icon, a loading image, a buy-now area and two Spaces. bind
 * resolves the views one id at a time in a fixed order and constructs the holder only when all are
 * present; any absent view aborts with a NullPointerException naming it. The class holds
 * references only and adds no listeners or logic.
 */
package com.lannoro.auto.business.skinshop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.skinshop.ui.R;

public final class ZhDialogBuySkinBeforeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout despite the btn prefix, like btnWxPay; callers get View and LinearLayout
   * methods on it, not Button ones.
   */
  @NonNull
  public final LinearLayout btnAliPay;

  @NonNull
  public final RelativeLayout btnBuyNowLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnWxPay;

  /**
   * btnminus and btnplus are TextViews, not Buttons, and keep lower-case tails because the field
   * names mirror the layout ids R.id.btnminus and R.id.btnplus.
   */
  @NonNull
  public final TextView btnminus;

  @NonNull
  public final TextView btnplus;

  @NonNull
  public final LinearLayout chinaPayLayout;

  @NonNull
  public final ImageView loadingPay;

  @NonNull
  public final LinearLayout overseasPayLayout;

  /**
   * The radioGroup and the three RadioButtons are bound as separate fields; nothing here checks
   * that the buttons sit inside that group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbVisaPay;

  @NonNull
  public final RadioButton rbWx;

  /**
   * Named in camel case while the layout ids are space_one and space_two, so searching the layout
   * for spaceOne finds nothing.
   */
  @NonNull
  public final Space spaceOne;

  @NonNull
  public final Space spaceTwo;

  @NonNull
  public final TextView tvBuyLabel;

  @NonNull
  public final TextView tvBuyNumber;

  @NonNull
  public final TextView tvInStock;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final LinearLayout visaPayLayout;

  /**
   * Private, taking the root plus the twenty views resolved by bind, in the same order as the
   * fields.
   */
  private ZhDialogBuySkinBeforeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAliPay, @NonNull RelativeLayout btnBuyNowLayout,
      @NonNull ImageView btnClose, @NonNull LinearLayout btnWxPay, @NonNull TextView btnminus,
      @NonNull TextView btnplus, @NonNull LinearLayout chinaPayLayout,
      @NonNull ImageView loadingPay, @NonNull LinearLayout overseasPayLayout,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAli, @NonNull RadioButton rbVisaPay,
      @NonNull RadioButton rbWx, @NonNull Space spaceOne, @NonNull Space spaceTwo,
      @NonNull TextView tvBuyLabel, @NonNull TextView tvBuyNumber, @NonNull TextView tvInStock,
      @NonNull TextView tvTotalPrice, @NonNull LinearLayout visaPayLayout) {
    this.rootView = rootView;
    this.btnAliPay = btnAliPay;
    this.btnBuyNowLayout = btnBuyNowLayout;
    this.btnClose = btnClose;
    this.btnWxPay = btnWxPay;
    this.btnminus = btnminus;
    this.btnplus = btnplus;
    this.chinaPayLayout = chinaPayLayout;
    this.loadingPay = loadingPay;
    this.overseasPayLayout = overseasPayLayout;
    this.radioGroup = radioGroup;
    this.rbAli = rbAli;
    this.rbVisaPay = rbVisaPay;
    this.rbWx = rbWx;
    this.spaceOne = spaceOne;
    this.spaceTwo = spaceTwo;
    this.tvBuyLabel = tvBuyLabel;
    this.tvBuyNumber = tvBuyNumber;
    this.tvInStock = tvInStock;
    this.tvTotalPrice = tvTotalPrice;
    this.visaPayLayout = visaPayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhDialogBuySkinBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhDialogBuySkinBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog's LinearLayout rather than the
    // parent; the addView after it needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.zh_dialog_buy_skin_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhDialogBuySkinBeforeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; on the first missing one, break out and report its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so with both btnClose and
      // visaPayLayout absent only btnClose is reported and the remaining seventeen lookups are
      // skipped.
      id = R.id.btnAliPay;
      LinearLayout btnAliPay = ViewBindings.findChildViewById(rootView, id);
      if (btnAliPay == null) {
        break missingId;
      }

      id = R.id.btnBuyNowLayout;
      RelativeLayout btnBuyNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNowLayout == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnWxPay;
      LinearLayout btnWxPay = ViewBindings.findChildViewById(rootView, id);
      if (btnWxPay == null) {
        break missingId;
      }

      id = R.id.btnminus;
      TextView btnminus = ViewBindings.findChildViewById(rootView, id);
      if (btnminus == null) {
        break missingId;
      }

      id = R.id.btnplus;
      TextView btnplus = ViewBindings.findChildViewById(rootView, id);
      if (btnplus == null) {
        break missingId;
      }

      id = R.id.chinaPayLayout;
      LinearLayout chinaPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (chinaPayLayout == null) {
        break missingId;
      }

      id = R.id.loadingPay;
      ImageView loadingPay = ViewBindings.findChildViewById(rootView, id);
      if (loadingPay == null) {
        break missingId;
      }

      id = R.id.overseasPayLayout;
      LinearLayout overseasPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overseasPayLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // Each result is assigned without an explicit cast; a view with this id but a different
      // class fails with ClassCastException at the assignment, not as a missing view.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbAli;
      RadioButton rbAli = ViewBindings.findChildViewById(rootView, id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rbVisaPay;
      RadioButton rbVisaPay = ViewBindings.findChildViewById(rootView, id);
      if (rbVisaPay == null) {
        break missingId;
      }

      id = R.id.rbWx;
      RadioButton rbWx = ViewBindings.findChildViewById(rootView, id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.space_one;
      Space spaceOne = ViewBindings.findChildViewById(rootView, id);
      if (spaceOne == null) {
        break missingId;
      }

      id = R.id.space_two;
      Space spaceTwo = ViewBindings.findChildViewById(rootView, id);
      if (spaceTwo == null) {
        break missingId;
      }

      id = R.id.tvBuyLabel;
      TextView tvBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLabel == null) {
        break missingId;
      }

      id = R.id.tvBuyNumber;
      TextView tvBuyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNumber == null) {
        break missingId;
      }

      id = R.id.tvInStock;
      TextView tvInStock = ViewBindings.findChildViewById(rootView, id);
      if (tvInStock == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // visaPayLayout is the last lookup; reaching the return below means all twenty were found.
      id = R.id.visaPayLayout;
      LinearLayout visaPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (visaPayLayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a root of another type fails only after every
      // child lookup has passed.
      return new ZhDialogBuySkinBeforeBinding((LinearLayout) rootView, btnAliPay, btnBuyNowLayout,
          btnClose, btnWxPay, btnminus, btnplus, chinaPayLayout, loadingPay, overseasPayLayout,
          radioGroup, rbAli, rbVisaPay, rbWx, spaceOne, spaceTwo, tvBuyLabel, tvBuyNumber, tvInStock,
          tvTotalPrice, visaPayLayout);
    }
    // id keeps the value of the lookup that broke out; getResourceName turns it into a
    // package:id/entry string, such as one ending in :id/space_two, which is the layout name
    // rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
