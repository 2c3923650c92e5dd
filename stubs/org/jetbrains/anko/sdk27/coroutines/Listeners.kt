// Stand-in for Anko's sdk27 coroutine listeners (not served by any registry here): only
// View.onClick. The original handler is a suspend lambda on a CoroutineScope; with no
// kotlinx.coroutines on the classpath it is a plain lambda run on the main thread.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

/**
 * Takes no coroutine context argument, unlike Anko's onClick.
 */
fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
