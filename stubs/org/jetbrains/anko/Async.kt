// Stand-in for Anko's doAsync/uiThread (not served by any registry here): doAsync runs the block
// on a background (daemon) thread with an AnkoAsyncContext holding a weak reference to the
// receiver; uiThread runs its block on the main looper, only while that reference is still set.
// The returned Future lets a caller wait for the background block; an exception thrown in it is
// logged and kept in the Future.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val asyncExecutor: ExecutorService = Executors.newCachedThreadPool { r ->
    Thread(r, "anko-async").apply { isDaemon = true }
}

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return asyncExecutor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            Log.e("AnkoAsync", "doAsync block failed", e)
            // Rethrown, so get() throws ExecutionException; Anko passes it to exceptionHandler and
            // completes the Future normally.
            throw e
        }
    }
}

/** Returns false (and runs nothing) when the receiver has already been collected. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(ref)
    } else {
        Handler(Looper.getMainLooper()).post { f(ref) }
    }
    return true
}
