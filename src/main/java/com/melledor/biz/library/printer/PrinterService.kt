/*
 * Builds restaurant order receipts and sends them to a printer, either as raw command bytes over a
 * Bluetooth RFCOMM socket or through the bound Sunmi built-in printer service. One lazily created
 * instance holds both channels: connect opens the socket, and initPrintService binds the Sunmi
 * service, whose callbacks set or clear sunmiPrinterService. Each Bluetooth print method checks
 * the socket, clears the shared byte buffer, appends PrinterUtils command bytes for the header,
 * order-type lines, item rows and totals, then writes the whole buffer in one call. The customer
 * receipt goes through the Sunmi service instead whenever that service is bound.
 */
package com.melledor.biz.library.printer

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.util.Log
import com.melledor.biz.library.Const
import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.pojo.CateringOrder
import com.sunmi.peripheral.printer.InnerPrinterCallback
import com.sunmi.peripheral.printer.InnerPrinterException
import com.sunmi.peripheral.printer.InnerPrinterManager
import com.sunmi.peripheral.printer.InnerResultCallbcak
import com.sunmi.peripheral.printer.SunmiPrinterService
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Holds the state of both printer channels; AnkoLogger supplies the info logging used after each
 * successful write.
 */
class PrinterService :  AnkoLogger {
    /**
     * Set and cleared only by the bind callbacks in the companion; while it is non-null,
     * printCateringOrderForCustomer bypasses the Bluetooth socket.
     */
    var sunmiPrinterService: SunmiPrinterService? = null;
    /**
     * The current RFCOMM socket, replaced on each connect call and null until the first one.
     */
    private var printer: BluetoothSocket? = null
    /**
     * Shared command buffer filled by every Bluetooth print method; each one clears it first, so
     * two prints must not run at the same time or their bytes would mix.
     */
    private val data: MutableList<Byte> = arrayListOf()

    companion object {
        // by lazy uses synchronized initialization by default, so all callers, including the bind
        // callbacks below, share this one object.
        val instance:PrinterService by lazy { PrinterService() }
        // Java callers reach this through the companion as instanceOf, because the name
        // getInstance would clash with the getter Kotlin generates for the instance property.
        @JvmName("instanceOf") fun getInstance(): PrinterService = instance

        @Throws(InnerPrinterException::class)
        fun initPrintService(context: Context) {
            // Binding is asynchronous: the service is only stored once onConnected fires, so a
            // customer print started before then takes the Bluetooth path.
            InnerPrinterManager.getInstance().bindService(context, object: InnerPrinterCallback() {
                override fun onConnected(service: SunmiPrinterService?) {
                    instance.sunmiPrinterService = service;
                }

                override fun onDisconnected() {
                    // After a disconnect, printCateringOrderForCustomer falls back to the
                    // Bluetooth socket again.
                    instance.sunmiPrinterService = null;
                }

            });
        }
    }

    /**
     * Returns true once the socket is connected; if creating or connecting the socket throws, the
     * result is false and isConnected reports false afterwards.
     */
    fun connect(device: BluetoothDevice): Boolean {
        // Serial Port Profile UUID
        val uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        // Closes any previous socket before replacing it; the new socket is the one every later
        // print uses, and it is closed again if connecting it fails.
        return try {
            printer?.close()
            printer = device.createRfcommSocketToServiceRecord(uuid)
            // BluetoothSocket.connect blocks until the link is made or fails, so this method
            // belongs off the main thread.
            printer?.connect()
            true
        } catch (_: Exception) {
            // runCatching swallows any error from closing, so the false result is still returned.
            runCatching { printer?.close() }
            false
        }
    }

    fun isConnected(): Boolean {
        // A null socket, from never having connected, counts as not connected.
        return printer?.isConnected ?: false
    }

    /**
     * Builds the shop copy of a catering order; unlike the Bluetooth customer copy it has no shop
     * phone and address line and no closing timestamp. Returns false when no socket is connected
     * or the write throws. A null shop, customer or foods, or a null table on a fast order, throws
     * before anything is sent.
     */
    fun printCateringOrderForShop(order: CateringOrder): Boolean {
        // Checked before any formatting, so nothing is built while offline; the printer!! calls
        // further down rely on this check.
        if (printer?.isConnected != true) {
            return false
        }

        // The buffer is only cleared after a successful send, so this drops any bytes left behind
        // by an earlier print whose write failed.
        data.clear()
        data += PrinterUtils.selectChineseCharModel()
        data += PrinterUtils.setAlignment(1)
        data += PrinterUtils.setFontSize(1)

        // The logo is optional and read from the shared ServiceInstance; without it the receipt
        // starts with the shop name.
        if (ServiceInstance.getInstance().posLogoBitmap != null) {
            data += PrinterUtils.printBitmap(ServiceInstance.getInstance().posLogoBitmap!!, 200, 100)
        }

        data += PrinterUtils.printLineText(order.shop!!.name)
        data += PrinterUtils.setFontSize(0)
        data += PrinterUtils.setAlignment(0)
        data += PrinterUtils.printLineText("--------------------------------")
        data += PrinterUtils.setFontSize(1)
        data += PrinterUtils.setAlignment(0)
        data += PrinterUtils.printLineText("单号：#${order.index}，${order.typeName}")
        // Order types other than these three constants add no lines here. A self order prints its
        // time only when non-empty, a takeout order always prints time, contact and address, and a
        // fast order prints the table name.
        when(order.type) {
            Const.CATERING_ORDER_TYPE_SELF -> {
                if (order.time.isNotEmpty()) {
                    data += PrinterUtils.setFontSize(1)
                    data += PrinterUtils.setAlignment(0)
                    data += PrinterUtils.printLineText(order.time)
                }
            }
            Const.CATERING_ORDER_TYPE_TAKEOUT -> {
                data += PrinterUtils.setFontSize(1)
                data += PrinterUtils.setAlignment(0)
                data += PrinterUtils.printLineText(order.time)
                data += PrinterUtils.printLineText("${order.userName}，${order.userTelephone}")
                data += PrinterUtils.printLineText(order.userAddress)
            }
            Const.CATERING_ORDER_TYPE_FAST -> {
                data += PrinterUtils.setFontSize(1)
                data += PrinterUtils.setAlignment(0)
                data += PrinterUtils.printLineText("餐台：${order.table!!.name}")
            }
        }
        data += PrinterUtils.setFontSize(0)
        data += PrinterUtils.setAlignment(0)
        data += PrinterUtils.printLineText("--------------------------------")
        data += PrinterUtils.printLineText("会员：${order.customer!!.name}")
        data += PrinterUtils.printLineText("时间：${order.createTime}")
        data += PrinterUtils.printLineText("订单：${order.sn}")
        data += PrinterUtils.printLineText("--------------------------------")
        // Widths 18, 5 and 8 add up to 31 columns and are reused for the header row, every item
        // row and the total row.
        val columnWidth = intArrayOf(18, 5, 8)
        val alignStyle = intArrayOf(0, 2, 2)
        data += PrinterUtils.printColumnsText(arrayOf("品名", "数量", "单价"), columnWidth, alignStyle)
        data += PrinterUtils.printLineText("--------------------------------")
        var qTotal = 0
        // Each food becomes one row and qTotal counts units, so foods with qty 2 and 3 give a
        // total of x5. A food named Rice with spec Large and optional Spicy prints as
        // Rice【Large】【Spicy】, and a price of 12.5 prints as 12.50.
        order.foods!!.forEach {
            var name = it.name
            if (it.spec.isNotEmpty()) {
                name += "【${it.spec}】"
            }

            if (it.optional.isNotEmpty()) {
                data += PrinterUtils.printColumnsText(arrayOf("${name}【${it.optional}】", "x${it.qty}", "%.2f".format(it.price)), columnWidth, alignStyle)
            } else {
                data += PrinterUtils.printColumnsText(arrayOf(name, "x${it.qty}", "%.2f".format(it.price)), columnWidth, alignStyle)
            }
            qTotal += it.qty
        }

        data += PrinterUtils.printLineText("--------------------------------")
        if (order.remark.isNotEmpty()) {
            data += PrinterUtils.printLineText("备注：${order.remark}")
            data += PrinterUtils.printLineText("--------------------------------")
        }
        // The total row pairs the summed quantity with orderAmount taken from the order, not with
        // a sum of the printed prices.
        data += PrinterUtils.printColumnsText(arrayOf("合计", "x${qTotal}", "%.2f".format(order.orderAmount)), columnWidth, alignStyle)
        data += PrinterUtils.printLineText("--------------------------------")
        // Two columns of 6 and 25, again 31 wide, hold the payment name followed by its status.
        data += PrinterUtils.printColumnsText(arrayOf("支付", "${order.paymentName} ${order.payStatusName}"), intArrayOf(6, 25), intArrayOf(0, 2))
        data += PrinterUtils.printLineText(" \n\n")

        return try {
            // toByteArray copies the list into one array whose length equals data.size, so the
            // whole receipt goes out in a single write; the buffer is cleared only after flush
            // succeeds.
            printer!!.outputStream.write(data.toByteArray(), 0, data.size)
            printer!!.outputStream.flush()
            info("发送${data.size}字节数据")
            data.clear()
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Receives the Sunmi service's asynchronous results for a buffered print and only logs them;
     * the print method returns without waiting for them.
     */
    private val printCallback = object: InnerResultCallbcak() {
        override fun onRunResult(isSuccess: Boolean) {
            Log.d("PRINT", "$isSuccess")
        }

        override fun onReturnString(result: String?) {
            Log.d("PRINT", result)
        }

        override fun onRaiseException(code: Int, msg: String?) {
            Log.d("PRINT", msg)
        }

        override fun onPrintResult(code: Int, msg: String?) {
            Log.d("PRINT", msg)
        }
    };

    /**
     * Sends the customer receipt through the bound Sunmi service using its own text and column
     * calls instead of building bytes. Compared with the Bluetooth customer receipt it adds the
     * company name, or a fixed text when no company is set, and leaves out the shop phone and
     * address, the item spec and the closing timestamp.
     */
    fun printCateringOrderForCustomerBySunmiPrinter(order: CateringOrder): Boolean {
        sunmiPrinterService?.apply {
            // Commands from here up to commitPrinterBuffer are held in the service's buffer and
            // only released when it is committed.
            enterPrinterBuffer(true)
            setAlignment(1, null)
            setFontSize(30f, null)

            if (ServiceInstance.getInstance().posLogoBitmap != null) {
                // The bitmap is passed as it is here, while the Bluetooth path hands PrinterUtils
                // the values 200 and 100 along with it.
                printBitmap(ServiceInstance.getInstance().posLogoBitmap!!, null)
            }

            if (ServiceInstance.getInstance().company != null) {
                setAlignment(1, null)
                printText("${ServiceInstance.getInstance().company?.name}\n", null)
            } else {
                printText("公司名称未设定\n", null)
            }

            printText("${order.shop!!.name}\n", null)
            setFontSize(24f, null)
            setAlignment(0, null)
            printText("--------------------------------\n", null)
            setFontSize(36f, null)
            setAlignment(0, null)
            printText("单号：#${order.index}，${order.typeName}\n", null)
            // Same order-type branches as the Bluetooth receipts, except that self and takeout
            // orders get their own separator line above the time.
            when(order.type) {
                Const.CATERING_ORDER_TYPE_SELF -> {
                    if (order.time.isNotEmpty()) {
                        setFontSize(24f, null)
                        setAlignment(0, null)
                        printText("--------------------------------\n", null)
                        setFontSize(36f, null)
                        setAlignment(0, null)
                        printText(order.time + "\n", null)
                    }
                }
                Const.CATERING_ORDER_TYPE_TAKEOUT -> {
                    setFontSize(24f, null)
                    setAlignment(0, null)
                    printText("--------------------------------\n", null)
                    setFontSize(36f, null)
                    setAlignment(0, null)
                    printText("${order.time}\n", null)
                    printText("${order.userName}，${order.userTelephone}\n", null)
                    printText("${order.userAddress}\n", null)
                }
                Const.CATERING_ORDER_TYPE_FAST -> {
                    printText("餐台：${order.table!!.name}\n", null)
                }
            }
            setFontSize(24f, null)
            setAlignment(0, null)
            printText("--------------------------------\n", null)
            printText("会员：${order.customer!!.name}\n", null)
            printText("时间：${order.createTime}\n", null)
            printText("订单：${order.sn}\n", null)
            printText("--------------------------------\n", null)

            val columnWidth = intArrayOf(18, 5, 8)
            val alignStyle = intArrayOf(0, 2, 2)
            // Each call here passes null as its callback; only the exit call at the end reports
            // results, through printCallback.
            printColumnsText(arrayOf("品名", "数量", "单价"), columnWidth, alignStyle, null)
            printText("--------------------------------\n", null)

            var qTotal = 0
            order.foods!!.forEach {
                if (it.optional.isNotEmpty()) {
                    printColumnsText(arrayOf("${it.name}【${it.optional}】", "x${it.qty}", "%.2f".format(it.price)), columnWidth, alignStyle, null)
                } else {
                    printColumnsText(arrayOf(it.name, "x${it.qty}", "%.2f".format(it.price)), columnWidth, alignStyle, null)
                }
                qTotal += it.qty
            }

            printText("--------------------------------\n", null)
            if (order.remark.isNotEmpty()) {
                printText("备注：${order.remark}：\n", null)
                printText("--------------------------------\n", null)
            }
            printColumnsText(arrayOf("合计", "x${qTotal}", "%.2f".format(order.orderAmount)), columnWidth, alignStyle, null)
            printText("--------------------------------\n", null)
            printColumnsText(arrayOf("支付", "${order.paymentName} ${order.payStatusName}"), intArrayOf(6, 25), intArrayOf(0, 2), null)
            printText(" \n\n\n\n\n", null)
            // Committing sends the buffered commands, and leaving buffer mode with printCallback
            // attached delivers the outcome to the log asynchronously.
            commitPrinterBuffer()
            exitPrinterBufferWithCallback(true, printCallback)

            return true
        }
        return true
    }

    /**
     * Prefers the Sunmi service whenever it is bound, so a connected Bluetooth printer is ignored
     * in that case. Otherwise it builds the customer copy as bytes, like the shop copy but with
     * the shop phone and address under the name and a closing timestamp with a farewell line.
     */
    fun printCateringOrderForCustomer(order: CateringOrder): Boolean {
        if (sunmiPrinterService != null) {
            return printCateringOrderForCustomerBySunmiPrinter(order)
        }

        if (printer?.isConnected != true) {
            return false
        }

        data.clear()
        data += PrinterUtils.selectChineseCharModel()
        data += PrinterUtils.setAlignment(1)
        data += PrinterUtils.setFontSize(1)

        if (ServiceInstance.getInstance().posLogoBitmap != null) {
            data += PrinterUtils.printBitmap(ServiceInstance.getInstance().posLogoBitmap!!, 200, 100)
        }

        data += PrinterUtils.printLineText(order.shop!!.name)
        data += PrinterUtils.setFontSize(0)
        data += PrinterUtils.setAlignment(0)
        // One text line with an embedded newline, so phone and address print on two separate
        // lines.
        data += PrinterUtils.printLineText("电话：${order.shop!!.telephone}\n地址：${order.shop!!.address}")
        data += PrinterUtils.printLineText("--------------------------------")
        data += PrinterUtils.setFontSize(1)
        data += PrinterUtils.setAlignment(0)
        data += PrinterUtils.printLineText("单号：#${order.index}，${order.typeName}")
        when(order.type) {
            Const.CATERING_ORDER_TYPE_SELF -> {
                if (order.time.isNotEmpty()) {
                    data += PrinterUtils.setFontSize(1)
                    data += PrinterUtils.setAlignment(0)
                    data += PrinterUtils.printLineText(order.time)
                }
            }
            Const.CATERING_ORDER_TYPE_TAKEOUT -> {
                data += PrinterUtils.setFontSize(1)
                data += PrinterUtils.setAlignment(0)
                data += PrinterUtils.printLineText(order.time)
                data += PrinterUtils.printLineText("${order.userName}，${order.userTelephone}")
                data += PrinterUtils.printLineText(order.userAddress)
            }
            Const.CATERING_ORDER_TYPE_FAST -> {
                data += PrinterUtils.setFontSize(1)
                data += PrinterUtils.setAlignment(0)
                data += PrinterUtils.printLineText("餐台：${order.table!!.name}")
            }
        }
        data += PrinterUtils.setFontSize(0)
        data += PrinterUtils.setAlignment(0)
        data += PrinterUtils.printLineText("--------------------------------")
        data += PrinterUtils.printLineText("会员：${order.customer!!.name}")
        data += PrinterUtils.printLineText("时间：${order.createTime}")
        data += PrinterUtils.printLineText("订单：${order.sn}")
        data += PrinterUtils.printLineText("--------------------------------")
        val columnWidth = intArrayOf(18, 5, 8)
        val alignStyle = intArrayOf(0, 2, 2)
        data += PrinterUtils.printColumnsText(arrayOf("品名", "数量", "单价"), columnWidth, alignStyle)
        data += PrinterUtils.printLineText("--------------------------------")
        var qTotal = 0
        order.foods!!.forEach {
            var name = it.name
            if (it.spec.isNotEmpty()) {
                name += "【${it.spec}】"
            }

            if (it.optional.isNotEmpty()) {
                data += PrinterUtils.printColumnsText(arrayOf("${name}【${it.optional}】", "x${it.qty}", "%.2f".format(it.price)), columnWidth, alignStyle)
            } else {
                data += PrinterUtils.printColumnsText(arrayOf(name, "x${it.qty}", "%.2f".format(it.price)), columnWidth, alignStyle)
            }
            qTotal += it.qty
        }

        data += PrinterUtils.printLineText("--------------------------------")
        if (order.remark.isNotEmpty()) {
            data += PrinterUtils.printLineText("备注：${order.remark}")
            data += PrinterUtils.printLineText("--------------------------------")
        }
        // Unlike the shop copy, the total and payment rows sit together with no separator between
        // them.
        data += PrinterUtils.printColumnsText(arrayOf("合计", "x${qTotal}", "%.2f".format(order.orderAmount)), columnWidth, alignStyle)
        data += PrinterUtils.printColumnsText(arrayOf("支付", "${order.paymentName} ${order.payStatusName}"), intArrayOf(6, 25), intArrayOf(0, 2))

        data += PrinterUtils.printLineText("--------------------------------")
        data += PrinterUtils.setAlignment(1)
        // The print time comes from the device clock when the receipt is built, formatted with
        // Chinese year, month and day markers and followed by blank lines to feed paper.
        data += PrinterUtils.printLineText("${SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss",
            Locale.CHINESE
        ).format(Date())}\n欢迎下次惠顾\n\n\n" )

        return try {
            printer!!.outputStream.write(data.toByteArray(), 0, data.size)
            printer!!.outputStream.flush()
            info("发送${data.size}字节数据")
            data.clear()
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Builds a receipt for a group order, where groupItems splits the foods by person; each person
     * gets a heading line, their item rows, and rows for packageFee, total, coupon and payed.
     * order.foods is not read here.
     */
    fun printCateringOrderForGroup(order: CateringOrder): Boolean {
        if (printer?.isConnected != true) {
            return false
        }

        data.clear()
        data += PrinterUtils.selectChineseCharModel()
        data += PrinterUtils.setAlignment(1)
        data += PrinterUtils.setFontSize(1)

        if (ServiceInstance.getInstance().posLogoBitmap != null) {
            data += PrinterUtils.printBitmap(ServiceInstance.getInstance().posLogoBitmap!!, 200, 100)
        }

        data += PrinterUtils.printLineText(order.shop!!.name)
        data += PrinterUtils.setFontSize(0)
        data += PrinterUtils.setAlignment(0)
        data += PrinterUtils.printLineText("电话：${order.shop!!.telephone}\n地址：${order.shop!!.address}")
        data += PrinterUtils.printLineText("--------------------------------")
        data += PrinterUtils.setFontSize(1)
        data += PrinterUtils.setAlignment(0)
        data += PrinterUtils.printLineText("单号：#${order.index}，${order.typeName}")
        when(order.type) {
            Const.CATERING_ORDER_TYPE_SELF -> {
                if (order.time.isNotEmpty()) {
                    data += PrinterUtils.setFontSize(1)
                    data += PrinterUtils.setAlignment(0)
                    data += PrinterUtils.printLineText(order.time)
                }
            }
            Const.CATERING_ORDER_TYPE_TAKEOUT -> {
                data += PrinterUtils.setFontSize(1)
                data += PrinterUtils.setAlignment(0)
                data += PrinterUtils.printLineText(order.time)
                data += PrinterUtils.printLineText("${order.userName}，${order.userTelephone}")
                data += PrinterUtils.printLineText(order.userAddress)
            }
            Const.CATERING_ORDER_TYPE_FAST -> {
                data += PrinterUtils.setFontSize(1)
                data += PrinterUtils.setAlignment(0)
                data += PrinterUtils.printLineText("餐台：${order.table!!.name}")
            }
        }
        data += PrinterUtils.setFontSize(0)
        data += PrinterUtils.setAlignment(0)
        data += PrinterUtils.printLineText("--------------------------------")
        data += PrinterUtils.printLineText("会员：${order.customer!!.name}")
        data += PrinterUtils.printLineText("时间：${order.createTime}")
        data += PrinterUtils.printLineText("订单：${order.sn}")
        data += PrinterUtils.printLineText("--------------------------------")
        val columnWidth = intArrayOf(18, 5, 8)
        val alignStyle = intArrayOf(0, 2, 2)
        data += PrinterUtils.printColumnsText(arrayOf("品名", "数量", "单价"), columnWidth, alignStyle)
        data += PrinterUtils.printLineText("--------------------------------")

        var qTotal = 0
        // With null groupItems no item rows print and the total row shows x0.
        if (order.groupItems != null) {
            order.groupItems?.forEach { customer ->
                data += PrinterUtils.setAlignment(1)
                data += PrinterUtils.printLineText("用户：${customer.name}")
                data += PrinterUtils.setAlignment(0)

                customer.foods.forEach { food ->
                    qTotal += food.qty
                    var name = food.name
                    if (food.spec.isNotEmpty()) {
                        name += "【${food.spec}】"
                    }

                    if (food.optional.isNotEmpty()) {
                        data += PrinterUtils.printColumnsText(arrayOf("${name}【${food.optional}】", "x${food.qty}", "%.2f".format(food.price)), columnWidth, alignStyle)
                    } else {
                        data += PrinterUtils.printColumnsText(arrayOf(name, "x${food.qty}", "%.2f".format(food.price)), columnWidth, alignStyle)
                    }
                }

                // These rows split the line into 10 plus 21 or 6 plus 25 columns, each still 31
                // wide, with the value formatted to two decimals.
                data += PrinterUtils.printColumnsText(arrayOf("包装费", "%.2f".format(customer.packageFee)), intArrayOf(10, 21), intArrayOf(0, 2))
                data += PrinterUtils.printColumnsText(arrayOf("小计", "%.2f".format(customer.total)), intArrayOf(6, 25), intArrayOf(0, 2))
                data += PrinterUtils.printColumnsText(arrayOf("优惠", "%.2f".format(customer.coupon)), intArrayOf(6, 25), intArrayOf(0, 2))
                data += PrinterUtils.printColumnsText(arrayOf("应付", "%.2f".format(customer.payed)), intArrayOf(6, 25), intArrayOf(0, 2))
                data += PrinterUtils.printLineText("--------------------------------")
            }
        }

        if (order.remark.isNotEmpty()) {
            data += PrinterUtils.printLineText("备注：${order.remark}")
            data += PrinterUtils.printLineText("--------------------------------")
        }
        data += PrinterUtils.printColumnsText(arrayOf("合计", "x${qTotal}", "%.2f".format(order.orderAmount)), columnWidth, alignStyle)
        data += PrinterUtils.printColumnsText(arrayOf("支付", "${order.paymentName} ${order.payStatusName}"), intArrayOf(6, 25), intArrayOf(0, 2))

        data += PrinterUtils.printLineText("--------------------------------")
        data += PrinterUtils.setAlignment(1)
        data += PrinterUtils.printLineText("${SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss",
            Locale.CHINESE
        ).format(Date())}\n欢迎下次惠顾\n\n\n" )

        return try {
            // Logs the entire command buffer decoded as UTF-8 text, whatever bytes it holds,
            // including control sequences and any logo data.
            Log.d("APP", data.toByteArray().toString(Charsets.UTF_8))
            printer!!.outputStream.write(data.toByteArray(), 0, data.size)
            printer!!.outputStream.flush()
            info("发送${data.size}字节数据")
            data.clear()
            true
        } catch (_: Exception) {
            false
        }
    }
}
