/*
 * Binding for R.layout.x: a SmartRefreshLayout root holding a RecyclerView and four nested
 * layouts, each kept as its own binding object. bind finds each child by id in a fixed order. For
 * a nested layout it passes the found view to that binding's bind and keeps the result, so callers
 * reach the inner views through the nested binding's fields. The first absent id stops the walk
 * and is reported in a NullPointerException; the private constructor runs only when all five
 * lookups pass.
 */
package com.meldemex.hongbao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meldemex.hongbao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFuliBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind fills both from the one cast of the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This and the next three fields hold bindings built over the found views, not the views
   * themselves.
   */
  @NonNull
  public final LayoutFuliJobDayBinding viewDayJobLayout;

  @NonNull
  public final LayoutFuliHasLoginBinding viewFuliHasLogin;

  @NonNull
  public final LayoutFuliNoLoginBinding viewFuliNoLogin;

  @NonNull
  public final LayoutFuliJobNewcomerBinding viewNewcomerJobLayout;

  private FragmentFuliBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutFuliJobDayBinding viewDayJobLayout,
      @NonNull LayoutFuliHasLoginBinding viewFuliHasLogin,
      @NonNull LayoutFuliNoLoginBinding viewFuliNoLogin,
      @NonNull LayoutFuliJobNewcomerBinding viewNewcomerJobLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewDayJobLayout = viewDayJobLayout;
    this.viewFuliHasLogin = viewFuliHasLogin;
    this.viewFuliNoLogin = viewFuliNoLogin;
    this.viewNewcomerJobLayout = viewNewcomerJobLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuliBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Q0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes between lookups, so a root of another type throws ClassCastException before
      // the four nested layouts are checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.L1;
      View viewDayJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDayJobLayout == null) {
        break missingId;
      }
      // The order is find, check for null, then bind, so a nested bind is never handed null; that
      // bind then does its own work on the found view.
      LayoutFuliJobDayBinding binding_viewDayJobLayout = LayoutFuliJobDayBinding.bind(viewDayJobLayout);

      id = R.id.M1;
      View viewFuliHasLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewFuliHasLogin == null) {
        break missingId;
      }
      LayoutFuliHasLoginBinding binding_viewFuliHasLogin = LayoutFuliHasLoginBinding.bind(viewFuliHasLogin);

      id = R.id.N1;
      View viewFuliNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewFuliNoLogin == null) {
        break missingId;
      }
      LayoutFuliNoLoginBinding binding_viewFuliNoLogin = LayoutFuliNoLoginBinding.bind(viewFuliNoLogin);

      id = R.id.O1;
      View viewNewcomerJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewNewcomerJobLayout == null) {
        break missingId;
      }
      LayoutFuliJobNewcomerBinding binding_viewNewcomerJobLayout = LayoutFuliJobNewcomerBinding.bind(viewNewcomerJobLayout);

      return new FragmentFuliBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout,
          binding_viewDayJobLayout, binding_viewFuliHasLogin, binding_viewFuliNoLogin,
          binding_viewNewcomerJobLayout);
    }
    // id names whichever of the five lookups failed first. For example, if R.id.Q0 and R.id.L1 are
    // found but R.id.M1 is missing, the message names R.id.M1, and R.id.N1 and R.id.O1 are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
