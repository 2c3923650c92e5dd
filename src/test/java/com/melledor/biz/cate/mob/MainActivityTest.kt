/*
 * Robolectric tests of the login screen, run through TestApp. A saved login fills the fields, and
 * a good login stores the token, staff and login and shows the main screen. A refused login shows
 * the server's message, and an unreachable server shows the app's network error. Tests that need
 * PosApiServer start it and @After stops it; the field stays null when a test starts none.
 */
package com.melledor.biz.cate.mob

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.melledor.biz.library.ServiceInstance

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import posapi.PosApiServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private var server: PosApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun startShowsLoginWithVersionAndSavedLogin() {
        // commit writes the login before the activity is built, so the screen reads it on
        // creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
            .putString("domain", "bizdemo").putString("username", "admin").putString("password", "123456").commit()

        val activity = TestApp.start()
        // Runs the work posted to the main thread during start-up before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("餐饮收银 Ver:1.0 Bulid:1", activity.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("bizdemo", activity.findViewById<EditText>(R.id.etDomain).text.toString())
        assertEquals("admin", activity.findViewById<EditText>(R.id.etUsername).text.toString())
        assertEquals("123456", activity.findViewById<EditText>(R.id.etPassword).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        // The login screen keeps the action bar hidden; the main screen shows it again, as the
        // next test checks.
        assertFalse(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun loginKeepsTokenSavesLoginAndShowsMainScreen() {
        server = TestApp.server()
        val activity = TestApp.login()

        assertTrue(ServiceInstance.instance.token.isNotEmpty())
        assertEquals(1, ServiceInstance.instance.staffId)
        val saved = activity.getSharedPreferences("user_info", 0)
        assertEquals("bizdemo", saved.getString("domain", null))
        assertEquals("admin", saved.getString("username", null))
        assertEquals("123456", saved.getString("password", null))
        // The company and shop arrive after the main screen shows, so the test waits for them.
        TestApp.waitFor { ServiceInstance.instance.company != null }
        assertEquals(1, ServiceInstance.instance.shop!!.id)
        assertTrue(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun refusedLoginShowsServerMessage() {
        server = TestApp.server()
        val activity = TestApp.start()
        TestApp.typeLogin(activity, "admin", "wrong")

        TestApp.waitFor { activity.findViewById<TextView>(R.id.tvMessage).text.isNotEmpty() }
        assertEquals("用户名或密码错误", activity.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnLogin).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun unreachableServerShowsNetworkError() {
        // The server is started and stopped at once, so pos.api.url points at an address that no
        // longer answers; nothing is kept for @After to stop.
        TestApp.server().stop()
        val activity = TestApp.start()
        TestApp.typeLogin(activity, "admin", "123456")

        TestApp.waitFor { activity.findViewById<TextView>(R.id.tvMessage).text.isNotEmpty() }
        // The text comes from the app's error_net string, not from the server.
        assertEquals(activity.getString(R.string.error_net), activity.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnLogin).visibility)
    }
}
