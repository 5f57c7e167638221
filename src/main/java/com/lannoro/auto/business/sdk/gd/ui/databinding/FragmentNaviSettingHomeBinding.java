/*
 * Holds typed references to the views of the fragment_navi_setting_home layout: the two address
 * rows, the search and top and bottom strips, two lists and their labels. Both inflate overloads
 * create the tree without attaching it through the inflater, then call bind. Bind looks up every
 * required child in a fixed order and only then builds the immutable binding. The first child that
 * cannot be found ends the process with a NullPointerException carrying its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentNaviSettingHomeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayoutCompat. The same object is also stored in
   * llChooseAdr.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clCompany;

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * Typed as plain View, so bind accepts any view class with the line id. Callers get no
   * subtype-specific methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llBtm;

  /**
   * Not looked up by id: bind assigns the root view here, so it always equals getRoot() and cannot
   * be the view reported as missing.
   */
  @NonNull
  public final LinearLayoutCompat llChooseAdr;

  @NonNull
  public final LinearLayoutCompat llSearch;

  @NonNull
  public final LinearLayoutCompat llTop;

  /**
   * This and rlvType are both required. The binding configures neither list, so adapters and
   * layout managers have to be set by the owning code.
   */
  @NonNull
  public final RecyclerView rlvHistoryAdr;

  @NonNull
  public final RecyclerView rlvType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyAdr;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvHomeAdr;

  @NonNull
  public final TextView tvMoreSetting;

  /**
   * Private, so a binding is only built by bind, after every reference has been resolved. It
   * stores them without further checks.
   */
  private FragmentNaviSettingHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clCompany, @NonNull ConstraintLayout clHome, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull View line, @NonNull LinearLayoutCompat llBtm,
      @NonNull LinearLayoutCompat llChooseAdr, @NonNull LinearLayoutCompat llSearch,
      @NonNull LinearLayoutCompat llTop, @NonNull RecyclerView rlvHistoryAdr,
      @NonNull RecyclerView rlvType, @NonNull TextView tv1, @NonNull TextView tvCompany,
      @NonNull TextView tvCompanyAdr, @NonNull TextView tvHome, @NonNull TextView tvHomeAdr,
      @NonNull TextView tvMoreSetting) {
    this.rootView = rootView;
    this.clCompany = clCompany;
    this.clHome = clHome;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.line = line;
    this.llBtm = llBtm;
    this.llChooseAdr = llChooseAdr;
    this.llSearch = llSearch;
    this.llTop = llTop;
    this.rlvHistoryAdr = rlvHistoryAdr;
    this.rlvType = rlvType;
    this.tv1 = tv1;
    this.tvCompany = tvCompany;
    this.tvCompanyAdr = tvCompanyAdr;
    this.tvHome = tvHome;
    this.tvHomeAdr = tvHomeAdr;
    this.tvMoreSetting = tvMoreSetting;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the XML root's layout_ attributes are not resolved against a container,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only uses parent for layout params. Attachment is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_navi_setting_home, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cl_company;
      ConstraintLayout clCompany = ViewBindings.findChildViewById(rootView, id);
      if (clCompany == null) {
        break missingId;
      }

      id = R.id.cl_home;
      ConstraintLayout clHome = ViewBindings.findChildViewById(rootView, id);
      if (clHome == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_btm;
      LinearLayoutCompat llBtm = ViewBindings.findChildViewById(rootView, id);
      if (llBtm == null) {
        break missingId;
      }

      // Takes the root directly instead of searching for it. If the root is not a
      // LinearLayoutCompat, the cast throws ClassCastException here unless one of the six lookups
      // above already failed.
      LinearLayoutCompat llChooseAdr = (LinearLayoutCompat) rootView;

      id = R.id.ll_search;
      LinearLayoutCompat llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlv_history_adr;
      RecyclerView rlvHistoryAdr = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistoryAdr == null) {
        break missingId;
      }

      id = R.id.rlv_type;
      RecyclerView rlvType = ViewBindings.findChildViewById(rootView, id);
      if (rlvType == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_adr;
      TextView tvCompanyAdr = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAdr == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_home_adr;
      TextView tvHomeAdr = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAdr == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      TextView tvMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view, so every field passed in is non-null.
      return new FragmentNaviSettingHomeBinding((LinearLayoutCompat) rootView, clCompany, clHome,
          iv1, iv2, line, llBtm, llChooseAdr, llSearch, llTop, rlvHistoryAdr, rlvType, tv1,
          tvCompany, tvCompanyAdr, tvHome, tvHomeAdr, tvMoreSetting);
    }
    // id holds the last id tried. If ll_search and tv_home are both missing, the block stops at
    // ll_search, because it is checked first, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled home binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
