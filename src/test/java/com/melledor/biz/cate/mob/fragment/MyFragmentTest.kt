/*
 * Tests the my tab after login: the staff profile, switching shop and its effect on the orders
 * list and web page links, choosing a bluetooth receipt printer, the links to other screens, and
 * the about screen. openMyTab starts a server, logs in, taps the my tab and keeps its root view in
 * my. Each test calls it first, so the lateinit fields are set before use. started taps a row and
 * takes the next intent the activity started, which is null when the tap started none.
 */
package com.melledor.biz.cate.mob.fragment

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melledor.biz.cate.mob.MainActivity
import com.melledor.biz.cate.mob.R
import com.melledor.biz.cate.mob.TestApp
import com.melledor.biz.cate.mob.activity.AboutActivity
import com.melledor.biz.cate.mob.activity.FoodSetActivity
import com.melledor.biz.cate.mob.activity.WebActivity
import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.pojo.CateringOrder

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

import java.util.UUID

import posapi.PosApiServer

@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {
    private lateinit var server: PosApiServer
    private lateinit var activity: MainActivity
    private lateinit var my: View

    @After
    fun stop() {
        server.stop()
    }

    /** Logs in and opens the my tab. */
    private fun openMyTab() {
        server = TestApp.server()
        activity = TestApp.login()
        activity.findViewById<View>(R.id.btnTabMy).performClick()
        // MainFragment fills the container, and the my tab is one of its child fragments.
        my = activity.supportFragmentManager.findFragmentById(R.id.container)!!
            .childFragmentManager.fragments.first { it is MyFragment }.requireView()
        // The staff name loads after the tab opens.
        TestApp.waitFor { text(my, R.id.tvName).isNotEmpty() }
    }

    private fun tap(view: View, id: Int) = view.findViewById<View>(id).performClick()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Picks item i in the list of the newest AlertDialog.
     */
    private fun pick(i: Int) = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i)

    private fun started(id: Int): Intent? {
        tap(my, id)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun showsStaffAndSwitchedShopReachesOrders() {
        openMyTab()
        assertEquals("张经理", text(my, R.id.tvName))
        assertEquals("店长", text(my, R.id.tvJob))
        assertNotNull(my.findViewById<ImageView>(R.id.ivStaff).drawable)
        assertEquals("版本：1.0.1", text(my, R.id.tvVer))

        tap(my, R.id.lvShop)
        pick(1)
        // Item 1 is the second shop, and its name shows at once.
        assertEquals("蜀香园川菜馆(滨江店)", text(my, R.id.tvShop))
        activity.findViewById<View>(R.id.btnTabOrder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The orders tab reloads through its refresh menu, and for the new shop the list becomes
        // orders 2001 and 2003.
        shadowOf(activity).clickMenuItem(R.id.refresh)
        @Suppress("UNCHECKED_CAST")
        val orders = activity.findViewById<RecyclerView>(R.id.rvOrders).adapter as ListAdapter<CateringOrder, *>
        // A ListAdapter updates currentList after its diff runs, so the check is retried.
        TestApp.waitFor { orders.currentList.map { it.id } == listOf(2001, 2003) }
    }

    @Test
    fun printerPickConnectsSavesAndReportsFailure() {
        // The two devices are bonded and the adapter is turned off before login, so the tab sees
        // them from the start.
        val bluetooth = BluetoothAdapter.getDefaultAdapter()
        val devices = listOf("00:11:22:AA:BB:CC", "00:11:22:AA:BB:DD").map { bluetooth.getRemoteDevice(it) }
        devices.forEachIndexed { i, d -> shadowOf(d).setName("POS$i") }
        shadowOf(bluetooth).setBondedDevices(devices.toSet())
        shadowOf(bluetooth).setEnabled(false)
        openMyTab()
        val saved = activity.getSharedPreferences("printer", 0)

        tap(my, R.id.lvPrinterPos)
        // With bluetooth off the tap only shows a toast; no list opens.
        assertEquals(activity.getString(R.string.bluetooth_not_open), ShadowToast.getTextOfLatestToast())

        shadowOf(bluetooth).setEnabled(true)
        tap(my, R.id.lvPrinterPos)
        pick(0)
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "连接成功" }
        // The shown name tells which bonded device item 0 was, so the test does not depend on list
        // order.
        val chosen = devices.first { it.name == text(my, R.id.tvPosPrinter) }
        // A successful connect stores the device address under pos in the printer preferences.
        assertEquals(chosen.address, saved.getString("pos", null))

        // The stand-in's one socket, closed, fails the next connect.
        chosen.createRfcommSocketToServiceRecord(UUID.randomUUID()).close()
        tap(my, R.id.lvPrinterPos)
        pick(1)
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() == "连接失败" }
        // A failed connect shows 无 but leaves the saved address of the last printer that
        // connected.
        assertEquals("无", text(my, R.id.tvPosPrinter))
        assertEquals(chosen.address, saved.getString("pos", null))
    }

    @Test
    fun linksOpenTheirScreensAndAboutShowsVersionAndPushToken() {
        openMyTab()
        assertEquals("订单查询", started(R.id.lvOrder)!!.getStringExtra("title"))
        assertEquals(FoodSetActivity::class.java.name, started(R.id.lvFoodSet)!!.component!!.className)
        // The upgrade row starts no screen.
        assertNull(started(R.id.lvUpgrade))

        val about = Robolectric.buildActivity(AboutActivity::class.java, started(R.id.lvAbout)).setup().get()
        assertEquals("Ver:1.0 Build:1", about.findViewById<TextView>(R.id.tvVer).text.toString())
        // The token is set after the screen is built, so the tap reads it at click time.
        ServiceInstance.instance.pushToken = "push-1"
        about.findViewById<View>(R.id.tvCompany).performClick()
        assertEquals("push-1", ShadowToast.getTextOfLatestToast())
        val toolbar = about.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun webPagesCarryCurrentShopAndToken() {
        openMyTab()
        val token = ServiceInstance.instance.token
        fun open(intent: Intent) = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        fun url(web: WebActivity) = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl

        val web = open(started(R.id.lvShopSet)!!)
        assertEquals("门店设置", web.supportActionBar!!.title)
        // The link carries the current shop id and the login token.
        assertEquals("https://app.example/spa/shop/config?shop_id=1&token=$token", url(web))
        val progress = web.findViewById<View>(R.id.progressBar)
        val client = shadowOf(web.findViewById<WebView>(R.id.webView)).webViewClient
        // The client's callbacks are called directly with null arguments to drive the progress
        // bar.
        client.onPageStarted(null, null, null)
        assertEquals(View.VISIBLE, progress.visibility)
        client.onPageFinished(null, null)
        assertEquals(View.GONE, progress.visibility)

        // Switching shop while the page is open and then refreshing rebuilds the link with shop 2,
        // so the link is built from the current shop at each load.
        tap(my, R.id.lvShop)
        pick(1)
        shadowOf(web).clickMenuItem(R.id.refresh)
        assertEquals("https://app.example/spa/shop/config?shop_id=2&token=$token", url(web))

        // One intent is reused: each putExtra replaces its title, and the title picks the page.
        val page = Intent(activity, WebActivity::class.java)
        assertEquals("https://app.example/spa/catering/report/shop?shop_id=2&token=$token", url(open(page.putExtra("title", "报表"))))
        assertEquals("https://app.example/spa/catering/food?shop_id=2&token=$token", url(open(page.putExtra("title", "餐品设置"))))
        // The order query title has no page, so nothing is loaded.
        assertNull(url(open(started(R.id.lvOrder)!!)))
    }
}
