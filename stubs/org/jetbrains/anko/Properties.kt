// Stand-in for Anko's resource-backed view properties (not served by any registry here):
// write-only properties whose setters resolve a colour or dimen resource with the view's context.
package org.jetbrains.anko

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Throws UnsupportedOperationException here; Anko throws its own AnkoException.
 */
private fun noGetter(): Nothing = throw UnsupportedOperationException("Property does not have a getter")

var View.backgroundColorResource: Int
    get() = noGetter()
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var TextView.textColorResource: Int
    get() = noGetter()
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))

/** Sets the text size in pixels from a dimen resource. */
var TextView.textSizeDimen: Int
    get() = noGetter()
    set(dimenId) = setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(dimenId))
