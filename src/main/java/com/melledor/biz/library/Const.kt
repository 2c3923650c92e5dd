/*
 * Holds the app's shared constants in one companion object. It has no logic and no state. The
 * strings name modules, printer kinds, device types, config keys, pay codes and intent-style
 * actions. The numbers are status, type and source codes that callers compare against.
 */
package com.melledor.biz.library

class Const {
    companion object {
        /**
         * Only these three are const val, so they are inlined at compile time and can be used in
         * annotations. Every other value below is a plain val read through the companion; from
         * Java that means calling a getter on Const.Companion.
         */
        const val STRING_ALL = "all"
        const val STRING_FINISHED = "finished"
        const val STRING_UNFINISHED = "unfinished"

        val USB_POS_PRINTER = "usb_pos_printer"
        val USB_LABEL_PRINTER = "usb_label_printer"

        val BLE_POS_PRINTER = "ble_pos_printer"
        val BLE_LABEL_PRINTER = "ble_label_printer"



        val MODULE_CATERING = "Catering"
        val MODULE_SALE = "Sale"
        val MODULE_SALE_ORDER = "SaleOrder"
        val MODULE_FINANCE = "Finance"
        val MODULE_CATERING_ORDER_TAKEOUT = "CateringOrderTakeout"
        val MODULE_CATERING_ORDER = "CateringOrder"
        val MODULE_CATERING_RESERVE = "CateringReserve"

        val DEVICE_TYPE_ANDROID = "ANDROID"
        val DEVICE_TYPE_IOS = "IOS"


        val TOPIC_NEW_ORDER = "NEW_ORDER"

        /**
         * The two printer widths are codes 0 and 1, not the widths in their names, so compare
         * against these names rather than the numbers.
         */
        val PRINTER_POS_58 = 0
        val PRINTER_POS_80 = 1

        val SCAN_RESULT = 1001

        val ACTION_USB_PERMISSION = "com.melledor.biz.USB_PERMISSION"
        val ACTION_RETAIL_UPDATE_UI = "com.melledor.biz.ACTION_RETAIL_UPDATE_UI"
        val ACTION_UPDATE_CLOUD_SYNC = "com.melledor.biz.ACTION_UPDATE_CLOUD_SYNC"
        val ACTION_UPDATE_SHOPCART = "com.melledor.biz.ACTION_UPDATE_SHOPCART"
        val ACTION_UPDATE_PRINTER = "com.melledor.biz.ACTION_UPDATE_PRINTER"
        val ACTION_UPDATE_CUSTOMER = "com.melledor.biz.ACTION_UPDATE_CUSTOMER"
        val ACTION_UPDATE_CUSTOMER_POINT = "com.melledor.biz.ACTION_UPDATE_CUSTOMER_POINT"
        val ACTION_UPDATE_SHOP = "com.melledor.biz.ACTION_UPDATE_SHOP"
        val ACTION_UPDATE_ORDER = "com.melledor.biz.ACTION_UPDATE_ORDER"
        val ACTION_SCAN_BARCODE = "com.melledor.biz.ACTION_SCAN_BARCODE"
        val ACTION_CATERING_ORDER_TAKEOUT = "com.melledor.biz.ACTION_CATERING_ORDER_TAKEOUT"
        val ACTION_CATERING_ORDER = "com.melledor.biz.ACTION_CATERING_ORDER"
        val ACTION_CATERING_ORDER_FAST = "com.melledor.biz.ACTION_CATERING_ORDER_FAST"
        val ACTION_CATERING_RESERVE = "com.melledor.biz.ACTION_CATERING_RESERVE"

        /**
         * Status numbers repeat across groups; for example, sale finish and catering finish are
         * both 3. A code only has meaning within its own group.
         */
        val SALE_ORDER_STATUS_FINISH = 3
        val SALE_ORDER_PAYMENT_STATUS_PAYED = 2
        val SALE_ORDER_SHIPPING_STATUS_PUIS = 5

        val SALE_ORDER_FROM_TYPE_SHOP = 0
        val SALE_ORDER_FROM_TYPE_WEB = 1
        val SALE_ORDER_FROM_TYPE_DEALER = 2
        val SALE_ORDER_FROM_TYPE_WECHAT = 3
        val SALE_ORDER_FROM_TYPE_WXAPP = 4


        /**
         * No catering order status uses 4, so code stepping through 1 to 5 will meet an unnamed
         * value.
         */
        val CATERING_ORDER_STATUS_UNCONFIRM = 1
        val CATERING_ORDER_STATUS_CONFIRM = 2
        val CATERING_ORDER_STATUS_FINISH = 3
        val CATERING_ORDER_STATUS_CANCELED = 5
        val CATERING_PAYMENT_STATUS_PAYED = 2

        /**
         * Canceled is 3 for reservations but 5 for orders, so order and reservation checks must
         * not be shared.
         */
        val CATERING_RESERVE_STATUS_UNCONFIRM = 1
        val CATERING_RESERVE_STATUS_CONFIRM = 2
        val CATERING_RESERVE_STATUS_CANCELED = 3
        val CATERING_RESERVE_STATUS_DONE = 4

        val FINANCE_PAY_CODE_ALIPAY = "ALIPAY"
        val FINANCE_PAY_CODE_WXPAY = "WXPAY"
        val FINANCE_PAY_CODE_REMIT = "REMIT"
        val FINANCE_PAY_CODE_CASH = "CASH"
        val FINANCE_PAY_CODE_CARD = "CARD"
        val FINANCE_PAY_CODE_MEMBER = "MEMBER"
        val FINANCE_PAY_CODE_COUPON = "COUPON"

        val TABLE_PRODUCT = "TABLE_PRODUCT"
        val TABLE_ORDER = "TABLE_ORDER"

        val COUPON_MEMBER_STATUS_UNUSABLE = 0
        val COUPON_MEMBER_STATUS_EXPIRE = 1
        val COUPON_MEMBER_STATUS_USABLE = 2
        val COUPON_MEMBER_STATUS_USED = 3

        /**
         * This is a String, not an Int, so it only matches text values.
         */
        val PRODUCT_WEIGH = "21"

        val CATERING_ORDER_TYPE_ORDER = 0
        val CATERING_ORDER_TYPE_TAKEOUT = 1
        val CATERING_ORDER_TYPE_FAST = 2
        val CATERING_ORDER_TYPE_SELF = 3

        val CONFIG_FAST_AUTO_RECEIVE = "config_fast_auto_receive"
        val CONFIG_TAKEOUT_AUTO_RECEIVE = "config_takeout_auto_receive"

        /**
         * These form their own sequence from 0 to 3. STATUS_NONE equals 0, which is also the
         * default of an unset Int.
         */
        val STATUS_NONE = 0
        val STATUS_NORMAL = 1
        val STATUS_LOADING = 2
        val STATUS_EMPTY = 3



    }
}
