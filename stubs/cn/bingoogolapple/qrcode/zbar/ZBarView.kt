// Stand-in for a QR/bar code scanner view library's ZBarView (not served by any registry here):
// the ZBar-decoding QRCodeView; here it adds nothing to the stand-in QRCodeView.
package cn.bingoogolapple.qrcode.zbar

import android.content.Context
import android.util.AttributeSet
import cn.bingoogolapple.qrcode.core.QRCodeView

class ZBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    QRCodeView(context, attrs)
