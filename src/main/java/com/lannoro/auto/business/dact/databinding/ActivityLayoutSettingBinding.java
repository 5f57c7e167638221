package com.lannoro.auto.business.dact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.dact.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public final class ActivityLayoutSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final RadioGroup dockRadioGroupLL;

  @NonNull
  public final RelativeLayout topRelayout;

  @NonNull
  public final RadioButton dockTopRadioBtn;

  @NonNull
  public final RelativeLayout leftRelayout;

  @NonNull
  public final RadioButton dockLeftRadioBtn;

  @NonNull
  public final RelativeLayout bottomRelayout;

  @NonNull
  public final RadioButton dockBottomRadioBtn;

  @NonNull
  public final RelativeLayout rightRelayout;

  @NonNull
  public final RadioButton dockRightRadioBtn;

  @NonNull
  public final Switch dockSwitchView;

  @NonNull
  public final Switch navigationSwitchView;

  @NonNull
  public final SignSeekBar dockItemSizeSeekBar;

  @NonNull
  public final SignSeekBar dockMarginSeekBar;

  @NonNull
  public final RadioGroup dockPipGroupLL;

  @NonNull
  public final RelativeLayout oneRadioRelayout;

  @NonNull
  public final RadioButton dockOneRadioBtn;

  @NonNull
  public final RelativeLayout twoRadioRelayout;

  @NonNull
  public final RadioButton dockTwoRadioBtn;

  @NonNull
  public final RelativeLayout threeRadioRelayout;

  @NonNull
  public final RadioButton dockThreeRadioBtn;

  @NonNull
  public final RelativeLayout customRadioRelayout;

  @NonNull
  public final RadioButton dockCustomRadioBtn;

  @NonNull
  public final SignSeekBar dockPipSeekBar;

  private ActivityLayoutSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ScrollView contentScroll,
      @NonNull RadioGroup dockRadioGroupLL,
      @NonNull RelativeLayout topRelayout,
      @NonNull RadioButton dockTopRadioBtn,
      @NonNull RelativeLayout leftRelayout,
      @NonNull RadioButton dockLeftRadioBtn,
      @NonNull RelativeLayout bottomRelayout,
      @NonNull RadioButton dockBottomRadioBtn,
      @NonNull RelativeLayout rightRelayout,
      @NonNull RadioButton dockRightRadioBtn,
      @NonNull Switch dockSwitchView,
      @NonNull Switch navigationSwitchView,
      @NonNull SignSeekBar dockItemSizeSeekBar,
      @NonNull SignSeekBar dockMarginSeekBar,
      @NonNull RadioGroup dockPipGroupLL,
      @NonNull RelativeLayout oneRadioRelayout,
      @NonNull RadioButton dockOneRadioBtn,
      @NonNull RelativeLayout twoRadioRelayout,
      @NonNull RadioButton dockTwoRadioBtn,
      @NonNull RelativeLayout threeRadioRelayout,
      @NonNull RadioButton dockThreeRadioBtn,
      @NonNull RelativeLayout customRadioRelayout,
      @NonNull RadioButton dockCustomRadioBtn,
      @NonNull SignSeekBar dockPipSeekBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.contentScroll = contentScroll;
    this.dockRadioGroupLL = dockRadioGroupLL;
    this.topRelayout = topRelayout;
    this.dockTopRadioBtn = dockTopRadioBtn;
    this.leftRelayout = leftRelayout;
    this.dockLeftRadioBtn = dockLeftRadioBtn;
    this.bottomRelayout = bottomRelayout;
    this.dockBottomRadioBtn = dockBottomRadioBtn;
    this.rightRelayout = rightRelayout;
    this.dockRightRadioBtn = dockRightRadioBtn;
    this.dockSwitchView = dockSwitchView;
    this.navigationSwitchView = navigationSwitchView;
    this.dockItemSizeSeekBar = dockItemSizeSeekBar;
    this.dockMarginSeekBar = dockMarginSeekBar;
    this.dockPipGroupLL = dockPipGroupLL;
    this.oneRadioRelayout = oneRadioRelayout;
    this.dockOneRadioBtn = dockOneRadioBtn;
    this.twoRadioRelayout = twoRadioRelayout;
    this.dockTwoRadioBtn = dockTwoRadioBtn;
    this.threeRadioRelayout = threeRadioRelayout;
    this.dockThreeRadioBtn = dockThreeRadioBtn;
    this.customRadioRelayout = customRadioRelayout;
    this.dockCustomRadioBtn = dockCustomRadioBtn;
    this.dockPipSeekBar = dockPipSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_layout_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.dockRadioGroupLL;
      RadioGroup dockRadioGroupLL = ViewBindings.findChildViewById(rootView, id);
      if (dockRadioGroupLL == null) {
        break missingId;
      }

      id = R.id.topRelayout;
      RelativeLayout topRelayout = ViewBindings.findChildViewById(rootView, id);
      if (topRelayout == null) {
        break missingId;
      }

      id = R.id.dockTopRadioBtn;
      RadioButton dockTopRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (dockTopRadioBtn == null) {
        break missingId;
      }

      id = R.id.leftRelayout;
      RelativeLayout leftRelayout = ViewBindings.findChildViewById(rootView, id);
      if (leftRelayout == null) {
        break missingId;
      }

      id = R.id.dockLeftRadioBtn;
      RadioButton dockLeftRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (dockLeftRadioBtn == null) {
        break missingId;
      }

      id = R.id.bottomRelayout;
      RelativeLayout bottomRelayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRelayout == null) {
        break missingId;
      }

      id = R.id.dockBottomRadioBtn;
      RadioButton dockBottomRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (dockBottomRadioBtn == null) {
        break missingId;
      }

      id = R.id.rightRelayout;
      RelativeLayout rightRelayout = ViewBindings.findChildViewById(rootView, id);
      if (rightRelayout == null) {
        break missingId;
      }

      id = R.id.dockRightRadioBtn;
      RadioButton dockRightRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (dockRightRadioBtn == null) {
        break missingId;
      }

      id = R.id.dockSwitchView;
      Switch dockSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (dockSwitchView == null) {
        break missingId;
      }

      id = R.id.navigationSwitchView;
      Switch navigationSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (navigationSwitchView == null) {
        break missingId;
      }

      id = R.id.dockItemSizeSeekBar;
      SignSeekBar dockItemSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dockItemSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.dockMarginSeekBar;
      SignSeekBar dockMarginSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dockMarginSeekBar == null) {
        break missingId;
      }

      id = R.id.dockPipGroupLL;
      RadioGroup dockPipGroupLL = ViewBindings.findChildViewById(rootView, id);
      if (dockPipGroupLL == null) {
        break missingId;
      }

      id = R.id.oneRadioRelayout;
      RelativeLayout oneRadioRelayout = ViewBindings.findChildViewById(rootView, id);
      if (oneRadioRelayout == null) {
        break missingId;
      }

      id = R.id.dockOneRadioBtn;
      RadioButton dockOneRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (dockOneRadioBtn == null) {
        break missingId;
      }

      id = R.id.twoRadioRelayout;
      RelativeLayout twoRadioRelayout = ViewBindings.findChildViewById(rootView, id);
      if (twoRadioRelayout == null) {
        break missingId;
      }

      id = R.id.dockTwoRadioBtn;
      RadioButton dockTwoRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (dockTwoRadioBtn == null) {
        break missingId;
      }

      id = R.id.threeRadioRelayout;
      RelativeLayout threeRadioRelayout = ViewBindings.findChildViewById(rootView, id);
      if (threeRadioRelayout == null) {
        break missingId;
      }

      id = R.id.dockThreeRadioBtn;
      RadioButton dockThreeRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (dockThreeRadioBtn == null) {
        break missingId;
      }

      id = R.id.customRadioRelayout;
      RelativeLayout customRadioRelayout = ViewBindings.findChildViewById(rootView, id);
      if (customRadioRelayout == null) {
        break missingId;
      }

      id = R.id.dockCustomRadioBtn;
      RadioButton dockCustomRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (dockCustomRadioBtn == null) {
        break missingId;
      }

      id = R.id.dockPipSeekBar;
      SignSeekBar dockPipSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dockPipSeekBar == null) {
        break missingId;
      }

      return new ActivityLayoutSettingBinding((LinearLayout) rootView, ivBack, contentScroll, dockRadioGroupLL, topRelayout, dockTopRadioBtn, leftRelayout, dockLeftRadioBtn, bottomRelayout, dockBottomRadioBtn, rightRelayout, dockRightRadioBtn, dockSwitchView, navigationSwitchView, dockItemSizeSeekBar, dockMarginSeekBar, dockPipGroupLL, oneRadioRelayout, dockOneRadioBtn, twoRadioRelayout, dockTwoRadioBtn, threeRadioRelayout, dockThreeRadioBtn, customRadioRelayout, dockCustomRadioBtn, dockPipSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
