/*
 * Exposes the my tab's staff photo and three text views as final fields. inflate builds the
 * concrete binding for the my_fragment layout through DataBindingUtil's default component. The
 * layout has no variables, so callers write to the views directly.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.melledor.biz.cate.mob.R;

/**
 * Base type for the my tab: staff photo, name, job and the current shop.
 */
public abstract class MyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStaff;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShop;

  /**
   * The views come in field name order, which the subclass must follow when it passes its slots.
   */
  protected MyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStaff, TextView tvJob, TextView tvName, TextView tvShop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStaff = ivStaff;
    this.tvJob = tvJob;
    this.tvName = tvName;
    this.tvShop = tvShop;
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<MyFragmentBinding>inflateInternal(inflater, R.layout.my_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
