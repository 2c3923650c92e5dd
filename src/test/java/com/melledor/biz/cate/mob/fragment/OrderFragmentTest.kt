/*
 * Tests the orders tab: today's unfinished orders as cards, and the filter menu with its titles.
 * It also covers confirming and finishing an order on the server with a customer copy printed,
 * calling the customer, the new-order broadcast and the unconfirmed-order reminder. The last
 * checks are an empty list after a failed load and the print copy choices. open starts a server,
 * logs in and waits until the list holds the given count. card reads a laid-out card, and shown
 * lists the text a user would see on it.
 */
package com.melledor.biz.cate.mob.fragment

import android.app.AlertDialog
import android.content.Intent
import android.media.ToneGenerator
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.melledor.biz.cate.mob.MainActivity
import com.melledor.biz.cate.mob.R
import com.melledor.biz.cate.mob.TestApp
import com.melledor.biz.library.Const
import com.melledor.biz.library.ServiceInstance
import com.melledor.biz.library.printer.PrinterService

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator

import posapi.PosApiServer

/** The orders tab after login; a tall screen so every card is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class OrderFragmentTest {
    private var server: PosApiServer? = null
    private lateinit var activity: MainActivity
    private lateinit var rv: RecyclerView

    @After
    fun stop() {
        server?.stop()
    }

    private fun open(count: Int) {
        server = TestApp.server()
        activity = TestApp.login()
        rv = activity.findViewById<RecyclerView>(R.id.rvOrders)!!
        TestApp.waitFor { rv.adapter!!.itemCount == count }
    }

    /**
     * Runs a menu item of the action bar Toolbar as if it were tapped.
     */
    private fun menu(id: Int) = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu.performIdentifierAction(id, 0)

    /**
     * Fails when the card is not laid out, which the tall screen avoids.
     */
    private fun card(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    private fun tap(i: Int, button: Int) = card(i).findViewById<View>(button).performClick()

    /**
     * Taps the dialog's positive button, then runs the work it posts.
     */
    private fun yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Collects visible TextView texts depth first in layout order; a hidden group drops all its
     * children, and buttons count because they are TextViews.
     */
    private fun shown(v: View): List<String> = when {
        !v.isShown -> listOf()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> listOf()
    }

    private fun title() = activity.supportActionBar!!.title.toString()

    @Test
    fun listsTodaysOrdersAndFilterChangesTitle() {
        open(4)
        assertEquals("订单 - 未完成", title())
        // The empty string is a visible TextView with no text.
        assertEquals(listOf("#1", "扫码点餐：CT1001", "未确认", "王小明", "积分：120", "3人", "时间", "",
            "宫保鸡丁【大份】", "¥42.0", "x1", "米饭", "¥2.0", "x2", "少放葱"), shown(card(0)).take(15))
        // 46.0 is 42.0 + 2 × 2.0, the two lines on the card.
        assertTrue(shown(card(0)).containsAll(listOf("¥46.0", ",未支付", "确认")))
        assertTrue(shown(card(1)).containsAll(listOf("陈女士，13800002222", "成都市青羊区东城根街20号3单元501", "12:00", "¥5.0", "¥2.0", "完成")))
        assertTrue(shown(card(3)).containsAll(listOf("#5", "已确认")))

        menu(R.id.all)
        // The bar shows while the all filter loads and is gone once five orders are listed.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBar).visibility)
        TestApp.waitFor { rv.adapter!!.itemCount == 5 }
        assertEquals("订单 - 全部", title())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        menu(R.id.finished)
        TestApp.waitFor { rv.adapter!!.itemCount == 1 }
        assertEquals("订单 - 己完成", title())
        assertTrue(shown(card(0)).containsAll(listOf("快餐：CT1003", "已完成", "餐台", "B01")))
    }

    @Test
    fun confirmAfterReloadReachesServerAndPrintsCustomerCopyThenDoneAndCall() {
        open(4)
        // Switching to all and back reloads the list, so the confirm acts on a reloaded list.
        menu(R.id.all)
        TestApp.waitFor { rv.adapter!!.itemCount == 5 }
        menu(R.id.unfinished)
        TestApp.waitFor { rv.adapter!!.itemCount == 4 }
        tap(0, R.id.btnConfirm)
        yes()
        TestApp.waitFor { card(0).findViewById<TextView>(R.id.tvStatus).text == "已确认" }
        // A confirmed order offers done.
        assertEquals(View.VISIBLE, card(0).findViewById<View>(R.id.btnDone).visibility)
        // The list the reminder reads holds the confirmed order too.
        assertEquals(2, (rv.adapter as OrderFragment.OrderAdapter).currentList[0].orderStatus)
        // Read straight from the server: confirm sets status 2, and done later sets 3.
        assertEquals(2, ServiceInstance.api().getCateringOrder(1001).execute().body()!!.orderStatus)
        // Confirming also prints the customer copy to the Sunmi printer service, whose output
        // holds the order number line.
        assertTrue(PrinterService.instance.sunmiPrinterService!!.printed.contains("订单：CT1001\n"))
        assertEquals("打印成功", ShadowToast.getTextOfLatestToast())

        tap(0, R.id.btnDone)
        yes()
        // A done order leaves the unfinished list, so 4 becomes 3.
        TestApp.waitFor { rv.adapter!!.itemCount == 3 }
        assertEquals(3, ServiceInstance.api().getCateringOrder(1001).execute().body()!!.orderStatus)

        tap(0, R.id.btnTel)
        yes()
        // With 1001 gone, card 0 is the former card 1, so the call uses its number 13800002222.
        assertEquals("tel:13800002222", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun newOrderReloadsAndPlaysSoundAndCheckBeepsWhileUnconfirmed() {
        open(4)
        // Finishing 1001 on the server and then sending the new-order broadcast makes the tab
        // reload, so 4 unfinished orders become 3.
        ServiceInstance.api().putCateringOrder(1001, mapOf("order_status" to "3")).execute()
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(Const.ACTION_CATERING_ORDER))
        TestApp.waitFor { rv.adapter!!.itemCount == 3 }
        assertTrue(ShadowToneGenerator.getPlayedTones().any { it.type() == ToneGenerator.TONE_PROP_ACK })

        // The timer's check, called at once: 1004 is still unconfirmed, then none is listed.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
            .childFragmentManager.fragments.first { it is OrderFragment }
        // checkOrders is private and runs on a timer; reflection calls it at once.
        val check = OrderFragment::class.java.getDeclaredMethod("checkOrders").apply { isAccessible = true }
        ShadowToneGenerator.reset()
        check.invoke(fragment)
        // There is exactly one beep, since one listed order is still unconfirmed.
        assertEquals(listOf(ToneGenerator.TONE_PROP_BEEP2), ShadowToneGenerator.getPlayedTones().map { it.type() })
        menu(R.id.finished)
        // The finished filter now lists the earlier finished order and 1001, neither unconfirmed,
        // so the next check plays nothing.
        TestApp.waitFor { rv.adapter!!.itemCount == 2 }
        ShadowToneGenerator.reset()
        check.invoke(fragment)
        assertEquals(listOf<Int>(), ShadowToneGenerator.getPlayedTones().map { it.type() })

        // Turning the screen destroys this tab and stops its timer; the new tab runs its own.
        fun timers() = Thread.getAllStackTraces().keys.count { it.name == "dateTime" && it.isAlive }
        val running = timers()
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isAdded)
        // The count returns to its value before the recreate, because the old tab's timer stopped
        // and the new tab started one.
        TestApp.waitFor { timers() == running }
    }

    @Test
    fun failedStatusEmptiesList() {
        open(4)
        // An expired token makes the load fail, and the tab then shows the empty view in place of
        // the list.
        ServiceInstance.instance.token = "expired"
        menu(R.id.refresh)
        TestApp.waitFor { rv.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmpty).visibility)
        assertEquals(View.GONE, rv.visibility)
    }

    @Test
    fun groupOrderOffersThreeCopiesAndNoPrinterFails() {
        open(4)
        // Card 3 is order #5, the group order, so a third copy is offered.
        tap(3, R.id.btnPrint)
        val group = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("商家联", "客户联", "拼单联"), group.items.map { it.toString() })
        group.clickOnItem(2)
        // No printer is connected in this test, so every print fails.
        assertEquals("打印失败", ShadowToast.getTextOfLatestToast())
        tap(0, R.id.btnPrint)
        val plain = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("商家联", "客户联"), plain.items.map { it.toString() })
        plain.clickOnItem(0)
        assertEquals("打印失败", ShadowToast.getTextOfLatestToast())
    }
}
