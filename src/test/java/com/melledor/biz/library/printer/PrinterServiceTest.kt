/*
 * Drives PrinterService under Robolectric. A shadowed Bluetooth socket is connected and its output
 * is piped back, so each copy of an order (shop, customer and group) can be decoded as GBK and
 * checked for its ESC/POS header and for texts appearing in order. A further test binds the
 * built-in printer service and reads the customer copy from what that service recorded.
 * PrinterUtils padding and centring are checked by display width, and a device that throws
 * SecurityException must make connect return false.
 */
package com.melledor.biz.library.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.os.Looper

import com.melledor.biz.library.pojo.CateringOrder
import com.melledor.biz.library.pojo.CateringOrderFood
import com.melledor.biz.library.pojo.CateringOrderGroupItem
import com.melledor.biz.library.pojo.CateringOrderGroupItemFood
import com.melledor.biz.library.pojo.Customer
import com.melledor.biz.library.pojo.Shop
import com.melledor.biz.library.pojo.ShopConfig

import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.nio.charset.Charset

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrinterServiceTest {
    private val gbk = Charset.forName("GBK")
    private val order = CateringOrder(
        index = 5, id = 1005, sn = "CT1005", type = 1, typeName = "外卖", groupId = 7, orderAmount = 76.0,
        shop = Shop(1, "蜀香园川菜馆", "", "028-86661111", "人民中路12号", ShopConfig("", "", 0, 0)),
        customer = Customer(505, "张伟", "13800005555", "", 300),
        userName = "张伟", userTelephone = "13800005555", userAddress = "青羊区1号", time = "12:30",
        paymentName = "微信支付", payStatusName = "已支付", remark = "少辣",
        foods = listOf(CateringOrderFood(101, "宫保鸡丁", 28.0, 1, "微辣", "", spec = "小份"),
            CateringOrderFood(105, "米饭", 2.0, 2, "", "")),
        groupItems = listOf(CateringOrderGroupItem("张先生", 0.0, 1.0, 29.0, 29.0,
            listOf(CateringOrderGroupItemFood(1, 28.0, "宫保鸡丁", "小份", "微辣"))))
    )

    private var socket: BluetoothSocket? = null

    /** Other tests expect no printer: the one connected here is closed again. */
    @After
    fun disconnect() {
        socket?.close()
    }

    /** Connects a bonded printer and returns what the app writes to its socket. */
    private fun connectPrinter(): PipedInputStream {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:AA:BB:CC")
        assertTrue(PrinterService.instance.connect(device))
        // The socket is private to PrinterService, so it is read by reflection from the field
        // named printer; renaming that field breaks this helper.
        val socket = PrinterService::class.java.getDeclaredField("printer")
            .apply { isAccessible = true }.get(PrinterService.instance) as BluetoothSocket
        this.socket = socket
        // The writer and the reader are this same thread, so the 1 shl 16 = 65536-byte buffer must
        // hold a whole receipt; a full pipe would block the write with nobody reading.
        val sink = PipedInputStream(1 shl 16)
        shadowOf(socket).setOutputStream(PipedOutputStream(sink))
        // PrinterService.instance is a shared singleton, so a built-in service bound by an earlier
        // test is cleared here and the copies are expected on the socket.
        PrinterService.instance.sunmiPrinterService = null
        return sink
    }

    /**
     * Reads every byte buffered so far, which also empties the pipe, so each call returns only
     * what was written since the previous one.
     */
    private fun PipedInputStream.receipt(): String = String(ByteArray(available()).also { read(it) }, gbk)

    /**
     * Each search starts where the previous match ended, so the parts must appear in the given
     * order without overlapping; text between them is ignored.
     */
    private fun assertInOrder(text: String, vararg parts: String) {
        var from = 0
        parts.forEach {
            val at = text.indexOf(it, from)
            assertTrue("'$it' missing or out of order in:\n$text", at >= 0)
            from = at + it.length
        }
    }

    @Test
    fun eachCopyIsWrittenToTheBluetoothPrinterAsGbk() {
        val sink = connectPrinter()

        assertTrue(PrinterService.instance.printCateringOrderForShop(order))
        val shop = sink.receipt()
        // FS & (Chinese mode), ESC a 1 (centre) and GS ! 0x11 (double width and height), the same
        // bytes DataForSendToPrinterPos58 builds.
        assertTrue(shop.startsWith("\u001c&\u001ba\u0001\u001d!\u0011"))
        // x3 after 合计 is the sum of the two foods' quantities, 1 + 2.
        assertInOrder(shop, "蜀香园川菜馆\n", "单号：#5，外卖", "12:30", "张伟，13800005555", "青羊区1号",
            "会员：张伟", "订单：CT1005", "宫保鸡丁【小份】【微辣】", "x1", "28.00", "米饭", "x2", "2.00",
            "备注：少辣", "合计", "x3", "76.00", "支付", "微信支付 已支付")

        assertTrue(PrinterService.instance.printCateringOrderForCustomer(order))
        assertInOrder(sink.receipt(), "蜀香园川菜馆\n", "电话：028-86661111\n地址：人民中路12号", "宫保鸡丁【小份】【微辣】",
            "合计", "76.00", "欢迎下次惠顾")

        assertTrue(PrinterService.instance.printCateringOrderForGroup(order))
        assertInOrder(sink.receipt(), "用户：张先生", "宫保鸡丁【小份】【微辣】", "包装费", "1.00", "小计", "29.00",
            "合计", "x1", "76.00")
    }

    @Test
    fun customerCopyGoesToTheBuiltInPrinterWhenBound() {
        connectPrinter()
        // The built-in service's connection is posted to the main looper and arrives only when the
        // next line idles it, before anything is printed.
        PrinterService.initPrintService(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(PrinterService.instance.printCateringOrderForCustomer(order))
        val printed = PrinterService.instance.sunmiPrinterService!!.printed.joinToString("")
        // This copy's food line has no 【小份】 spec, unlike the Bluetooth copy.
        assertInOrder(printed, "蜀香园川菜馆\n", "单号：#5，外卖", "宫保鸡丁【微辣】", "合计", "76.00")
    }

    @Test
    fun columnsArePaddedByDisplayWidth() {
        // Widths count display columns, a Chinese character taking 2: 宫保鸡丁 is 8 wide, so 18 - 8 =
        // 10 spaces follow the left-aligned name, and the right-aligned (align 2) x1 and 9.00 get
        // 5 - 2 = 3 and 8 - 4 = 4 leading spaces.
        val row = String(PrinterUtils.printColumnsText(arrayOf("宫保鸡丁", "x1", "9.00"), intArrayOf(18, 5, 8),
            intArrayOf(0, 2, 2)).toByteArray(), gbk)
        assertEquals("宫保鸡丁" + " ".repeat(10) + "   x1" + "    9.00\n", row)
        // A name wider than its column breaks the line and the next columns keep their places.
        val wide = String(PrinterUtils.printColumnsText(arrayOf("宫保鸡丁宫保鸡丁宫保", "x1"), intArrayOf(18, 5),
            intArrayOf(0, 2)).toByteArray(), gbk)
        // The name is 20 wide, more than its 18 columns: it is printed whole, then a new line
        // starts with 18 spaces so x1 stays in its own column.
        assertEquals("宫保鸡丁宫保鸡丁宫保\n" + " ".repeat(18) + "   x1\n", wide)
        // Centred text gets half the free width on each side.
        assertEquals("   合计   \n", String(PrinterUtils.printColumnsText(arrayOf("合计"), intArrayOf(10), intArrayOf(1)).toByteArray(), gbk))
        // 欢迎 is 4 wide, so (32 - 4) / 2 = 14 spaces go on each side, and no newline is added.
        assertEquals(" ".repeat(14) + "欢迎" + " ".repeat(14), PrinterUtils.textCenter("欢迎", 32))
    }

    @Test
    fun connectWithoutBluetoothPermissionIsFalse() {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:AA:BB:CC")
        shadowOf(device).setShouldThrowSecurityExceptions(true)
        assertFalse(PrinterService.instance.connect(device))
    }
}
