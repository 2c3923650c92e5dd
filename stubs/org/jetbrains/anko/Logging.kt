// Stand-in for Anko's AnkoLogger (not served by any registry here): a tag named after the class
// (at most 23 characters, Android's old tag limit) and info(), which logs with Log.i.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    val loggerTag: String
        get() {
            val tag = javaClass.simpleName
            return if (tag.length <= 23) tag else tag.substring(0, 23)
        }
}

fun AnkoLogger.info(message: Any?) {
    // Skips Anko's Log.isLoggable check.
    Log.i(loggerTag, message?.toString() ?: "null")
}
