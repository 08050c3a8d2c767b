/*
 * Runs one battle round on screen. It inflates the layout, passes keyboard actions from MotusInput
 * to BattleGameViewModel, and redraws the grid, keyboard, credits, timer and result card from the
 * view model's state and its one-shot events. The view model is started only at the end of
 * initViewModel, after every observer is registered, so its first emissions reach the views. An
 * interstitial ad is loaded ahead of time into a nullable field and shown when the view model asks
 * for it; showing or failing clears the field, so a later LoadAdEvent fetches a new one. The
 * binding lives only as long as the view, so delayed callbacks check it before touching any view.
 */
package com.pribeza.sutom.presentation.battles.game

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import coil.load
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentBattleGameBinding
import com.pribeza.sutom.presentation.admanager.AdLauncher
import com.pribeza.sutom.presentation.components.CreditsView
import com.pribeza.sutom.presentation.components.ErrorView
import com.pribeza.sutom.presentation.components.MotusInput
import com.pribeza.sutom.presentation.components.MotusLayout
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.NoCreditsDialogView
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.onClickDebounced
import com.pribeza.sutom.presentation.shop.ShopActivity
import com.pribeza.sutom.utils.Ads
import com.pribeza.sutom.utils.logScreenName
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class BattleGameFragment : Fragment() {
    /**
     * Scoped to the hosting activity rather than this fragment, so its credit-update events can
     * come from outside this screen.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val battleGameViewModel: BattleGameViewModel by viewModel()

    private val adLauncher: AdLauncher by inject()
    /**
     * Holds at most one preloaded interstitial. Null means none is ready, and loadAd only sends a
     * request while it is null, so repeated load events do not stack requests.
     */
    private var interstitialAd: InterstitialAd? = null

    private val args: BattleGameFragmentArgs by navArgs()

    /**
     * Nothing in this class sets it to false. It gates both loading and showing the interstitial.
     */
    private var displayAds = true

    // region View Binding
    private var _binding: FragmentBattleGameBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Every view getter below goes
     * through it, so they share that window.
     */
    private val binding get() = _binding!!
    private val backgroundImage: AppCompatImageView get() = binding.backgroundImage
    private val backIcon: AppCompatImageView get() = binding.backIcon
    private val timerTextView: AppCompatTextView get() = binding.timer
    private val creditsView: CreditsView get() = binding.creditsView
    private val infoLanguage: AppCompatTextView get() = binding.infoLanguage
    private val infoLevel: AppCompatTextView get() = binding.infoLevel
    private val finalGameInfo: LinearLayoutCompat get() = binding.finalGameInfo
    private val finalTime: AppCompatTextView get() = binding.finalTime
    private val finalScore: AppCompatTextView get() = binding.finalScore
    private val resultCardView: AppCompatTextView get() = binding.resultCardView
    private val motusLayout: MotusLayout get() = binding.motusLayout
    private val errorMessage: AppCompatTextView get() = binding.errorMessage
    private val motusInput: MotusInput get() = binding.motusInput
    private val loader: ProgressBar get() = binding.loader
    private val noCreditsDialogView: NoCreditsDialogView get() = binding.noCreditsDialogView
    private val loadingErrorLayout: ErrorView get() = binding.loadingErrorLayout

    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBattleGameBinding.inflate(inflater, container, false)

        FirebaseAnalytics.getInstance(requireContext()).logScreenName(
            "BattleGameView",
            BattleGameFragment::class.java.simpleName,
        )

        // The keyboard stays disabled until a GameState arrives and turns it back on.
        motusInput.isClickable = false
        // Prepares the rewarded ad type that showRevealRewardedAd later launches.
        adLauncher.init(AdLauncher.AdType.RewardedLetterReveal)

        // Finishes the whole activity instead of popping a navigation entry.
        backIcon.setOnClickListener { requireActivity().finish() }

        creditsView.onClickDebounced {
            ShopActivity.launch(requireContext())
        }

        // Retry action for a failed dictionary load. This layout is only shown by the
        // ReloadDictionary event. It hides the grid and keyboard and shows the loader while the
        // view model reloads, and the next LoadingState or GameState takes over from there.
        loadingErrorLayout.setButtonOnClickListener {
            loadingErrorLayout.isVisible = false
            motusLayout.isVisible = false
            motusInput.isVisible = false
            loader.isVisible = true
            battleGameViewModel.reloadDB()
        }

        // The outcome is only logged. The listener is tied to the activity, so it is not called
        // once that activity has stopped.
        Firebase.remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Log.d("Sutom", "Config params updated: $updated")
                } else {
                    Log.d("Sutom", "Fetch failed")
                }
            }

        motusInput.setInputListener(
            object : MotusInput.InputListener {
                override fun onKeyClicked(key: Key) {
                    battleGameViewModel.addChar(key.value)
                    // Any new keystroke hides the last error. Using invisible instead of gone
                    // keeps its space, so the grid does not shift.
                    errorMessage.isInvisible = true
                }

                override fun onBackspaceClicked() {
                    battleGameViewModel.removeChar()
                    errorMessage.isInvisible = true
                }

                override fun onDoneClicked() {
                    battleGameViewModel.submitWord()
                }

                // Press and hold: ACTION_DOWN shows the preview snapshot and ACTION_UP hides it.
                // Each change is followed by a refresh, so the view model pushes its state again.
                override fun onVisibilityTouched(motion: MotionEvent) {
                    when (motion.action) {
                        MotionEvent.ACTION_DOWN -> {
                            motusLayout.showPreviewSnapShot(true)
                            battleGameViewModel.refresh()
                        }
                        MotionEvent.ACTION_UP -> {
                            motusLayout.showPreviewSnapShot(false)
                            battleGameViewModel.refresh()
                        }
                    }
                }

                override fun onRevealClicked() {
                    battleGameViewModel.revealALetter()
                }

                // The ad-funded path to a reveal. The paid path is onRevealClicked.
                override fun onRevealAdClicked() {
                    showRevealRewardedAd()
                }

                override fun onRemoveClicked() {
                    battleGameViewModel.removeALetter()
                }
            },
        )

        loadAd()
        initViewModel()
        return binding.root
    }

    private fun showRevealRewardedAd() {
        // Taps are ignored unless the fragment is currently shown to the user.
        if (isVisible) {
            // When the ad grants its reward, an analytics event is logged and a letter is revealed
            // for free. If the ad cannot show, the reveal button is reset to ad mode so the user
            // can try again.
            adLauncher.launchRewardedAd(
                activity = activity,
                adType = AdLauncher.AdType.RewardedLetterReveal,
                onRewarded = {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("won_credits_rewarded_ad", null)
                    battleGameViewModel.revealAFreeLetter()
                },
                onAdFailedToShow = {
                    motusInput.initRevealButton(isAdReveal = true)
                },
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViewModel() {
        mainViewModel.sharedState.observe(viewLifecycleOwner) { _ ->
        }
        mainViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Credits can change outside this screen, for example in the shop, so the view
                // model re-reads them when the shared view model announces an update.
                MainViewModel.Event.UpdateCredits -> {
                    battleGameViewModel.refreshCredits()
                }
                else -> {}
            }
        }
        battleGameViewModel.liveDisplayState.observe(viewLifecycleOwner) { displayState ->
            displayState.backgroundUrl.let {
                if (it == null) {
                    backgroundImage.setImageDrawable(null)
                } else {
                    backgroundImage.load(it)
                }
            }

            // Null leaves the reveal button as it is. True or false switches it between the ad and
            // the paid variant.
            displayState.isAdReveal?.let { motusInput.initRevealButton(it) }
        }
        battleGameViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                BattleGameViewModel.State.InitialState -> {
                    motusInput.isClickable = false
                }
                is BattleGameViewModel.State.GameState -> {
                    creditsView.setValue(state.credits.toString())
                    motusLayout.isVisible = true
                    motusInput.isClickable = true
                    motusInput.isVisible = true
                    loader.isVisible = false
                    motusLayout.setStyle(state.gameStyle)
                    motusInput.setStyle(state.gameStyle)
                    // Only the playing state passes the preview word and its visibility flag. The
                    // end states below fall back to the defaults, null and false.
                    setNewWordList(state.motusWordList, state.preview, state.showPreview)
                    motusInput.setKeyStateList(state.keyStateList)
                    infoLanguage.text = state.language
                    infoLevel.text = getDifficultyText(state.difficultyPosition)
                }
                is BattleGameViewModel.State.SuccessState -> {
                    motusLayout.isVisible = true
                    motusLayout.setStyle(state.gameStyle)
                    setNewWordList(state.motusWordList)
                    loader.isVisible = false

                    // Waits for the row reveal animation before showing the result. When any row
                    // animates, the delay is 250 ms per letter of the first row, so a 6-letter
                    // word waits 1500 ms; with no animation the delay is 0.
                    resultCardView.postDelayed(
                        {
                            // The delayed block can run after onDestroyView. Checking the raw
                            // field avoids the throwing binding getter.
                            if (_binding != null) {
                                resultCardView.text = resources.getString(R.string.success_message)
                                resultCardView.backgroundTintList =
                                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green))
                                resultCardView.isVisible = true
                                motusInput.isVisible = false
                                displayFinalGameInfo(state)
                            }
                        },
                        if (state.motusWordList.any { it.animate }) 250L * state.motusWordList[0].word.size else 0,
                    )
                }
                is BattleGameViewModel.State.FailedState -> {
                    motusLayout.isVisible = true
                    motusLayout.setStyle(state.gameStyle)
                    setNewWordList(state.motusWordList)
                    loader.isVisible = false

                    resultCardView.postDelayed(
                        {
                            if (_binding != null) {
                                // Unlike the success card, the failure card adds the word that had
                                // to be guessed after the message.
                                resultCardView.text =
                                    "${resources.getString(R.string.fail_message)} ${state.wordToGuess}"
                                resultCardView.backgroundTintList =
                                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red))
                                resultCardView.isVisible = true
                                motusInput.isVisible = false
                                displayFinalGameInfo(state)
                            }
                        },
                        if (state.motusWordList.any { it.animate }) 250L * state.motusWordList[0].word.size else 0,
                    )
                }
                BattleGameViewModel.State.LoadingState -> {
                    motusInput.isClickable = false
                    motusLayout.isVisible = false
                    loader.isVisible = true
                }
            }
        }
        battleGameViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is BattleGameViewModel.Event.ErrorEvent -> {
                    errorMessage.let {
                        it.isVisible = true
                        it.text = event.message
                    }
                }
                is BattleGameViewModel.Event.NoCreditsError -> {
                    // The button listeners are replaced each time this event arrives, so only the
                    // latest pair is active.
                    noCreditsDialogView.isVisible = true
                    noCreditsDialogView.btnNo.setOnClickListener {
                        noCreditsDialogView.isVisible = false
                    }
                    noCreditsDialogView.btnOk.setOnClickListener {
                        ShopActivity.launch(requireContext())
                        noCreditsDialogView.isVisible = false
                    }
                }
                is BattleGameViewModel.Event.AudioEvent -> {
                    setIsAudioOn(event.active)
                }
                is BattleGameViewModel.Event.UpdateTimerEvent -> {
                    timerTextView.text = event.displayTime
                }
                BattleGameViewModel.Event.LockCreditButtonsEvent -> {
                    // The reveal and remove buttons stay unclickable until an
                    // UnLockCreditButtonsEvent arrives.
                    motusInput.revealButton.isClickable = false
                    motusInput.removeButton.isClickable = false
                }
                BattleGameViewModel.Event.UnLockCreditButtonsEvent -> {
                    motusInput.revealButton.isClickable = true
                    motusInput.removeButton.isClickable = true
                }
                BattleGameViewModel.Event.ReloadDictionary -> loadingErrorLayout.isVisible = true
                BattleGameViewModel.Event.ShowAdEvent -> {
                    // If no interstitial has loaded, displayAd does nothing, because every call in
                    // it is null-safe.
                    if (displayAds) displayAd()
                }
                BattleGameViewModel.Event.LoadAdEvent -> {
                    loadAd()
                }
            }
        }

        // Called last, after all observers exist, with refresh set to false and the navigation
        // arguments for the battle, language and level.
        battleGameViewModel.init(
            refresh = false,
            battle = args.battle,
            languageInt = args.language,
            levelInt = args.level,
        )
    }

    /**
     * Both overloads behave the same. They exist because the two end states are separate types.
     */
    @SuppressLint("SetTextI18n")
    private fun displayFinalGameInfo(state: BattleGameViewModel.State.SuccessState) {
        finalGameInfo.isVisible = true
        finalTime.text = state.time
        // The score shown is the number of rows in the grid.
        finalScore.text = getString(R.string.battle_score, state.motusWordList.size)
    }

    @SuppressLint("SetTextI18n")
    private fun displayFinalGameInfo(state: BattleGameViewModel.State.FailedState) {
        finalGameInfo.isVisible = true
        finalTime.text = state.time
        finalScore.text = getString(R.string.battle_score, state.motusWordList.size)
    }

    /**
     * The trailing lambda asks the view model to refresh whenever MotusLayout invokes it. The
     * preview arguments default to none and hidden.
     */
    private fun setNewWordList(
        list: List<MotusWord>,
        word: MotusWord? = null,
        showWord: Boolean = false,
    ) {
        motusLayout.setMotusWordList(
            list,
            word,
            showWord,
        ) {
            battleGameViewModel.refresh()
        }
    }

    private fun setIsAudioOn(boolean: Boolean) {
        motusLayout.setIsAudioOn(boolean)
    }

    /**
     * Maps positions 0 to 3 to a difficulty label. Any other value, such as 4 or -1, shows the
     * easy label.
     */
    private fun getDifficultyText(difficultyPosition: Int): String {
        return when (difficultyPosition) {
            0 -> {
                getString(R.string.settings_page_practice_difficulty_easy)
            }
            1 -> {
                getString(R.string.settings_page_practice_difficulty_medium)
            }
            2 -> {
                getString(R.string.settings_page_practice_difficulty_hard)
            }
            3 -> {
                getString(R.string.settings_page_practice_difficulty_expert)
            }
            else -> {
                getString(R.string.settings_page_practice_difficulty_easy)
            }
        }
    }

    private fun loadAd() {
        // Does nothing when an ad is already held or ads are disabled.
        if (interstitialAd == null && displayAds) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                requireContext(),
                Ads.adInterstitialBattleUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    // Leaving the field null lets the next LoadAdEvent try again.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("Sutom", adError.toString())
                        interstitialAd = null
                    }

                    override fun onAdLoaded(interAd: InterstitialAd) {
                        Log.d("Sutom", "Ad was loaded.")
                        interstitialAd = interAd
                    }
                },
            )
        }
    }

    private fun displayAd() {
        // The callback is attached before showing. Both dismissal and failure clear the field, so
        // a new ad must be loaded through LoadAdEvent before another can be shown.
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAd = null
            }

            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
            }
        }
        interstitialAd?.show(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is told about the teardown before the binding is released.
        battleGameViewModel.onDestroy()
        // Drops the view references. Pending postDelayed blocks then see null and skip their work.
        _binding = null
    }
}
