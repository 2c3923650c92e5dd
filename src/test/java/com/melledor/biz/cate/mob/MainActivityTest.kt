package com.melledor.biz.cate.mob

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsLoginWithVersionAndSavedLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
            .putString("domain", "bizdemo").putString("username", "admin").putString("password", "123456").commit()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("餐饮收银 Ver:1.0 Bulid:1", activity.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("bizdemo", activity.findViewById<EditText>(R.id.etDomain).text.toString())
        assertEquals("admin", activity.findViewById<EditText>(R.id.etUsername).text.toString())
        assertEquals("123456", activity.findViewById<EditText>(R.id.etPassword).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        assertFalse(activity.supportActionBar!!.isShowing)
    }
}
