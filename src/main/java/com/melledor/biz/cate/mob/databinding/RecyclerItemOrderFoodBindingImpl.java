/*
 * Shows one ordered food's price and quantity. setFood stores the food and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings formats both texts whenever either bit is set.
 * tvName is located by id only, so nothing in this binding writes to it. No observable fields are
 * registered, so a changed price or quantity on the same object shows only after setFood or
 * invalidateAll.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melledor.biz.cate.mob.R;

/**
 * Binds one CateringOrderFood's price and quantity; the adapter writes the name itself.
 */
public class RecyclerItemOrderFoodBindingImpl extends RecyclerItemOrderFoodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvName is mapped by id, to slot 3; slots 1 and 2, the bound price and quantity
        // views, are found by their binding tags.
        sViewsWithIds.put(R.id.tvName, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecyclerItemOrderFoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerItemOrderFoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slot 3 comes before slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrice.setTag(null);
        this.tvQty.setTag(null);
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
        // 3 is the id of the "food" variable
        if (3 == variableId) {
            // The cast throws ClassCastException if anything other than a CateringOrderFood is
            // passed for id 3.
            setFood((com.melledor.biz.library.pojo.CateringOrderFood) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFood(@Nullable com.melledor.biz.library.pojo.CateringOrderFood Food) {
        this.mFood = Food;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
        double foodPrice = 0.0;
        int foodQty = 0;
        java.lang.String priceText = null;
        java.lang.String qtyText = null;
        com.melledor.biz.library.pojo.CateringOrderFood food = mFood;

        // Bit 0x1 comes from setFood and 0x2 from invalidateAll. With a null food the defaults
        // stay, giving a price built from "0.0" and the quantity "x0". String.valueOf keeps Java's
        // double text, so a price of 12 is passed as "12.0".
        if ((dirtyFlags & 0x3L) != 0) {
                if (food != null) {
                    foodPrice = food.getPrice();
                    foodQty = food.getQty();
                }
                // Formatted like the order card's amounts, for example "¥12.5".
                priceText = tvPrice.getResources().getString(R.string.price_format, String.valueOf(foodPrice));
                // A quantity of 2 gives "x2".
                qtyText = "x" + String.valueOf(foodQty);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts are written on every pass with bit 0x1 or 0x2, even when only one value
            // differs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, priceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQty, qtyText);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
