/*
 * Wraps one inflated layout and keeps typed references to its root ConstraintLayout and to
 * thirteen child views, so callers reach them without their own id lookups. Either inflate
 * overload builds the view tree from R.layout.u and passes it to bind, or a caller hands an
 * existing tree straight to bind. bind looks up each child by id in a fixed order and only then
 * calls the private constructor, so every instance has all fields set. A missing child stops the
 * lookups and raises a NullPointerException naming that id.
 */
package com.meldemex.hongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.djx.core.business.view.DJXErrorView;
import com.bytedance.sdk.djx.core.business.view.loading.DJXDmtLoadingLayout;
import com.meldemex.duanju.widget.TextViewBold;
import com.meldemex.hongbao.R;

public final class FragmentCardVideoBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dramaContainer;

  @NonNull
  public final ImageView dramaCover;

  @NonNull
  public final TextView dramaDescHint;

  @NonNull
  public final ImageView dramaDescIcon;

  @NonNull
  public final View dramaEnterBg;

  @NonNull
  public final TextView dramaEnterBtn;

  @NonNull
  public final ConstraintLayout dramaEnterLayout;

  @NonNull
  public final DJXErrorView errorLayout;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final DJXDmtLoadingLayout loadingLayout;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextViewBold tvTitle;

  /**
   * Private, so bind is the only way in, and bind passes only references it has already checked
   * are non-null.
   */
  private FragmentCardVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dramaContainer, @NonNull ImageView dramaCover,
      @NonNull TextView dramaDescHint, @NonNull ImageView dramaDescIcon, @NonNull View dramaEnterBg,
      @NonNull TextView dramaEnterBtn, @NonNull ConstraintLayout dramaEnterLayout,
      @NonNull DJXErrorView errorLayout, @NonNull ImageView ivPause,
      @NonNull DJXDmtLoadingLayout loadingLayout, @NonNull TextView tvIcp,
      @NonNull TextView tvIndex, @NonNull TextViewBold tvTitle) {
    this.rootView = rootView;
    this.dramaContainer = dramaContainer;
    this.dramaCover = dramaCover;
    this.dramaDescHint = dramaDescHint;
    this.dramaDescIcon = dramaDescIcon;
    this.dramaEnterBg = dramaEnterBg;
    this.dramaEnterBtn = dramaEnterBtn;
    this.dramaEnterLayout = dramaEnterLayout;
    this.errorLayout = errorLayout;
    this.ivPause = ivPause;
    this.loadingLayout = loadingLayout;
    this.tvIcp = tvIcp;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so inflate returns the
    // layout's own root, not parent, which is what bind needs; parent only supplies layout params
    // here and is attached by hand below.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Once a lookup fails, the later lookups are skipped, so only one id is reported even when
    // several views are missing.
    missingId: {
      id = R.id.w;
      FrameLayout dramaContainer = ViewBindings.findChildViewById(rootView, id);
      if (dramaContainer == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView dramaCover = ViewBindings.findChildViewById(rootView, id);
      if (dramaCover == null) {
        break missingId;
      }

      id = R.id.y;
      TextView dramaDescHint = ViewBindings.findChildViewById(rootView, id);
      if (dramaDescHint == null) {
        break missingId;
      }

      id = R.id.z;
      ImageView dramaDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (dramaDescIcon == null) {
        break missingId;
      }

      id = R.id.A;
      View dramaEnterBg = ViewBindings.findChildViewById(rootView, id);
      if (dramaEnterBg == null) {
        break missingId;
      }

      id = R.id.B;
      TextView dramaEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (dramaEnterBtn == null) {
        break missingId;
      }

      id = R.id.C;
      ConstraintLayout dramaEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dramaEnterLayout == null) {
        break missingId;
      }

      id = R.id.G;
      DJXErrorView errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.y0;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.N0;
      DJXDmtLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.i1;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.k1;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.z1;
      TextViewBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all thirteen lookups have passed.
      return new FragmentCardVideoBinding((ConstraintLayout) rootView, dramaContainer, dramaCover,
          dramaDescHint, dramaDescIcon, dramaEnterBg, dramaEnterBtn, dramaEnterLayout, errorLayout,
          ivPause, loadingLayout, tvIcp, tvIndex, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if the first twelve lookups succeed and R.id.z1 is absent, id is R.id.z1 and the
    // message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
