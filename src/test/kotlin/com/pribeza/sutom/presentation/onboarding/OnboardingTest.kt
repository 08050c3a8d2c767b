/*
 * Runs a first start: it catches the intent the hub sends to OnboardingActivity and builds that
 * activity from it. It then presses "Continuer" on each of the five pager pages in turn. The test
 * ends by checking the onboarding-seen flag, a stored local player, and that the API service
 * returns a player with the same id. Each step polls, since pages and saves finish later.
 */
package com.pribeza.sutom.presentation.onboarding

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.R
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.service.ApiService
import com.pribeza.sutom.presentation.settings.waitFor
import com.pribeza.sutom.presentation.settings.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Looks up an instance from the global Koin context by its reified type alone.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @After
    fun stop() = stopKoin()

    @Test
    fun aFirstStartWalksTheOnboardingBackToTheHubWithAPlayerCreated() {
        val hub = AppDriver.startFromLauncher(firstStart = true)
        // Each nextStartedActivity call takes one recorded intent; intents for any other activity
        // give null, so polling goes on until the onboarding intent appears.
        val intent = waitFor {
            shadowOf(hub).nextStartedActivity?.takeIf { it.component?.className == OnboardingActivity::class.java.name }
        }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val pager = onboarding.findViewById<ViewPager2>(R.id.onboarding_view_pager)

        // three pages, the difficulty, then the Play Games login (not signed in: "next" only)
        for (page in 0 until 5) {
            val next = waitFor {
                // "f" plus the item id is the tag that ViewPager2's FragmentStateAdapter gives its
                // fragments. The currentItem check makes sure a preloaded neighbouring page is
                // never tapped.
                onboarding.supportFragmentManager.findFragmentByTag("f$page")?.view
                    ?.let { AppDriver.labelled<TextView>(it, "Continuer") }?.takeIf { pager.currentItem == page }
            }
            AppDriver.tap(next)
        }

        waitUntil { onboarding.isFinishing }
        assertTrue(runBlocking { get<MotusRepository>().hasSeenOnBoarding() })
        val playerId = waitFor { runBlocking { get<LocalDataSource>().getPlayer()?.playerId } }
        // The id the server returns must equal the stored one.
        assertEquals(playerId, runBlocking { get<ApiService>().getPlayer(playerId).playerId })
    }
}
