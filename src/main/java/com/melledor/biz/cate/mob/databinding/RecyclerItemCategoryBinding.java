/*
 * Declares a category row's name view and the bound CateringCategory. setCategory is left to the
 * subclass, which stores the category and schedules the name to be redrawn. inflate builds a row
 * from recycler_item_category through DataBindingUtil's default component.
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
import com.melledor.biz.library.pojo.CateringCategory;

/**
 * Base type for one category row, bound from a CateringCategory.
 */
public abstract class RecyclerItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Nullable. getCategory returns the last value set, so the category a reused row shows can be
   * read back.
   */
  @Bindable
  protected CateringCategory mCategory;

  /**
   * The local field count sizes ViewDataBinding's observer slots.
   */
  protected RecyclerItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setCategory(@Nullable CateringCategory category);

  @Nullable
  public CateringCategory getCategory() {
    return mCategory;
  }

  @NonNull
  public static RecyclerItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RecyclerItemCategoryBinding>inflateInternal(inflater, R.layout.recycler_item_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
