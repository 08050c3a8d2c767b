/*
 * Hosts the daily-word calendar and its list view, with one switch toggling between them and the
 * choice saved through the view model. Each state from CalendarViewModel fills both adapters at
 * once. reload runs on every onResume, so results of a game just played show up on return. Clicks
 * lead to the daily game for today, to a past game by date and language for other days, and to the
 * history screen for a finished day.
 */
package com.pribeza.sutom.presentation.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentCalendarBinding
import com.pribeza.sutom.presentation.calendar.viewholder.CalendarAdapter
import com.pribeza.sutom.presentation.daily.DailyActivity
import com.pribeza.sutom.presentation.history.HistoryFragmentArgs
import com.pribeza.sutom.presentation.history.HistoryGameFragmentArgs
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import com.pribeza.sutom.presentation.statistics.HistoryAdapter
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The daily words as a calendar or a list: a day to play opens its game, a finished day its grid. */
class CalendarFragment : Fragment() {

    private var _binding: FragmentCalendarBinding? = null
    private val binding get() = _binding!!
    private val viewModel: CalendarViewModel by viewModel()

    /**
     * The adapters are fields, so they outlive view recreation and are attached again to each new
     * view in onCreateView.
     */
    private val calendarAdapter = CalendarAdapter({ openGame(it) }, { openHistory(it) })
    private val historyAdapter = HistoryAdapter({ openGame(it.date) }, { openHistory(it) })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCalendarBinding.inflate(inflater, container, false)
        binding.calendarList.adapter = calendarAdapter
        binding.historyList.adapter = historyAdapter
        binding.backIcon.setOnClickListener {
            findNavController().popBackStack()
        }
        // Checked means the list view: the calendar hides, the history list shows, and the choice
        // is saved as not-calendar.
        binding.listTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.calendarList.isVisible = !isChecked
            binding.historyList.isVisible = isChecked
            viewModel.setListTypeCalendar(!isChecked)
        }
        // While loading, only the loader is shown; both lists keep whatever they held before.
        viewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                CalendarViewModel.State.LoadingState -> binding.loader.isVisible = true
                is CalendarViewModel.State.LoadedState -> {
                    binding.loader.isGone = true
                    calendarAdapter.submitList(state.calendarItems)
                    historyAdapter.submitList(state.historyItems)
                    binding.calendarList.isVisible = state.isListTypeCalendar
                    binding.historyList.isVisible = !state.isListTypeCalendar
                    // When this changes the switch, the listener above fires and writes the same
                    // choice back through setListTypeCalendar.
                    binding.listTypeSwitch.isChecked = !state.isListTypeCalendar
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only the first time.
        viewModel.reload()
    }

    private fun openGame(date: Date) {
        // Today opens the daily activity; any other date opens the history game with that date and
        // the language's ordinal.
        if (viewModel.isToday(date)) {
            DailyActivity.launch(requireContext())
        } else {
            // Uses the language from the last successful reload, which is FRENCH before any reload
            // completes.
            val args = HistoryGameFragmentArgs(date, viewModel.getLanguage().ordinal)
            findNavController().navigate(R.id.history_game, args.toBundle())
        }
    }

    private fun openHistory(preview: HistoryPreviewUIModel) {
        // The preview is passed whole through HistoryFragmentArgs.
        findNavController().navigate(R.id.history, HistoryFragmentArgs(preview).toBundle())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops only the binding; the adapters stay with the fragment.
        _binding = null
    }
}
