/*
 * Binds a CateringFood to a list row by showing its image and name and switching two status labels
 * on or off. setFood and invalidateAll set bits in mDirtyFlags under the object lock and ask for a
 * rebind. Later, executeBindings takes and clears those bits in one locked step. When bit 0x1 or
 * 0x2 is set, it reads the food once and writes every bound view. The public constructor gets the
 * view references from mapBindings, and the private constructor hands them to the base class by
 * slot number.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melledor.biz.cate.mob.R;

public class RecyclerItemFoodBindingImpl extends RecyclerItemFoodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by their id and stored in the given slot, and every slot
        // used must stay below the 7 passed to mapBindings and match the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.imageView6, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecyclerItemFoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 7 slots, and the private
        // constructor reads views from that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerItemFoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, so the
        // bound views keep no binding tag afterwards.
        this.ivFood.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvStatusOnline.setTag(null);
        this.tvStatusSale.setTag(null);
        // Storing the binding on the root lets DataBindingUtil find this binding from the root
        // view later.
        setRootTag(root);
        // Marks the binding dirty, so the first pass writes all views even before any food is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone already forces every view to be
                // rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags, and any later
            // set call makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the food variable is ignored and reported with false, and a value of
        // the wrong class fails at the cast with ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the "food" variable
        if (3 == variableId) {
            setFood((com.melledor.biz.library.pojo.CateringFood) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFood(@Nullable com.melledor.biz.library.pojo.CateringFood Food) {
        // Stores the food before setting bit 0x1, then notifies listeners of property 3 and
        // schedules executeBindings. A null food is accepted and later blanks the name and hides
        // both labels.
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
            // Copying and clearing in one locked step means a setFood that runs during this pass
            // re-marks the flags and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusOnlineVisibility = 0;
        java.lang.String foodImage = null;
        java.lang.String foodName = null;
        int statusSaleVisibility = 0;
        com.melledor.biz.library.pojo.CateringFood food = mFood;

        // Mask 0x3 covers the food bit and the invalidate bit, and when neither is set no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
                int foodStatusSale = 0;
                int foodStatusOnline = 0;
                if (food != null) {
                    foodName = food.getName();
                    foodImage = food.getImage();
                    foodStatusSale = food.getStatusSale();
                    foodStatusOnline = food.getStatusOnline();
                }
                // Only the value 1 counts as on, so a statusSale of 1 gives VISIBLE and 0 or 2
                // gives GONE. A null food leaves both statuses at 0, which hides both labels.
                boolean onSale = foodStatusSale == 1;
                boolean online = foodStatusOnline == 1;
                if((dirtyFlags & 0x3L) != 0) {
                    if(onSale) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(online) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                statusSaleVisibility = ((onSale) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                statusOnlineVisibility = ((online) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bindImageUrl receives null when either the food or its image is null.
            com.melledor.biz.cate.mob.adapter.BindingAdaptersKt.bindImageUrl(this.ivFood, foodImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, foodName);
            this.tvStatusOnline.setVisibility(statusOnlineVisibility);
            this.tvStatusSale.setVisibility(statusSaleVisibility);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
