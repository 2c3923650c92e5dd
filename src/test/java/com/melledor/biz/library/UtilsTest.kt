/*
 * Pins the shared helpers to fixed examples: yen money formatting, cutting and wrapping text by
 * display width, exact decimal subtraction, an upper-case UUID-shaped device id that stays the
 * same between calls, and a shop-report URL built from the shop and token held in
 * ServiceInstance.instance.
 */
package com.melledor.biz.library

import com.google.gson.Gson
import com.melledor.biz.library.pojo.Shop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun helpersFollowTheirRules() {
        assertEquals("¥1,234.50", Utils.formatMoney(1234.5))
        // Display width: a full-width character counts 2 and is not cut in half.
        assertEquals("ab", Utils.substr("ab", 5))
        assertEquals("中a", Utils.substr("中ab", 3))
        assertEquals("ab", Utils.substr("ab中", 3))
        // With width 4, 中文 fills a line; abc is 3 wide and adding 字 would make 5, so 字 starts a
        // third line.
        assertEquals(listOf("中文", "abc", "字"), Utils.stringToLines("中文abc字", 4))
        // 0.3 - 0.1 alone gives 0.19999999999999998.
        assertEquals(0.2, Utils.doubleSubtraction(0.3, 0.1), 0.0)
        assertEquals(15.0, Utils.doubleSubtraction(19.99, 4.99), 0.0)
        val udid = Utils.getDeviceUDID()
        assertTrue(udid.matches(Regex("[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}")))
        assertEquals(udid, Utils.getDeviceUDID())
    }

    @Test
    fun shopReportNeedsTheCurrentShop() {
        val instance = ServiceInstance.instance
        instance.shop = null
        // With no current shop the report URL cannot be built, and the call throws a
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { SpaService.getShopReport("2024-05-01") }
        instance.shop = Gson().fromJson("{\"id\": 2}", Shop::class.java)
        instance.token = "t1"
        assertEquals("https://app.vendor.example/spa/catering/report/shop?shop_id=2&token=t1&day=2024-05-01",
            SpaService.getShopReport("2024-05-01"))
    }
}
