/*
 * Backs the settings screen: init reads each stored preference and the current player, then
 * publishes them together as one LoadedState through liveState, while one-off signals go out
 * through liveEvent. Each toggle setter first updates its private field, republishes the whole
 * state from all fields via setLoadedState, then writes the new value to its repository or
 * interactor. The view model also owns a Play Billing client with itself as purchase listener and
 * hands setup and purchase results to helper functions. setLoadedState needs player, so calls that
 * republish state rely on init having loaded the player first.
 */
package com.pribeza.sutom.presentation.settings

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.NotificationRepository
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class SettingsViewModel(
    internal val application: Application,
    private val motusRepository: MotusRepository,
    private val notificationRepository: NotificationRepository,
    private val sutomKeyboardRepository: SutomKeyboardRepository,
    private val settingsInteractor: SettingsInteractor,
    private val playerInteractor: PlayerInteractor
) : ViewModel(), PurchasesUpdatedListener {

    /**
     * Starts as InitialState and moves to LoadedState only once init has the player; every later
     * change replaces the whole LoadedState.
     */
    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState
    val liveEvent = SingleLiveEvent<Event>()

    /**
     * These defaults hold until init overwrites them from storage; setLoadedState reads these
     * fields as the single source for the published state.
     */
    private var notificationOn: Boolean = true
    private var isTimerOn: Boolean = false
    private var isPreviewOn: Boolean = false
    private var soundOn: Boolean = false
    private var isSutomKeyboardActive: Boolean = true
    private var isPartnershipColorActivate: Boolean = true
    /**
     * Set only by a successful getMe in init; reading it before then, as setLoadedState does,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var player: PlayerApiDataModel
    private var dictionaryRefreshing: Boolean = false
    /**
     * Index of the daily theme choice: 0 is ALWAYS, 1 is ASK and 2 is NEVER, matching the mappings
     * in init and setThemeChoice.
     */
    private var themeChoice: Int = 0

    fun init() {
        viewModelScope.launch {
            try {
                // Each getOrDefault supplies the fallback when the stored read fails: timer off,
                // preview on, sound off, partnership colour off.
                isTimerOn = settingsInteractor.isTimerOn().getOrDefault(false)
                isPreviewOn = settingsInteractor.isPreviewOn().getOrDefault(true)
                notificationOn = notificationRepository.isNotificationOn()
                // The permission event fires as soon as the notification flag is read, before any
                // state is loaded.
                if (notificationOn)
                    liveEvent.value = Event.OnAskNotificationPermission
                soundOn = settingsInteractor.isAudioOn().getOrDefault(false)
                isSutomKeyboardActive = sutomKeyboardRepository.isSutomKeyboardActive()
                // first() takes only the current emission of the flow, so later changes to this
                // setting are not followed here.
                isPartnershipColorActivate = settingsInteractor.isPartnershipColorActivate().first().getOrDefault(false)
                // A missing choice falls back to ASK, so null gives index 1, the same as a stored
                // ASK.
                themeChoice = when (settingsInteractor.getDailyThemeChoice().getOrNull()) {
                    LocalDataSource.DailyThemeChoice.ALWAYS -> 0
                    LocalDataSource.DailyThemeChoice.ASK -> 1
                    LocalDataSource.DailyThemeChoice.NEVER -> 2
                    null -> 1
                }

                // State is published only when the player loads; on failure the exception is
                // recorded and liveState stays InitialState.
                playerInteractor.getMe(false).onSuccess {
                    player = it
                    setLoadedState()
                }.onFailure {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            } catch (e: Exception) {
                // An exception from the reads above ends the launch with only a log line; fields
                // read before it keep their new values.
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    /**
     * Builds a fresh LoadedState from all fields, so each caller changes only its own field first;
     * restarting is true only on the call made after the dictionary database is deleted.
     */
    private fun setLoadedState(restarting: Boolean = false) {
        _liveState.value = State.LoadedState(
            isTimerOn = isTimerOn,
            isPreviewOn = isPreviewOn,
            notificationOn = notificationOn,
            soundOn = soundOn,
            dailyColorOn = isPartnershipColorActivate,
            isSutomKeyboardActive = isSutomKeyboardActive,
            dictionaryRefreshing = dictionaryRefreshing,
            playerId = player.playerId,
            restarting = restarting,
            themeChoice = themeChoice
        )
    }

    fun setTimer(value: Boolean) {
        viewModelScope.launch {
            try {
                // The state is republished before the write, so the screen shows the new value
                // without waiting for storage; every setter below uses the same order.
                isTimerOn = value
                setLoadedState()
                settingsInteractor.setIsTimerOn(isTimerOn)
            } catch (e: Exception) {
                // Error handled silently
            }
        }
    }

    fun setPreview(value: Boolean) {
        viewModelScope.launch {
            try {
                isPreviewOn = value
                setLoadedState()
                settingsInteractor.setIsPreviewOn(isPreviewOn)
            } catch (e: Exception) {
                // Error handled silently
            }
        }
    }

    fun setIsNotificationOn(value: Boolean) {
        viewModelScope.launch {
            try {
                notificationOn = value
                setLoadedState()
                notificationRepository.setIsNotificationOn(notificationOn)
            } catch (e: Exception) {
                // Error handled silently
            }
        }
    }

    fun setSound(value: Boolean) {
        viewModelScope.launch {
            try {
                soundOn = value
                setLoadedState()
                settingsInteractor.setIsAudioOn(soundOn)
            } catch (e: Exception) {
                // Error handled silently
            }
        }
    }

    fun setSutomKeyboard(value: Boolean) {
        viewModelScope.launch {
            try {
                isSutomKeyboardActive = value
                setLoadedState()
                sutomKeyboardRepository.setIsSutomKeyboardActive(isSutomKeyboardActive)
            } catch (e: Exception) {
                // Error handled silently
            }
        }
    }

    fun setPartnershipColorActivated(value: Boolean) {
        viewModelScope.launch {
            try {
                isPartnershipColorActivate = value
                setLoadedState()
                settingsInteractor.setPartnershipColorActivated(isPartnershipColorActivate)
            } catch (e: Exception) {
                // Error handled silently
            }
        }
    }

    fun refreshDictionary() {
        viewModelScope.launch {
            try {
                dictionaryRefreshing = true
                setLoadedState()
                // Deleting words.db runs inside this coroutine; the refreshing flag is cleared and
                // restarting set only after the call returns.
                application.deleteDatabase("words.db")
                dictionaryRefreshing = false
                setLoadedState(restarting = true)
            } catch (e: Exception) {
                // On failure the exception is wrapped with a RefreshDictionary prefix and the
                // state is republished without restarting.
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("RefreshDictionary: ${e.message}"))
                setLoadedState()
            }
        }
    }

    // Relaunches the launcher activity in a fresh task, then kills the current process.
    fun restartApplication(context: Context) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent?.component
        val restartIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(restartIntent)

        // Ends the process after the restart intent has been handed to the system, so nothing from
        // the current process carries over.
        Runtime.getRuntime().exit(0)
    }

    /**
     * Created with the view model and registered with it as the PurchasesUpdatedListener, so
     * purchase results arrive in onPurchasesUpdated.
     */
    val billingClient: BillingClient =
        BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()

    fun purchaseNoAds(activity: Activity) {
        // Each call opens a connection; the purchase flow starts only when setup reports OK, and
        // any other result or a disconnect does nothing.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    viewModelScope.launch {
                        launchNoAdsPurchase(activity)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // Switches to the main dispatcher before delegating, whatever thread the billing client
        // calls back on.
        viewModelScope.launch(Dispatchers.Main) {
            handlePurchasesUpdate(billingResult, list)
        }
    }

    /**
     * Delegates to onBillingSetupFinished, passing this view model and the activity.
     */
    private suspend fun launchNoAdsPurchase(activity: Activity) = onBillingSetupFinished(this, activity)

    /**
     * Public entry used by onPurchasesUpdated; passes the result and purchases on to
     * handlePurchasesUpdated together with this view model.
     */
    fun handlePurchasesUpdate(billingResult: BillingResult, list: List<Purchase>?) =
        handlePurchasesUpdated(billingResult, list, this)

    fun setThemeChoice(position: Int) {
        val currentState = liveState.value
        // Skips the write when the loaded screen already holds this position; before loading, the
        // choice is written even if it matches.
        if (currentState is State.LoadedState && themeChoice == position)
            return
        viewModelScope.launch {
            // Positions outside 0..2 end the coroutine without writing; for example 3 leaves both
            // storage and themeChoice unchanged.
            val choice = when (position) {
                0 -> LocalDataSource.DailyThemeChoice.ALWAYS
                1 -> LocalDataSource.DailyThemeChoice.ASK
                2 -> LocalDataSource.DailyThemeChoice.NEVER
                else -> return@launch
            }
            settingsInteractor.setDailyThemeChoice(choice)
            // The field updates only after the write and no state is published here, so
            // LoadedState.themeChoice changes on the next setLoadedState.
            themeChoice = position
        }
    }

    /**
     * InitialState means no settings have been published yet; LoadedState snapshots every setting
     * plus the player id.
     */
    sealed class State {
        object InitialState : State()

        data class LoadedState(
            val isTimerOn: Boolean,
            val isPreviewOn: Boolean,
            val notificationOn: Boolean,
            val soundOn: Boolean,
            val dailyColorOn: Boolean,
            val isSutomKeyboardActive: Boolean,
            val dictionaryRefreshing: Boolean,
            val playerId: String,
            val restarting: Boolean,
            val themeChoice: Int
        ) : State()
    }

    /**
     * One-off signals sent through liveEvent rather than kept in the state.
     */
    sealed interface Event {
        data object NoAdError : Event
        data object NoAdSuccess : Event
        data object OnAskNotificationPermission : Event
    }
}
