/*
 * Shows the daily statistics screen. It inflates the view binding, subscribes to the view model's
 * state, and then calls init so the view model can start loading. A LoadedState hides the loader,
 * shows the tile, subtitle and chart, and fills them with the state's data. The back icon pops the
 * back stack. The binding exists only between onCreateView and onDestroyView.
 */
package com.pribeza.sutom.presentation.dailystats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pribeza.sutom.databinding.FragmentDailyStatisticsBinding
import com.pribeza.sutom.presentation.components.ScoreChartView
import com.pribeza.sutom.presentation.components.StatsTile5View
import org.koin.androidx.viewmodel.ext.android.viewModel

class DailyStatisticsFragment : Fragment() {

    /**
     * This is the nullable backing field for binding. It is cleared in onDestroyView so the
     * fragment does not hold views that are gone.
     */
    private var _binding: FragmentDailyStatisticsBinding? = null
    /**
     * Koin resolves the view model lazily, the first time it is read.
     */
    private val dailyStatisticsViewModel: DailyStatisticsViewModel by viewModel()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Each accessor reads through binding on every call, so any use outside the view's lifetime
     * throws a NullPointerException.
     */
    private val backIcon: AppCompatImageView get() = binding.backIcon
    private val loader: ProgressBar get() = binding.loader
    private val dailyStatsChart: ScoreChartView get() = binding.dailyStatsChart
    private val todaySubtitle: AppCompatTextView get() = binding.todaySubtitle
    private val statsTileView: StatsTile5View get() = binding.statsTileView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDailyStatisticsBinding.inflate(inflater, container, false)

        // The observer is registered before init is called, so state changes that init triggers
        // have a subscriber.
        initViewModel()
        dailyStatisticsViewModel.init()

        backIcon.setOnClickListener {
            // The NavController is found from the clicked view.
            Navigation.findNavController(it).popBackStack()
        }

        return binding.root
    }

    private fun initViewModel() {
        // The observer is tied to viewLifecycleOwner, so it stops receiving updates once the view,
        // and with it the binding, is destroyed.
        dailyStatisticsViewModel.liveState.observe(viewLifecycleOwner) {
            when (it) {
                // InitialState leaves every view as it was inflated.
                DailyStatisticsViewModel.State.InitialState -> {}
                is DailyStatisticsViewModel.State.LoadedState -> {
                    loader.visibility = View.GONE
                    statsTileView.visibility = View.VISIBLE
                    todaySubtitle.visibility = View.VISIBLE
                    dailyStatsChart.visibility = View.VISIBLE
                    statsTileView.initItem(it.statsTile)
                    dailyStatsChart.init(it.chart)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
