// Stand-in for Anko's alert/selector dialogs (not served by any registry here): both build an
// android.app.AlertDialog (so Robolectric's ShadowAlertDialog sees it). alert() returns an
// AlertBuilder that the caller shows; selector() shows its list dialog at once.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder<out D : DialogInterface>(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    /**
     * In this stub message and title are internal functions reached only through alert(); in Anko
     * they are public properties of AlertBuilder.
     */
    internal fun message(message: CharSequence) { builder.setMessage(message) }

    internal fun title(title: CharSequence) { builder.setTitle(title) }

    @Suppress("UNCHECKED_CAST")
    fun show(): D = builder.show() as D
}

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> {
    val alert = AlertBuilder<DialogInterface>(this)
    alert.message(message)
    if (title != null) alert.title(title)
    if (init != null) alert.init()
    return alert
}

fun Context.alert(
    message: Int,
    title: Int? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> =
    alert(resources.getText(message), title?.let { resources.getText(it) }, init)

fun Context.selector(
    title: CharSequence? = null,
    items: List<CharSequence>,
    onClick: (DialogInterface, Int) -> Unit
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setItems(items.toTypedArray()) { dialog, which -> onClick(dialog, which) }
        .show()
}
