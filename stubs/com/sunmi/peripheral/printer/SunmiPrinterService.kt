// Stand-in for the built-in printer service SDK's SunmiPrinterService (not served by any registry
// here): prints nothing, but records in `printed` what it is asked to print so a run can read it
// back: every printText text as given, every printColumnsText row as its columns joined with
// " | ", and "[bitmap WxH]" for printBitmap. exitPrinterBufferWithCallback always reports
// onRunResult(true) to its callback; the layout calls change nothing.
package com.sunmi.peripheral.printer

import android.graphics.Bitmap

class SunmiPrinterService {
    val printed: MutableList<String> = mutableListOf()

    fun enterPrinterBuffer(clean: Boolean) {
    }

    fun setAlignment(alignment: Int, callback: InnerResultCallbcak?) {
    }

    fun setFontSize(fontSize: Float, callback: InnerResultCallbcak?) {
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
    }

    fun exitPrinterBufferWithCallback(commit: Boolean, callback: InnerResultCallbcak?) {
        callback?.onRunResult(true)
    }
}
