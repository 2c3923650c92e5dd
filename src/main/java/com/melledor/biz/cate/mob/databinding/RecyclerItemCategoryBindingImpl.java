/*
 * Binds a category row. setCategory stores the category and sets bit 0x1, invalidateAll sets bit
 * 0x2, and the next executeBindings writes the category's name into tvName whenever either bit is
 * set. No observable fields are registered, so the text changes only when a category is set again
 * or everything is invalidated.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one CateringCategory to a row: its name.
 */
public class RecyclerItemCategoryBindingImpl extends RecyclerItemCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds both views by their binding tags: slot 0 holds the
        // FrameLayout root and slot 1 holds tvName.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RecyclerItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags that mapBindings matched frees them for other use.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "category" variable
        if (1 == variableId) {
            setCategory((com.melledor.biz.library.pojo.CateringCategory) variable);
        }
        else {
            // An unknown id returns false, so a caller that sets variables generically knows this
            // layout ignored it.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(@Nullable com.melledor.biz.library.pojo.CateringCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The name is not written here; requestRebind defers it to executeBindings, which
        // executePendingBindings can run at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryName = null;
        com.melledor.biz.library.pojo.CateringCategory category = mCategory;

        // 0x3 is the setCategory bit plus the full-rebind bit. A null category leaves categoryName
        // null, and setText with null clears the row's text instead of keeping a recycled name.
        if ((dirtyFlags & 0x3L) != 0) {
                if (category != null) {
                    categoryName = category.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, categoryName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
