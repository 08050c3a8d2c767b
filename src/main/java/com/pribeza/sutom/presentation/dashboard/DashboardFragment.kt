/*
 * Runs the word game screen. It inflates the view binding, sends keyboard, audio, share and retry
 * taps to DashboardViewModel, and redraws the grid, keyboard and messages from what the view model
 * publishes. Data flows one way: user input goes into the view model, which answers through
 * liveState (what the screen shows) and liveEvent (one-off errors, share requests, review prompts
 * and audio toggles). The binding exists only between onCreateView and onDestroyView, so every
 * view accessor must be read inside that window. The share chooser is started with request code 1,
 * and onActivityResult uses that code to call rateApp.
 */
package com.pribeza.sutom.presentation.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentDashboardBinding
import com.pribeza.sutom.presentation.components.ErrorView
import com.pribeza.sutom.presentation.components.MotusInput
import com.pribeza.sutom.presentation.components.MotusLayout
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.onClickDebounced
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.dashboard.DashboardViewModel.Event
import com.pribeza.sutom.presentation.dashboard.DashboardViewModel.State
import com.pribeza.sutom.presentation.dashboard.DashboardViewModel.State.ErrorState
import com.pribeza.sutom.presentation.dashboard.DashboardViewModel.State.FailedState
import com.pribeza.sutom.presentation.dashboard.DashboardViewModel.State.GameState
import com.pribeza.sutom.presentation.dashboard.DashboardViewModel.State.InitialState
import com.pribeza.sutom.presentation.dashboard.DashboardViewModel.State.LoadingState
import com.pribeza.sutom.presentation.dashboard.DashboardViewModel.State.SuccessState
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : Fragment() {

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView, so the fragment
     * does not hold on to a view hierarchy that has been torn down.
     */
    private var _binding: FragmentDashboardBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * These are getters, not stored fields, so each read goes through the current binding and
     * throws if it runs after onDestroyView.
     */
    private val motusInput: MotusInput get() = binding.motusInput
    private val errorMessage: AppCompatTextView get() = binding.errorMessage
    private val audioIcon: AppCompatImageView get() = binding.audioIcon
    private val shareButton: AppCompatButton get() = binding.shareButton
    private val motusLayout: MotusLayout get() = binding.motusLayout
    private val loader: ProgressBar get() = binding.loader
    private val resultMessage: AppCompatTextView get() = binding.resultMessage
    private val infoMessage: AppCompatTextView get() = binding.infoMessage
    private val loadingErrorLayout: ErrorView get() = binding.loadingErrorLayout

    /**
     * Koin's viewModel delegate scopes the view model to this fragment, so it outlives view
     * recreation and configuration changes.
     */
    private val dashboardViewModel: DashboardViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)

        // The keyboard starts disabled and becomes clickable only when a GameState arrives.
        motusInput.isClickable = false

        motusInput.setInputListener(object : MotusInput.InputListener {
            override fun onKeyClicked(key: Key) {
                dashboardViewModel.addChar(key.value)
                // Editing the word hides any earlier submission error. The error stays up until
                // the next key or backspace.
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onBackspaceClicked() {
                dashboardViewModel.removeChar()
                errorMessage.visibility = View.INVISIBLE
            }

            override fun onDoneClicked() {
                // The outcome comes back through liveState or through an ErrorEvent, not as a
                // return value.
                dashboardViewModel.submitWord()
            }
        })

        audioIcon.onClickDebounced {
            dashboardViewModel.onAudioIconClicked()
        }

        shareButton.setOnClickListener {
            dashboardViewModel.shareClicked()
        }

        loadingErrorLayout.setButtonOnClickListener {
            // Retry runs init again, which starts the state sequence over.
            dashboardViewModel.init()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        dashboardViewModel.liveState.observe(viewLifecycleOwner) { state: State ->
            when (state) {
                // Only disables input. Every view keeps whatever visibility the layout or an
                // earlier state gave it.
                InitialState -> {
                    motusInput.isClickable = false
                }
                is GameState -> {
                    motusLayout.visibility = View.VISIBLE
                    loadingErrorLayout.visibility = View.GONE
                    loader.visibility = View.GONE
                    motusInput.isClickable = true
                    motusLayout.setStyle(state.gameStyle)
                    setNewWordList(state.motusWordList)
                    // INVISIBLE rather than GONE keeps the space of the end-of-game views
                    // reserved, so the grid does not shift when they appear.
                    resultMessage.visibility = View.INVISIBLE
                    shareButton.visibility = View.INVISIBLE
                    infoMessage.visibility = View.INVISIBLE
                    motusInput.setKeyStateList(state.keyStateList)
                }
                is SuccessState -> {
                    motusLayout.visibility = View.VISIBLE
                    loader.visibility = View.GONE
                    setNewWordList(state.motusWordList)
                    resultMessage.visibility = View.VISIBLE
                    resultMessage.text = resultMessage.resources.getText(R.string.game_won_message)
                    resultMessage.setTextColor(
                        ContextCompat.getColor(
                            resultMessage.context, R.color.green
                        )
                    )
                    shareButton.visibility = View.VISIBLE
                    infoMessage.visibility = View.VISIBLE
                    infoMessage.text = state.message
                }
                is FailedState -> {
                    motusLayout.visibility = View.VISIBLE
                    loader.visibility = View.GONE
                    setNewWordList(state.motusWordList)
                    resultMessage.visibility = View.VISIBLE
                    resultMessage.text = resultMessage.resources.getText(R.string.game_lost_message)
                    resultMessage.setTextColor(
                        ContextCompat.getColor(
                            resultMessage.context, R.color.red
                        )
                    )
                    shareButton.visibility = View.VISIBLE
                    infoMessage.visibility = View.VISIBLE
                    infoMessage.text = state.message
                }
                // Does not hide loadingErrorLayout. After a retry from ErrorState, that layout
                // stays visible until a GameState sets it to GONE.
                LoadingState -> {
                    motusInput.isClickable = false
                    motusLayout.visibility = View.GONE
                    loader.visibility = View.VISIBLE
                }
                ErrorState -> {
                    // Only shows the error layout. The loader and the grid keep their previous
                    // visibility.
                    loadingErrorLayout.visibility = View.VISIBLE
                }
            }
        }

        dashboardViewModel.liveEvent.observe(viewLifecycleOwner) { event: Event ->
            when (event) {
                is Event.ErrorEvent -> {
                    errorMessage.visibility = View.VISIBLE
                    errorMessage.text = event.message
                }
                is Event.ShareEvent -> {
                    // Initialize a new intent
                    val intent = Intent()
                    // Set the action of the intent
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, event.message)
                    // Set the type of file
                    intent.type = "text/plain"
                    // Request code 1 must match the check in onActivityResult, or the rating step
                    // is never reached.
                    startActivityForResult(
                        Intent.createChooser(
                            intent,
                            resources.getText(R.string.share_result_text)
                        ), 1
                    )
                }
                is Event.LaunchReview -> {
                    val manager = ReviewManagerFactory.create(requireContext())
                    // The ReviewInfo comes prepared inside the event, so this only launches the
                    // flow.
                    manager.launchReviewFlow(requireActivity(), event.reviewInfo)
                }
                is Event.AudioEvent -> {
                    // Updates both the icon and the grid's audio setting, keeping the two in step.
                    setIsAudioOn(event.active)
                }
            }
        }

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so rateApp runs whether the user shared or cancelled the
        // chooser.
        if (requestCode == 1) {
            dashboardViewModel.rateApp()
        }
    }

    override fun onStart() {
        super.onStart()
        // Forwarded each time the fragment becomes visible, not only on first creation.
        dashboardViewModel.onStart()
    }

    private fun setNewWordList(motusWordList: List<MotusWord>) {
        motusLayout.setMotusWordList(motusWordList)
    }

    private fun setIsAudioOn(active: Boolean) {
        audioIcon.setImageResource(if (active) R.drawable.ic_volume_on else R.drawable.ic_volume_off)
        motusLayout.setIsAudioOn(active)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including ones where the fragment and its view model
        // survive.
        dashboardViewModel.onDestroy()
        _binding = null
    }
}
