package com.pribeza.sutom.presentation.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.R
import com.pribeza.sutom.data.local.DailyResultDao
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.PlayerRequestDataModel
import com.pribeza.sutom.data.model.UpdatePlayerRequestDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.repository.BackgroundImageRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.service.ApiService
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.presentation.components.SwitchItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Settings and its pickers, opened from the hub's settings icon as a user does. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @After
    fun stop() = stopKoin()

    @Test
    fun theTimerIsTurnedOnThenOffAndStored() {
        val settings = openSettings()
        val timer = checkNotNull(AppDriver.labelled<SwitchItemView>(settings.window.decorView, "Chronomètre"))
        waitUntil { !timer.isChecked } // the stored settings are shown (the switch starts checked)

        AppDriver.tap(timer)
        waitUntil { runBlocking { get<SettingsInteractor>().isTimerOn().getOrThrow() } }
        AppDriver.tap(timer)
        waitUntil { runBlocking { !get<SettingsInteractor>().isTimerOn().getOrThrow() } }

        // the vibration, which no screen sets yet, is stored apart from the sound
        val interactor = get<SettingsInteractor>()
        runBlocking {
            val sound = interactor.isAudioOn().getOrThrow()
            interactor.setVibration(!sound)
            assertEquals(!sound, interactor.isVibrationOn().getOrThrow())
            assertEquals(sound, interactor.isAudioOn().getOrThrow())
        }
    }

    @Test
    fun englishIsPickedAndStored() {
        val settings = openSettings()

        settings.click(R.id.languages_navigationItemView)
        assertEquals(R.id.languages, settings.navController().currentDestination?.id)
        settings.click(R.id.language_english)

        waitUntil { runBlocking { get<LanguageInteractor>().getLanguage().getOrNull() } == SutomLanguage.ENGLISH }
        settings.click(R.id.language_french) // back to French: the app's settings outlive a test in this JVM
        waitUntil { runBlocking { get<LanguageInteractor>().getLanguage().getOrNull() } == SutomLanguage.FRENCH }
    }

    @Test
    fun aDifficultyIsPickedAndSaved() {
        val settings = openSettings()

        settings.click(R.id.difficulty_navigationItemView)
        settings.click(R.id.pro)
        settings.click(R.id.save_button)

        waitUntil { settings.navController().currentDestination?.id == R.id.settings }
        assertEquals(MotusRepository.Difficulty.HARD, runBlocking { get<SettingsInteractor>().getDifficulty().getOrThrow() })
        runBlocking { get<SettingsInteractor>().setDifficulty(MotusRepository.Difficulty.EASY) } // the settings outlive a test
    }

    @Test
    fun aBackgroundIsPickedAndStored() {
        val settings = openSettings()

        settings.click(R.id.background_navigationItemView)
        val list = settings.findViewById<RecyclerView>(R.id.background_picker_list)
        waitUntil { list.adapter?.itemCount == 2 }
        AppDriver.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)

        waitUntil { runBlocking { get<BackgroundImageRepository>().getSelectedImageBackgroundId().first() } == "2" }
    }

    @Test
    fun anAccountIsRecoveredByTheMailedTokenWithItsScores() {
        AppDriver.gameServer
        val api = get<ApiService>()
        runBlocking {
            api.postPlayer(PlayerRequestDataModel("lost-player"))
            api.updatePlayer("lost-player", UpdatePlayerRequestDataModel(email = "lost@mail.example"))
            api.postWordScore("lost-player", WordScoreDataModel("fr:2026-12-01", 3, "WON", "ARBRE;TABLE;MOTUS"))
        }
        val settings = openSettings()

        settings.click(R.id.recovery_navigationItemView)
        settings.compose { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("lost@mail.example"))
        settings.compose { it.isEnabledButton("Envoyer mes infos de connexion") }
            .config[SemanticsActions.OnClick].action!!()
        val token = waitFor { AppDriver.gameServer.recoveryMails["lost@mail.example"] }

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("sutom://recovery?recoveryToken=$token"))
        val recovered = Robolectric.buildActivity(SettingsActivity::class.java, link).setup().get()
        waitUntil { recovered.getString(R.string.account_recovery_success) in AppDriver.texts(recovered) }

        assertEquals("lost-player", runBlocking { get<LocalDataSource>().getPlayer()?.playerId })
        assertEquals(listOf(3), runBlocking(Dispatchers.IO) { get<DailyResultDao>().findAll() }.map { it.tries })
    }

    private fun openSettings(): FragmentActivity {
        val main = AppDriver.startFromLauncher()
        AppDriver.tap(main.findViewById<View>(R.id.settings_icon))
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == SettingsActivity::class.java.name }
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get().also {
            waitUntil { it.findViewById<View>(R.id.timer_switchItemView) != null }
        }
    }

    private fun Activity.click(id: Int) {
        waitUntil { findViewById<View>(id)?.isShown == true }
        AppDriver.tap(findViewById<View>(id))
        AppDriver.idle()
    }

    private fun FragmentActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.settings_nav_host_container) as NavHostFragment).navController

    /** The first node of the screen's Compose content that [test] holds for. */
    private fun Activity.compose(test: (SemanticsNode) -> Boolean): SemanticsNode =
        waitFor { AppDriver.composeNodes(window.decorView).firstOrNull(test) }

    private fun SemanticsNode.find(test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(this)) this else children.firstNotNullOfOrNull { it.find(test) }

    private fun SemanticsNode.isEnabledButton(label: String): Boolean =
        SemanticsActions.OnClick in config && SemanticsProperties.Disabled !in config &&
            find { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true } != null

}

/** Runs the main looper (its clock too: animations, delays) until [condition] holds; fails after 60 s. */
internal fun waitUntil(condition: () -> Boolean) = waitFor { condition().takeIf { it } }

/** Runs the main looper (its clock too) until [value] is there; fails after 60 s (a loaded machine is slow). */
internal fun <T : Any> waitFor(value: () -> T?): T {
    var found: T? = null
    AppDriver.waitUntil(clockStep = Duration.ofMillis(50)) { value().also { found = it } != null }
    return checkNotNull(found)
}
