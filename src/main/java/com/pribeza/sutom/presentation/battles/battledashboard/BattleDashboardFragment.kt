/*
 * Shows one battle's dashboard: onCreateView inflates the view binding, logs the screen view, then
 * calls initView to wire listeners, the player list and the two spinners, then initViewModel to
 * observe the view model. Each time the fragment resumes it calls init on the view model with the
 * battleId from its navigation arguments. Every state update redraws the title, both stats cards,
 * the player list and the play button mode. One-shot events drive navigation, analytics and
 * locking of the play button, and resetEvent follows each handled event except Idle.
 */
package com.pribeza.sutom.presentation.battles.battledashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentBattleDashboardBinding
import com.pribeza.sutom.presentation.components.StatsCardView
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe
import com.pribeza.sutom.utils.observeWithLifecycle
import com.pribeza.sutom.utils.tracking.AdjustEvents
import org.koin.androidx.viewmodel.ext.android.viewModel

class BattleDashboardFragment : Fragment() {

    private var _binding: FragmentBattleDashboardBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding, so every view
     * getter below works only after inflation.
     */
    private val binding
        get() = _binding!!

    private val battleDashboardViewModel: BattleDashboardViewModel by viewModel()

    private val args: BattleDashboardFragmentArgs by navArgs()

    /**
     * Each of these getters reads through binding on every access, so none caches a view
     * reference.
     */
    private val backIcon: AppCompatImageView get() = binding.backIcon
    private val title: AppCompatTextView get() = binding.title
    private val settingsIcon: AppCompatImageView get() = binding.settingsIcon
    private val stats1: StatsCardView get() = binding.stats1
    private val stats2: StatsCardView get() = binding.stats2
    private val duelSwipeRefreshLayout: SwipeRefreshLayout get() = binding.duelSwipeRefreshLayout
    private val playersRecyclerView: RecyclerView get() = binding.playersRecyclerView
    private val battleHistoryButton: ConstraintLayout get() = binding.battleHistoryButton

    private val gameConfig: LinearLayoutCompat get() = binding.gameConfig
    private val languageSpinner: Spinner get() = binding.languageSpinner
    private val levelSpinner: Spinner get() = binding.levelSpinner

    private val playButtonLayout: LinearLayoutCompat get() = binding.playButtonLayout
    private val playButton: AppCompatTextView get() = binding.playButton
    private val playButtonFree: AppCompatTextView get() = binding.playButtonFree

    /**
     * Built when the fragment is constructed, before any view exists. Its click lambda looks up
     * the nav controller from binding.root only when a row is tapped, and passes the lambda's
     * argument on to the public profile destination.
     */
    private val adapter = BattlePlayersAdapter {
        val action =
            BattleDashboardFragmentDirections.actionFriendsToPublicProfile(
                it
            )
        Navigation.findNavController(binding.root).navigateSafe(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment host attaches the returned root view
        // itself.
        _binding = FragmentBattleDashboardBinding.inflate(inflater, container, false)

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        mFirebaseAnalytics.logScreenName("BattleDetailsView", BattleDashboardFragment::class.java.simpleName)

        // initView runs first so that the recycler adapter and spinner adapters exist before any
        // state or LaunchGame event reads them.
        initView()
        initViewModel()

        return binding.root
    }

    private fun initView() {
        backIcon.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }

        settingsIcon.setOnClickListener {
            // create popup menu anchored to settingsIcon
            val popupMenu = PopupMenu(requireContext(), settingsIcon)
            // Adds the item with group 0, order 1 and the id R.id.delete_battle, which is the id
            // the click listener below matches on.
            popupMenu.menu.add(
                0,
                R.id.delete_battle,
                1,
                getString(R.string.delete_battle)
            )
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.delete_battle -> {
                        onDeleteBattle()
                    }
                }
                // The menu is dismissed whatever item was picked, and returning true marks the
                // click as handled.
                popupMenu.dismiss()
                true
            }

            popupMenu.show()
        }

        // Both cards start with empty strings and only a colour. The first state update replaces
        // them through initItem.
        stats1.initItem(StatsCardView.StatsItem("", "", R.color.xlight_grey))
        stats2.initItem(StatsCardView.StatsItem("", "", R.color.red))

        // The layout stays on screen, but the pull-to-refresh gesture is turned off.
        duelSwipeRefreshLayout.isEnabled = false

        battleHistoryButton.setOnClickListener {
            // If battleNav is still null, for example before any data has loaded, the tap does
            // nothing.
            battleDashboardViewModel.battleNav?.run {
                val action =
                    BattleDashboardFragmentDirections.actionBattleDashboardFragmentToDuelHistoryFragment(
                        this
                    )
                Navigation.findNavController(binding.root).navigateSafe(action)
            }
        }

        playersRecyclerView.adapter = adapter

        // Choices come from R.array.language_array. The chosen position is later sent as an index
        // when the game is launched.
        languageSpinner.apply {
            ArrayAdapter.createFromResource(
                requireContext(),
                R.array.language_array,
                android.R.layout.simple_spinner_item
            ).also { adapter ->
                // Specify the layout to use when the list of choices appears
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                // Apply the adapter to the spinner
                this.adapter = adapter
            }
        }

        levelSpinner.apply {
            ArrayAdapter.createFromResource(
                requireContext(),
                R.array.level_array,
                android.R.layout.simple_spinner_item
            ).also { adapter ->
                // Specify the layout to use when the list of choices appears
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                // Apply the adapter to the spinner
                this.adapter = adapter
            }
        }
    }

    private fun onDeleteBattle() {
        // Yes calls deleteBattle, and leaving the screen happens only when the BattleDeleted event
        // arrives. No has a null listener, so it only closes the dialog.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete_battle))
            .setMessage(getString(R.string.delete_battle_description))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                battleDashboardViewModel.deleteBattle()
            }
            .setNegativeButton(getString(R.string.no), null)
            .setIcon(android.R.drawable.ic_dialog_alert)

        alertDialog.show()
    }

    private fun initViewModel() {
        // Collection runs only while the fragment is at least STARTED, so updates sent while it is
        // stopped are not drawn until it starts again.
        battleDashboardViewModel.state.observeWithLifecycle(
            this,
            Lifecycle.State.STARTED
        ) { state ->
            title.text = state.title

            // Both cards are made visible on every state, so they stay visible even if a layout
            // hides them at first.
            stats1.visibility = View.VISIBLE
            stats2.visibility = View.VISIBLE

            stats1.initItem(state.stats1)
            stats2.initItem(state.stats2)

            adapter.submitList(state.players)

            // The listener is set again on each state, but whether it fires depends on the
            // isClickable flag set in the when below.
            playButtonLayout.setOnClickListener {
                battleDashboardViewModel.playButtonCLicked()
            }
            when (state.playButtonType) {
                BattleDashboardViewModel.PlayButtonType.PLAY -> {
                    gameConfig.visibility = View.GONE
                    playButton.text = getString(R.string.battle_dashboard_play)
                    playButtonLayout.isClickable = true
                }
                BattleDashboardViewModel.PlayButtonType.NEW_GAME_FREE -> {
                    // Only NEW_GAME_FREE shows the language and level choices. The other two modes
                    // hide gameConfig.
                    gameConfig.visibility = View.VISIBLE
                    playButton.text = getString(R.string.battle_dashboard_new_game_button)
                    playButtonLayout.isClickable = true
                }
                BattleDashboardViewModel.PlayButtonType.WAITING -> {
                    gameConfig.visibility = View.GONE
                    playButton.text = getString(R.string.battle_dashboard_waiting)
                    // WAITING shows the waiting label and blocks taps until a later state or an
                    // UnLockPlayButtonEvent makes the layout clickable again.
                    playButtonLayout.isClickable = false
                }
            }
        }
        battleDashboardViewModel.event.observeWithLifecycle(
            this,
            Lifecycle.State.STARTED
        ) {
            when (it) {
                BattleDashboardViewModel.Event.Idle -> {
                    // Returning here skips resetEvent at the end of the block, so an Idle value
                    // does not trigger a reset of its own.
                    return@observeWithLifecycle // Don't reset event on Idle.
                }
                is BattleDashboardViewModel.Event.BattleDeleted -> {
                    // leave this screen
                    Navigation.findNavController(binding.root).popBackStack()
                }
                BattleDashboardViewModel.Event.LaunchGame -> {
                    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    // Logs the new turn to Firebase and Adjust before navigating, so both are
                    // recorded even when battleNav is null and no navigation happens.
                    mFirebaseAnalytics.logEvent("new_battle_turn", null)
                    Adjust.trackEvent(
                        AdjustEvent(AdjustEvents.battleNewTurn.id)
                    )

                    // Launch the game
                    battleDashboardViewModel.battleNav?.run {
                        // Each spinner sends its selected index only if its own visibility is
                        // VISIBLE, otherwise it sends -1. For example, a visible language spinner
                        // on its first entry sends 0, while a hidden one sends -1.
                        val action =
                            BattleDashboardFragmentDirections.actionBattleDashboardFragmentToBattleGameFragment(
                                this,
                                if (languageSpinner.visibility == View.VISIBLE) languageSpinner.selectedItemPosition else -1,
                                if (levelSpinner.visibility == View.VISIBLE) levelSpinner.selectedItemPosition else -1
                            )
                        Navigation.findNavController(binding.root).navigateSafe(action)
                    }
                }
                // This overrides the clickability from the last state until an unlock event or the
                // next state update.
                BattleDashboardViewModel.Event.LockPlayButtonEvent -> {
                    playButtonLayout.isClickable = false
                }
                BattleDashboardViewModel.Event.UnLockPlayButtonEvent -> {
                    playButtonLayout.isClickable = true
                }
            }
            // Runs after every event except Idle, so an event that has been handled is cleared
            // from the view model.
            battleDashboardViewModel.resetEvent()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs again on each resume, including after coming back from the game or the history
        // screen, so the view model receives the battleId each time.
        battleDashboardViewModel.init(args.battleId)
    }
}
