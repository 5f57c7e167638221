/*
 * Wraps a layout whose root is a CardView containing two ConstraintLayouts, an ImageView, a
 * LinearLayoutCompat, a RecyclerView and six TextViews, with one typed field for each. inflate
 * inflates the layout and delegates to bind, and bind can also be called on an existing root. bind
 * checks the eleven required children in field order and calls the constructor only after all are
 * found, so no public field is ever null. A missing child produces a NullPointerException whose
 * message carries that child's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannoro.auto.business.sdk.gd.ui.R;

public final class FragmentNaviSettingChooseRouteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set from the root view rather than found by id, so it is the same CardView that getRoot
   * returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final ConstraintLayout clTraffic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llLayout;

  @NonNull
  public final RecyclerView rlvRoute;

  @NonNull
  public final TextView tvAddWay;

  @NonNull
  public final TextView tvNavi;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSimulate;

  @NonNull
  public final TextView tvTrafficBtn;

  @NonNull
  public final TextView tvTrafficTitle;

  /**
   * Private: only bind calls it, once all eleven lookups succeed, with the arguments in declared
   * field order.
   */
  private FragmentNaviSettingChooseRouteBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clActionBar,
      @NonNull ConstraintLayout clTraffic, @NonNull ImageView ivBack,
      @NonNull LinearLayoutCompat llLayout, @NonNull RecyclerView rlvRoute,
      @NonNull TextView tvAddWay, @NonNull TextView tvNavi, @NonNull TextView tvRecommend,
      @NonNull TextView tvSimulate, @NonNull TextView tvTrafficBtn,
      @NonNull TextView tvTrafficTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clActionBar = clActionBar;
    this.clTraffic = clTraffic;
    this.ivBack = ivBack;
    this.llLayout = llLayout;
    this.rlvRoute = rlvRoute;
    this.tvAddWay = tvAddWay;
    this.tvNavi = tvNavi;
    this.tvRecommend = tvRecommend;
    this.tvSimulate = tvSimulate;
    this.tvTrafficBtn = tvTrafficBtn;
    this.tvTrafficTitle = tvTrafficTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviSettingChooseRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviSettingChooseRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating attached would return parent instead of the layout root; with attach false the
    // inflater returns the CardView root that bind casts, while parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_navi_setting_choose_route, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviSettingChooseRouteBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView fails at once with
      // ClassCastException; findChildViewById searches only descendants and could not return the
      // root.
      CardView cardView = (CardView) rootView;

      // From here on, id is updated before each lookup so that at a break it identifies the child
      // that was not found.
      id = R.id.cl_action_bar;
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.cl_traffic;
      ConstraintLayout clTraffic = ViewBindings.findChildViewById(rootView, id);
      if (clTraffic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayoutCompat llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.rlv_route;
      RecyclerView rlvRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlvRoute == null) {
        break missingId;
      }

      id = R.id.tv_add_way;
      TextView tvAddWay = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWay == null) {
        break missingId;
      }

      id = R.id.tv_navi;
      TextView tvNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvNavi == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_simulate;
      TextView tvSimulate = ViewBindings.findChildViewById(rootView, id);
      if (tvSimulate == null) {
        break missingId;
      }

      id = R.id.tv_traffic_btn;
      TextView tvTrafficBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficBtn == null) {
        break missingId;
      }

      id = R.id.tv_traffic_title;
      TextView tvTrafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so cardView and getRoot hold
      // one object.
      return new FragmentNaviSettingChooseRouteBinding((CardView) rootView, cardView, clActionBar,
          clTraffic, ivBack, llLayout, rlvRoute, tvAddWay, tvNavi, tvRecommend, tvSimulate,
          tvTrafficBtn, tvTrafficTitle);
    }
    // For example, if every child up to tv_simulate is present but tv_traffic_btn is absent, id
    // holds tv_traffic_btn's id and the message names it; tv_traffic_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
