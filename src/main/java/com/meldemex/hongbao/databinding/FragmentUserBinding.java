/*
 * Binding for R.layout.z, whose root is a FrameLayout, with fifteen child views held as typed
 * fields: a ConstraintLayout, five ImageViews, a LinearLayout, a RecyclerView, three TextViews and
 * four MinePageItemView widgets. inflate builds the tree and passes it to bind. bind walks the
 * fifteen ids in a fixed order and reaches the private constructor only if every one is found. The
 * first absent id ends the walk and is reported by resource name in a NullPointerException, so an
 * instance either has every field set or is never made.
 */
package com.meldemex.hongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldemex.duanju.widget.MinePageItemView;
import com.meldemex.hongbao.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, unlike the ConstraintLayout or SmartRefreshLayout roots
   * of the sibling bindings, so callers needing the root's type must use FrameLayout here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommendLayout;

  @NonNull
  public final ImageView ivDramaHistory;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView ivUserAgreement;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final ImageView ivVersionCheck;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Found under R.id.Q0, the same id that FragmentDramaListBinding and FragmentFuliBinding use for
   * their RecyclerView; each lookup is scoped to its own root view, so the shared id does not
   * clash.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserRecommendTitle;

  /**
   * viewAbout, viewChildren, viewPrivacy and viewSetting share the MinePageItemView type, so the
   * type check cannot tell them apart; only the id decides which field gets which view.
   */
  @NonNull
  public final MinePageItemView viewAbout;

  @NonNull
  public final MinePageItemView viewChildren;

  @NonNull
  public final MinePageItemView viewPrivacy;

  @NonNull
  public final MinePageItemView viewSetting;

  /**
   * Private; bind is its only caller and has checked each argument for null before passing it.
   */
  private FragmentUserBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRecommendLayout, @NonNull ImageView ivDramaHistory,
      @NonNull ImageView ivKefu, @NonNull ImageView ivUserAgreement,
      @NonNull ImageView ivUserHeader, @NonNull ImageView ivVersionCheck,
      @NonNull LinearLayout llUserInfo, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName,
      @NonNull TextView tvUserRecommendTitle, @NonNull MinePageItemView viewAbout,
      @NonNull MinePageItemView viewChildren, @NonNull MinePageItemView viewPrivacy,
      @NonNull MinePageItemView viewSetting) {
    this.rootView = rootView;
    this.clRecommendLayout = clRecommendLayout;
    this.ivDramaHistory = ivDramaHistory;
    this.ivKefu = ivKefu;
    this.ivUserAgreement = ivUserAgreement;
    this.ivUserHeader = ivUserHeader;
    this.ivVersionCheck = ivVersionCheck;
    this.llUserInfo = llUserInfo;
    this.recyclerView = recyclerView;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvUserRecommendTitle = tvUserRecommendTitle;
    this.viewAbout = viewAbout;
    this.viewChildren = viewChildren;
    this.viewPrivacy = viewPrivacy;
    this.viewSetting = viewSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the FrameLayout root, not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id first and then looks it up, so the check after it breaks out with id
      // still holding the value that failed.
      id = R.id.k;
      ConstraintLayout clRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendLayout == null) {
        break missingId;
      }

      id = R.id.r0;
      ImageView ivDramaHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDramaHistory == null) {
        break missingId;
      }

      id = R.id.u0;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.G0;
      ImageView ivUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAgreement == null) {
        break missingId;
      }

      id = R.id.H0;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.I0;
      ImageView ivVersionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionCheck == null) {
        break missingId;
      }

      id = R.id.M0;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.Q0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.A1;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.C1;
      TextView tvUserRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRecommendTitle == null) {
        break missingId;
      }

      id = R.id.J1;
      MinePageItemView viewAbout = ViewBindings.findChildViewById(rootView, id);
      if (viewAbout == null) {
        break missingId;
      }

      id = R.id.K1;
      MinePageItemView viewChildren = ViewBindings.findChildViewById(rootView, id);
      if (viewChildren == null) {
        break missingId;
      }

      id = R.id.Q1;
      MinePageItemView viewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacy == null) {
        break missingId;
      }

      id = R.id.S1;
      MinePageItemView viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentUserBinding((FrameLayout) rootView, clRecommendLayout, ivDramaHistory,
          ivKefu, ivUserAgreement, ivUserHeader, ivVersionCheck, llUserInfo, recyclerView,
          tvUserId, tvUserName, tvUserRecommendTitle, viewAbout, viewChildren, viewPrivacy,
          viewSetting);
    }
    // For example, if the first eleven views are found and R.id.J1 is absent, id is R.id.J1, the
    // last three lookups are skipped, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
