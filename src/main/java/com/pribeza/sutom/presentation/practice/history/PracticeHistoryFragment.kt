/*
 * Shows the list of practice history entries. On view creation it inflates the binding, observes
 * the view model's state, wires the back icon and then calls init. A loaded state hides the loader
 * and builds an adapter whose item clicks open the history screen for the clicked entry. The view
 * accessors all go through the non-null binding getter, so they only work once onCreateView has
 * assigned it.
 */
package com.pribeza.sutom.presentation.practice.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.databinding.FragmentPracticeHistoryBinding
import com.pribeza.sutom.presentation.statistics.HistoryAdapter
import com.pribeza.sutom.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class PracticeHistoryFragment : Fragment() {

    private var _binding: FragmentPracticeHistoryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: FragmentPracticeHistoryBinding
        get() = _binding!!

    private val backIcon: AppCompatImageView
        get() = binding.backIcon

    private val dailyHistoryList: RecyclerView
        get() = binding.dailyHistoryList

    private val loader: ProgressBar
        get() = binding.loader

    private val dailyHistoryViewModel: PracticeHistoryViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPracticeHistoryBinding.inflate(inflater, container, false)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. InitialState and
        // any other unmatched state leave the screen unchanged.
        dailyHistoryViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PracticeHistoryViewModel.State.InitialState -> {
                    // No-op
                }
                is PracticeHistoryViewModel.State.LoadedState -> handleLoadedState(state)

                is PracticeHistoryViewModel.State.LoadingState -> {
                    // Only handleLoadedState hides the loader again.
                    loader.visibility = View.VISIBLE
                }
                else -> {
                    // No-op
                }
            }
        }

        backIcon.setOnClickListener {
            // Pops this screen off the navigation back stack.
            Navigation.findNavController(it).popBackStack()
        }

        // Runs on every view creation, including when the view is recreated on returning from the
        // history screen.
        dailyHistoryViewModel.init()

        return binding.root
    }

    private fun handleLoadedState(state: PracticeHistoryViewModel.State.LoadedState) {
        loader.visibility = View.GONE
        // A fresh adapter is built for each loaded state. The to-complete callback does nothing on
        // this screen.
        val dailyHistoryAdapter = HistoryAdapter(
            onHistoryToCompleteClicked = {},
            onHistoryClicked = {
                val navController = Navigation.findNavController(binding.root)
                val action =
                    PracticeHistoryFragmentDirections.actionPracticeHistoryToHistory(it)
                navigateSafe(navController, action)
            }
        )
        dailyHistoryList.adapter = dailyHistoryAdapter
        dailyHistoryAdapter.submitList(state.dailyHistoryItems)
    }
}
