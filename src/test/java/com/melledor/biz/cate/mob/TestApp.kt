package com.melledor.biz.cate.mob

import android.os.Looper
import android.widget.EditText

import com.melledor.biz.cate.mob.fragment.MainFragment
import com.melledor.biz.library.ServiceInstance

import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import posapi.PosApiServer

/**
 * Runs the app as a user would: the stand-in server, MainActivity, typing and tapping.
 */
object TestApp {
    /** Starts a fresh stand-in server and points the app at it through the pos.api.url setting. */
    fun server(): PosApiServer {
        val server = PosApiServer().start()
        // Set before the reset below, so the next client is built for this address.
        System.setProperty("pos.api.url", server.baseUrl)
        // ServiceInstance keeps its Retrofit client for the whole process; the next call builds one
        // for this server.
        ServiceInstance::class.java.getDeclaredField("api").apply { isAccessible = true }.set(ServiceInstance.instance, null)
        return server
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    fun waitFor(condition: () -> Boolean) {
        // 250 rounds of about 20 ms each, roughly five seconds before giving up.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // One last check, so a timeout fails the test instead of returning quietly.
        assertTrue("timed out", condition())
    }

    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun typeLogin(activity: MainActivity, user: String, password: String) {
        // The domain is always bizdemo; only the user and password vary.
        activity.findViewById<EditText>(R.id.etDomain).setText("bizdemo")
        activity.findViewById<EditText>(R.id.etUsername).setText(user)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<android.view.View>(R.id.btnLogin).performClick()
    }

    /** Starts the app and logs in as the shop manager; returns at the main screen. */
    fun login(): MainActivity {
        val activity = start()
        typeLogin(activity, "admin", "123456")
        // Login is done once the container holds MainFragment.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment }
        return activity
    }
}
