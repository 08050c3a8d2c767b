/*
 * Displays history statistics as two tabbed, swipeable pages, daily word and practice, fed by
 * StatisticsViewModel. onCreateView inflates the binding, observes the view model's live state,
 * wires the back icon to pop the back stack and then calls init. When a LoadedState arrives,
 * handleLoadedState builds the pager adapter and attaches the tab titles. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.pribeza.sutom.presentation.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentStatisticsBinding
import com.pribeza.sutom.utils.navigateSafe

import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticsFragment : Fragment() {

    private val settingsViewModel by viewModel<StatisticsViewModel>()

    private var _binding: FragmentStatisticsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding: FragmentStatisticsBinding
        get() = _binding!!

    private val backIcon: AppCompatImageView
        get() = binding.backIcon

    private val tabLayout: TabLayout
        get() = binding.tabLayout

    private val viewPager: ViewPager2
        get() = binding.pager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentStatisticsBinding.inflate(inflater, container, false)

        // Observed with viewLifecycleOwner so updates stop once the view is destroyed and the
        // binding is cleared.
        settingsViewModel.getLiveState().observe(viewLifecycleOwner) { state ->
            if (state == StatisticsViewModel.State.InitialState) {
                return@observe
            }
            if (state is StatisticsViewModel.State.LoadedState) {
                handleLoadedState(state)
            }
        }

        backIcon.setOnClickListener { view ->
            Navigation.findNavController(view).popBackStack()
        }

        // Runs on every view creation, including when the screen is shown again from the back
        // stack.
        settingsViewModel.init()

        return binding.root
    }

    private fun handleLoadedState(state: StatisticsViewModel.State.LoadedState) {
        // Each LoadedState replaces the adapter. Tapping an incomplete item opens the history game
        // for its date, with languageIndex left at 0.
        viewPager.adapter = StatisticsPagerAdapter(
            dailyHistoryItems = state.dailyHistoryItems,
            practiceHistoryItems = state.practiceHistoryItems,
            onHistoryToCompleteClicked = { item ->
                val directions = StatisticsFragmentDirections.actionStatisticsToHistoryGame(item.date)
                Navigation.findNavController(viewPager).navigateSafe(directions)
            }
        )
        // Tab order follows the adapter's pages: position 0 holds daily items and position 1 holds
        // practice items.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.statistics_daily_word)
                1 -> getString(R.string.statistics_practice)
                else -> getString(R.string.statistics_both)
            }
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
