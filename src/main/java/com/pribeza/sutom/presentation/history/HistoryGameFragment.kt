/*
 * Runs one past-day word-guessing game screen, chosen by a date and language index from navigation
 * arguments. It forwards keyboard input to HistoryViewModel and redraws from that model's state,
 * event, credit and display LiveData streams. It also drives ads around play: a letter-reveal
 * rewarded ad, an unlock interstitial with a rewarded fallback, a practice interstitial, a banner
 * gated by remote config, and a doubled end-of-game reward gated by UMP consent. The view binding
 * is created in onCreateView and cleared in onDestroyView, so every delayed or asynchronous
 * callback checks _binding before touching views.
 */
package com.pribeza.sutom.presentation.history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.snackbar.Snackbar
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
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.databinding.FragmentHistoryGameBinding
import com.pribeza.sutom.presentation.admanager.AdLauncher
import com.pribeza.sutom.presentation.admanager.AdManager
import com.pribeza.sutom.presentation.components.MotusInput
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.onClickDebounced
import com.pribeza.sutom.presentation.daily.DailyActivity
import com.pribeza.sutom.presentation.shop.ShopActivity
import com.pribeza.sutom.utils.isOnline
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryGameFragment : Fragment() {
    /**
     * Backing field for the binding: non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentHistoryGameBinding? = null
    /**
     * Throws if read while _binding is null, and so do all the view getters below, because each
     * one re-reads binding on every access.
     */
    private val binding get() = _binding!!
    private val backgroundImage get() = binding.backgroundImage
    private val titleMessage get() = binding.titleMessage
    private val backIcon get() = binding.backIcon
    private val creditsView get() = binding.creditsView
    private val motusInput get() = binding.motusInput
    private val motusInputFilter get() = binding.motusInputFilter
    private val errorMessage get() = binding.errorMessage
    private val motusLayout get() = binding.motusLayout
    private val loader get() = binding.loader
    private val adLoader get() = binding.adLoader
    private val loadingErrorLayout get() = binding.loadingErrorLayout
    private val suggestionView get() = binding.suggestionView
    private val suggestionTitle get() = binding.suggestionView.suggestionTitle
    private val suggestionInfoView get() = binding.suggestionView.suggestionInfo
    private val suggestionButton get() = binding.suggestionView.suggestionButton
    private val viewAdButton get() = binding.viewAdButton
    private val noCreditsDialogView get() = binding.noCreditsDialogView
    private val resultContinueButton get() = binding.resultContinueButton
    private val dailyThemeView get() = binding.dailyThemeView
    private val dailyThemeDialogLayout get() = binding.dailyThemeDialogLayout
    private val dailyThemeDialog get() = binding.dailyThemeDialog
    private val gameRewardLayout get() = binding.gameRewardLayout
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val historyViewModel: HistoryViewModel by viewModel()
    /**
     * Set true once the banner has been loaded or hidden, so the remote-config callback does not
     * handle the banner a second time while this fragment instance lives.
     */
    private var tryLoadBanner = false
    /**
     * Read by the GameState branch to keep the keyboard unclickable while it is true; adShown,
     * loadAd and the ad callbacks reset it to false.
     */
    private var adLoading = false
    /**
     * Stored by initConsentForm and read by doubleReward; it stays null until initConsentForm has
     * run.
     */
    private var consentInformation: ConsentInformation? = null
    private val adLauncher: AdLauncher by inject()
    /**
     * Carries date and languageIndex; languageIndex indexes SutomLanguage.values(), so a value
     * outside that range throws when init runs.
     */
    private val args: HistoryGameFragmentArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryGameBinding.inflate(inflater, container, false)
        super.onCreateView(inflater, container, savedInstanceState)
        // Prepares the three ad types launched from this screen before any button can trigger
        // them.
        adLauncher.init(AdLauncher.AdType.RewardedLetterReveal)
        adLauncher.init(AdLauncher.AdType.MultiplyRewardedInterstitial)
        adLauncher.init(AdLauncher.AdType.PracticeInterstitial)
        initConsentForm()
        // The keyboard starts locked; adShown and the state observer decide later whether it may
        // take input.
        motusInput.isClickable = false
        motusInput.setInputListener(object : MotusInput.InputListener {
            override fun onKeyClicked(key: Key) {
                historyViewModel.addChar(key.value)
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onBackspaceClicked() {
                historyViewModel.removeChar()
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onDoneClicked() {
                historyViewModel.submitWord()
            }

            // Holding the visibility control shows the layout's preview snapshot, and releasing it
            // hides it; both edges call refresh so the view model emits again.
            override fun onVisibilityTouched(motion: MotionEvent) {
                when (motion.action) {
                    MotionEvent.ACTION_DOWN -> {
                        motusLayout.showPreviewSnapShot(true)
                        historyViewModel.refresh()
                    }
                    MotionEvent.ACTION_UP -> {
                        motusLayout.showPreviewSnapShot(false)
                        historyViewModel.refresh()
                    }
                    else -> {}
                }
            }

            override fun onRevealClicked() {
                historyViewModel.revealALetter()
            }

            override fun onRevealAdClicked() {
                showRevealRewardedAd()
            }

            override fun onRemoveClicked() {
                historyViewModel.removeALetter()
            }

        })
        resultContinueButton.setOnClickListener { historyViewModel.continueClicked() }
        // Puts the ad UI into its unlocked state: hides the ad loader, button and input filter,
        // clears adLoading, makes the keyboard clickable and reports the unlock to the view model.
        adShown()
        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed and
        // resumes on a fresh binding if the view is recreated.
        historyViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                HistoryViewModel.State.InitialState -> {
                    motusInput.isClickable = false
                    return@observe
                }
                is HistoryViewModel.State.GameState -> {
                    loadingErrorLayout.visibility = View.GONE
                    // The keyboard accepts taps only while no ad is loading.
                    motusInput.isClickable = !adLoading
                    motusLayout.visibility = View.VISIBLE
                    loader.visibility = View.GONE
                    // state.showPreview is passed as the third argument, which setNewWordList
                    // forwards as its animate flag.
                    setNewWordList(state.motusWordList, state.preview, state.showPreview)
                    motusInput.setKeyStateList(state.keyStateList)
                }
                is HistoryViewModel.State.SuccessState -> {
                    motusLayout.visibility = View.VISIBLE
                    motusInputFilter.visibility = View.GONE
                    loader.visibility = View.GONE
                    setNewWordList(state.motusWordList)
                    // Waits for the reveal animation before showing results. If any word animates,
                    // the delay is the first word's letter count times 250 ms, so a 6-letter word
                    // gives 1500 ms; otherwise it is 0. When the list is empty, any() is false, so
                    // motusWordList[0] is never read.
                    motusLayout.postDelayed({
                        // The view may have been destroyed during the delay, and touching binding
                        // then would throw.
                        if (_binding == null) return@postDelayed
                        FirebaseAnalytics.getInstance(requireContext())
                            .logScreenName(
                                "CreditsRewardView",
                                HistoryGameFragment::class.java.simpleName
                            )
                        gameRewardLayout.visibility =
                            if (state.showResult) View.VISIBLE else View.GONE
                        // The first argument is 7 minus tryCount, so a tryCount of 3 gives 4. The
                        // second is the single credit reward as text. onDouble starts the
                        // doubled-ad path, and the trailing lambda claims the plain reward with no
                        // doubling flag.
                        gameRewardLayout.init(
                            7 - historyViewModel.tryCount,
                            historyViewModel.getRewardedCreditCount(historyViewModel.tryCount)
                                .toString(),
                            state.avgStat,
                            state.successRateStat,
                            onDouble = {
                                doubleReward()
                            }
                        ) {
                            FirebaseAnalytics.getInstance(requireContext())
                                .logEvent("credits_reward_continue", null)
                            historyViewModel.earnDailyReward(historyViewModel.tryCount)
                            gameRewardLayout.visibility = View.GONE
                        }
                        motusInput.visibility = View.GONE
                        state.suggestionInfo?.let { showSuggestionInfo(it) }
                        state.dailyTheme?.let {
                            dailyThemeView.visibility = View.VISIBLE
                            dailyThemeView.setValues(it, state.themeButtonState) {
                                historyViewModel.onSetDailyColor()
                            }
                        }
                        resultContinueButton.visibility = View.VISIBLE
                        // Redraws the final list with animation off, so later redraws do not
                        // replay the letter reveal.
                        setNewWordList(state.motusWordList.map {
                            it.copy(
                                animate = false
                            )
                        })
                    }, if (state.motusWordList.any { it.animate }) state.motusWordList[0].word.size * 250L else 0)
                }
                is HistoryViewModel.State.FailedState -> {
                    motusLayout.visibility = View.VISIBLE
                    motusInputFilter.visibility = View.GONE
                    setNewWordList(state.motusWordList)
                    loader.visibility = View.GONE
                    motusLayout.postDelayed({
                        if (_binding == null) return@postDelayed
                        motusInput.visibility = View.GONE
                        state.suggestionInfo?.let { showSuggestionInfo(it) }
                        state.dailyTheme?.let {
                            dailyThemeView.visibility = View.VISIBLE
                            dailyThemeView.setValues(it, state.themeButtonState) {
                                historyViewModel.onSetDailyColor()
                            }
                        }
                        resultContinueButton.visibility = View.VISIBLE
                        setNewWordList(state.motusWordList.map { it.copy(animate = false) })
                    }, if (state.motusWordList.any { it.animate }) state.motusWordList[0].word.size * 250L else 0)
                }
                // Hides the board behind the loader and locks the keyboard until a GameState
                // arrives.
                HistoryViewModel.State.LoadingState -> {
                    motusInput.isClickable = false
                    motusLayout.visibility = View.GONE
                    loader.visibility = View.VISIBLE
                }
                // Shows the retry layout; its button, wired in initOnClicks, calls init again with
                // the same arguments.
                HistoryViewModel.State.ErrorState -> {
                    loadingErrorLayout.visibility = View.VISIBLE
                    motusLayout.visibility = View.GONE
                }
            }
        }
        historyViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is HistoryViewModel.Event.ErrorEvent -> {
                    errorMessage.visibility = View.VISIBLE
                    errorMessage.text = event.message
                }
                is HistoryViewModel.Event.NoCreditsError -> {
                    // The dialog listeners are reassigned on every NoCreditsError, which replaces
                    // any earlier ones.
                    noCreditsDialogView.visibility = View.VISIBLE
                    noCreditsDialogView.btnNo.setOnClickListener {
                        noCreditsDialogView.visibility = View.GONE
                    }
                    noCreditsDialogView.btnOk.setOnClickListener {
                        ShopActivity.launch(requireContext())
                        noCreditsDialogView.visibility = View.GONE
                    }
                }
                HistoryViewModel.Event.LockCreditButtonsEvent -> {
                    motusInput.revealButton.isClickable = false
                    motusInput.removeButton.isClickable = false
                }
                HistoryViewModel.Event.UnLockCreditButtonsEvent -> {
                    motusInput.revealButton.isClickable = true
                    motusInput.removeButton.isClickable = true
                }
                is HistoryViewModel.Event.NextGame -> {
                    // Navigates to another history game only when the event carries a date; the
                    // hosting activity is finished in both cases.
                    if (event.date != null) Navigation.findNavController(binding.root).navigateSafe(
                        HistoryGameFragmentDirections.actionHistoryToHistoryGame(
                            event.date,
                            event.language.ordinal
                        )
                    )
                    requireActivity().finish()
                }
                is HistoryViewModel.Event.DisplayDailyThemeDialog -> {
                    dailyThemeDialogLayout.visibility = View.VISIBLE
                    dailyThemeDialog.setValues(
                        event.theme,
                        onNoButtonClicked = { dailyThemeDialogLayout.visibility = View.GONE },
                        onYesButtonClicked = {
                            dailyThemeDialogLayout.visibility = View.GONE
                            historyViewModel.playWithDailyTheme()
                        }
                    )
                }
                is HistoryViewModel.Event.UpdateStyle -> {
                    motusLayout.setStyle(event.style)
                    motusInput.setStyle(event.style)
                }
                HistoryViewModel.Event.ShowAd -> displayAd()
            }

        }
        // Shows the view model's current credit count on the credits chip.
        historyViewModel.liveCreditValue.observe(viewLifecycleOwner) {
            creditsView.setValue(it.toString())
        }

        historyViewModel.liveDisplayState.observe(viewLifecycleOwner) {
            // A null URL clears the background; otherwise Coil loads the image asynchronously into
            // backgroundImage.
            when (it.backgroundUrl) {
                null -> {
                    backgroundImage.setImageDrawable(null)
                }
                else -> {
                    backgroundImage.let { view ->
                        val request = ImageRequest.Builder(view.context)
                            .data(it.backgroundUrl)
                            .target(backgroundImage)
                            .build()

                        Coil.imageLoader(view.context).enqueue(request)

                    }
                }
            }
            // A null isAdReveal leaves the reveal button as it is.
            it.isAdReveal?.let { isAdReveal ->
                motusInput.initRevealButton(isAdReveal)
            }
        }
        // Of the shared activity events, only UpdateCredits has an effect here: it makes this view
        // model reload its credits.
        mainViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                MainViewModel.Event.ShowDailyPage -> {
                }
                MainViewModel.Event.UpdateCredits -> historyViewModel.refreshCredits()
                else -> {}
            }
        }
        viewAdButton.buttonText.text = getString(R.string.history_game_ad_button)
        viewAdButton.adText.text = getString(R.string.history_game_ad)
        titleMessage.text = historyViewModel.getTitle(args.date)
        // The listener is tied to the activity, and its result can arrive after this view is gone,
        // hence the _binding check. The banner decision runs after the fetch whether it succeeded
        // or failed, so showBanner sees whatever config is active by then.
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(requireActivity()) { task ->
            if (_binding == null) return@addOnCompleteListener
            if (task.isSuccessful) {
                val updated = task.result
                Log.d("Sutom", "Config params updated: $updated")
            } else {
                Log.d("Sutom", "Fetch failed")
            }
            if (!tryLoadBanner) {
                if (historyViewModel.showBanner()) {
                    // tryLoadBanner becomes true only when loadBanner calls back, not when loading
                    // starts.
                    binding.adBanner.loadBanner {
                        tryLoadBanner = true
                    }
                } else {
                    binding.adBanner.visibility = View.GONE
                    tryLoadBanner = true
                }
            }
        }
        // Starts the game only after every observer above is registered.
        historyViewModel.init(args.date, LanguageRepositoryImpl.SutomLanguage.values()[args.languageIndex])
        initOnClicks()
        return binding.root
    }


    /**
     * Shows the practice interstitial; the lambda passed to launchInterstitalAd reports the view
     * to the view model through adViewed.
     */
    private fun displayAd() {
        adLauncher.launchInterstitalAd(
            activity,
            AdLauncher.AdType.PracticeInterstitial
        ) {
            historyViewModel.adViewed()
        }
    }

    /**
     * Launches only while the fragment is visible. A reward logs an event and reveals a letter for
     * free. If the ad fails to show, the reveal button is reset to its ad mode.
     */
    private fun showRevealRewardedAd() {
        if (isVisible) {
            adLauncher.launchRewardedAd(activity, AdLauncher.AdType.RewardedLetterReveal,
                onRewarded = {
                    FirebaseAnalytics.getInstance(requireContext())
                        .logEvent("won_credits_rewarded_ad", null)
                    historyViewModel.revealAFreeLetter()
                },
                onAdFailedToShow = {
                    motusInput.initRevealButton(true)
                }
            )
        }
    }

    /**
     * Takes the consent path when the main view model asks for a consent form and ads cannot yet
     * be requested, which includes the case where consentInformation is null. Only an explicit
     * false loads and shows the form; the rewarded ad then starts only if consent now allows ads.
     * The consent path always returns with the reward panel still visible. Otherwise the panel is
     * hidden and the rewarded ad starts.
     */
    private fun doubleReward() {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("credits_reward_multiply", null)
        if (mainViewModel.showConsentForm() && consentInformation?.canRequestAds() != true) {
            if (consentInformation?.canRequestAds() == false) {
                UserMessagingPlatform.loadConsentForm(requireActivity(), {
                    it.show(requireActivity()) { loadAndShowError ->
                        // Consent has been gathered.
                        if (consentInformation?.canRequestAds() == true) {
                            initializeMobileAdsSdk()
                            loadRewardedAd()
                        }
                    }
                }, {

                })
            }
            return
        }
        gameRewardLayout.visibility = View.GONE
        loadRewardedAd()
    }

    /**
     * Builds request parameters with EEA debug geography, forced testing off and the under-age tag
     * off, then asks UMP for a consent update. On success, and only if the fragment still has an
     * activity, it shows the form when one is required. Form and request errors are only logged,
     * under DailyActivity's class name.
     */
    private fun initConsentForm() {
        // Set tag for under age of consent. false means users are not under
        // age.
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
                activity?.let {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(it) { formError ->
                        Log.w(
                            DailyActivity::class.java.simpleName,
                            String.format("%s: %s", formError?.errorCode, formError?.message)
                        )
                    }
                }
            },
            { requestConsentError ->
                Log.w(
                    DailyActivity::class.java.simpleName,
                    String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message)
                )
            }
        )
        // Stored right after the request is sent, before either callback runs, so canRequestAds
        // may still reflect the earlier consent state.
        this.consentInformation = consentInformation
    }

    /**
     * Back closes the whole activity. The credits chip opens the shop through a debounced click.
     * Retry calls init again with the navigation arguments.
     */
    private fun initOnClicks() {
        backIcon.setOnClickListener {
            requireActivity().finish()
        }
        creditsView.onClickDebounced {
            ShopActivity.launch(requireContext())
        }
        loadingErrorLayout.setButtonOnClickListener {
            historyViewModel.init(
                args.date,
                LanguageRepositoryImpl.SutomLanguage.values()[args.languageIndex]
            )
        }
    }


    /**
     * Marks ads as allowed on the shared view model, then initialises ads through the application.
     * The cast throws if the application is not a SutomApplication.
     */
    private fun initializeMobileAdsSdk() {
        mainViewModel.canShowAd(true)
        (requireActivity().application as SutomApplication).initAds()
    }

    private fun adShown() {
        adLoader.visibility = View.GONE
        adLoading = false
        viewAdButton.visibility = View.GONE
        motusInputFilter.visibility = View.GONE
        motusInput.isClickable = true
        historyViewModel.unlockAdSuccess()
    }

    /**
     * Fills the suggestion card. Its button logs an event and opens the link in an ACTION_VIEW
     * intent. runCatching swallows any failure, such as ActivityNotFoundException when no app
     * handles the link.
     */
    private fun showSuggestionInfo(suggestionInfo: HistoryViewModel.SuggestionInfo) {
        suggestionView.visibility = View.VISIBLE
        suggestionTitle.text = suggestionInfo.title
        suggestionInfoView.text = suggestionInfo.info
        suggestionButton.text = suggestionInfo.cta
        suggestionButton.setOnClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("cta_sponsorship", null)
            runCatching {
                val launcher =
                    Intent(Intent.ACTION_VIEW, Uri.parse(suggestionInfo.link))
                startActivity(launcher)
            }
        }
    }

    /**
     * Passes the list, an optional preview word and the animate flag to the layout, along with a
     * callback that calls refresh on the view model.
     */
    private fun setNewWordList(
        motusWordList: List<MotusWord>,
        previewWord: MotusWord? = null,
        animate: Boolean = false
    ) {
        motusLayout.setMotusWordList(motusWordList, previewWord, animate) {
            historyViewModel.refresh()
        }
    }

    /**
     * Restores the unlock-ad button and clears both loading flags.
     */
    private fun loadAd() {
        adLoader.visibility = View.GONE
        viewAdButton.visibility = View.VISIBLE
        adLoading = false
    }

    /**
     * Offline, it shows a toast, then shows the ad button and input filter and locks the keyboard
     * without launching anything. Online, it disables the button and tries the history
     * interstitial. If that fails to load, it falls back to the doubling rewarded ad. A reward, or
     * a NO_ADS reason, counts as unlocked through adShown. Any other outcome brings the button
     * back.
     */
    private fun showAd() {
        if (!requireContext().isOnline()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.internet_needed),
                Toast.LENGTH_SHORT
            )
                .show()
            viewAdButton.visibility = View.VISIBLE
            motusInputFilter.visibility = View.VISIBLE
            motusInput.isClickable = false
            return
        }
        viewAdButton.isClickable = false
        adLauncher.launchInterstitalAd(
            activity,
            AdLauncher.AdType.HistoryInterstitial,
            onAdLoaded = {
                adLoader.visibility = View.GONE
                viewAdButton.visibility = View.VISIBLE
                adLoading = false
            },
            onAdFailedToLoad = {
                adLauncher.launchRewardedAd(activity,
                    AdLauncher.AdType.MultiplyRewardedInterstitial,
                    onRewarded = {
                        adShown()
                    }, onAdFailedToShow = {
                        adLoader.visibility = View.GONE
                        viewAdButton.visibility = View.VISIBLE
                        adLoading = false
                    }, onNoRewarded = { reason ->
                        if (reason == AdManager.ErrorReason.NO_ADS) {
                            adShown()
                        } else {
                            adLoader.visibility = View.GONE
                            viewAdButton.visibility = View.VISIBLE
                            adLoading = false
                            // Only this failure branch makes the ad button clickable again; the
                            // other restore paths leave it unclickable.
                            viewAdButton.isClickable = true
                        }
                    })
            }
        ) {
            // The trailing lambda of the interstitial launch also unlocks through adShown.
            adShown()
        }
    }

    /**
     * Shows the loader and launches the doubling rewarded ad. On a reward it adds twice the normal
     * credit count (5 becomes 10) and records the daily reward with the doubled flag. If the ad
     * fails to show, only the loader is hidden. If no reward is given, it shows an error snackbar
     * but still grants the doubled credits and reward.
     */
    private fun loadRewardedAd() {
        loader.visibility = View.VISIBLE
        adLauncher.launchRewardedAd(activity, AdLauncher.AdType.MultiplyRewardedInterstitial,
            onRewarded = {
                historyViewModel.incrementCredits(
                    historyViewModel.getRewardedCreditCount(
                        historyViewModel.tryCount
                    ) * 2
                )
                historyViewModel.earnDailyReward(historyViewModel.tryCount, true)
            }, onAdFailedToShow = {
                loader.visibility = View.GONE
            }, onNoRewarded = {
                loader.visibility = View.GONE
                Snackbar.make(
                    binding.root,
                    R.string.daily_rewarded_error,
                    Snackbar.LENGTH_LONG
                ).show()
                historyViewModel.incrementCredits(
                    historyViewModel.getRewardedCreditCount(
                        historyViewModel.tryCount
                    ) * 2
                )
                historyViewModel.earnDailyReward(historyViewModel.tryCount, true)
            }
        )
    }

    /**
     * Calls onDestroy on the view model, then drops the binding. After this, the view getters
     * throw, which is why the delayed and asynchronous callbacks check _binding first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        historyViewModel.onDestroy()
        _binding = null
    }

}
