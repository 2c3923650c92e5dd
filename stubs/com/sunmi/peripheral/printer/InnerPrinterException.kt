// Stand-in for the built-in printer service SDK's InnerPrinterException (not served by any
// registry here): thrown when the printer service cannot be bound.
package com.sunmi.peripheral.printer

class InnerPrinterException(message: String? = null) : Exception(message)
