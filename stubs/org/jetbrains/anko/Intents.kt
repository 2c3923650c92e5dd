// Stand-in for Anko's startActivity<T>() (not served by any registry here): starts activity T
// from a Context with a plain explicit Intent.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity() {
    // No extras: Anko's version also takes vararg Pair params for the Intent.
    startActivity(Intent(this, T::class.java))
}
