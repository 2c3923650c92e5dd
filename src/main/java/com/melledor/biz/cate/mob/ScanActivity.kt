/*
 * Scans a code with the camera through a ZBarView, shows the decoded text in a short toast and
 * closes. onCreate binds the view and sets this activity as its delegate. Scanning starts in
 * onStart and the camera stops in onStop, so each return to the foreground restarts it. onDestroy
 * releases the view.
 */
package com.melledor.biz.cate.mob

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zbar.ZBarView

class ScanActivity : AppCompatActivity(), QRCodeView.Delegate{
    private lateinit var  zBarView : ZBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        zBarView  = findViewById(R.id.zbarview)
        // Without this the scan callbacks below would not reach this activity.
        zBarView.setDelegate(this)
    }

    override  fun onStart(){
        super.onStart()
        zBarView.startCamera()
        zBarView.startSpotAndShowRect()

    }

    override fun onStop() {
        zBarView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zBarView.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        Toast.makeText(this, result!!, Toast.LENGTH_SHORT).show()
        // Closing here means one code is reported per visit.
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
    }
}
