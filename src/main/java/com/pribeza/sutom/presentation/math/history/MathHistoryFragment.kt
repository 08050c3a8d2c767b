/*
 * Shows the math game history list. It observes the view model's state, shows a loader while
 * loading, and fills a HistoryAdapter once items are loaded. Tapping an item navigates to a
 * history detail screen. The back icon pops the back stack, and init asks the view model to load.
 */
package com.pribeza.sutom.presentation.math.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pribeza.sutom.databinding.FragmentMathHistoryBinding
import com.pribeza.sutom.presentation.statistics.HistoryAdapter
import com.pribeza.sutom.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class MathHistoryFragment : Fragment() {

    private val mathHistoryViewModel: MathHistoryViewModel by viewModel()

    private var _binding: FragmentMathHistoryBinding? = null

    // Only valid once onCreateView has inflated the layout.
    private val binding get() = _binding!!
    private val backIcon get() = binding.backIcon
    private val mathHistoryList get() = binding.mathHistoryList
    private val loader get() = binding.loader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMathHistoryBinding.inflate(inflater, container, false)

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops receiving
        // states once the view is destroyed.
        mathHistoryViewModel.liveState.observe(viewLifecycleOwner) {
            when (it) {
                // InitialState leaves the views exactly as inflated.
                MathHistoryViewModel.State.InitialState -> return@observe
                is MathHistoryViewModel.State.LoadedState -> handleLoadedState(it)
                is MathHistoryViewModel.State.LoadingState -> {
                    loader.visibility = View.VISIBLE
                }
            }
        }

        backIcon.setOnClickListener {
            val navController = Navigation.findNavController(it)
            navController.popBackStack()
        }
        // Starts loading; the results arrive through the liveState observer registered above.
        mathHistoryViewModel.init()

        return binding.root
    }

    private fun handleLoadedState(it: MathHistoryViewModel.State.LoadedState) {
        loader.visibility = View.GONE
        // A new adapter is built for every loaded state. The to-complete callback does nothing on
        // this screen.
        val adapter = HistoryAdapter(
            onHistoryToCompleteClicked = { },
            onHistoryClicked = {
                navigateSafe(
                    Navigation.findNavController(binding.root),
                    MathHistoryFragmentDirections.actionMathHistoryToHistory(it)
                )
            }
        )

        mathHistoryList.adapter = adapter
        adapter.submitList(it.mathHistoryItems)
    }
}
