/*
 * Tests the food set screen opened from the my tab: the categories, foods filtered by the selected
 * category, the refresh menu, and editing a food in FoodEditFragment with the change reaching the
 * server. Each test instance builds its own server in the field initializer, before open logs in
 * against it, and @After stops it.
 */
package com.melledor.biz.cate.mob.activity

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.melledor.biz.cate.mob.R
import com.melledor.biz.cate.mob.TestApp
import com.melledor.biz.library.Utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import posapi.PosApiServer

@RunWith(RobolectricTestRunner::class)
class FoodSetActivityTest {
    private val server: PosApiServer = TestApp.server()

    @After
    fun stop() = server.stop()

    /** Opens the food set from the my tab after login and waits for the foods. */
    private fun open(): FoodSetActivity {
        val main = TestApp.login()
        main.findViewById<View>(R.id.lvFoodSet).performClick()
        // Under Robolectric the click only records the intent, so the screen is built from that
        // intent here.
        val activity = Robolectric.buildActivity(FoodSetActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestApp.waitFor { rows(activity, R.id.rvFood).isNotEmpty() }
        return activity
    }

    private fun rows(activity: FoodSetActivity, id: Int): List<View> {
        val rv = activity.findViewById<RecyclerView>(id)
        // A RecyclerView has no children until it is measured and laid out; a zero spec is
        // unspecified, and the 1000 by 2000 bounds leave room for every row in these lists.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun shown(row: View, id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun showsShopCategoriesAndFiltersFoodsByCategory() {
        val activity = open()
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertEquals("餐品设置", toolbar.title)
        assertEquals("蜀香园川菜馆(人民路店)", toolbar.subtitle)

        // A category counts as highlighted only when its colour, text size and white background
        // all match; the cast fails if a row's background is not a ColorDrawable.
        fun highlighted() = rows(activity, R.id.rvCategory).map {
            val name = it.findViewById<TextView>(R.id.tvName)
            name.currentTextColor == activity.getColor(R.color.colorPrimary) && name.textSize == activity.resources.getDimension(R.dimen.sp_16) &&
                (name.background as ColorDrawable).color == activity.getColor(R.color.white)
        }
        assertEquals(listOf("热菜", "凉菜", "主食饮品"), rows(activity, R.id.rvCategory).map { text(it, R.id.tvName) })
        assertEquals(listOf(true, false, false), highlighted())
        var foods = rows(activity, R.id.rvFood)
        assertEquals(listOf("宫保鸡丁", "麻婆豆腐", "鱼香肉丝"), foods.map { text(it, R.id.tvName) })
        // The first food shows a literal price range; the second goes through formatMoney, so the
        // check follows that format.
        assertEquals(listOf("¥ 28.00-42.00", Utils.formatMoney(18.0)), foods.take(2).map { text(it, R.id.tvPrice) })
        // The third food shows its sale mark but hides its online mark.
        assertEquals(listOf(true, false), listOf(shown(foods[2], R.id.tvStatusSale), shown(foods[2], R.id.tvStatusOnline)))

        rows(activity, R.id.rvCategory)[1].performClick()
        // Foods load after the tap, so the test waits for the second category's only food.
        TestApp.waitFor { text(rows(activity, R.id.rvFood)[0], R.id.tvName) == "拍黄瓜" }
        foods = rows(activity, R.id.rvFood)
        assertEquals(1, foods.size)
        assertEquals(listOf(false, true), listOf(shown(foods[0], R.id.tvStatusSale), shown(foods[0], R.id.tvStatusOnline)))
        assertEquals(listOf(false, true, false), highlighted())

        // Refresh reloads with the progress bar and goes back to the first category.
        shadowOf(activity).clickMenuItem(R.id.refresh)
        // This is checked before any idle, so the bar shows as soon as the menu item runs.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBar).visibility)
        TestApp.waitFor { activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        // Three foods again means the first category's list is back.
        TestApp.waitFor { rows(activity, R.id.rvFood).size == 3 }
        assertEquals(listOf(true, false, false), highlighted())
    }

    @Test
    fun editedFoodIsSavedToServerAndShownInItsRow() {
        var activity = open()
        fun edit(price: String) {
            // Row 1 is 麻婆豆腐 in the first category.
            rows(activity, R.id.rvFood)[1].performClick()
            TestApp.waitFor { activity.supportFragmentManager.findFragmentByTag("FoodEditFragment") != null }
            val dialog = activity.supportFragmentManager.findFragmentByTag("FoodEditFragment") as DialogFragment
            val view = dialog.requireView()
            assertEquals("麻婆豆腐", text(view, R.id.tvName))
            view.findViewById<EditText>(R.id.etPrice).setText(price)
            view.findViewById<CheckBox>(R.id.cbOnline).isChecked = false
            view.findViewById<View>(R.id.btnSave).performClick()
            // The dialog closes only after updateFood stops loading, so this also waits for the
            // server.
            TestApp.waitFor { activity.supportFragmentManager.findFragmentByTag("FoodEditFragment") == null }
        }
        edit("20")
        var row = rows(activity, R.id.rvFood)[1]
        // "20" parses to 20.0 and the row shows formatMoney(20.0); unchecking online hides its
        // mark.
        assertEquals(Utils.formatMoney(20.0), text(row, R.id.tvPrice))
        assertEquals(false, shown(row, R.id.tvStatusOnline))

        // A price that is not a number keeps the old one.
        edit("x")
        assertEquals(Utils.formatMoney(20.0), text(rows(activity, R.id.rvFood)[1], R.id.tvPrice))

        // A fresh screen reads the foods back from the server.
        activity = open()
        row = rows(activity, R.id.rvFood)[1]
        assertEquals(Utils.formatMoney(20.0), text(row, R.id.tvPrice))
        assertEquals(false, shown(row, R.id.tvStatusOnline))
    }
}
