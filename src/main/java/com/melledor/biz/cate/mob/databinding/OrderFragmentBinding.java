/*
 * Gives the orders tab's progress bar, order list and empty-state text as final fields. inflate
 * builds them for the order_fragment layout through DataBindingUtil's default component. The
 * layout binds no variables, so callers set these views directly.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melledor.biz.cate.mob.R;

/**
 * Base type for the orders tab: the order list, its empty notice and the progress bar.
 */
public abstract class OrderFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The subclass supplies the views after locating them, and the field count is handed to
   * ViewDataBinding unchanged.
   */
  protected OrderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView rvOrders, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rvOrders = rvOrders;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static OrderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, adding the view is left to the caller, and root only lends layout
    // parameters.
    return ViewDataBinding.<OrderFragmentBinding>inflateInternal(inflater, R.layout.order_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
