// Stand-in for the built-in printer service SDK's InnerPrinterCallback (not served by any
// registry here): told when the printer service is connected or lost.
package com.sunmi.peripheral.printer

abstract class InnerPrinterCallback {
    abstract fun onConnected(service: SunmiPrinterService?)
    abstract fun onDisconnected()
}
