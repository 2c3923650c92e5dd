// Stand-in for the built-in printer service SDK's InnerResultCallbcak (name spelled as in the
// SDK; not served by any registry here): results of printer service calls.
package com.sunmi.peripheral.printer

abstract class InnerResultCallbcak {
    abstract fun onRunResult(isSuccess: Boolean)
    abstract fun onReturnString(result: String?)
    abstract fun onRaiseException(code: Int, msg: String?)
    abstract fun onPrintResult(code: Int, msg: String?)
}
