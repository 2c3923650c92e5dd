// Stand-in for a QR/bar code scanner view library's QRCodeView (not served by any registry here).
// It holds no camera: startCamera only marks the camera open. A test or host feeds it with
// onDecoded (a read code, handed to the delegate while the camera is open and spotting is on)
// and onCameraError (reports that the camera failed to open).
package cn.bingoogolapple.qrcode.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class QRCodeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)
        fun onCameraAmbientBrightnessChanged(isDark: Boolean)
        fun onScanQRCodeOpenCameraError()
    }

    private var delegate: Delegate? = null

    var isCameraOpen: Boolean = false
        private set
    var isSpotting: Boolean = false
        private set

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    fun startCamera() {
        isCameraOpen = true
    }

    fun startSpotAndShowRect() {
        isSpotting = true
    }

    fun stopCamera() {
        isSpotting = false
        isCameraOpen = false
    }

    fun onDestroy() {
        stopCamera()
        delegate = null
    }

    /** Feeds a decoded code; returns true when it was handed to the delegate. */
    fun onDecoded(result: String?): Boolean {
        val d = delegate
        if (!isCameraOpen || !isSpotting || d == null) return false
        d.onScanQRCodeSuccess(result)
        return true
    }

    /** Reports a camera open failure to the delegate. */
    fun onCameraError() {
        isCameraOpen = false
        isSpotting = false
        delegate?.onScanQRCodeOpenCameraError()
    }
}
