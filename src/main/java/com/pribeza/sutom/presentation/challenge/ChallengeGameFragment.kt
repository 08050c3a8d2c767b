/*
 * Runs one word-guessing challenge screen. A tap on the info panel starts the game with the word
 * from the navigation arguments, and on-screen keyboard presses go to ChallengeGameViewModel as
 * character additions, removals and submissions. The view model answers through two LiveData
 * streams: states that switch between the loader, the grid with keyboard and a delayed result
 * card, and one-shot events for errors, audio and interstitial ads. MainViewModel's shared state
 * decides whether ads and the no-ads button appear, and the binding exists only between
 * onCreateView and onDestroyView.
 */
package com.pribeza.sutom.presentation.challenge

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentChallengeBinding
import com.pribeza.sutom.presentation.BaseFragment
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel.Event.AudioEvent
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel.Event.ErrorEvent
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel.Event.LoadAdEvent
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel.Event.ShowAdEvent
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel.State.FailedState
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel.State.GameState
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel.State.InitialState
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel.State.LoadingState
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel.State.SuccessState
import com.pribeza.sutom.presentation.components.MotusInput
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.ResultCardView
import com.pribeza.sutom.presentation.components.onClickDebounced
import com.pribeza.sutom.presentation.components.setVibrateOnClickListener
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.paywall.PaywallActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for the challenge game screen; all view wiring happens in onCreateView, and ad handling
 * is driven by view model events.
 */
class ChallengeGameFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so a null value means no view currently
     * exists.
     */
    private var _binding: FragmentChallengeBinding? = null
    /**
     * Holds at most one loaded ad; null means none is ready, and it is reset after showing or
     * failing so loadAd can fetch another.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Throws outside the view lifecycle, and every view getter below resolves through it, so they
     * share that restriction.
     */
    private val binding get() = _binding!!
    private val backIcon get() = binding.backIcon
    private val historyIcon get() = binding.historyIcon
    private val resultCardView get() = binding.resultCardView
    private val motusLayout get() = binding.motusLayout
    private val audioIconLayout get() = binding.audioIconLayout
    private val buttonLayout get() = binding.buttonLayout
    private val audioIcon get() = binding.audioIcon
    private val noAdsButton get() = binding.noAdsButton
    private val errorMessage get() = binding.errorMessage
    private val motusInput get() = binding.motusInput
    private val loader get() = binding.loader
    private val challengeInfoLayout get() = binding.challengeInfoLayout
    private val challengeText get() = binding.challengeText
    private val challengeAcceptedButton get() = binding.challengeAcceptedButton

    private val mainViewModel: MainViewModel by sharedViewModel()
    private val challengeGameViewModel: ChallengeGameViewModel by viewModel()
    /**
     * The word argument supplies a name for the intro text and a word passed to the view model's
     * init.
     */
    private val args by navArgs<ChallengeGameFragmentArgs>()
    /**
     * LiveData delivers to an observer only once the view lifecycle is started, so the loadAd call
     * at the end of onCreateView sees this default of true.
     */
    private var displayAds = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChallengeBinding.inflate(inflater, container, false)

        // The keyboard stays unclickable until a GameState arrives.
        motusInput.isClickable = false

        backIcon.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }

        motusInput.setInputListener(object : MotusInput.InputListener {
            override fun onKeyClicked(key: Key) {
                challengeGameViewModel.addChar(key.value)
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onBackspaceClicked() {
                challengeGameViewModel.removeChar()
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onDoneClicked() {
                challengeGameViewModel.submitWord()
            }

            // Pressing shows the preview snapshot and releasing hides it; each transition also
            // calls refresh on the view model, and other motion actions are ignored.
            override fun onVisibilityTouched(motion: MotionEvent) {
                when (motion.action) {
                    MotionEvent.ACTION_DOWN -> {
                        motusLayout.showPreviewSnapShot(true)
                        challengeGameViewModel.refresh()
                    }
                    MotionEvent.ACTION_UP -> {
                        motusLayout.showPreviewSnapShot(false)
                        challengeGameViewModel.refresh()
                    }
                }
            }
        })

        // canShowAds drives both the flag consulted by ad events and the visibility of the no-ads
        // button.
        mainViewModel.sharedState
            .observe(viewLifecycleOwner) {
                displayAds = it.canShowAds
                noAdsButton.visibility = if (it.canShowAds) View.VISIBLE else View.GONE
            }

        challengeGameViewModel
            .liveState
            .observe(viewLifecycleOwner) {
                when (it) {
                    InitialState -> {
                        motusInput.isClickable = false
                    }
                    is GameState -> {
                        motusLayout.visibility = View.VISIBLE
                        motusInput.isClickable = true
                        motusInput.visibility = View.VISIBLE
                        loader.visibility = View.GONE
                        buttonLayout.visibility = View.VISIBLE
                        motusLayout.style = it.gameStyle

                        // Padding follows the length of the first row, so the state's word list
                        // must not be empty, or first() throws.
                        setMotusLayoutPadding(it.motusWordList.first().word.size)

                        motusInput.style = it.gameStyle
                        // Only GameState carries a preview; the result states below rely on the
                        // defaults of null and false.
                        setNewWordList(it.motusWordList, it.preview, it.showPreview)

                        motusInput.setKeyStateList(it.keyStateList)
                    }
                    is SuccessState -> {
                        motusLayout.visibility = View.VISIBLE
                        motusLayout.style = it.gameStyle
                        setNewWordList(it.motusWordList)
                        loader.visibility = View.GONE

                        // When any row animates, the card waits 200 ms per letter: for a 6-letter
                        // word that is 6 × 200 = 1200 ms. Otherwise it is posted with no delay.
                        val delay: Long = if (it.motusWordList.any { item -> item.animate }) {
                            it.motusWordList.first().word.size * 200L
                        } else 0L

                        resultCardView.postDelayed({
                            // The view may be destroyed during the delay, and the binding getters
                            // would then throw, so the whole update is skipped.
                            if (_binding != null) {
                                resultCardView.initItem(
                                    ResultCardView.ResultItem(
                                        true,
                                        it.wordToGuess
                                    )
                                )
                                resultCardView.visibility = View.VISIBLE
                                motusInput.visibility = View.GONE
                                buttonLayout.visibility = View.GONE

                                // Padding is recomputed from the answer's length now that the
                                // keyboard and buttons are gone.
                                setMotusLayoutPadding(it.wordToGuess.length)
                            }
                        }, delay)
                    }
                    is FailedState -> {
                        // Same flow as SuccessState, but the result card is built with false.
                        motusLayout.visibility = View.VISIBLE
                        motusLayout.style = it.gameStyle
                        setNewWordList(it.motusWordList)
                        loader.visibility = View.GONE

                        val delay: Long = if (it.motusWordList.any { item -> item.animate }) {
                            it.motusWordList.first().word.size * 200L
                        } else 0L

                        resultCardView.postDelayed({
                            if (_binding != null) {
                                resultCardView.initItem(
                                    ResultCardView.ResultItem(
                                        false,
                                        it.wordToGuess
                                    )
                                )
                                resultCardView.visibility = View.VISIBLE
                                motusInput.visibility = View.GONE
                                buttonLayout.visibility = View.GONE

                                setMotusLayoutPadding(it.wordToGuess.length)
                            }
                        }, delay)
                    }
                    // Hides the grid and disables input while the view model works.
                    LoadingState -> {
                        motusInput.isClickable = false
                        motusLayout.visibility = View.GONE
                        loader.visibility = View.VISIBLE
                    }
                }
            }

        challengeGameViewModel
            .liveEvent
            .observe(viewLifecycleOwner) {
                when (it) {
                    is ErrorEvent -> {
                        // The message stays visible until the next key or backspace press hides it
                        // again.
                        errorMessage.visibility = View.VISIBLE
                        errorMessage.text = it.message
                    }
                    is AudioEvent -> {
                        setIsAudioOn(it.active)
                    }
                    // Skipped when ads are off; displayAd also does nothing when no ad has
                    // finished loading.
                    ShowAdEvent -> {
                        if (displayAds) {
                            displayAd()
                        }
                    }
                    // loadAd itself returns early if an ad is already held or ads are disabled.
                    LoadAdEvent -> {
                        loadAd()
                    }
                }
            }

        challengeText.text = getString(R.string.challenge_text, args.word.name)
        challengeAcceptedButton.buttonIcon.visibility = View.GONE
        challengeAcceptedButton.buttonText.text = getString(R.string.challenge_cta)
        // The whole info panel acts as the start control: it hides itself and starts the game with
        // the argument's word.
        challengeInfoLayout.setOnClickListener {
            challengeInfoLayout.visibility = View.GONE
            challengeGameViewModel.init(args.word.word)
        }

        // Preloads an ad so one may be ready before the first ShowAdEvent.
        loadAd()
        // vibrationOn comes from BaseFragment and is read once here, when the listeners are
        // attached.
        initOnClicks()

        return binding.root
    }

    /**
     * Maps word length to horizontal padding: 5 or 6 letters use small, 7 uses medium, and any
     * other length uses the default. Left and right always match, and top and bottom are 0.
     */
    private fun setMotusLayoutPadding(wordSize: Int) {
        motusLayout.setPadding(
            resources.getDimensionPixelSize(
                when (wordSize) {
                    5, 6 -> R.dimen.motus_layout_padding_small
                    7 -> R.dimen.motus_layout_padding_medium
                    else -> R.dimen.motus_layout_padding
                }
            ),
            0,
            resources.getDimensionPixelSize(
                when (wordSize) {
                    5, 6 -> R.dimen.motus_layout_padding_small
                    7 -> R.dimen.motus_layout_padding_medium
                    else -> R.dimen.motus_layout_padding
                }
            ),
            0
        )
    }

    private fun loadAd() {
        // Loads only when no ad is held and ads are allowed; the callbacks write only the field,
        // not any view.
        if (interstitialAd == null && displayAds) {
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                requireContext(),
                AD_UNIT_ID,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("Sutom", adError.toString())
                        // Leaves the field null so a later LoadAdEvent can retry.
                        interstitialAd = null
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        Log.d("Sutom", "Ad was loaded.")
                        interstitialAd = ad
                    }
                }
            )
        }
    }

    private fun initOnClicks() {
        val vibrate = vibrationOn
        // Audio state changes go through the view model, which answers with an AudioEvent handled
        // by setIsAudioOn.
        audioIconLayout.setVibrateOnClickListener(vibrate) {
            challengeGameViewModel.onAudioIconClicked()
        }

        noAdsButton.setVibrateOnClickListener(vibrationOn) {
            // Opens the paywall; when the purchase state changes, the shared-state observer hides
            // this button and turns ads off.
            startActivity(Intent(requireContext(), PaywallActivity::class.java))
        }
    }

    private fun setNewWordList(
        motusWordList: List<MotusWord>, preview: MotusWord? = null, showPreview: Boolean = false
    ) {
        // Passes the rows, the optional preview and its visibility flag to the grid in one call.
        motusLayout.setMotusWordList(motusWordList, preview, showPreview)
    }

    /**
     * Keeps the header icon and the grid's own audio setting in sync from a single flag.
     */
    private fun setIsAudioOn(active: Boolean) {
        val drawableIcon =
            if (active) R.drawable.ic_volume_on
            else R.drawable.ic_volume_off

        audioIcon.setImageResource(drawableIcon)
        motusLayout.setIsAudioOn(active)
    }

    private fun displayAd() {
        // The callback is attached before show; a failed or dismissed ad clears the field, so the
        // next LoadAdEvent fetches a new one. If no ad is held, both safe calls do nothing.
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
        // The view model is told first, then the binding is dropped; delayed result-card posts
        // check for this null.
        super.onDestroyView()
        challengeGameViewModel.onDestroy()
        _binding = null
    }

    companion object {
        /**
         * Ad unit identifier used by every interstitial load request.
         */
        private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    }
}
