/*
 * Checks the bytes the receipt templates build, read back as GBK text: a POS_58 sale receipt
 * without a logo and a POS_80 catering receipt with one. receipt builds the same two-line order
 * for both; only the printer type, logo and payment type change.
 */
package com.melledor.biz.library

import android.graphics.Bitmap
import android.graphics.Color

import java.nio.charset.Charset

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrinterPosTemplateTest {
    private val gbk = Charset.forName("GBK")

    private fun receipt(type: PrinterType, logo: Bitmap?, paymentType: String) = PrintObject(
        printType = type, companyName = "蜀香园餐饮", shopName = "人民路店", shopTelephone = "028-86661111",
        customerName = "张伟", customerPoint = 300, payedAmount = 40.0, payment = "现金", paymentType = paymentType,
        logo = logo, shipName = "李四", shipTelephone = "13900001111", shipAddress = "青羊区1号"
    ).apply {
        goodses += PrintGoods(name = "宫保鸡丁", discount = 85, price = 28.0, qty = 1, upc = "6901", optional = "微辣")
        goodses += PrintGoods(name = "米饭", discount = 100, price = 2.0, qty = 2, upc = "6902")
    }

    @Test
    fun narrowSaleReceiptWithoutLogoPrintsNameAndOpensDrawerForCash() {
        val bytes = PrinterPosTemplate.saleOrder(receipt(PrinterType.POS_58, null, Const.FINANCE_PAY_CODE_CASH))
        val text = String(bytes, gbk)
        val lines = text.lines()

        // Double size for the company name, normal size again for the shop.
        assertTrue(text.contains("\u001d!\u0020\u001d!\u0010蜀香园餐饮\n\u001d!\u0000人民路店\n"))
        assertTrue(lines.contains("宫保鸡丁(85折)"))
        // The code column is 15 characters here and 33 on POS_80, while quantity and price are
        // right-aligned in 7 and 9.
        assertTrue(lines.contains("6901" + " ".repeat(11) + "      1" + "    28.00"))
        // Quantity 3 is 1 + 2, and 32.00 is 28.00 + 2 × 2.00; the 85 discount shows in the name
        // but not in these sums.
        assertTrue(lines.contains("合计：" + " ".repeat(9) + "      3" + "    32.00"))
        assertTrue(lines.contains("--------------------------------"))
        assertTrue(text.contains("客户：张伟\n积分：300\n"))
        // The last five bytes end the receipt only in the cash case; the POS_80 test checks that
        // their first two bytes never occur.
        assertArrayEquals(byteArrayOf(0x1B, 0x70, 0, 8, 8), bytes.copyOfRange(bytes.size - 5, bytes.size))
    }

    @Test
    fun wideCateringReceiptWithLogoPrintsBitmapAndShipping() {
        val logo = Bitmap.createBitmap(8, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val bytes = PrinterPosTemplate.cateringOrder(receipt(PrinterType.POS_80, logo, "WXPAY"))
        val text = String(bytes, gbk)

        // Chinese mode, centred, then the logo as one 24-dot raster band: ESC * 33 with width 8.
        assertArrayEquals(byteArrayOf(0x1C, 0x26, 0x1B, 0x61, 1, 0x1B, 0x33, 0, 0x1B, 0x61, 1, 0x1B, 0x2A, 33, 8, 0),
            bytes.copyOfRange(0, 16))
        // Eight black columns of 24 dots take 3 bytes each, so bytes 16 to 39 are all 0xFF.
        assertEquals(-1, bytes.copyOfRange(16, 40).indexOfFirst { it != (-1).toByte() })
        // With a logo, the company name is not printed as text.
        assertFalse(text.contains("蜀香园餐饮"))
        // POS_80 rules are 48 characters long, against 32 on POS_58.
        assertTrue(text.contains("------------------------------------------------\n"))
        assertTrue(text.contains("配送信息\n名称：李四\n电话：13900001111\n地址：青羊区1号\n"))
        // The catering receipt puts the optional note after the name, where the sale receipt puts
        // the discount.
        assertTrue(text.lines().contains("宫保鸡丁(微辣)"))
        assertTrue(text.lines().contains("6901" + " ".repeat(29) + "      1" + "    28.00"))
        assertFalse(bytes.toList().windowed(2).contains(listOf<Byte>(0x1B, 0x70)))
    }
}
