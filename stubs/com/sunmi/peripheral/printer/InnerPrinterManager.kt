// Stand-in for the built-in printer service SDK's InnerPrinterManager (not served by any registry
// here). There is no device service: bindService hands the callback a new in-memory
// SunmiPrinterService, posted to the main looper (so, as on a device, the connection arrives
// after bindService returns; under Robolectric it is delivered when the main looper is idled).
package com.sunmi.peripheral.printer

import android.content.Context
import android.os.Handler
import android.os.Looper

class InnerPrinterManager private constructor() {
    companion object {
        private val instance = InnerPrinterManager()

        @JvmStatic
        fun getInstance(): InnerPrinterManager = instance
    }

    @Throws(InnerPrinterException::class)
    fun bindService(context: Context, callback: InnerPrinterCallback): Boolean {
        Handler(Looper.getMainLooper()).post { callback.onConnected(SunmiPrinterService()) }
        return true
    }
}
