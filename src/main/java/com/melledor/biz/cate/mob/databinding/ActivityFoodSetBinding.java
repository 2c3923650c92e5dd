/*
 * Holds direct references to the food set screen's toolbar, progress bar, data layout and two
 * lists, so callers can reach them without looking views up. The fields are final and set once
 * from the constructor, which a subclass calls after it has located the views.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base type for the food set screen: its toolbar, the two lists and the progress bar.
 */
public abstract class ActivityFoodSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lvData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The local field count is handed to ViewDataBinding to size its observer slots, and the views
   * must arrive in this parameter order.
   */
  protected ActivityFoodSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lvData, ProgressBar progressBar, RecyclerView rvCategory, RecyclerView rvFood, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvData = lvData;
    this.progressBar = progressBar;
    this.rvCategory = rvCategory;
    this.rvFood = rvFood;
    this.toolbar = toolbar;
  }
}
