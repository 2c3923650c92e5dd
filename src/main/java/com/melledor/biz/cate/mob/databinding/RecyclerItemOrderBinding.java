/*
 * Declares the view references and the bindable order for an order card, plus the static entry
 * points that create the binding for the recycler_item_order layout. inflate builds a new view
 * tree from that layout, while bind wraps a view that was already inflated from it. Both go
 * through ViewDataBinding, and the overloads without a component pass DataBindingUtil's default
 * component. setOrder is abstract, so a subclass stores the order in mOrder and refreshes the
 * views.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melledor.biz.cate.mob.R;
import com.melledor.biz.library.pojo.CateringOrder;

public abstract class RecyclerItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnTel;

  @NonNull
  public final ImageView ivCustomerImage;

  @NonNull
  public final LinearLayout lvBtn;

  @NonNull
  public final RecyclerView rvFoods;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrders;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvTelephone;

  @NonNull
  public final TextView tvTotal;

  /**
   * Holds the last order passed to setOrder, which getOrder reads back and which may be null.
   */
  @Bindable
  protected CateringOrder mOrder;

  /**
   * Each view arrives already cast by the subclass, so the argument order must match the
   * subclass's super call. Two swapped views of the same type would still compile and bind to the
   * wrong view.
   */
  protected RecyclerItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, Button btnDone, Button btnPrint, Button btnTel, ImageView ivCustomerImage,
      LinearLayout lvBtn, RecyclerView rvFoods, TextView textView7, TextView textView72,
      TextView tvIndex, TextView tvName, TextView tvOrderTime, TextView tvOrders,
      TextView tvPayStatus, TextView tvRemark, TextView tvStatus, TextView tvTable,
      TextView tvTelephone, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnDone = btnDone;
    this.btnPrint = btnPrint;
    this.btnTel = btnTel;
    this.ivCustomerImage = ivCustomerImage;
    this.lvBtn = lvBtn;
    this.rvFoods = rvFoods;
    this.textView7 = textView7;
    this.textView72 = textView72;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvOrderTime = tvOrderTime;
    this.tvOrders = tvOrders;
    this.tvPayStatus = tvPayStatus;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTable = tvTable;
    this.tvTelephone = tvTelephone;
    this.tvTotal = tvTotal;
  }

  public abstract void setOrder(@Nullable CateringOrder order);

  @Nullable
  public CateringOrder getOrder() {
    return mOrder;
  }

  @NonNull
  public static RecyclerItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemOrderBinding>inflateInternal(inflater, R.layout.recycler_item_order, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a parent until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent and false for attach, so it behaves like the three-argument
    // inflate with no root.
    return ViewDataBinding.<RecyclerItemOrderBinding>inflateInternal(inflater, R.layout.recycler_item_order, null, false, component);
  }

  @NonNull
  public static RecyclerItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view, which is what
    // makes the cast hold.
    return (RecyclerItemOrderBinding)bind(component, view, R.layout.recycler_item_order);
  }
}
