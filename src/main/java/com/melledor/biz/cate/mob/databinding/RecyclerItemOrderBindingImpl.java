/*
 * Fills an order card from a CateringOrder, showing the customer image, name and points, the order
 * index, count, type and number, payment text, status, remark and total. It also shows or hides
 * rows by order type and status. setOrder and invalidateAll set bits in mDirtyFlags under the lock
 * and request a rebind. executeBindings then takes and clears those bits and reads the order, its
 * customer and its table once. It derives every text and visibility and writes all views in one
 * block.
 */
package com.melledor.biz.cate.mob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melledor.biz.cate.mob.R;
import com.melledor.biz.library.Const;

public class RecyclerItemOrderBindingImpl extends RecyclerItemOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 26 to 31 are taken by view id, and any change here must stay below the 32 passed
        // to mapBindings and match the casts in the private constructor.
        sViewsWithIds.put(R.id.rvFoods, 26);
        sViewsWithIds.put(R.id.textView7, 27);
        sViewsWithIds.put(R.id.textView72, 28);
        sViewsWithIds.put(R.id.lvBtn, 29);
        sViewsWithIds.put(R.id.btnTel, 30);
        sViewsWithIds.put(R.id.btnPrint, 31);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public RecyclerItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private RecyclerItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow field order: tvTable takes slot 6 and tvTelephone slot 22.
        // executeBindings writes the type-and-number text to tvTable and the points text to
        // tvTelephone.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[30]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            );
        this.btnConfirm.setTag(null);
        this.btnDone.setTag(null);
        this.ivCustomerImage.setTag(null);
        // The mboundView fields are tagged views that the base class does not expose, and each
        // number in a field's name is its slot.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvIndex.setTag(null);
        this.tvName.setTag(null);
        this.tvOrderTime.setTag(null);
        this.tvOrders.setTag(null);
        this.tvPayStatus.setTag(null);
        this.tvRemark.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTable.setTag(null);
        this.tvTelephone.setTag(null);
        this.tvTotal.setTag(null);
        setRootTag(root);
        // Marks the card dirty so the first pass writes every view, even with no order set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which executeBindings handles the same way as a newly set
                // order.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags, and becomes true again after any
            // set call.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id is ignored and reported with false, and a value that is not a CateringOrder
        // fails at the cast.
        boolean variableSet = true;
        // 4 is the id of the "order" variable
        if (4 == variableId) {
            setOrder((com.melledor.biz.library.pojo.CateringOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.melledor.biz.library.pojo.CateringOrder Order) {
        // Stores the order, sets bit 0x1, notifies property 4 and schedules a rebind. A null order
        // is accepted and renders the defaults declared at the top of executeBindings.
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Reading and clearing under the lock lets a setOrder that races with this pass
            // schedule its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mOrder once means every view in this pass shows the same order, even if setOrder
        // runs meanwhile.
        com.melledor.biz.library.pojo.CateringOrder order = mOrder;
        java.lang.String customerHeadimgurl = null;
        java.lang.String customerName = null;
        java.lang.String tableName = null;
        java.lang.String orderRemark = null;
        java.lang.String orderTime = null;
        java.lang.String orderStatusName = null;
        java.lang.String orderUserAddress = null;
        java.lang.String orderCreateTime = null;
        java.lang.String userNameTelephone = null;
        java.lang.String paymentPayStatus = null;
        java.lang.String typeNameSn = null;
        java.lang.String indexText = null;
        java.lang.String ordersText = null;
        java.lang.String totalText = null;
        java.lang.String shipFeeText = null;
        java.lang.String packageFeeText = null;
        java.lang.String pointText = null;
        // The visibility locals start at 0, but they are only written to views under the same 0x3
        // mask that assigns them below.
        int takeoutVisibility = 0;
        int notFastVisibility = 0;
        int fastVisibility = 0;
        int confirmVisibility = 0;
        int doneVisibility = 0;

        // Bit 0x1 comes from setOrder and bit 0x2 from invalidateAll, and with neither set no view
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String orderUserName = null;
                java.lang.String orderSn = null;
                java.lang.String orderUserTelephone = null;
                java.lang.String orderPaymentName = null;
                java.lang.String orderTypeName = null;
                java.lang.String orderPayStatusName = null;
                double orderAmount = 0.0;
                double orderPackageFee = 0.0;
                double orderShipFee = 0.0;
                int orderOrders = 0;
                int orderIndex = 0;
                int orderType = 0;
                int orderStatus = 0;
                com.melledor.biz.library.pojo.Customer orderCustomer = null;
                com.melledor.biz.library.pojo.CateringTable orderTable = null;
                int customerPoint = 0;

                // With a null order every string stays null and every number stays 0, so the
                // count, index and fees below are formatted from 0.
                if (order != null) {
                    orderRemark = order.getRemark();
                    orderTime = order.getTime();
                    orderUserName = order.getUserName();
                    orderStatusName = order.getOrderStatusName();
                    orderSn = order.getSn();
                    orderUserTelephone = order.getUserTelephone();
                    orderUserAddress = order.getUserAddress();
                    orderPaymentName = order.getPaymentName();
                    orderTypeName = order.getTypeName();
                    orderAmount = order.getOrderAmount();
                    orderPayStatusName = order.getPayStatusName();
                    orderOrders = order.getOrders();
                    orderPackageFee = order.getPackageFee();
                    orderIndex = order.getIndex();
                    orderType = order.getType();
                    orderShipFee = order.getShipFee();
                    orderStatus = order.getOrderStatus();
                    orderCreateTime = order.getCreateTime();
                    orderCustomer = order.getCustomer();
                    orderTable = order.getTable();
                }

                // The order count fills the number_orders format argument, so 3 orders pass
                // Integer 3.
                ordersText = tvOrders.getResources().getString(R.string.number_orders, Integer.valueOf(orderOrders));
                // A type that is neither takeout nor fast hides the contact, address, fee and
                // table rows and shows the time row.
                boolean takeout = orderType == Const.Companion.getCATERING_ORDER_TYPE_TAKEOUT();
                boolean fast = orderType == Const.Companion.getCATERING_ORDER_TYPE_FAST();
                boolean unconfirmed = orderStatus == Const.Companion.getCATERING_ORDER_STATUS_UNCONFIRM();
                boolean confirmed = orderStatus == Const.Companion.getCATERING_ORDER_STATUS_CONFIRM();
                if((dirtyFlags & 0x3L) != 0) {
                    if(takeout) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(fast) {
                            dirtyFlags |= 0x200L | 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L | 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(unconfirmed) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(confirmed) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // Customer and table are read only when present. Otherwise the name, image URL and
                // table name stay null and the points stay 0.
                if (orderCustomer != null) {
                    customerName = orderCustomer.getName();
                    customerHeadimgurl = orderCustomer.getHeadimgurl();
                    customerPoint = orderCustomer.getPoint();
                }
                if (orderTable != null) {
                    tableName = orderTable.getName();
                }

                // Name and telephone are joined for the contact row, and paymentPayStatus and
                // typeNameSn are built the same way for tvPayStatus and tvTable.
                userNameTelephone = orderUserName + "\uff0c" + orderUserTelephone;
                paymentPayStatus = orderPaymentName + "," + orderPayStatusName;
                typeNameSn = orderTypeName + "\uff1a" + orderSn;
                // String.valueOf on a double keeps Java's default form, so an amount of 25 reaches
                // price_format as 25.0 and 25.5 as 25.5, and the same holds for both fees.
                totalText = tvTotal.getResources().getString(R.string.price_format, String.valueOf(orderAmount));
                packageFeeText = mboundView21.getResources().getString(R.string.price_format, String.valueOf(orderPackageFee));
                // An index of 12 shows as #12, and with no order it shows #0.
                indexText = "#" + String.valueOf(orderIndex);
                // contact, address and fee rows are only shown for takeout orders
                takeoutVisibility = ((takeout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Only the time row uses this value. It is shown for every type except fast, so a
                // takeout order shows both address and time.
                notFastVisibility = ((fast) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // The table row is shown only for fast orders.
                fastVisibility = ((fast) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                shipFeeText = mboundView19.getResources().getString(R.string.price_format, String.valueOf(orderShipFee));
                // Confirm is shown only for an unconfirmed order and Done only for a confirmed one.
                // Any other status hides both buttons.
                confirmVisibility = ((unconfirmed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                doneVisibility = ((confirmed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The points text goes to tvTelephone, and a missing customer formats 0 points.
                pointText = tvTelephone.getResources().getString(R.string.current_point, Integer.valueOf(customerPoint));
        }
        // Every view is rewritten on each pass that has bit 0x1 or 0x2 set, so a card given a new
        // order keeps no value from the previous one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnConfirm.setVisibility(confirmVisibility);
            this.btnDone.setVisibility(doneVisibility);
            com.melledor.biz.cate.mob.adapter.BindingAdaptersKt.bindImageUrl(this.ivCustomerImage, customerHeadimgurl);
            // mboundView8, 10, 18 and 20 all take takeoutVisibility, and their texts sit in the
            // next slots: 9, 11, 19 and 21.
            this.mboundView10.setVisibility(takeoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, orderUserAddress);
            // The table row uses fastVisibility and the time row uses notFastVisibility, so
            // exactly one of the two shows for any order.
            this.mboundView12.setVisibility(fastVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, tableName);
            this.mboundView14.setVisibility(notFastVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, orderTime);
            this.mboundView18.setVisibility(takeoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, shipFeeText);
            this.mboundView20.setVisibility(takeoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, packageFeeText);
            this.mboundView8.setVisibility(takeoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, userNameTelephone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndex, indexText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, customerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTime, orderCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrders, ordersText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayStatus, paymentPayStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, orderRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, orderStatusName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTable, typeNameSn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTelephone, pointText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, totalText);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
