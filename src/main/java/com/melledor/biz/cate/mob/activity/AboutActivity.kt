/*
 * Shows an about screen with a back arrow that closes it and a version line read from the package
 * manager. Tapping the company text shows the push token held by the shared ServiceInstance.
 */
package com.melledor.biz.cate.mob.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.melledor.biz.cate.mob.R
import com.melledor.biz.library.ServiceInstance

import org.jetbrains.anko.sdk27.coroutines.onClick

class AboutActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_left)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        // The lookup uses this app's own package name, so the info describes the installed app
        // itself.
        val packageInfo = packageManager.getPackageInfo(packageName,  PackageManager.GET_CONFIGURATIONS)
        // With versionName 1.2 and versionCode 5, the text reads "Ver:1.2 Build:5".
        findViewById<TextView>(R.id.tvVer).text = "Ver:${packageInfo.versionName} Build:${packageInfo.versionCode}"

        // Tapping the company name shows the current push token
        findViewById<TextView>(R.id.tvCompany).onClick {
            Toast.makeText(this@AboutActivity,ServiceInstance.getInstance().pushToken,Toast.LENGTH_SHORT).show()
        }
    }
}
