/*
 * Runs the daily word-guessing screen. It inflates the view binding and wires the keyboard,
 * buttons and rating bar to DailyViewModel calls. It then renders three LiveData streams: a
 * display stream for the background and reveal button, a state stream that switches between
 * loading, error, in-game, solved and failed layouts, and an event stream for one-off actions such
 * as sharing, review prompts, feedback progress, the timer and navigation. Rewarded ads go through
 * AdLauncher, and the reward-multiply path is gated by the consent information gathered when the
 * view is created. The binding exists only between onCreateView and onDestroyView, so delayed and
 * asynchronous callbacks check it before touching views.
 */
package com.pribeza.sutom.presentation.daily

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import coil.load
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.R
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.databinding.FragmentDailyBinding
import com.pribeza.sutom.presentation.admanager.AdLauncher
import com.pribeza.sutom.presentation.components.CreditsView
import com.pribeza.sutom.presentation.components.ErrorView
import com.pribeza.sutom.presentation.components.GameRewardView
import com.pribeza.sutom.presentation.components.MotusInput
import com.pribeza.sutom.presentation.components.MotusLayout
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.NoCreditsDialogView
import com.pribeza.sutom.presentation.components.RatingBar
import com.pribeza.sutom.presentation.components.ResultCardView
import com.pribeza.sutom.presentation.components.SuggestionView
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeDialog
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeView
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.onClickDebounced
import com.pribeza.sutom.presentation.settings.SettingsActivity
import com.pribeza.sutom.presentation.shop.ShopActivity
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe
import com.pribeza.sutom.utils.tracking.AdjustEvents
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All game logic lives in DailyViewModel. The fragment's own state is just the binding, the
 * consent information handle and the banner flag.
 */
@Suppress("TooManyFunctions")
class DailyFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Null means there is no view, and the
     * delayed and asynchronous callbacks below test for that before using any widget.
     */
    private var _binding: FragmentDailyBinding? = null

    /**
     * Throws a NullPointerException when read while _binding is null, so it may only be used
     * between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Koin's sharedViewModel ties this to the host activity, so the activity and this fragment
     * share it. Here it is used only for the consent and ad-permission checks.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    /**
     * Each getter reads through binding on every access, so each follows the same lifetime rule
     * and throws once the view is destroyed.
     */
    private val backgroundImage: AppCompatImageView get() = binding.backgroundImage
    private val backIconLayout: FrameLayout get() = binding.backIconLayout
    private val settingsIconLayout: FrameLayout get() = binding.settingsIconLayout
    private val flagIcon: AppCompatTextView get() = binding.flag
    private val timerTextView: AppCompatTextView get() = binding.timer
    private val creditsView: CreditsView get() = binding.creditsView
    private val trophyView: CreditsView get() = binding.trophyView
    private val motusInput: MotusInput get() = binding.motusInput
    private val errorMessage: AppCompatTextView get() = binding.errorMessage
    private val statsButton: LinearLayoutCompat get() = binding.statsButton
    private val shareButton: LinearLayoutCompat get() = binding.shareButton
    private val motusLayout: MotusLayout get() = binding.motusLayout
    private val loader: ProgressBar get() = binding.loader
    private val suggestionView: SuggestionView get() = binding.suggestionView
    private val suggestionTitle: AppCompatTextView get() = binding.suggestionView.suggestionTitle
    private val suggestionInfo: AppCompatTextView get() = binding.suggestionView.suggestionInfo
    private val suggestionButton: AppCompatTextView get() = binding.suggestionView.suggestionButton
    private val dailyThemeView: DailyThemeView get() = binding.dailyThemeView
    private val loadingErrorLayout: ErrorView get() = binding.loadingErrorLayout
    private val ratingMessage: AppCompatTextView get() = binding.ratingMessage
    private val ratingBar: RatingBar get() = binding.ratingBar
    private val sendFeedbackButton: AppCompatImageView get() = binding.sendFeedbackButton
    private val feedbackLoader: ProgressBar get() = binding.feedbackLoader
    private val feedbackMessage: AppCompatTextView get() = binding.feedbackMessage
    private val noCreditsDialogView: NoCreditsDialogView
        get() = binding.noCreditsDialogView
    private val resultContinueButton: AppCompatTextView get() = binding.resultContinueButton
    private val resultCardView: ResultCardView get() = binding.resultCardView
    private val resultContinueButtonLoader: ProgressBar get() = binding.resultContinueButtonLoader
    private val gameRewardLayout: GameRewardView get() = binding.gameRewardLayout
    private val dailyThemeDialogLayout: FrameLayout get() = binding.dailyThemeDialogLayout
    private val dailyThemeDialog: DailyThemeDialog get() = binding.dailyThemeDialog
    /**
     * Scoped to this fragment, unlike mainViewModel. It owns the game and emits the streams
     * observed in initObservers.
     */
    private val dailyViewModel: DailyViewModel by viewModel()
    /**
     * Resolved lazily with synchronized initialization; its first use is the two init calls in
     * onCreateView.
     */
    private val adLauncher: AdLauncher by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Kept from initConsentForm so doubleReward can ask whether ads may be requested. It stays
     * null until initConsentForm has run.
     */
    private var consentInformation: ConsentInformation? = null
    /**
     * Set once the banner has been dealt with, either hidden at once or when loadBanner calls
     * back. After that, later remote-config completions skip the banner.
     */
    private var tryLoadBanner: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDailyBinding.inflate(inflater, container, false)
        FirebaseAnalytics.getInstance(requireContext()).logScreenName("DailyView", DailyFragment::class.java.simpleName)

        // Input stays disabled until the state observer receives a GameState; InitialState and
        // LoadingState also disable it.
        motusInput.isClickable = false

        // Both ad types are prepared when the view is created, so showRewardedAd and
        // loadRewardedAd can launch them later.
        adLauncher.init(AdLauncher.AdType.RewardedLetterReveal)
        adLauncher.init(AdLauncher.AdType.MultiplyRewardedInterstitial)

        backIconLayout.setOnClickListener {
            requireActivity().finish()
        }

        settingsIconLayout.setOnClickListener {
            SettingsActivity.launch(requireContext())
        }

        // Clearing the label and showing the small loader gives immediate feedback while
        // continueClicked runs. Nothing in this fragment restores the label.
        resultContinueButton.setOnClickListener {
            dailyViewModel.continueClicked()
            resultContinueButton.text = ""
            resultContinueButtonLoader.isVisible = true
        }

        creditsView.onClickDebounced {
            ShopActivity.launch(requireContext())
        }

        // Consent gathering starts here so the consentInformation field is assigned early. Its
        // callbacks arrive asynchronously.
        initConsentForm()

        motusInput.setInputListener(
            object : MotusInput.InputListener {
                // ACTION_DOWN shows the preview snapshot with its chart and ACTION_UP hides it,
                // each followed by a refresh. Other actions, such as moves, fall through the when
                // without effect.
                override fun onVisibilityTouched(motion: MotionEvent) {
                    when (motion.action) {
                        MotionEvent.ACTION_DOWN -> {
                            motusLayout.showPreviewSnapShot(chartVisible = true)
                            dailyViewModel.refresh()
                        }

                        MotionEvent.ACTION_UP -> {
                            motusLayout.showPreviewSnapShot(chartVisible = false)
                            dailyViewModel.refresh()
                        }
                    }
                }

                override fun onRevealClicked() {
                    dailyViewModel.revealALetter()
                }

                override fun onRemoveClicked() {
                    dailyViewModel.removeALetter()
                }

                override fun onRevealAdClicked() {
                    showRewardedAd()
                }

                // Typing or deleting hides the error text with isInvisible, which keeps its space
                // in the layout, unlike the isGone used elsewhere.
                override fun onKeyClicked(key: Key) {
                    dailyViewModel.addChar(key.value)
                    errorMessage.isInvisible = true
                }

                override fun onBackspaceClicked() {
                    dailyViewModel.removeChar()
                    errorMessage.isInvisible = true
                }

                override fun onDoneClicked() {
                    dailyViewModel.submitWord()
                }
            },
        )

        // The rating is truncated with toInt, so 3.7 selects the third message. Values 1 to 4 each
        // pick their own text, and every other value, including 0 and 5, gets the fifth. The send
        // button appears on any change, and the same truncated number goes to the view model.
        ratingBar.setOnRatingChangedListener { rate ->
            feedbackMessage.text = when (rate.toInt()) {
                1 -> getString(R.string.rating_feedback_1)
                2 -> getString(R.string.rating_feedback_2)
                3 -> getString(R.string.rating_feedback_3)
                4 -> getString(R.string.rating_feedback_4)
                else -> getString(R.string.rating_feedback_5)
            }
            sendFeedbackButton.isVisible = true
            dailyViewModel.onFeedbackChanged(rate.toInt())
        }
        initObservers()
        // The fetch is asynchronous and its listener is scoped to the activity. Success and
        // failure are only logged, and the banner decision below runs in both cases.
        Firebase.remoteConfig.fetchAndActivate()
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Log.d("Sutom", "Config params updated: $updated")
                } else {
                    Log.d("Sutom", "Fetch failed")
                }
                // The completion can arrive after onDestroyView, hence the _binding check before
                // adBanner is touched.
                if (!tryLoadBanner && _binding != null) {
                    // When showBanner is false, the banner is hidden and the flag set at once.
                    // When it is true, the flag is set only when loadBanner invokes its callback.
                    if (dailyViewModel.showBanner()) {
                        binding.adBanner.loadBanner {
                            tryLoadBanner = true
                        }
                    } else {
                        binding.adBanner.isGone = true
                        tryLoadBanner = true
                    }
                }
            }
        // init starts the game load that drives the state observer registered above; the error
        // view's retry button calls it again.
        dailyViewModel.init()
        initOnClicks()
        // The flag text comes from the view model, and tapping it navigates to the language screen
        // through the navigation graph.
        flagIcon.text = dailyViewModel.getFlag()

        flagIcon.setOnClickListener { view ->
            Navigation.findNavController(view).navigate(R.id.action_daily_to_languages)
        }

        return binding.root
    }

    /**
     * The ad is launched only while the fragment is visible. A granted reward is logged and calls
     * revealAFreeLetter; if the ad fails to show, the reveal button is re-initialized in its ad
     * mode.
     */
    private fun showRewardedAd() {
        if (isVisible) {
            adLauncher.launchRewardedAd(
                activity = activity,
                adType = AdLauncher.AdType.RewardedLetterReveal,
                onRewarded = {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("won_credits_rewarded_ad", null)
                    dailyViewModel.revealAFreeLetter()
                },
                onAdFailedToShow = {
                    motusInput.initRevealButton(isAdReveal = true)
                },
            )
        }
    }

    /**
     * Builds consent request parameters and asks the User Messaging Platform for updated consent
     * info. Once that request succeeds, it loads and shows the consent form only if the platform
     * reports one is required.
     */
    private fun initConsentForm() {
        val debugSettings = ConsentDebugSettings.Builder(requireContext())
            .setForceTesting(false)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .build()
        val params = ConsentRequestParameters
            .Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(requireContext())
        consentInformation.requestConsentInfoUpdate(
            requireActivity(),
            params,
            {
                // requireActivity throws if the fragment is no longer attached when this success
                // callback runs. The surrounding try catches that and any other exception from the
                // form call.
                try {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        requireActivity(),
                    ) { loadAndShowError ->
                        Log.w(
                            DailyActivity::class.simpleName,
                            String.format("%s: %s", loadAndShowError?.errorCode, loadAndShowError?.message),
                        )
                    }
                } catch (ex: Exception) {
                }
            },
            { requestConsentError ->
                // Consent gathering failed.
                Log.w(
                    DailyActivity::class.simpleName,
                    String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message),
                )
            },
        )
        // Assigned right after the request is sent, before its callbacks fire. doubleReward later
        // calls canRequestAds on this same object.
        this.consentInformation = consentInformation
    }

    private fun initOnClicks() {
        // Opens the stats screen through the generated directions and the navigateSafe helper.
        statsButton.setOnClickListener {
            val navDirection = DailyFragmentDirections.actionProfileToDailyStats()
            it.findNavController().navigateSafe(navDirection)
        }
        // The view model builds the share text and answers with a ShareEvent, which is where the
        // intent is created. An Adjust event is tracked on every tap.
        shareButton.setOnClickListener {
            dailyViewModel.shareClicked()
            Adjust.trackEvent(AdjustEvent(AdjustEvents.gameShared.id))
        }
        sendFeedbackButton.setOnClickListener {
            dailyViewModel.onSendFeedback()
        }
        // Retrying from the error view reruns the same init as the first load.
        loadingErrorLayout.setButtonOnClickListener {
            dailyViewModel.init()
        }
    }

    /**
     * Called only from doubleReward, after the consent form is dismissed with ads allowed. It
     * marks ads as allowed in the shared view model and asks the application to initialize the ad
     * SDK before the rewarded ad is loaded.
     */
    private fun initializeMobileAdsSdk() {
        mainViewModel.canShowAd(true)
        val application = this.requireActivity().application as SutomApplication
        application.initAds()
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun initObservers() {
        // One handler is shared so the success and failed branches pass the same action to the
        // daily theme view.
        val onSetDailyColor: () -> Unit = {
            dailyViewModel.onSetDailyColor()
        }
        dailyViewModel.liveDisplayState.observe(
            viewLifecycleOwner,
        ) { displayState ->
            when {
                // The image view's tag remembers the last URL handed to Coil, so repeated display
                // states with the same URL do not reload the image. A null URL clears the
                // drawable.
                displayState.backgroundUrl == null -> backgroundImage.setImageDrawable(null)
                backgroundImage.tag != displayState.backgroundUrl -> {
                    backgroundImage.tag = displayState.backgroundUrl
                    backgroundImage.load(displayState.backgroundUrl)
                }

                else -> {
//                      do nothing already loaded
                }
            }

            // A null value leaves the reveal button as it is; otherwise it is set to ad or normal
            // mode.
            displayState.isAdReveal?.let {
                motusInput.initRevealButton(it)
            }
        }
        dailyViewModel.liveState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                DailyViewModel.State.InitialState -> {
                    motusInput.isClickable = false
                }

                is DailyViewModel.State.GameState -> {
                    // Entering play re-enables input, shows the grid and credit buttons, and
                    // passes the current rows plus the optional preview. Every end-of-game widget,
                    // including the feedback controls, is hidden, so any earlier result layout is
                    // reset.
                    loadingErrorLayout.isGone = true
                    motusLayout.isVisible = true
                    motusInput.isVisibleCreditButtons(isVisible = true)
                    loader.isGone = true
                    motusInput.isClickable = true
                    setNewWordList(
                        viewState.motusWordList,
                        preview = viewState.preview,
                        showPreview = viewState.showPreview,
                    )
                    statsButton.isGone = true
                    shareButton.isGone = true
                    resultContinueButton.isGone = true
                    motusInput.isVisible = true
                    motusInput.setKeyStateList(keyStateList = viewState.keyStateList)
                    feedbackLoader.isGone = true
                    sendFeedbackButton.isGone = true
                    feedbackMessage.isGone = true
                    ratingBar.isGone = true
                    ratingMessage.isGone = true
                }

                is DailyViewModel.State.SuccessState -> {
                    loadingErrorLayout.isGone = true
                    motusLayout.isVisible = true
                    loader.isGone = true
                    // The grid is drawn at once with its animation flags. earnDailyReward is
                    // called on every SuccessState delivery, using the current try count.
                    setNewWordList(viewState.motusWordList)
                    dailyViewModel.earnDailyReward(
                        tryCount = dailyViewModel.getTryCount(),
                    )
                    // The result widgets appear after 250 ms per letter of the first row when any
                    // row animates, so a 6-letter word waits 1500 ms; otherwise they appear at
                    // once. Because any() is false on an empty list, index 0 is read only when the
                    // list has a row.
                    motusLayout.postDelayed({
                        // The delay can outlast the view, so widgets are touched only if the
                        // binding still exists.
                        if (_binding != null) {
                            val showReward = viewState.showReward
                            gameRewardLayout.isVisible = showReward

                            if (showReward) {
                                FirebaseAnalytics.getInstance(requireContext()).logScreenName("CreditsRewardView", DailyFragment::class.java.simpleName)
                            }

                            // row is 7 minus the try count, so 3 tries give 4. The onReward lambda
                            // is invoked immediately and its result turned into text, so the
                            // credit count is read once, here, and not when the user taps.
                            gameRewardLayout.init(
                                row = 7 - dailyViewModel.getTryCount(),
                                onReward = {
                                    dailyViewModel.getRewardedCreditCount(rowIndex = dailyViewModel.getTryCount())
                                }.invoke().toString(),
                                avgRow = viewState.avgStat,
                                winRate = viewState.successRateStat,
                                onDouble = {
                                    doubleReward()
                                },
                                onContinue = {
                                    FirebaseAnalytics.getInstance(requireContext()).logEvent("credits_reward_continue", null)
                                    gameRewardLayout.isGone = true
                                },
                            )

                            // The keyboard is hidden and the stats, share and continue buttons
                            // take its place.
                            errorMessage.isGone = true
                            motusInput.isVisible = false
                            statsButton.isVisible = true
                            shareButton.isVisible = true
                            resultContinueButton.isVisible = true

                            // In this branch any non-null suggestion is shown, whereas the failed
                            // branch also requires a non-blank title.
                            viewState.suggestionInfo?.let {
                                showSuggestionInfo(it)
                            }

                            viewState.dailyTheme?.let {
                                dailyThemeView.isVisible = true
                                dailyThemeView.setValues(
                                    dailyTheme = it,
                                    themeButtonState = viewState.themeButtonState,
                                    onSetClick = {
                                        onSetDailyColor()
                                    },
                                )
                            }

                            // After the delay, the list is set again with every animate flag
                            // cleared, so the layout keeps the final rows without animation flags.
                            setNewWordList(viewState.motusWordList.map { it.copy(animate = false) })
                        }
                    }, if (viewState.motusWordList.any { it.animate }) viewState.motusWordList[0].word.size * 250L else 0L)
                }

                is DailyViewModel.State.FailedState -> {
                    // Mirrors the success flow, but with no reward panel. The result card gets
                    // false and the word to guess, and uses the same per-letter delay as the
                    // success branch.
                    loadingErrorLayout.isGone = true
                    motusLayout.isVisible = true
                    loader.isGone = true
                    setNewWordList(viewState.motusWordList)
                    motusLayout.postDelayed(
                        {
                            if (_binding != null) {
                                errorMessage.isGone = true
                                motusInput.isVisible = false
                                statsButton.isVisible = true
                                shareButton.isVisible = true
                                resultContinueButton.isVisible = true
                                resultCardView.initItem(
                                    ResultCardView.ResultItem(
                                        false,
                                        viewState.wordToGuess,
                                    ),
                                )
                                resultCardView.isVisible = true
                                // Forces the grid to redraw after the result widgets change around
                                // it.
                                motusLayout.invalidate()

                                viewState.suggestionInfo?.let {
                                    if (it.title.isNotBlank()) {
                                        showSuggestionInfo(it)
                                    }
                                }

                                viewState.dailyTheme?.let {
                                    dailyThemeView.isVisible = true
                                    dailyThemeView.setValues(
                                        dailyTheme = it,
                                        themeButtonState = viewState.themeButtonState,
                                        onSetClick = {
                                            onSetDailyColor()
                                        },
                                    )
                                }
                                setNewWordList(viewState.motusWordList.map { it.copy(animate = false) })
                            }
                        },
                        if (viewState.motusWordList.any { it.animate }) viewState.motusWordList[0].word.size * 250L else 0L,
                    )
                }

                // Loading hides the grid and shows the spinner. ErrorState only reveals the error
                // view and leaves the other widgets as they were.
                DailyViewModel.State.LoadingState -> {
                    motusInput.isClickable = false
                    motusLayout.isGone = true
                    loader.isVisible = true
                }

                DailyViewModel.State.ErrorState -> {
                    loadingErrorLayout.isVisible = true
                }
            }
        }

        // The pair's first value feeds the credits view and the second the trophy view. toInt
        // drops any fraction before display.
        dailyViewModel.liveCreditValue.observe(viewLifecycleOwner) {
            creditsView.setValue(it.first.toInt().toString())
            trophyView.setValue(it.second.toInt().toString())
        }

        dailyViewModel.liveEvent.observe(viewLifecycleOwner) {
            when (it) {
                is DailyViewModel.Event.ErrorEvent -> {
                    errorMessage.apply {
                        isVisible = true
                        text = it.message
                    }
                }

                is DailyViewModel.Event.NoCreditsError -> {
                    // The dialog's listeners are set again on each event. No just hides it; OK
                    // opens the shop and then hides it.
                    noCreditsDialogView.isVisible = true
                    noCreditsDialogView.btnNo.setOnClickListener {
                        noCreditsDialogView.isVisible = false
                    }
                    noCreditsDialogView.btnOk.setOnClickListener {
                        ShopActivity.launch(requireContext())
                        noCreditsDialogView.isVisible = false
                    }
                }

                is DailyViewModel.Event.ShareEvent -> {
                    // The chooser is started with request code 42, and onActivityResult matches
                    // that same code to ask for a rating when the user returns.
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, it.message)
                    sendIntent.type = "text/plain"
                    startActivityForResult(
                        Intent.createChooser(
                            sendIntent,
                            resources.getText(R.string.share_result_text),
                        ),
                        42,
                    )
                }

                is DailyViewModel.Event.LaunchReview -> {
                    // Starts the in-app review flow with the ReviewInfo carried by the event; the
                    // returned task is not observed.
                    val manager = ReviewManagerFactory.create(requireContext())
                    manager.launchReviewFlow(requireActivity(), it.reviewInfo)
                }

                is DailyViewModel.Event.AudioEvent -> {
                    setIsAudioOn(it.active)
                }

                // Feedback events drive a small cycle. Sending shows the loader in place of the
                // send button, an error brings the button back, and success replaces the rating
                // controls with the feedback message.
                DailyViewModel.Event.FeedbackErrorEvent -> {
                    feedbackLoader.isGone = true
                    sendFeedbackButton.isVisible = true
                }

                DailyViewModel.Event.FeedbackSentEvent -> {
                    feedbackLoader.isGone = true
                    sendFeedbackButton.isGone = true
                    feedbackMessage.apply {
                        isVisible = true
                        text = getString(R.string.rating_feedback_message)
                    }
                    ratingBar.isGone = true
                    ratingMessage.isGone = true
                }

                DailyViewModel.Event.SendingFeedbackEvent -> {
                    feedbackLoader.isVisible = true
                    sendFeedbackButton.isGone = true
                }

                is DailyViewModel.Event.UpdateTimerEvent -> {
                    // The timer view is made visible on its first update and then shows each new
                    // display time.
                    timerTextView.apply {
                        isVisible = true
                        text = it.displayTime
                    }
                }

                // Locking only turns off clickability of the reveal and remove buttons; their
                // visibility is unchanged.
                DailyViewModel.Event.LockCreditButtonsEvent -> {
                    motusInput.revealButton.isClickable = false
                    motusInput.removeButton.isClickable = false
                }

                DailyViewModel.Event.UnLockCreditButtonsEvent -> {
                    motusInput.revealButton.isClickable = true
                    motusInput.removeButton.isClickable = true
                }

                is DailyViewModel.Event.NextGame -> {
                    // With a date, it navigates to the history game with the date and the
                    // language's ordinal. The activity is finished in both cases.
                    if (it.date != null) {
                        val direction = DailyFragmentDirections.actionDailyToHistoryGame(
                            it.date,
                            it.language.ordinal,
                        )
                        Navigation.findNavController(binding.root).navigateSafe(direction)
                    }
                    requireActivity().finish()
                }

                is DailyViewModel.Event.DisplayDailyThemeDialog -> {
                    // The first callback only closes the dialog. The second closes it and starts
                    // play with the daily theme.
                    dailyThemeDialogLayout.isVisible = true
                    dailyThemeDialog.setValues(it.theme, {
                        dailyThemeDialogLayout.isVisible = false
                    }, {
                        dailyThemeDialogLayout.isVisible = false
                        dailyViewModel.playWithDailyTheme()
                    })
                }

                is DailyViewModel.Event.UpdateStyle -> {
                    // The same style is applied to both the grid and the keyboard, so they change
                    // together.
                    motusLayout.setStyle(it.style)
                    motusInput.setStyle(it.style)
                }
            }
        }
    }

    /**
     * There are three outcomes. If no consent form applies, the reward panel is hidden and the ad
     * loads. If consent already allows ads, the same happens. If consent does not allow ads, the
     * consent form is shown first. When consentInformation is null, neither branch of the inner
     * when matches and nothing happens.
     */
    private fun doubleReward() {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("credits_reward_multiply", null)

        if (!mainViewModel.showConsentForm()) {
            gameRewardLayout.isVisible = false
            loadRewardedAd()
        } else {
            when {
                consentInformation?.canRequestAds() == true -> {
                    gameRewardLayout.isVisible = false
                    loadRewardedAd()
                }

                consentInformation?.canRequestAds() == false -> {
                    // The consent form is loaded and shown; the load-failure callback is empty.
                    this.let {
                        UserMessagingPlatform.loadConsentForm(
                            requireActivity(),
                            { consentForm ->
                                consentForm.show(
                                    requireActivity(),
                                ) {
                                    // Consent is checked again after the form is dismissed. Only
                                    // if ads are now allowed is the ad SDK initialized and the ad
                                    // loaded.
                                    if (consentInformation?.canRequestAds() == true) {
                                        initializeMobileAdsSdk()
                                        loadRewardedAd()
                                    }
                                }
                            },
                            {
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Fills the suggestion card and replaces the button's click listener on each call. The click
     * logs an event and opens the link with ACTION_VIEW inside runCatching, so any exception from
     * building or starting the intent is swallowed.
     */
    private fun showSuggestionInfo(suggestionInfo: DailyViewModel.SuggestionInfo) {
        suggestionView.isVisible = true
        suggestionTitle.text = suggestionInfo.title
        this.suggestionInfo.text = suggestionInfo.info
        suggestionButton.text = suggestionInfo.cta
        suggestionButton.setOnClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("cta_sponsorship", null)

            kotlin.runCatching {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(suggestionInfo.link)
                startActivity(i)
            }
        }
    }

    /**
     * If the user has already rated, only the feedback message is shown. Otherwise the rating bar
     * and both texts are shown while the loader and send button stay hidden until a rating is
     * chosen.
     */
    private fun setupFeedback(alreadyRated: Boolean) {
        if (alreadyRated) {
            feedbackLoader.isGone = true
            sendFeedbackButton.isGone = true
            feedbackMessage.apply {
                isVisible = true
                text = getString(R.string.rating_feedback_message)
            }
            ratingBar.isGone = true
            ratingMessage.isGone = true
        } else {
            feedbackLoader.isGone = true
            sendFeedbackButton.isGone = true
            ratingBar.isVisible = true
            feedbackMessage.isVisible = true
            ratingMessage.isVisible = true
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 42 is the code used for the share chooser. On return, rateApp is called whatever the
        // resultCode is.
        if (requestCode == 42) {
            dailyViewModel.rateApp()
        }
    }

    /**
     * Callers without a preview get none, which hides it. The layout's callback triggers a refresh
     * in the view model.
     */
    private fun setNewWordList(
        list: List<MotusWord>,
        preview: MotusWord? = null,
        showPreview: Boolean = false,
    ) {
        this.motusLayout.setMotusWordList(
            list = list,
            preview = preview,
            showPreview = showPreview,
        ) {
            dailyViewModel.refresh()
        }
    }

    private fun setIsAudioOn(active: Boolean) {
        this.motusLayout.setIsAudioOn(active)
    }

    override fun onPause() {
        super.onPause()
        // Every pause is forwarded to the view model as onStop.
        dailyViewModel.onStop()
    }

    /**
     * The main loader is shown while the ad runs and hidden on each of the three outcomes. A
     * reward calls earnDailyReward again with the current try count, and no reward shows a
     * Snackbar error.
     */
    private fun loadRewardedAd() {
        loader.isVisible = true

        adLauncher.launchRewardedAd(
            activity = activity,
            adType = AdLauncher.AdType.MultiplyRewardedInterstitial,
            onRewarded = {
                dailyViewModel.earnDailyReward(
                    tryCount = dailyViewModel.getTryCount(),
                )
                loader.isGone = true
            },
            onAdFailedToShow = {
                loader.isGone = true
            },
            onNoRewarded = {
                loader.isGone = true
                Snackbar.make(
                    binding.root,
                    R.string.daily_rewarded_error,
                    Snackbar.LENGTH_LONG,
                ).show()
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be released; the _binding checks elsewhere rely on
        // this null.
        this._binding = null
    }
}
