/*
 * Small helpers for money, text width and device identity. substr measures width from the UTF-16
 * bytes of a string, and stringToLines calls it repeatedly to cut a string into lines of that
 * width; the other helpers stand alone.
 */
package com.melledor.biz.library

import android.os.Build

import java.nio.charset.Charset
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID

class Utils {
    companion object {
        fun formatMoney(money: Double): String {
            val pattern = NumberFormat.getCurrencyInstance(Locale.CHINA)
            return pattern.format(money)

        }

        /** 按显示宽度截取：全角字符计 2，半角字符计 1 */
        fun substr(s: String, length: Int): String {
            // The Unicode charset writes a two-byte byte order mark and then big-endian units, so
            // i starts at 2; a unit with a zero high byte counts 1, otherwise 2. For "a中" with
            // length 2 the loop stops at i 5, and the odd-index step below moves back to 4 so that
            // half of 中 is not kept, giving "a".
            val bt = s.toByteArray(charset("Unicode"))
            var n= 0
            var i = 2
            while (i < bt.size && n < length) {
                if (i % 2 == 1 || bt[i].toInt() != 0) {
                    n++
                }
                i++
            }
            if (i % 2 == 1) {
                if (bt[i - 1].toInt() != 0) i--
                else i++
            }
            return String(bt, 0, i, charset("Unicode"))
        }

        fun stringToLines(str: String, lineLength: Int): List<String>{
            val bt = str.toByteArray(charset("Unicode"))
            val length = bt.size
            val line = length / lineLength
            val strList = ArrayList<String>()
            var remaining = str
            var strLen = 0
            var str2: String
            // Each pass takes one width-limited piece and continues from the original string at
            // the summed char count; the loop ends on an empty remainder or after byte length /
            // lineLength + 1 passes.
            for (i in 0..line){
                if (remaining.isEmpty()) break

                str2 = substr(remaining,lineLength)
                println(str2)
                strLen += str2.length
                remaining = str.substring(strLen)
                strList.add(str2)
            }

            return strList
        }


        /**
         * The same build values and serial give the same ID: the digit string and the serial's
         * string are hashed into the two halves of a UUID, which is then uppercased.
         */
        fun getDeviceUDID():String {
                    val tmDevice = "35" +
                            Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                            Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                            Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                            Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                            Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                            Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                            Build.USER.length % 10 //13 digits

                val tmSerial = Build::class.java.getField("SERIAL").get(null).toString()

                val androidId = UUID(tmDevice.hashCode().toLong(), tmSerial.hashCode().toLong()).toString()

                return androidId.toUpperCase()

        }

        fun doubleSubtraction(a: Double, b: Double): Double {
            // Subtracts in whole hundredths: 0.3 minus 0.1 becomes 30 - 10 = 20, returning 0.2
            // rather than 0.19999999999999998.
            return Math.round(a.times(100)).minus(Math.round(b.times(100))).div(100.0)
        }
    }

}
