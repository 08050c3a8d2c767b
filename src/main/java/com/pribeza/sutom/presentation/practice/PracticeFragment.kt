/*
 * Runs the practice word-guessing screen: it inflates the view binding, turns keyboard and button
 * input into PracticeViewModel calls, and renders the view model's three observed streams (display
 * state, game state and one-off events). Game state changes switch which of the board, keyboard,
 * loader, level button and result card are visible. On a win or a loss, the result card appears
 * only after a delay long enough for the row animation to finish. Rewarded and interstitial ads
 * are prepared when the view is created. The banner is decided once, after the remote config fetch
 * completes, and interstitials are shown only while displayAds is true. The binding exists only
 * between onCreateView and onDestroyView, so delayed callbacks check it for null before touching
 * views.
 */
package com.pribeza.sutom.presentation.practice

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import coil.Coil
import coil.request.ImageRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.pribeza.sutom.R
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.databinding.FragmentPracticeBinding
import com.pribeza.sutom.presentation.admanager.AdLauncher
import com.pribeza.sutom.presentation.components.MotusInput
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.ResultCardView
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.onClickDebounced
import com.pribeza.sutom.presentation.shop.ShopActivity
import com.pribeza.sutom.utils.logScreenName
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class PracticeFragment : Fragment() {

    /**
     * Obtained through Koin's viewModel delegate and resolved on first access.
     */
    private val practiceViewModel: PracticeViewModel by viewModel()
    /**
     * Becomes true once the banner's load callback fires or the banner is hidden, so a later
     * remote-config completion does not load the banner again.
     */
    private var tryLoadBanner = false

    private val adLauncher: AdLauncher by inject()
    /**
     * Inverse of the application's noAds flag. It is re-read on every success or failed state, so
     * a no-ads purchase made during the session stops later interstitials.
     */
    private var displayAds = true

    /**
     * Built lazily on first use because it needs a context and levelButton, which exist only after
     * the binding is inflated. Item orders 1 to 4 follow difficulty positions 0 to 3, and the
     * GameState listener maps the ids back to those positions.
     */
    private val levelMenu by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PopupMenu(requireContext(), levelButton).apply {
            menu.add(Menu.NONE, R.id.level_easy, 1, getDifficultyText(0))
            menu.add(Menu.NONE, R.id.level_medium, 2, getDifficultyText(1))
            menu.add(Menu.NONE, R.id.level_hard, 3, getDifficultyText(2))
            menu.add(Menu.NONE, R.id.level_expert, 4, getDifficultyText(3))
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Outside that window the binding getter
     * below throws, and so does every view getter built on it.
     */
    private var _binding: FragmentPracticeBinding? = null
    private val binding get() = _binding!!
    /**
     * Each getter re-reads the binding on every call, so it always returns the view of the current
     * binding.
     */
    private val backgroundImage get() = binding.backgroundImage
    private val backIcon get() = binding.backIcon
    private val creditsView get() = binding.creditsView
    private val resultCardView get() = binding.resultCardView
    private val motusLayout get() = binding.motusLayout
    private val audioIconLayout get() = binding.audioIconLayout
    private val buttonLayout get() = binding.buttonLayout
    private val audioIcon get() = binding.audioIcon
    private val noAdsButton get() = binding.noAdsButton
    private val levelButton get() = binding.levelButton
    private val levelButtonText get() = binding.levelButtonText
    private val replayButton get() = binding.replayButton
    private val errorMessage get() = binding.errorMessage
    private val motusInput get() = binding.motusInput
    private val loader get() = binding.loader
    private val noCreditsDialogView get() = binding.noCreditsDialogView
    private val loadingErrorLayout get() = binding.loadingErrorLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager adds it to the container
        // itself.
        _binding = FragmentPracticeBinding.inflate(inflater, container, false)

        // Firebase log
        FirebaseAnalytics.getInstance(requireContext()).logScreenName(
            "PracticeView",
            PracticeFragment::class.java.simpleName
        )

        // Game view
        motusInput.isClickable = false
        // Both ad types are prepared up front, so they can load before the reveal button or a
        // ShowAdEvent asks for them.
        adLauncher.init(AdLauncher.AdType.RewardedLetterReveal)
        adLauncher.init(AdLauncher.AdType.PracticeInterstitial)

        // Finishes the host activity instead of popping a back stack entry.
        backIcon.setOnClickListener {
            requireActivity().finish()
        }

        creditsView.onClickDebounced {
            ShopActivity.launch(requireContext())
        }

        // Retry after a dictionary error: asks the view model to reload, hides the error and all
        // game controls, and shows the loader until the next GameState makes them visible again.
        loadingErrorLayout.setButtonOnClickListener {
            practiceViewModel.onErrorReload()
            loadingErrorLayout.visibility = View.GONE
            motusLayout.visibility = View.GONE
            motusInput.visibility = View.GONE
            loader.visibility = View.VISIBLE
            levelButton.visibility = View.GONE
            buttonLayout.visibility = View.GONE
        }

        // Load remote config
        Firebase.remoteConfig.fetchAndActivate()
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    // The task result reports whether fetched values were activated.
                    val updated = task.result
                    Log.d("Sutom", "Config params updated: $updated")
                } else {
                    Log.d("Sutom", "Fetch failed")
                }
                // Runs after both success and failure, so the banner decision does not depend on
                // the fetch succeeding. The listener is tied to the activity, so Play Services
                // drops it once the activity stops.
                if (!tryLoadBanner) {
                    if (practiceViewModel.showBanner()) {
                        // The flag is set only when the banner's load callback fires, not when the
                        // load starts.
                        binding.adBanner.loadBanner {
                            tryLoadBanner = true
                        }
                    } else {
                        binding.adBanner.visibility = View.GONE
                        tryLoadBanner = true
                    }
                }
            }

        // Starts the view model before the observers are attached. Observers attached later still
        // receive the latest state.
        practiceViewModel.init()
        replayButton.buttonIcon.setImageResource(R.drawable.ic_arrow_circle_right)
        replayButton.buttonText.text = getString(R.string.practice_refresh_button)
        // Typing or deleting a letter also hides any error message left by a rejected submission.
        motusInput.setInputListener(object : MotusInput.InputListener {
            override fun onKeyClicked(key: Key) {
                practiceViewModel.addChar(key.value)
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onBackspaceClicked() {
                practiceViewModel.removeChar()
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onDoneClicked() {
                practiceViewModel.submitWord()
            }

            // The preview snapshot shows while the key is held down and hides on release. A
            // refresh follows each change so the view model re-emits state. Other touch actions
            // are ignored.
            override fun onVisibilityTouched(motion: MotionEvent) {
                when (motion.action) {
                    MotionEvent.ACTION_DOWN -> {
                        motusLayout.showPreviewSnapShot(true)
                        practiceViewModel.refresh()
                    }
                    MotionEvent.ACTION_UP -> {
                        motusLayout.showPreviewSnapShot(false)
                        practiceViewModel.refresh()
                    }
                }
            }

            // The credit-paid reveal. onRevealAdClicked below reveals a letter through a rewarded
            // ad instead.
            override fun onRevealClicked() {
                practiceViewModel.revealALetter()
            }

            override fun onRevealAdClicked() {
                showRewardedAd()
            }

            override fun onRemoveClicked() {
                practiceViewModel.removeALetter()
            }
        })

        initViewModel()
        initOnClicks()

        return binding.root
    }

    private fun initViewModel() {
        // The no-ads button is shown only to users who have not bought the no-ads option.
        displayAds = !(requireActivity().application as SutomApplication).noAds
        noAdsButton.visibility = if (displayAds) View.VISIBLE else View.GONE

        // A null background URL clears the image; otherwise Coil loads the URL into the view. A
        // null isAdReveal leaves the reveal button as it is.
        practiceViewModel.liveDisplayState.observe(viewLifecycleOwner) { displayState ->
            if (displayState.backgroundUrl == null) {
                backgroundImage.setImageDrawable(null)
            } else {
                Coil.imageLoader(backgroundImage.context).enqueue(
                    ImageRequest.Builder(backgroundImage.context)
                        .data(displayState.backgroundUrl)
                        .target(backgroundImage)
                        .build()
                )
            }
            displayState.isAdReveal?.let { motusInput.initRevealButton(it) }
        }

        practiceViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {

                PracticeViewModel.State.InitialState -> {
                    motusInput.isClickable = false
                }

                is PracticeViewModel.State.GameState -> {

                    // The credit balance is shown as a plain decimal number.
                    creditsView.setValue(state.credits.toString())

                    motusLayout.visibility = View.VISIBLE
                    motusInput.isClickable = true
                    motusInput.visibility = View.VISIBLE
                    loader.visibility = View.GONE
                    levelButton.visibility = View.VISIBLE
                    buttonLayout.visibility = View.VISIBLE
                    // The board and keyboard are restyled before the words and key states are set,
                    // on every GameState.
                    motusLayout.setStyle(state.gameStyle)
                    motusInput.setStyle(state.gameStyle)
                    setNewWordList(state.motusWordList, state.preview, state.showPreview)
                    motusInput.setKeyStateList(state.keyStateList)
                    levelButtonText.text = getDifficultyText(state.difficultyPosition)
                    // The listener is replaced on every GameState, and only the latest one runs.
                    // For example, picking the hard item gives position 2: the label changes at
                    // once, then the view model applies the new difficulty.
                    levelMenu.setOnMenuItemClickListener { menuItem ->
                        val position = when (menuItem.itemId) {
                            R.id.level_easy -> 0
                            R.id.level_medium -> 1
                            R.id.level_hard -> 2
                            R.id.level_expert -> 3
                            else -> 0
                        }
                        levelButtonText.text = getDifficultyText(position)
                        practiceViewModel.setDifficulty(position)
                        levelMenu.dismiss()
                        true
                    }
                }

                is PracticeViewModel.State.SuccessState -> {

                    // Reload no ads preference
                    displayAds = !(requireActivity().application as SutomApplication).noAds
                    noAdsButton.visibility = if (displayAds) View.VISIBLE else View.GONE

                    motusLayout.visibility = View.VISIBLE
                    motusLayout.setStyle(state.gameStyle)
                    // The board first shows the list with its animating rows, before the result
                    // card appears.
                    setNewWordList(state.motusWordList)
                    loader.visibility = View.GONE
                    // If any row is animating, the wait is 250 ms per letter of the first row, so
                    // a 7-letter word waits 1750 ms; otherwise it is 0. The list is then set again
                    // with animate false, so the rows do not replay their animation.
                    resultCardView.postDelayed({
                        // The view can be destroyed before the delayed block runs, and the binding
                        // getters would then throw.
                        if (_binding == null) return@postDelayed
                        resultCardView.initItem(
                            ResultCardView.ResultItem(
                                win = true,
                                word = state.wordToGuess
                            )
                        )
                        resultCardView.visibility = View.VISIBLE
                        replayButton.visibility = View.VISIBLE
                        motusInput.visibility = View.GONE
                        buttonLayout.visibility = View.GONE
                        val motusList = mutableListOf<MotusWord>()
                        state.motusWordList.forEach {
                            motusList.add(it.copy(animate = false))
                        }
                        setNewWordList(motusList)
                    }, if (state.motusWordList.any { it.animate }) state.motusWordList[0].word.size * 250L else 0)
                }

                is PracticeViewModel.State.FailedState -> {

                    // Reload no ads preference
                    displayAds = !(requireActivity().application as SutomApplication).noAds
                    noAdsButton.visibility = if (displayAds) View.VISIBLE else View.GONE

                    motusLayout.visibility = View.VISIBLE
                    motusLayout.setStyle(state.gameStyle)
                    setNewWordList(state.motusWordList)
                    loader.visibility = View.GONE
                    // Same flow as the success state, but the card is built with win set to false.
                    resultCardView.postDelayed({
                        if (_binding == null) return@postDelayed
                        resultCardView.initItem(
                            ResultCardView.ResultItem(
                                win = false,
                                word = state.wordToGuess
                            )
                        )
                        resultCardView.visibility = View.VISIBLE
                        replayButton.visibility = View.VISIBLE
                        motusInput.visibility = View.GONE
                        buttonLayout.visibility = View.GONE
                        val motusList = mutableListOf<MotusWord>()
                        state.motusWordList.forEach {
                            motusList.add(it.copy(animate = false))
                        }
                        setNewWordList(motusList)
                    }, if (state.motusWordList.any { it.animate }) state.motusWordList[0].word.size * 250L else 0)
                }

                // The keyboard stops taking taps and the board is replaced by the loader until a
                // GameState or a result state arrives.
                PracticeViewModel.State.LoadingState -> {
                    motusInput.isClickable = false
                    motusLayout.visibility = View.GONE
                    loader.visibility = View.VISIBLE
                }
            }
        }

        // One-off events: each is handled on delivery and does not change the stored state.
        practiceViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PracticeViewModel.Event.ErrorEvent -> {
                    errorMessage.visibility = View.VISIBLE
                    errorMessage.text = event.message
                }
                is PracticeViewModel.Event.NoCreditsError -> {
                    // The dialog's buttons are rebound every time it opens. Ok opens the shop and
                    // closes the dialog, while No only closes it.
                    noCreditsDialogView.visibility = View.VISIBLE
                    noCreditsDialogView.btnNo.setOnClickListener {
                        noCreditsDialogView.visibility = View.GONE
                    }
                    noCreditsDialogView.btnOk.setOnClickListener {
                        ShopActivity.launch(requireContext())
                        noCreditsDialogView.visibility = View.GONE
                    }
                }
                is PracticeViewModel.Event.AudioEvent -> {
                    setIsAudioOn(event.active)
                }
                is PracticeViewModel.Event.ShowAdEvent -> {
                    // Only show ad if user has not paid to remove ads
                    if (displayAds) displayAd()
                }
                // Credit-spending buttons stay untappable until UnLockCreditButtonsEvent arrives,
                // which blocks repeated taps in between.
                PracticeViewModel.Event.LockCreditButtonsEvent -> {
                    motusInput.revealButton.isClickable = false
                    motusInput.removeButton.isClickable = false
                }
                PracticeViewModel.Event.UnLockCreditButtonsEvent -> {
                    motusInput.revealButton.isClickable = true
                    motusInput.removeButton.isClickable = true
                }
                // Shows the retry layout, whose button calls onErrorReload as wired in
                // onCreateView.
                PracticeViewModel.Event.ReloadDictionary -> {
                    loadingErrorLayout.setErrorText(getString(R.string.dictionary_error))
                    loadingErrorLayout.visibility = View.VISIBLE
                }

                PracticeViewModel.Event.NoAdError -> {
                    Toast.makeText(
                        requireContext(),
                        R.string.no_ads_purchase_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                PracticeViewModel.Event.NoAdSuccess -> {
                    Toast.makeText(
                        requireContext(),
                        R.string.no_ads_purchase_success,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Checks displayAds again because it can change between the event and this call. When the
     * interstitial is dismissed, the view model is told through adViewed.
     */
    private fun displayAd() {
        if (!displayAds) return
        adLauncher.launchInterstitalAd(
            activity,
            AdLauncher.AdType.PracticeInterstitial,
            dismissCallBack = {
                practiceViewModel.adViewed()
            }
        )
    }

    /**
     * Click handlers that do not depend on state are bound once per view creation.
     */
    private fun initOnClicks() {
        audioIconLayout.onClickDebounced {
            practiceViewModel.onAudioIconClicked()
        }
        noAdsButton.setOnClickListener {
            practiceViewModel.purchaseNoAds(requireActivity())
        }
        // Hides the replay button and result card. The keyboard and controls return when
        // replayClicked leads to the next GameState.
        replayButton.setOnClickListener {
            replayButton.visibility = View.GONE
            practiceViewModel.replayClicked()
            resultCardView.visibility = View.GONE
        }
        levelButton.setOnClickListener {
            levelMenu.show()
        }
    }

    /**
     * The result states call this with no preview word and isRandom false. Each time the board
     * calls back, the view model is asked to refresh.
     */
    private fun setNewWordList(
        list: List<MotusWord>,
        resultWord: MotusWord? = null,
        isRandom: Boolean = false
    ) {
        motusLayout.setMotusWordList(list, resultWord, isRandom) {
            practiceViewModel.refresh()
        }
    }

    /**
     * Keeps the icon and the board's sound setting in step with the view model's audio flag.
     */
    private fun setIsAudioOn(isAudioActive: Boolean) {
        audioIcon.setImageResource(if (isAudioActive) R.drawable.ic_volume_on else R.drawable.ic_volume_off)
        motusLayout.setIsAudioOn(isAudioActive)
    }

    /**
     * Any index outside 0 to 3 falls back to the easy label, just as the menu mapping falls back
     * to position 0.
     */
    private fun getDifficultyText(index: Int) = when (index) {
        0 -> getString(R.string.settings_page_practice_difficulty_easy)
        1 -> getString(R.string.settings_page_practice_difficulty_medium)
        2 -> getString(R.string.settings_page_practice_difficulty_hard)
        3 -> getString(R.string.settings_page_practice_difficulty_expert)
        else -> getString(R.string.settings_page_practice_difficulty_easy)
    }

    /**
     * Does nothing when the fragment is not visible. When the ad grants its reward, an analytics
     * event is logged and a free letter is revealed. The second callback passes true to
     * initRevealButton.
     */
    private fun showRewardedAd() {
        if (!isVisible) return

        adLauncher.launchRewardedAd(
            activity,
            AdLauncher.AdType.RewardedLetterReveal,
            {
                FirebaseAnalytics.getInstance(requireContext())
                    .logEvent("won_credits_rewarded_ad", null)
                practiceViewModel.revealAFreeLetter()
            },
            { motusInput.initRevealButton(true) }
        )
    }

    /**
     * The view model is notified before the binding is cleared. After this, delayed blocks see a
     * null _binding and return without touching the old views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        practiceViewModel.onDestroy()
        _binding = null
    }
}
