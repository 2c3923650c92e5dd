/*
 * Turns text, column layouts and bitmaps into GBK-encoded bytes and ESC/POS-style command bytes
 * for a receipt printer, each returned as a byte list the caller concatenates in print order. The
 * text helpers encode strings with the shared GBK charset. The command helpers return short fixed
 * sequences for alignment, font size and Chinese character mode. A bitmap goes through getBitmap:
 * compressPic redraws it at the requested size, then draw2PxPoint thresholds each pixel through
 * px2Byte and RGB2Gray and packs 24-pixel bands into bit-image commands. No function keeps state
 * between calls.
 */
package com.melledor.biz.library.printer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import java.nio.charset.Charset
import java.util.Arrays

class PrinterUtils {
    companion object{

        /**
         * In GBK, ASCII takes one byte and a Chinese character two, which the width arithmetic in
         * textCenter and printColumnsText relies on.
         */
        private val charset: Charset = Charset.forName("GBK")

        /**
         * 图片二值化，黑色是1，白色是0
         *
         * @param x   横坐标
         * @param y   纵坐标
         * @param bit 位图
         * @return
         */
        private fun px2Byte(x: Int, y: Int, bit: Bitmap): Byte {
            // Coordinates past the right or bottom edge count as white, so the last band can read
            // below the image without failing.
            if (x < bit.width && y < bit.height) {
                val pixel = bit.getPixel(x, y)
                var red = pixel and 0x00FF0000 shr 16 // 取高两位
                var green = pixel and 0x0000FF00 shr 8 // 取中两位
                var blue = pixel and 0x000000FF // 取低两位
                val gray = RGB2Gray(red, green, blue)
                // Example: pure red (255,0,0) gives gray 76 and prints black, while light gray
                // (200,200,200) gives 200 and stays blank.
                if (gray < 128) {
                    return 1
                }
            }
            return 0
        }

        /**
         * 图片灰度的转化
         */
        private fun RGB2Gray(r: Int, g: Int, b: Int): Int {
            // The weights sum to 1, so for channel values 0..255 the result also stays within
            // 0..255.
            return (0.29900 * r + 0.58700 * g + 0.11400 * b).toInt() //灰度转化公式
        }

        /**
         * 图片压缩
         *
         * @param paramBitmap 源Bitmap
         * @return
         */
        private fun compressPic(paramBitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
            val width = paramBitmap.width
            val height = paramBitmap.height
            val newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(newBitmap)
            // The white fill makes transparent source areas come out blank, and drawing into dst
            // stretches the image without keeping its aspect ratio.
            canvas.drawColor(Color.WHITE)
            val src = Rect(0, 0, width, height)
            val dst =
                Rect(0, 0, newWidth, newHeight)
            canvas.drawBitmap(paramBitmap, src, dst, null) //draw指定尺寸的bitmap
            return newBitmap
        }

        /**
         * 把图片变成黑白线点矩阵的byte
         */
        private fun draw2PxPoint(bmp: Bitmap): ByteArray { //用来存储转换后的 bitmap 数据
            // Uses one bit per pixel plus headroom for the command bytes and the padded last band,
            // and the array is trimmed to k before returning.
            val size = bmp.width * bmp.height / 8 + 5000
            var data = ByteArray(size)
            var k = 0 //设置行距为 0 的指令
            data[k++] = 0x1B
            data[k++] = 0x33
            data[k++] = 0x00 // 居中打印
            data[k++] = 0x1B
            data[k++] = 0x61
            data[k++] = 0x01 //逐行打印
            var j = 0
            // The float division runs the loop ceil(height/24) times, so height 50 gives bands 0,
            // 1 and 2.
            while (j < bmp.height / 24f) {
                data[k++] = 0x1B
                data[k++] = 0x2A
                // Mode 33 selects 24-dot double density, and nL/nH give the column count low byte
                // first, so width 384 gives nL 128 and nH 1.
                data[k++] = 33
                data[k++] = (bmp.width % 256).toByte() //nL
                data[k++] = (bmp.width / 256).toByte() //nH
                //对于每一行，逐列打印
                for (i in 0 until bmp.width) { //每一列24个像素点，分为3个字节存储
                    for (m in 0..2) { //每个字节表示8个像素点，0表示白色，1表示黑色
                        for (n in 0..7) {
                            val b = px2Byte(i, j * 24 + m * 8 + n, bmp)
                            // Doubling and adding shifts each new bit in from the right, so the
                            // topmost of the 8 pixels lands in the most significant bit.
                            data[k] = (data[k] + data[k] + b).toByte()
                        }
                        k++
                    }
                }
                data[k++] = 10 //换行
                j++
            }
            data[k++] = 0x1B
            data[k++] = 0x32 ///复位
            data = Arrays.copyOf(data, k)
            return data
        }

        /**
         * The defaults keep the source size.
         */
        fun getBitmap(bitmap:Bitmap, width: Int = bitmap.width, height: Int = bitmap.height):ByteArray{
           return  draw2PxPoint(compressPic(bitmap,width,height))
        }


        /**
         * 居中
         */
        fun textCenter(str: String, width: Int):String {
            // Padding is counted in chars but each space is one GBK byte, so for width 10 and
            // "AB", spaceWidth is 8 and 4 spaces go on each side; an odd spare space goes on the
            // right, and a spaceWidth of 1 or less leaves the text unpadded.
            val spaceWidth: Int = width - str.toByteArray(Charset.forName("GBK")).size
            return if (spaceWidth > 1) {
                str.padStart(str.length + spaceWidth / 2, ' ').padEnd(str.length + spaceWidth, ' ')
            } else {
                str
            }
        }

        /**
         * 选择中文字符模式
         * */
        fun selectChineseCharModel():List<Byte>{
            return byteArrayOf(0x1C, 0x26).toList()
        }

        /**
         * 每行打印对齐，0表示居左，1表示居中，2表示居右
         * */
        fun setAlignment(n: Int):List<Byte>{
            return byteArrayOf(0x1B, 'a'.code.toByte(), n.toByte()).toList()
        }

        /**
         * 设置字体大小
         * */
        fun setFontSize(n: Int):List<Byte>{
            // GS ! n: 0x11 doubles width and height, 0x00 is the normal size.
            return if (n == 1) {
                byteArrayOf(0x1D, 0x21, 0x11).toList()
            } else {
                byteArrayOf(0x1D, 0x21, 0x00).toList()
            }
        }

        fun printText(str :String):List<Byte>{
            return str.toByteArray(charset).toList()
        }

        fun printLineText(str :String):List<Byte>{
            val printString = str + "\n"
            return printString.toByteArray(charset).toList()
        }

        fun printBitmap(bitmap: Bitmap, width: Int, height: Int):List<Byte>{
            return getBitmap(bitmap,width,height).toList()
        }

        /**
         * 一行打印多列，每列不足规定宽度的部分用空格进行补齐
         *
         * @param strs  n列数据
         * @param width n列规定的宽度，单位byte
         * @param align n列的对齐方式，0表示居左，2表示居右，其它表示居中
         * */
        fun printColumnsText(strs:Array<String>,width :IntArray , align:IntArray): List<Byte> {
            //换行符
            val mLineFeed = "\n"
            var printColumnsContent = ""
            for(i in strs.indices){
                val itemText = strs[i]
                val itemWidth = width[i]
                if(itemWidth - itemText.toByteArray(charset).size > 0){
                    // The target length in chars is the column width minus the extra byte each
                    // double-byte char adds, so with width 8, "中文" (4 bytes, 2 chars) gives space
                    // 6 and is padded to 8 bytes.
                    val space = width[i] - (itemText.toByteArray(charset).size - itemText.length)
                    printColumnsContent = if(space > 0){
                        when(align[i]){
                            0 -> printColumnsContent + itemText.padEnd(space, ' ')
                            2 -> printColumnsContent + itemText.padStart(space, ' ')
                            else ->{
                                // The left padding is half of the spare chars, and any odd one
                                // goes on the right.
                                printColumnsContent + itemText.padStart(itemText.length + (space - itemText.length) / 2,' ')
                                    .padEnd(space, ' ')
                            }
                        }
                    }else{
                        printColumnsContent + itemText
                    }
                }else{
                    // Text that does not fit its column is written unpadded and followed by a line
                    // feed and width[i] spaces before the next column.
                    printColumnsContent = printColumnsContent + itemText + mLineFeed
                    printColumnsContent += " ".padEnd(width[i], ' ')
                }
            }
            Log.i("PrinterService",printColumnsContent)
            // A single line feed ends the whole row, after every column.
            printColumnsContent = printColumnsContent + mLineFeed
            return printColumnsContent.toByteArray(charset).toList()
        }
    }
}
