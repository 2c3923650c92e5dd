/*
 * Shows one web page in a WebView, chosen by the "title" extra passed in the intent, which also
 * becomes the toolbar title. onCreate sets up the toolbar and the WebView settings. It also adds a
 * client that shows the progress bar while a page loads and hides it when loading finishes. Then
 * it calls init to build and load the URL. The refresh menu item calls init again and reloads the
 * same page. Each URL carries the shop id and token from the shared ServiceInstance.
 */
package com.melledor.biz.cate.mob.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.melledor.biz.cate.mob.R
import com.melledor.biz.library.ServiceInstance

class WebActivity  : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_left)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        // If the extra is missing, the title is null, so init matches no case and loads nothing.
        supportActionBar!!.title = intent.getStringExtra("title")
        findViewById<WebView>(R.id.webView).settings.apply {
            allowFileAccess= true
            domStorageEnabled= true
            cacheMode=WebSettings.LOAD_DEFAULT
            javaScriptCanOpenWindowsAutomatically= true
            javaScriptEnabled=true
        }
        // Hidden at first, so it appears only once onPageStarted fires.
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        findViewById<WebView>(R.id.webView).webViewClient=object : WebViewClient(){
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }
        init()
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.web, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item is also reported as handled, because the method returns true.
        if (item.itemId == R.id.refresh){
            init()
        }
        return true
    }

    // Picks the page for the title passed in the intent; unknown titles load nothing
    fun init(){
        var url=""
        when(intent.getStringExtra("title")){
            "报表" -> {
                // shop!! throws when ServiceInstance has no shop, so a shop must be set before
                // this screen opens.
                url="https://app.example/spa/catering/report/shop?shop_id=${ServiceInstance.getInstance().shop!!.id}&token=${ServiceInstance.getInstance().token}"
            }
            "餐品设置" -> {
                url="https://app.example/spa/catering/food?shop_id=${ServiceInstance.getInstance().shop!!.id}&token=${ServiceInstance.getInstance().token}"
            }
            "门店设置" -> {
                url="https://app.example/spa/shop/config?shop_id=${ServiceInstance.getInstance().shop!!.id}&token=${ServiceInstance.getInstance().token}"
            }
        }
        // url keeps its initial value when no title matches; loadUrl is then skipped and the
        // WebView keeps its current page.
        if (url.length >0){
            findViewById<WebView>(R.id.webView).loadUrl(url)
        }

    }
}
