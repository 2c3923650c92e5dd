/*
 * Holds the name, price and quantity views of an ordered-food row and the CateringOrderFood shown
 * in it, with static inflate and bind entry points for the recycler_item_order_food layout. The
 * overloads without a component use DataBindingUtil's default component, and all of them end in
 * ViewDataBinding. setFood is abstract, so a subclass stores the food in mFood and updates the
 * views, and getFood returns the stored value.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melledor.biz.cate.mob.R;
import com.melledor.biz.library.pojo.CateringOrderFood;

public abstract class RecyclerItemOrderFoodBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  /**
   * Holds the last food passed to setFood, which may be null.
   */
  @Bindable
  protected CateringOrderFood mFood;

  /**
   * The three views must arrive in field order, and since all are TextViews a swap would still
   * compile and show data in the wrong place.
   */
  protected RecyclerItemOrderFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvPrice, TextView tvQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
  }

  public abstract void setFood(@Nullable CateringOrderFood food);

  @Nullable
  public CateringOrderFood getFood() {
    return mFood;
  }

  @NonNull
  public static RecyclerItemOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemOrderFoodBinding>inflateInternal(inflater, R.layout.recycler_item_order_food, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemOrderFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemOrderFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root has no layout parameters from a parent
    // until it is added to one.
    return ViewDataBinding.<RecyclerItemOrderFoodBinding>inflateInternal(inflater, R.layout.recycler_item_order_food, null, false, component);
  }

  @NonNull
  public static RecyclerItemOrderFoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemOrderFoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view, which is what
    // makes the cast hold.
    return (RecyclerItemOrderFoodBinding)bind(component, view, R.layout.recycler_item_order_food);
  }
}
