/*
 * Shows the game-selection screen. It inflates a view binding and wires click handlers that log a
 * "launch screen" analytics event before starting an activity or navigating. It also renders the
 * state observed from GameListViewModel. The binding exists only between onCreateView and
 * onDestroyView, so the scroll callback and the posted callback check _binding before touching
 * views. A "more" arrow stays visible until the practice card overlaps the scroll view's bounds,
 * and each resume asks the view model to reload profile info.
 */
package com.pribeza.sutom.presentation.gamelist

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentGameListBinding
import com.pribeza.sutom.presentation.daily.DailyActivity
import com.pribeza.sutom.presentation.settings.SettingsActivity
import com.pribeza.sutom.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class GameListFragment : Fragment() {

    /**
     * Nullable backing field so the views can be released in onDestroyView; binding throws through
     * checkNotNull if it is read outside that window.
     */
    private var _binding: FragmentGameListBinding? = null
    private val viewModel: GameListViewModel by viewModel()
    private val binding get() = checkNotNull(_binding)
    /**
     * Each view accessor below re-reads binding on every call, so it is valid only while the view
     * exists.
     */
    private val profileHeaderItem get() = binding.profileHeaderItem
    private val titleMessage get() = binding.titleMessage
    private val settingsIcon get() = binding.settingsIcon
    private val dailyGameItem get() = binding.dailyGameItem
    private val dailyDate get() = binding.dailyDate
    private val dailyCompletedInfo get() = binding.dailyCompletedInfo
    private val questCompletedInfo get() = binding.questCompletedInfo
    private val scrollview get() = binding.scrollview
    private val questGameItem get() = binding.questGameItem
    private val calendarGameItem get() = binding.calendarGameItem
    private val practiceGameItem get() = binding.practiceGameItem
    private val moreArrow get() = binding.moreArrow

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentGameListBinding.inflate(inflater, container, false)
        // The binding must be inflated first, since initView and initViewModel both reach views
        // through it.
        initView()
        initViewModel()
        return binding.root
    }

    private fun initView() {
        settingsIcon.setOnClickListener {
            SettingsActivity.launch(requireContext())
        }

        dailyGameItem.setOnClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("launch screen") {
                param("name", "daily")
            }
            DailyActivity.launch(requireContext())
        }

        questGameItem.setOnClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("launch screen") {
                param("name", "quest")
            }
            val action = GameListFragmentDirections.actionGameListToQuest()
            Navigation.findNavController(it).navigateSafe(action)
        }

        calendarGameItem.setOnClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("launch screen") {
                param("name", "calendar")
            }
            val action = GameListFragmentDirections.actionGameListToCalendar()
            Navigation.findNavController(it).navigateSafe(action)
        }

        practiceGameItem.setOnClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("launch screen") {
                param("name", "practice")
            }
            val action = GameListFragmentDirections.actionGameListToPractice()
            Navigation.findNavController(it).navigateSafe(action)
        }

        profileHeaderItem.profileImage.setOnClickListener {
            // Passes a null playerId, which the profile destination receives as a null "playerId"
            // string argument.
            val action = GameListFragmentDirections.actionGameListToProfile(null)
            Navigation.findNavController(it).navigateSafe(action)
        }

        // Show the "more" arrow while the last card is still off screen
        scrollview.viewTreeObserver.addOnScrollChangedListener {
            // The view tree observer can still fire after onDestroyView has cleared the binding,
            // and this guard stops checkNotNull from throwing.
            if (_binding != null) {
                moreArrow.isVisible = !practiceGameItem.checkIsVisible()
            }
        }

        // Scrolls 1000 pixels vertically toward the cards below.
        moreArrow.setOnClickListener { scrollview.smoothScrollBy(0, 1000) }
    }

    /**
     * Returns true only when the view is shown and its global visible rect overlaps a rect of the
     * scroll view's size anchored at 0,0. For example, a visible rect spanning 1900..2100 against
     * a height of 1800 gives no overlap, so the result is false and the arrow stays visible.
     */
    private fun View.checkIsVisible(): Boolean {
        if (!isShown) return false
        val actualPosition = Rect()
        getGlobalVisibleRect(actualPosition)
        // Rect.intersect also overwrites actualPosition with the overlap, but only the boolean
        // result is used.
        return actualPosition.intersect(
            Rect(
                0,
                0,
                scrollview.width,
                scrollview.height
            )
        )
    }

    fun initViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which
        // matches the binding's lifetime.
        viewModel.liveState.observe(viewLifecycleOwner) { state ->
            profileHeaderItem.setData(state.profileIcon, state.username, state.userInfo)
            titleMessage.text = state.titleMessage
            dailyDate.text = state.dailyDate
            dailyCompletedInfo.text = state.dailyCompletedInfo
            calendarGameItem.isVisible = state.showCalendarCard
            questCompletedInfo.text = resources.getString(R.string.quest_level_value, state.level)
            // Posted so the check runs after layout has applied the new texts and card visibility;
            // the guard covers a view destroyed before the post runs.
            moreArrow.post {
                if (_binding != null) {
                    moreArrow.isVisible = !practiceGameItem.checkIsVisible()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the header reflects current profile data each time the screen
        // is shown again.
        viewModel.reloadProfileInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no references to destroyed views.
        _binding = null
    }
}
