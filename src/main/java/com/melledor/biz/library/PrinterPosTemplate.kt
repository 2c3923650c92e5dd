/*
 * Builds the raw byte stream for a receipt printer. Text is encoded in GBK and mixed with command
 * bytes from DataForSendToPrinterPos58. Both builders follow the same path: pick the column widths
 * for the paper type, then append the header, shop, customer, goods table, totals, payment lines
 * and footer. A cash-drawer pulse is added when the order is paid in cash, and the boxed byte list
 * is then flattened. Nothing is shared between calls. Each call builds its own list and stamps the
 * time at which it runs.
 */
package com.melledor.biz.library

import com.melledor.biz.library.printer.PrinterUtils
import net.posprinter.utils.DataForSendToPrinterPos58
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale

class PrinterPosTemplate {
    companion object {
        /**
         * Builds a sales receipt. Discounted goods are marked in the name line, the points/payment
         * line is placed before the coupon line, and the drawer pulse uses (0, 8, 8).
         */
        fun saleOrder(printObject: PrintObject): ByteArray {

            // GBK stores each Chinese character in two bytes, so a string's byte length differs
            // from its character count; the payment layout below relies on byte length.
            val charset = Charset.forName("GBK")

            // The order of the addAll calls is the print order, so command bytes must come before
            // the text they affect.
            var list = ArrayList<Byte>()

            // 打印时间
            val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss\n\n\n\n", Locale.CHINESE)
            // Uses the current time when the receipt is built. The pattern's four trailing
            // newlines feed paper after the footer.
            val date = Date()
            val orderTime = sdf.format(date)

            // 行宽、表头和商品编码列宽随纸张规格变化
            var spaceNumber = 32
            // For any printType outside the three cases, the else branch keeps these defaults and
            // the delimiter stays blank.
            var headerLine = "品名               数量     单价\n"
            var delimiter = ""
            // Width of the UPC column. The quantity (7) and price (9) columns follow it, so a
            // POS_58 row is 15+7+9 = 31 characters and a POS_80 row is 33+7+9 = 49. POS_76 keeps
            // 15 here.
            var padStartRightSpace = 15

            // 根据纸张规格分别配置打印内容
            when(printObject.printType) {
                PrinterType.POS_58 -> {
                    delimiter = "--------------------------------\n"
                    spaceNumber = 32
                }
                PrinterType.POS_76 -> {
                    delimiter = "--------------------------------------\n"
                    headerLine = "品名                       数量     单价\n"
                    spaceNumber = 46
                }
                PrinterType.POS_80 -> {
                    delimiter = "------------------------------------------------\n"
                    headerLine = "品名                                 数量     单价\n"
                    spaceNumber = 50
                    padStartRightSpace = 33
                }
                else -> {}
            }

            // 抬头信息
            list.addAll(DataForSendToPrinterPos58.selectChineseCharModel().asList())
            // Alignment 1 is used for the header block; alignment 0 is set before the shop details
            // and 1 again for the footer.
            list.addAll(DataForSendToPrinterPos58.selectAlignment(1).asList())
            // A logo bitmap takes the place of the company name; only without a logo is the name
            // printed, after selectFont(0x20) and selectFont(0x10).
            if (printObject.logo != null) {
                list.addAll(PrinterUtils.getBitmap(printObject.logo!!).asList())
            } else {
                list.addAll(DataForSendToPrinterPos58.selectFont(0x20).asList())
                list.addAll(DataForSendToPrinterPos58.selectFont(0x10).asList())
                list.addAll(printObject.companyName.plus("\n").toByteArray(charset).asList())
            }
            // Both branches reset to font 0, so the shop name and everything after it print in the
            // normal mode.
            list.addAll(DataForSendToPrinterPos58.selectFont(0).asList())
            list.addAll(printObject.shopName.plus("\n").toByteArray(charset).asList())

            // 门店信息
            list.addAll(DataForSendToPrinterPos58.selectAlignment(0).asList())
            list.addAll(delimiter.toByteArray(charset).asList())

            val shopInfo = "电话：".plus(printObject.shopTelephone).plus("\n")
                .plus("地址：").plus(printObject.shopAddress).plus("\n")
            list.addAll(shopInfo.toByteArray(charset).asList())

            // 客户信息，如果有的话
            if (printObject.customerName.isNotEmpty()) {
                list.addAll(delimiter.toByteArray(charset).asList())
                val customerInfo = "客户：".plus(printObject.customerName).plus("\n")
                    .plus("积分：")
                    .plus(printObject.customerPoint).plus("\n")
                list.addAll(customerInfo.toByteArray(charset).asList())
            }

            list.addAll(delimiter.toByteArray(charset).asList())

            // 商品明细
            list.addAll(headerLine.toByteArray(charset).asList())
            list.addAll(delimiter.toByteArray(charset).asList())


            // 合计计算和小票生成
            var totalAmount: Double = 0.0
            var totalQty: Int = 0

            // Each item prints two lines: the name, then a row like "6901234" padded to 15, qty 3
            // as "      3" and price 12.5 as "    12.50".
            for (goods in printObject.goodses) {
                // 如果折扣不为100，那么打印的商品名称后面加上折扣备注
                if (goods.discount != 100) {
                    var discount = "(".plus(goods.discount).plus("折)").plus("\n")
                    list.addAll(goods.name.plus(discount).toByteArray(charset).asList())
                } else {
                    val name = goods.name.plus("\n")
                    list.addAll(name.toByteArray(charset).asList())
                }

                // padEnd never truncates, so a UPC longer than the column pushes quantity and
                // price to the right.
                var upc = goods.upc.padEnd(padStartRightSpace, ' ')
                var qty = goods.qty.toString().padStart(7, ' ')
                var price = Formatter().format("%.2f", goods.price)
                    .toString().padStart(9, ' ').plus("\n")
                var goodsInfo = upc.plus(qty).plus(price)
                list.addAll(goodsInfo.toByteArray(charset).asList())

                // Totals use goods.price exactly as given; the discount only changes the printed
                // name. Doubles are summed as they are and rounded only when formatted.
                totalAmount += goods.price * goods.qty
                totalQty += goods.qty
            }

            list.addAll(delimiter.toByteArray(charset).asList())

            // 合计
            var goodsTotal = "合计：".padEnd(padStartRightSpace - 3, ' ')
                .plus(totalQty.toString().padStart(7, ' '))
                .plus(
                    Formatter().format("%.2f", totalAmount)
                        .toString().padStart(9, ' ').plus("\n")
                )

            // The summary row pads "合计：" to padStartRightSpace - 3 characters (12 on POS_58). The
            // label's three two-byte characters make up the difference, so its quantity and amount
            // line up with the item rows.
            list.addAll(goodsTotal.toByteArray(charset).asList())
            list.addAll(delimiter.toByteArray(charset).asList())

            // 优惠金额和积分以及实收金额
            var coupon = "优惠：".plus(
                Formatter()
                    .format("%.2f", printObject.coupon).toString()
            )
                .padEnd(spaceNumber / 2 - 3, ' ')
                .plus(
                    " 实收：".plus(Formatter()
                        .format("%.2f", printObject.payedAmount).toString())
                        .padStart(spaceNumber / 2 - 3, ' ').plus("\n")
                )

            // Payment width in GBK bytes; for example, a two-character Chinese method measures 4.
            val paymentTypeSpaceNumber = printObject.payment.toByteArray(charset).size

            // On POS_58, when the payment text is wider than 10 bytes, the points column shrinks
            // by the excess. For example, at 12 bytes the points field pads to 16-3-2 = 11 and the
            // payment field to 18.
            if (printObject.printType == PrinterType.POS_58 && paymentTypeSpaceNumber > 10) {
                var point = "积分：".plus(printObject.point)
                    .padEnd(spaceNumber / 2 - 3 - (paymentTypeSpaceNumber - 10), ' ')
                var payment = "付款：".plus(printObject.payment)
                    .padStart(paymentTypeSpaceNumber + 6, ' ').plus("\n")
                list.addAll(point.plus(payment).toByteArray(charset).asList())
            } else {
                // Otherwise the points field pads to spaceNumber/2-3 (13 on POS_58). The payment
                // field pads to 13 minus its byte width, so a 4-byte method pads "付款：现金" to 9,
                // which adds 4 spaces.
                var point = "积分：".plus(printObject.point)
                    .padEnd(spaceNumber / 2 - 3, ' ')
                var payment = "付款：".plus(printObject.payment)
                    .padStart(spaceNumber / 2 - 3 - paymentTypeSpaceNumber, ' ').plus("\n")
                list.addAll(point.plus(payment).toByteArray(charset).asList())
            }

            // The coupon line built above prints after the points/payment line. Each half is
            // spaceNumber/2-3 wide, so "优惠：5.00" is padded to 13 on POS_58 and " 实收：20.00" is
            // left-padded to 13.
            list.addAll(coupon.toByteArray(charset).asList())

            list.addAll(delimiter.toByteArray(charset).asList())

            // 下次惠顾和打印时间
            list.addAll(DataForSendToPrinterPos58.selectAlignment(1).asList())
            list.addAll("欢迎下次惠顾\n".toByteArray(charset).asList())
            list.addAll(orderTime.toByteArray(charset).asList())

            // 现金支付时打开钱箱
            if (printObject.paymentType == Const.FINANCE_PAY_CODE_CASH) {
                list.addAll(
                    DataForSendToPrinterPos58
                        .creatCashboxContorlPulse(0, 8, 8).asList()
                )
            }

            // Unboxes the accumulated Byte list into the array sent to the printer.
            return list.toByteArray()
        }

        /**
         * 与销售小票类似，额外打印配送信息
         */
        fun cateringOrder(printObject: PrintObject): ByteArray {
            // Builds a catering receipt. It differs from saleOrder by adding a delivery block and
            // an option suffix instead of a discount note, and by its own widths (UPC 16/20/33,
            // spaceNumber 32/38/48). It also lays out points and payment by total byte width, and
            // its drawer pulse is (0, 10, 10).
            val charset = Charset.forName("GBK")

            val list = ArrayList<Byte>()

            // 打印时间
            val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss\n\n\n\n", Locale.CHINESE)
            val date = Date()
            val orderTime = sdf.format(date)

            // 行宽、表头和商品编码列宽随纸张规格变化
            var spaceNumber = 32
            var headerLine = "品名               数量     单价\n"

            var delimiter = ""

            // The default UPC width gives 16+7+9 = 32-character rows. POS_76 uses 20 for a
            // 36-character row.
            var padStartRightSpace = 16

            // 根据纸张规格分别配置打印内容
            when(printObject.printType) {
                PrinterType.POS_58 -> {
                    delimiter = "--------------------------------\n"
                    spaceNumber = 32
                    padStartRightSpace = 16
                }
                PrinterType.POS_76 -> {
                    delimiter = "--------------------------------------\n"
                    headerLine = "品名                       数量     单价\n"
                    spaceNumber = 38
                    padStartRightSpace = 20
                }
                PrinterType.POS_80 -> {
                    delimiter = "------------------------------------------------\n"
                    headerLine = "品名                                 数量     单价\n"
                    spaceNumber = 48
                    padStartRightSpace = 33
                }
                else -> {}
            }

            // 抬头信息
            list.addAll(DataForSendToPrinterPos58.selectChineseCharModel().asList())
            list.addAll(DataForSendToPrinterPos58.selectAlignment(1).asList())
            if (printObject.logo != null) {
                list.addAll(PrinterUtils.getBitmap(printObject.logo!!).asList())
            } else {
                list.addAll(DataForSendToPrinterPos58.selectFont(0x20).asList())
                list.addAll(DataForSendToPrinterPos58.selectFont(0x10).asList())
                list.addAll(printObject.companyName.plus("\n").toByteArray(charset).asList())
            }
            list.addAll(DataForSendToPrinterPos58.selectFont(0).asList())
            list.addAll(printObject.shopName.plus("\n").toByteArray(charset).asList())

            // 门店信息
            list.addAll(DataForSendToPrinterPos58.selectAlignment(0).asList())
            list.addAll(delimiter.toByteArray(charset).asList())

            val shopInfo = "电话：".plus(printObject.shopTelephone).plus("\n")
                .plus("地址：").plus(printObject.shopAddress).plus("\n")
            list.addAll(shopInfo.toByteArray(charset).asList())

            // 客户信息
            if (printObject.customerName.isNotEmpty()) {
                list.addAll(delimiter.toByteArray(charset).asList())
                val customerInfo = "客户：".plus(printObject.customerName).plus("\n")
                    .plus("积分：")
                    .plus(printObject.customerPoint).plus("\n")
                list.addAll(customerInfo.toByteArray(charset).asList())
            }

            // 配送信息
            if (printObject.shipName.isNotEmpty()) {
                list.addAll(delimiter.toByteArray(charset).asList())
                list.addAll("配送信息\n".toByteArray(charset).asList())
                val shipInfo = "名称：".plus(printObject.shipName).plus("\n")
                    .plus("电话：").plus(printObject.shipTelephone).plus("\n")
                    .plus("地址：").plus(printObject.shipAddress).plus("\n")
                list.addAll(shipInfo.toByteArray(charset).asList())
            }

            list.addAll(delimiter.toByteArray(charset).asList())

            // 商品明细
            list.addAll(headerLine.toByteArray(charset).asList())
            list.addAll(delimiter.toByteArray(charset).asList())

            // 合计计算和小票生成
            var totalAmount: Double = 0.0
            var totalQty: Int = 0

            for (goods in printObject.goodses) {

                // A non-empty option is shown in brackets after the name, e.g. "Tea(less ice)".
                var goodName = if (goods.optional.isNotEmpty()) {
                    goods.name.plus("(").plus(goods.optional).plus(")")
                } else {
                    goods.name
                }.plus("\n")

                list.addAll(goodName.toByteArray(charset).asList())

                var upc = goods.upc.padEnd(padStartRightSpace, ' ')
                var qty = goods.qty.toString().padStart(7, ' ')
                var price = Formatter().format("%.2f", goods.price)
                    .toString().padStart(9, ' ').plus("\n")
                var goodsInfo = upc.plus(qty).plus(price)
                list.addAll(goodsInfo.toByteArray(charset).asList())

                totalAmount += goods.price * goods.qty
                totalQty += goods.qty
            }

            list.addAll(delimiter.toByteArray(charset).asList())

            // 合计
            var total = "合计：".padEnd(padStartRightSpace - 3, ' ')
                .plus(totalQty.toString().padStart(7, ' '))
                .plus(
                    Formatter().format("%.2f", totalAmount)
                        .toString().padStart(9, ' ').plus("\n")
                )
            list.addAll(total.toByteArray(charset).asList())

            list.addAll(delimiter.toByteArray(charset).asList())

            // 积分和付款方式，按GBK字节宽度右对齐付款信息
            if (spaceNumber - "积分：".plus(printObject.point.toString()).plus("付款：${printObject.payment}").toByteArray(charset).size > 0) {
                // This branch runs when the combined points and payment text is narrower than
                // spaceNumber in GBK bytes. The payment is right-padded against the points width:
                // with spaceNumber 32 and points 120 ("积分：120" is 9 bytes), the pad length is
                // 32-9-6 = 17.
                var point = "积分：".plus(printObject.point.toString())
                var payment = "付款：".plus(printObject.payment)
                    .padStart(spaceNumber - "积分：".plus(printObject.point.toString()).toByteArray(charset).size - 6, ' ')
                    .plus("\n")
                var memberPayment = "积分：".plus(printObject.point.toString()).plus(payment)
                list.addAll(memberPayment.toByteArray(charset).asList())
            } else {
                // When the text would not fit, points and payment are joined without padding.
                var memberPayment = "积分：".plus(printObject.point.toString()).plus("付款：${printObject.payment}").plus("\n")
                list.addAll(memberPayment.toByteArray(charset).asList())
            }

            // 优惠金额和实收金额
            var coupon = "优惠：".plus(
                Formatter()
                    .format("%.2f", printObject.coupon).toString()
            )
                .padEnd(spaceNumber / 2 - 3, ' ')
                .plus(
                    " 实收：".plus(Formatter()
                        .format("%.2f", printObject.payedAmount).toString())
                        .padStart(spaceNumber / 2 - 3, ' ').plus("\n")
                )
            // The same half-width layout as in saleOrder, driven by this method's spaceNumber.
            // Here the coupon line follows the points/payment line and precedes the footer
            // separator.
            list.addAll(coupon.toByteArray(charset).asList())

            // 页尾信息
            list.addAll(delimiter.toByteArray(charset).asList())
            list.addAll(DataForSendToPrinterPos58.selectAlignment(1).asList())
            list.addAll("欢迎下次惠顾\n".toByteArray(charset).asList())
            list.addAll(orderTime.toByteArray(charset).asList())

            // 现金支付时打开钱箱
            if (printObject.paymentType == Const.FINANCE_PAY_CODE_CASH) {
                // The pulse is appended after the timestamp, so the drawer opens once the receipt
                // content has been sent.
                list.addAll(
                    DataForSendToPrinterPos58
                        .creatCashboxContorlPulse(0, 10, 10).asList()
                )
            }

            return list.toByteArray()
        }
    }
}
