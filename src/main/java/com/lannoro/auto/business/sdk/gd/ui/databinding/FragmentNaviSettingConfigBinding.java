/*
 * Holds typed references to the views of the fragment_navi_setting_config layout, so callers reach
 * its check boxes, tab indicators, list and text views without doing their own lookups. Both
 * inflate overloads build the view tree and pass it to bind. Bind resolves each required child by
 * id and calls the private constructor only once every lookup has succeeded. If a child is
 * missing, bind throws a NullPointerException naming that child's resource. All fields are final,
 * so an instance never changes after bind returns it.
 */
package com.lannoro.auto.business.sdk.gd.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNaviSettingConfigBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to LinearLayoutCompat. getRoot returns it, and it is the
   * same object that bind stores in llChooseAdr.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox cbCruise;

  @NonNull
  public final CheckBox cbRuler;

  @NonNull
  public final CheckBox cbTrafficControl;

  @NonNull
  public final ConstraintLayout clCruise;

  /**
   * Bind does not look this up by id: it assigns the root view itself. So this always equals
   * getRoot() and can never be the view reported as missing.
   */
  @NonNull
  public final LinearLayoutCompat llChooseAdr;

  /**
   * This and miDayType are tab strips from the imported MagicIndicator library. Bind requires
   * both, so a layout without either one fails with the missing-view exception.
   */
  @NonNull
  public final MagicIndicator miBroadcast;

  @NonNull
  public final MagicIndicator miDayType;

  /**
   * The binding sets no adapter or layout manager on this list. Owning code has to attach both
   * before any items are shown.
   */
  @NonNull
  public final RecyclerView rlvCruiseType;

  @NonNull
  public final ScrollView sclLayout;

  /**
   * The numbered text views are checked in the order tv10, tv4, tv5 through tv9. When several are
   * absent, the exception names whichever comes first in that order.
   */
  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvBroadcastNote;

  @NonNull
  public final TextView tvCruiseNote;

  @NonNull
  public final TextView tvCruiseNote2;

  /**
   * Private, so instances come only from bind, after each argument has been found. It only stores
   * the references and does no further checks.
   */
  private FragmentNaviSettingConfigBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox cbCruise, @NonNull CheckBox cbRuler, @NonNull CheckBox cbTrafficControl,
      @NonNull ConstraintLayout clCruise, @NonNull LinearLayoutCompat llChooseAdr,
      @NonNull MagicIndicator miBroadcast, @NonNull MagicIndicator miDayType,
      @NonNull RecyclerView rlvCruiseType, @NonNull ScrollView sclLayout, @NonNull TextView tv10,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tvBroadcastNote,
      @NonNull TextView tvCruiseNote, @NonNull TextView tvCruiseNote2) {
    this.rootView = rootView;
    this.cbCruise = cbCruise;
    this.cbRuler = cbRuler;
    this.cbTrafficControl = cbTrafficControl;
    this.clCruise = clCruise;
    this.llChooseAdr = llChooseAdr;
    this.miBroadcast = miBroadcast;
    this.miDayType = miDayType;
    this.rlvCruiseType = rlvCruiseType;
    this.sclLayout = sclLayout;
    this.tv10 = tv10;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvBroadcastNote = tvBroadcastNote;
    this.tvCruiseNote = tvCruiseNote;
    this.tvCruiseNote2 = tvCruiseNote2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The layout_ attributes on the XML root
    // therefore get no container to resolve against, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. The parent still supplies layout
    // params for the root, and any attachment happens through addView below.
    View root = inflater.inflate(R.layout.fragment_navi_setting_config, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingConfigBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cb_cruise;
      CheckBox cbCruise = ViewBindings.findChildViewById(rootView, id);
      if (cbCruise == null) {
        break missingId;
      }

      id = R.id.cb_ruler;
      CheckBox cbRuler = ViewBindings.findChildViewById(rootView, id);
      if (cbRuler == null) {
        break missingId;
      }

      id = R.id.cb_traffic_control;
      CheckBox cbTrafficControl = ViewBindings.findChildViewById(rootView, id);
      if (cbTrafficControl == null) {
        break missingId;
      }

      id = R.id.cl_cruise;
      ConstraintLayout clCruise = ViewBindings.findChildViewById(rootView, id);
      if (clCruise == null) {
        break missingId;
      }

      // Takes the root itself rather than searching for a child. The cast runs after the first
      // four lookups, so a root that is not a LinearLayoutCompat throws ClassCastException here
      // unless one of those lookups already failed.
      LinearLayoutCompat llChooseAdr = (LinearLayoutCompat) rootView;

      id = R.id.mi_broadcast;
      MagicIndicator miBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (miBroadcast == null) {
        break missingId;
      }

      id = R.id.mi_day_type;
      MagicIndicator miDayType = ViewBindings.findChildViewById(rootView, id);
      if (miDayType == null) {
        break missingId;
      }

      id = R.id.rlv_cruise_type;
      RecyclerView rlvCruiseType = ViewBindings.findChildViewById(rootView, id);
      if (rlvCruiseType == null) {
        break missingId;
      }

      id = R.id.scl_layout;
      ScrollView sclLayout = ViewBindings.findChildViewById(rootView, id);
      if (sclLayout == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_note;
      TextView tvBroadcastNote = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastNote == null) {
        break missingId;
      }

      id = R.id.tv_cruise_note;
      TextView tvCruiseNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCruiseNote == null) {
        break missingId;
      }

      id = R.id.tv_cruise_note2;
      TextView tvCruiseNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCruiseNote2 == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view, so no field of the new binding is
      // null.
      return new FragmentNaviSettingConfigBinding((LinearLayoutCompat) rootView, cbCruise, cbRuler,
          cbTrafficControl, clCruise, llChooseAdr, miBroadcast, miDayType, rlvCruiseType, sclLayout,
          tv10, tv4, tv5, tv6, tv7, tv8, tv9, tvBroadcastNote, tvCruiseNote, tvCruiseNote2);
    }
    // id still holds the id of the failed lookup. For example, with tv4 and tv9 both absent, the
    // block exits at tv4, and getResourceName yields its full name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind throws instead of returning null, so callers of bind or inflate never get a binding
    // with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
