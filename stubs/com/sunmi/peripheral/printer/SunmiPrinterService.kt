// Stand-in for the built-in printer service SDK's SunmiPrinterService (not served by any registry
// here): prints nothing, but records what it is asked to print so a run can read it back.
//   printed       every printText text as given, and every printColumnsText row as its
//                 columns joined with " | "; "[bitmap WxH]" for printBitmap
//   alignment, fontSize   the last values set
//   inBuffer      true between enterPrinterBuffer and exitPrinterBufferWithCallback, which
//                 always reports onRunResult(true) to its callback
//   commitCount   number of commitPrinterBuffer calls
package com.sunmi.peripheral.printer

import android.graphics.Bitmap

class SunmiPrinterService {
    val printed: MutableList<String> = mutableListOf()
    var alignment: Int = 0
        private set
    var fontSize: Float = 24f
        private set
    var inBuffer: Boolean = false
        private set
    var commitCount: Int = 0
        private set

    fun enterPrinterBuffer(clean: Boolean) {
        inBuffer = true
    }

    fun setAlignment(alignment: Int, callback: InnerResultCallbcak?) {
        this.alignment = alignment
    }

    fun setFontSize(fontSize: Float, callback: InnerResultCallbcak?) {
        this.fontSize = fontSize
    }

    fun printBitmap(bitmap: Bitmap, callback: InnerResultCallbcak?) {
        printed += "[bitmap ${bitmap.width}x${bitmap.height}]"
    }

    fun printText(text: String, callback: InnerResultCallbcak?) {
        printed += text
    }

    fun printColumnsText(
        colsTextArr: Array<String>,
        colsWidthArr: IntArray,
        colsAlign: IntArray,
        callback: InnerResultCallbcak?
    ) {
        printed += colsTextArr.joinToString(" | ")
    }

    fun commitPrinterBuffer() {
        commitCount++
    }

    fun exitPrinterBufferWithCallback(commit: Boolean, callback: InnerResultCallbcak?) {
        inBuffer = false
        callback?.onRunResult(true)
    }
}
