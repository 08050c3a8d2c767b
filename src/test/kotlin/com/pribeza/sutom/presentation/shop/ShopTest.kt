/*
 * Tests the shop. Each test starts the app, sets the player's credits on the server over HTTP,
 * launches ShopActivity from the main activity, and builds the recorded intent with Robolectric.
 * It then taps through the tabs and checks credits by reading the player record back from the
 * server. playerId is shared between openShop, serverCredits and post, and only an openShop call
 * with a number sets it, so that call must come first in each test. The private tap sends real
 * touch events, so a view that is not clickable ignores it.
 */
package com.pribeza.sutom.presentation.shop

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.OtherPlayer
import com.pribeza.sutom.R
import kotlin.math.abs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop as the player reaches it (the credits counter launches it), against the game server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    private val http = OkHttpClient()
    /**
     * This is unset until openShop gets non-null credits; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerId: String

    @After
    fun stop() = stopKoin()

    @Test
    fun theShopShowsTheCreditPacksAndThePlayersCredits() {
        val shop = openShop(credits = 120)
        AppDriver.waitUntil("the player's credits") { "120" in AppDriver.texts(shop) }
        assertTrue(AppDriver.texts(shop).containsAll(listOf("100 crédits", "15000 crédits")))

        // no store here: buying a pack starts no payment and credits nothing
        AppDriver.tap(shop.findViewById<View>(R.id.credit_1))
        AppDriver.idle()
        // No started activity shows that tapping the pack launched no payment screen.
        assertNull(shadowOf(shop).nextStartedActivity)
        assertEquals(120, serverCredits())
    }

    @Test
    fun unlockingAColourSpendsItsCostOnTheServer() {
        val shop = openShop(credits = 120)
        // Tab 1 holds the colours; openTab waits for colors_list there.
        openTab(shop, 1)
        val colours = shop.findViewById<RecyclerView>(R.id.colors_list)
        // More than one child means the colour rows have been bound, not just a first one.
        AppDriver.waitUntil("the colours") { colours.childCount > 1 }
        // The no-credits dialog stays hidden because 120 credits are enough for the purchase.
        assertFalse(shop.findViewById<View>(R.id.no_credits_dialog_view).isShown)
        // This taps the first row whose texts contain "Forêt"; first() throws if no row has them.
        AppDriver.tap((0 until colours.childCount).map { colours.getChildAt(it) }.first { "Forêt" in AppDriver.texts(it) })

        // 120 - 70 = 50, so the test expects Forêt to cost 50 credits.
        AppDriver.waitUntil("the credits spent") { serverCredits() == 70 }
        AppDriver.waitUntil("the credits shown") { "70" in AppDriver.texts(shop) }
    }

    @Test
    fun followingInstagramPaysOnceOnly() {
        var shop = openShop(credits = 0)
        // Tab 3 holds the gifts; openTab waits for watch_ad_item there.
        openTab(shop, 3)
        tap(shop.findViewById(R.id.share_instagram_ad_item))
        // 0 + 20 = 20, so the follow reward is 20 credits.
        AppDriver.waitUntil("the follow reward") { serverCredits() == 20 }

        shop.finish()
        // Null credits keeps the server's 20 and the recorded follow, and playerId stays set from
        // the first openShop.
        shop = openShop(credits = null)
        openTab(shop, 3)
        val instagram = shop.findViewById<View>(R.id.share_instagram_ad_item)
        // Once the gifts' state has loaded, the reopened shop makes the Instagram item not
        // clickable.
        AppDriver.waitUntil("the gifts' state") { !instagram.isClickable }
        tap(instagram)
        // The sleep and idle let any late request land before the credits are checked again.
        Thread.sleep(300)
        AppDriver.idle()
        assertEquals(20, serverCredits())
    }

    @Test
    fun aRewardedAdWithNoFillLeavesTheCreditsUnchanged() {
        val shop = openShop(credits = 40)
        openTab(shop, 3)
        val watchAd = shop.findViewById<View>(R.id.watch_ad_item)
        AppDriver.waitUntil("the gifts' state") { watchAd.isClickable }
        tap(watchAd)
        // The loader going GONE marks the end of the ad request.
        AppDriver.waitUntil("the ad's answer") { shop.findViewById<View>(R.id.gift_loader).visibility == View.GONE }

        assertEquals(40, serverCredits())
        // The item stays clickable, so the player can try again.
        assertTrue(watchAd.isClickable)
    }

    /** Starts the app from its launcher, then opens the shop as its credits counter does. */
    private fun openShop(credits: Int?): Activity {
        val main = AppDriver.startFromLauncher()
        if (credits != null) {
            playerId = OtherPlayer.me("Moi").playerId
            // the app's data (and so its player) outlives a test in this JVM: the server is set to the credits asked
            val change = credits - serverCredits()
            post("v2/players/$playerId/credits/" + if (change >= 0) "add" else "consume", """{"amount":${abs(change)}}""")
        }
        // Under Robolectric this only records the intent; the next line builds it into a resumed
        // activity.
        ShopActivity.launch(main)
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.idle()
        return shop
    }

    private fun openTab(shop: Activity, position: Int) {
        AppDriver.tap(shop.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.view)
        // Position 1 waits for colors_list and any other position waits for watch_ad_item, which
        // fits the tabs these tests use.
        AppDriver.waitUntil("tab $position") { shop.findViewById<View>(if (position == 1) R.id.colors_list else R.id.watch_ad_item)?.isShown == true }
    }

    /** A finger's tap: a view that isn't clickable doesn't answer it. */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one time stamp and hit the view's centre with no meta state.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
        }
        AppDriver.idle()
    }

    private fun serverCredits(): Int {
        val body = http.newCall(Request.Builder().url(AppDriver.gameServer.baseUrl + "v2/players/$playerId").build())
            .execute().use { it.body!!.string() }
        // The player record's "credits" field is read as an int.
        return JsonParser.parseString(body).asJsonObject["credits"].asInt
    }

    /**
     * Closing the response releases its connection; the body is not read.
     */
    private fun post(path: String, json: String) {
        http.newCall(
            Request.Builder().url(AppDriver.gameServer.baseUrl + path)
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }
}
