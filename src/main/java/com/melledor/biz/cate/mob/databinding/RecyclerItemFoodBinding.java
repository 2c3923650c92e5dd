/*
 * Declares a food row's two image views, name, price and two status labels, plus the bound
 * CateringFood. setFood is left to a subclass, which stores the food and schedules the row to
 * refresh. inflate builds a row from recycler_item_food through DataBindingUtil's default
 * component.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.melledor.biz.cate.mob.R;
import com.melledor.biz.library.pojo.CateringFood;

/**
 * Base type for one food row, bound from a CateringFood.
 */
public abstract class RecyclerItemFoodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivFood;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatusOnline;

  @NonNull
  public final TextView tvStatusSale;

  @Bindable
  protected CateringFood mFood;

  /**
   * The six views come in field order, and the field count goes to ViewDataBinding to size its
   * observer slots.
   */
  protected RecyclerItemFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView6, ImageView ivFood, TextView tvName, TextView tvPrice, TextView tvStatusOnline, TextView tvStatusSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView6 = imageView6;
    this.ivFood = ivFood;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvStatusOnline = tvStatusOnline;
    this.tvStatusSale = tvStatusSale;
  }

  public abstract void setFood(@Nullable CateringFood food);

  @Nullable
  public CateringFood getFood() {
    return mFood;
  }

  @NonNull
  public static RecyclerItemFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RecyclerItemFoodBinding>inflateInternal(inflater, R.layout.recycler_item_food, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
