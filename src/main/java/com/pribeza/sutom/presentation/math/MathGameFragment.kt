/*
 * Runs a math-expression guessing screen. It inflates the view binding, passes keypad input to
 * MathGameViewModel and redraws the grid, keypad and result card from each state the view model
 * publishes. Both observers are attached before mathGameViewModel.init() runs, and onDestroyView
 * calls mathGameViewModel.onDestroy() before dropping the binding. When a round is won or lost,
 * the result card appears only after the tile animation delay, and only if the view still exists.
 * Interstitial ads are loaded and shown in response to view-model events, only when the
 * application's noAds flag is false, and the loaded ad is kept in a field until it is shown,
 * dismissed or fails.
 */
package com.pribeza.sutom.presentation.math

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation.findNavController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.R
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.databinding.FragmentMathGameBinding
import com.pribeza.sutom.presentation.components.MathInput
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.ResultCardView
import com.pribeza.sutom.presentation.components.onClickDebounced
import com.pribeza.sutom.utils.Ads
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MathGameFragment : Fragment() {

    /**
     * Koin scopes this view model to the fragment, so its state outlives the observers it feeds.
     */
    private val mathGameViewModel: MathGameViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so delayed callbacks must test _binding directly.
     */
    private var _binding: FragmentMathGameBinding? = null
    private val binding get() = _binding!!
    /**
     * Each of these accessors re-reads binding on every use, so they are valid only while the view
     * exists.
     */
    private val backIcon get() = binding.backIcon
    private val historyIcon get() = binding.historyIcon
    private val mathInput get() = binding.mathInput
    private val errorMessage get() = binding.errorMessage
    private val audioIcon get() = binding.audioIcon
    private val infoIconLayout get() = binding.infoIconLayout
    private val noAdsButton get() = binding.noAdsButton
    private val audioIconLayout get() = binding.audioIconLayout
    private val motusLayout get() = binding.motusLayout
    private val replayButton get() = binding.replayButton
    private val buttonLayout get() = binding.buttonLayout
    private val loader get() = binding.loader
    private val resultCardView get() = binding.resultCardView
    private val mathNoMoreExpressionsLayout get() = binding.mathNoMoreExpressionsLayout
    private val mainViewModel: MainViewModel by sharedViewModel()

    /**
     * Holds at most one loaded interstitial. loadAd skips requesting while it is set, and both
     * full-screen callbacks clear it so that a later LoadAdEvent fetches a new one.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Recomputed in onCreateView from the application's noAds flag; it gates both loading and
     * showing ads.
     */
    private var displayAds = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation must come first, because every view accessor below dereferences binding.
        _binding = FragmentMathGameBinding.inflate(inflater, container, false)
        super.onCreateView(inflater, container, savedInstanceState)

        replayButton.visibility = View.VISIBLE
        replayButton.buttonIcon.setImageResource(R.drawable.ic_arrow_circle_right)
        replayButton.buttonText.text = getString(R.string.practice_refresh_button)

        historyIcon.setOnClickListener {
            val action = MathGameFragmentDirections.actionMathToMathHistoryList()
            findNavController(
                it
            ).navigate(action)
        }
        infoIconLayout.setOnClickListener {
            val action = MathGameFragmentDirections.actionMathToHelp()
            findNavController(
                it
            ).navigate(action)
        }

        // Hides the replay button and result card and asks for the next round; the keypad comes
        // back only when a later GameState sets it visible.
        replayButton.setOnClickListener {
            replayButton.visibility = View.GONE
            mathGameViewModel.replayClicked()
            resultCardView.visibility = View.GONE
        }

        // The keypad stays disabled until a GameState or ErrorState enables it.
        mathInput.isClickable = false
        mathInput.setInputListener(object : MathInput.InputListener {
            override fun onKeyClicked(key: MathInput.Key) {
                // Any edit hides the error text, so an ErrorEvent message stays only until the
                // next key or backspace.
                mathGameViewModel.addChar(key.value)
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onBackspaceClicked() {
                mathGameViewModel.removeChar()
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onDoneClicked() {
                mathGameViewModel.submitWord()
            }

            // Press shows the preview snapshot and release hides it, each followed by refresh();
            // other actions such as moves are ignored.
            override fun onVisibilityTouched(motion: MotionEvent) {
                when (motion.action) {
                    MotionEvent.ACTION_DOWN -> {
                        motusLayout.showPreviewSnapShot(true)
                        mathGameViewModel.refresh()
                    }
                    MotionEvent.ACTION_UP -> {
                        motusLayout.showPreviewSnapShot(false)
                        mathGameViewModel.refresh()
                    }
                    else -> Unit
                }
            }
        })

        // Ads are on exactly when noAds is false, and the no-ads button is hidden once ads are
        // already off.
        displayAds = !(requireActivity().application as SutomApplication).noAds
        noAdsButton.visibility = if (!displayAds) View.GONE else View.VISIBLE

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed rather than when
        // the fragment is.
        mathGameViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                MathGameViewModel.State.InitialState -> mathInput.isClickable = false
                is MathGameViewModel.State.GameState -> {
                    motusLayout.visibility = View.VISIBLE
                    buttonLayout.visibility = View.VISIBLE
                    mathInput.isClickable = true
                    mathInput.visibility = View.VISIBLE
                    loader.visibility = View.GONE
                    motusLayout.setStyle(gameStyle = state.gameStyle)
                    // Padding follows the first row's length; an empty motusWordList would throw
                    // here.
                    setMotusLayoutPadding(state.motusWordList[0].word.size)
                    // Only GameState passes a preview; the success and failure branches rely on
                    // the null default.
                    setNewWordList(state.motusWordList, state.preview)
                    mathInput.setStyle(gameStyle = state.gameStyle)
                    mathInput.setKeyStateList(state.keyStateList)
                }
                is MathGameViewModel.State.SuccessState -> {
                    motusLayout.visibility = View.VISIBLE
                    buttonLayout.visibility = View.VISIBLE
                    motusLayout.setStyle(gameStyle = state.gameStyle)
                    setNewWordList(state.motusWordList)
                    loader.visibility = View.GONE
                    // If any row animates, the wait is the first row's tile count times 250 ms (5
                    // tiles gives 1250 ms); otherwise it is 0 ms. The _binding check skips the
                    // work if the view was destroyed during the wait.
                    resultCardView.postDelayed(
                        {
                            if (_binding != null) {
                                resultCardView.initItem(
                                    ResultCardView.ResultItem(
                                        win = true,
                                        word = state.wordToGuess
                                    )
                                )
                                resultCardView.visibility = View.VISIBLE
                                mathInput.visibility = View.GONE
                                replayButton.visibility = View.VISIBLE
                                // Once the result is shown, padding is based on the answer's
                                // length rather than the row width.
                                setMotusLayoutPadding(state.wordToGuess.length)
                            }
                        },
                        if (state.motusWordList.any { it.animate }) {
                            state.motusWordList[0].word.size * 250L
                        } else {
                            0L
                        }
                    )
                }
                is MathGameViewModel.State.FailedState -> {
                    motusLayout.visibility = View.VISIBLE
                    buttonLayout.visibility = View.VISIBLE
                    motusLayout.setStyle(gameStyle = state.gameStyle)
                    setNewWordList(state.motusWordList)
                    loader.visibility = View.GONE
                    resultCardView.postDelayed(
                        {
                            if (_binding != null) {
                                resultCardView.initItem(
                                    ResultCardView.ResultItem(
                                        win = false,
                                        word = state.wordToGuess
                                    )
                                )
                                resultCardView.visibility = View.VISIBLE
                                mathInput.visibility = View.GONE
                                replayButton.visibility = View.VISIBLE
                                setMotusLayoutPadding(state.wordToGuess.length)
                            }
                        },
                        if (state.motusWordList.any { it.animate }) {
                            state.motusWordList[0].word.size * 250L
                        } else {
                            0L
                        }
                    )
                }
                // While loading, the grid is hidden, the loader is shown and the keypad is
                // disabled.
                MathGameViewModel.State.LoadingState -> {
                    mathInput.isClickable = false
                    motusLayout.visibility = View.GONE
                    loader.visibility = View.VISIBLE
                }
                // Re-enables the keypad so the player can correct the entry after an error.
                MathGameViewModel.State.ErrorState -> mathInput.isClickable = true
                MathGameViewModel.State.CompletedState -> {
                    // Logs a "maths completed" event with an empty parameter bundle, then shows
                    // the layout for when no expressions are left.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    firebaseAnalytics.logEvent(
                        "maths completed",
                        ParametersBuilder().bundle
                    )
                    mathNoMoreExpressionsLayout.visibility = View.VISIBLE
                }
            }
        }

        // One-off events, separate from liveState: error text, audio toggle and the two ad steps.
        mathGameViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MathGameViewModel.Event.ErrorEvent -> {
                    errorMessage.visibility = View.VISIBLE
                    errorMessage.text = event.message
                }
                is MathGameViewModel.Event.AudioEvent -> {
                    setIsAudioOn(event.active)
                }
                MathGameViewModel.Event.ShowAdEvent -> {
                    // Only acts when ads are enabled; displayAd also does nothing if no ad has
                    // finished loading.
                    if (displayAds) displayAd()
                }
                MathGameViewModel.Event.LoadAdEvent -> loadAd()
            }
        }

        // Called once both observers are attached, so whatever the view model publishes from init
        // is handled.
        mathGameViewModel.init()

        initOnClicks()

        return binding.root
    }

    private fun initOnClicks() {
        backIcon.setOnClickListener { findNavController(it).popBackStack() }

        noAdsButton.setOnClickListener { }

        // The audio icon is not changed here; it is updated only when an AudioEvent arrives.
        audioIconLayout.onClickDebounced {
            mathGameViewModel.onAudioIconClicked()
        }
    }

    /**
     * Below 7 letters the small padding is used: 6 letters gives motus_layout_padding_small, while
     * 7 or more gives motus_layout_padding.
     */
    private fun setMotusLayoutPadding(letterCount: Int) {
        val paddingPrevision = resources.getDimensionPixelSize(
            if (letterCount < 7) R.dimen.motus_layout_padding_small else R.dimen.motus_layout_padding
        )
        motusLayout.setPadding(
            paddingPrevision,
            0,
            paddingPrevision,
            0
        )
    }

    private fun setNewWordList(wordList: List<MotusWord>, preview: MotusWord? = null) {
        // The completion callback is an empty lambda; this screen needs no follow-up after the
        // list is set.
        motusLayout.setMotusWordList(wordList, preview) {}
    }

    /**
     * Keeps the icon and the grid's audio flag in step from a single value.
     */
    private fun setIsAudioOn(isOn: Boolean) {
        audioIcon.setImageResource(
            if (isOn) R.drawable.ic_volume_on else R.drawable.ic_volume_off
        )
        motusLayout.setIsAudioOn(isOn)
    }

    private fun loadAd() {
        // Skips the request when an ad is already held or ads are off; the callbacks either store
        // the ad or clear the field.
        if (interstitialAd == null && displayAds) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                requireContext(),
                Ads.adInterstitialUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("Sutom", adError.toString())
                        interstitialAd = null
                    }

                    override fun onAdLoaded(loadedAd: InterstitialAd) {
                        Log.d("Sutom", "Ad was loaded.")
                        interstitialAd = loadedAd
                    }
                }
            )
        }
    }

    /**
     * The callback is attached before showing, so both dismissal and failure clear interstitialAd
     * and let loadAd fetch a new one; with no ad held, both safe calls do nothing.
     */
    private fun displayAd() {
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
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
        // The view model is notified first, then the binding is nulled so that pending postDelayed
        // runnables see null and skip.
        mathGameViewModel.onDestroy()
        _binding = null
    }
}
