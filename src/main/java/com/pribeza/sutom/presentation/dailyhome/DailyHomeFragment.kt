/*
 * Shows the daily-game home screen: a credit count, a stats tile, the language flag, today's date
 * and a list of past games that can be shown either as a calendar or as a flat history. Clicks and
 * adapters are wired in initView, then initViewModel observes DailyHomeViewModel's state and the
 * shared MainViewModel's events before calling init. Both adapters route taps the same way.
 * Today's date opens the daily game, any other date opens a history game with the language's
 * ordinal, and a preview opens the history screen. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.pribeza.sutom.presentation.dailyhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentDailyHomeBinding
import com.pribeza.sutom.presentation.components.onClickDebounced
import com.pribeza.sutom.presentation.daily.DailyActivity
import com.pribeza.sutom.presentation.daily.history.DailyHistoryAdapter
import com.pribeza.sutom.presentation.shop.ShopActivity
import com.pribeza.sutom.presentation.statistics.HistoryAdapter
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DailyHomeFragment : Fragment() {
    /**
     * Activity-scoped, so its events can come from outside this fragment.
     */
    private val mainViewModel by sharedViewModel<MainViewModel>()
    private val viewModel by viewModel<DailyHomeViewModel>()

    /**
     * Calendar adapter. Its callbacks read binding only when invoked, so they must fire only while
     * the view exists, because binding throws once onDestroyView has cleared it.
     */
    private val adapter = DailyHistoryAdapter({ date ->
        if (viewModel.isToday(date)) {
            val action = DailyHomeFragmentDirections.actionDailyHomeToDaily()
            binding.root.findNavController().navigateSafe(action)
        } else {
            val lang = viewModel.getLanguage()
            // The language travels as its enum ordinal, so the receiving screen must decode it
            // with the same enum order.
            val action = DailyHomeFragmentDirections.actionDailyHomeToHistoryGame(
                date = date,
                lang = lang.ordinal
            )
            binding.root.findNavController().navigateSafe(action)
        }
    }, { preview ->
        val action = DailyHomeFragmentDirections.actionDailyHomeToHistory(preview = preview)
        binding.root.findNavController().navigateSafe(action)
    })

    /**
     * Flat history adapter. Its routing matches the calendar adapter, but the date comes from the
     * tapped history item.
     */
    private val adapterList = HistoryAdapter({ historyItem ->
        if (viewModel.isToday(historyItem.date)) {
            val action = DailyHomeFragmentDirections.actionDailyHomeToDaily()
            binding.root.findNavController().navigateSafe(action)
        } else {
            val lang = viewModel.getLanguage()
            val action = DailyHomeFragmentDirections.actionDailyHomeToHistoryGame(
                date = historyItem.date,
                lang = lang.ordinal
            )
            binding.root.findNavController().navigateSafe(action)
        }
    }, {
        val action = DailyHomeFragmentDirections.actionDailyHomeToHistory(preview = it)
        binding.root.findNavController().navigateSafe(action)
    })

    private var _binding: FragmentDailyHomeBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * These getters re-read binding on each access, so they always point at the current view
     * rather than a cached one.
     */
    private val creditsView get() = binding.creditsView
    private val horizontalStats get() = binding.horizontalStats
    private val listTypeSwitch get() = binding.listTypeSwitch
    private val calendarList get() = binding.calendarList
    private val historyList get() = binding.historyList
    private val calendarLoader get() = binding.calendarLoader
    private val historyButton get() = binding.historyButton
    private val calendarButton get() = binding.calendarButton
    private val langButton get() = binding.langButton
    private val creditButton get() = binding.creditButton
    private val playButton get() = binding.playButton
    private val playDateText get() = binding.playDateText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDailyHomeBinding.inflate(inflater, container, false)

        FirebaseAnalytics.getInstance(requireContext())
            .logScreenName("DailyMenuView", DailyHomeFragment::class.java.simpleName)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initView() {
        // Both the credit display and the credit button open the shop, and only the display click
        // is debounced.
        creditsView.onClickDebounced {
            ShopActivity.launch(requireContext())
        }
        creditButton.setOnClickListener {
            ShopActivity.launch(requireContext())
        }

        langButton.setOnClickListener {
            // Navigates directly instead of using navigateSafe like the adapter callbacks.
            it.findNavController().navigate(R.id.action_daily_home_to_languages)
        }

        playButton.setOnClickListener {
            DailyActivity.launch(requireContext())
        }

        calendarList.adapter = adapter
        historyList.adapter = adapterList

        // Checked means the history list. Setting isChecked from the state observer also fires
        // this listener when the value changes, which passes the same choice back to
        // setHistoryListType.
        listTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
            calendarList.isVisible = !isChecked
            historyList.isVisible = isChecked
            viewModel.setHistoryListType(isChecked)
        }
    }

    private fun initViewModel() {
        viewModel.liveState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe
            creditsView.setValue(state.credits.toString())
            horizontalStats.initItem(state.statsTile)

            // Null calendarMonths means the data is still loading. The history items are submitted
            // only once the months are present.
            if (state.calendarMonths == null) {
                calendarLoader.isVisible = true
            } else {
                calendarLoader.isGone = true
                adapter.submitList(state.calendarMonths)
                adapterList.submitList(state.dailyHistoryItems)
            }

            langButton.text = state.language.flag
            playDateText.text = state.todayDate

            // Reapplied on every state. For example, isListTypeCalendar true shows the calendar,
            // hides the history list and unchecks the switch.
            calendarList.isVisible = state.isListTypeCalendar
            historyList.isVisible = !state.isListTypeCalendar

            listTypeSwitch.isChecked = !state.isListTypeCalendar
        }

        mainViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Only credit updates are handled here, and every other event is ignored.
                MainViewModel.Event.UpdateCredits -> {
                    viewModel.refreshCredits()
                }
                else -> {}
            }
        }

        // Called last, so both observers are attached before the ViewModel starts producing state.
        viewModel.init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view hierarchy.
        _binding = null
    }

}
