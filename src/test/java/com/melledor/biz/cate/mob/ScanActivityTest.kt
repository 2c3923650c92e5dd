/*
 * Robolectric tests that call the scanner view's decode and camera-error callbacks directly. A
 * decoded code returns true, is shown as a toast and finishes the screen. A camera error toasts
 * "Error" and leaves the screen open.
 */
package com.melledor.biz.cate.mob

import cn.bingoogolapple.qrcode.zbar.ZBarView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {
    private fun scan() = Robolectric.buildActivity(ScanActivity::class.java).setup().get()

    @Test
    fun decodedCodeIsShownAndClosesTheScreen() {
        val activity = scan()
        assertTrue(activity.findViewById<ZBarView>(R.id.zbarview).onDecoded("6901234567892"))
        assertEquals("6901234567892", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cameraErrorShowsError() {
        val activity = scan()
        activity.findViewById<ZBarView>(R.id.zbarview).onCameraError()
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
