/*
 * Shows two player lists, the players followed and the followers, switched by a tab bar, with a
 * search field above them that opens the player search screen. Each resume asks the view model to
 * load, and every loaded state it emits fills both lists with fresh adapters and updates the empty
 * message. Tapping a player navigates to that player's profile by id. All view accessors go
 * through the binding, so they work only between onCreateView and onDestroyView.
 */
package com.pribeza.sutom.presentation.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.databinding.FragmentFriendsBinding
import com.pribeza.sutom.presentation.friends.model.Player
import com.pribeza.sutom.presentation.playersearch.PlayerSearchActivity
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendsFragment : Fragment() {

    private var _binding: FragmentFriendsBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentFriendsBinding get() = _binding!!

    private val searchHeader get() = binding.searchHeader
    private val tablayout get() = binding.tablayout
    private val followingList get() = binding.followingList
    private val followersList get() = binding.followersList
    private val emptyGroup get() = binding.emptyGroup

    private val friendsViewModel: FriendsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFriendsBinding.inflate(inflater, container, false)
        // Runs on each view creation, not on each resume.
        FirebaseAnalytics.getInstance(requireContext()).logScreenName("UserFriendsView", FriendsFragment::class.java.simpleName)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after it is cleared.
        friendsViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FriendsViewModel.State.LoadedState -> handleLoadedState(state)
                // The initial state leaves the views as laid out, with no adapters set.
                FriendsViewModel.State.InitialState -> Unit
            }
        }
    }

    private fun initView() {
        with(searchHeader) {
            iconStart.setOnClickListener {
                Navigation.findNavController(it).popBackStack()
            }
            searchTextField.edittext.apply {
                // Without focus the field opens no keyboard, and a tap reaches the click listener
                // that opens the search screen.
                isFocusable = false
                setOnClickListener {
                    PlayerSearchActivity.start(requireContext())
                }
            }
            searchTextField.setOnClickListener {
                PlayerSearchActivity.start(requireContext())
            }
        }

        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the following tab; any other position shows the followers.
                when (tab.position) {
                    0 -> {
                        followingList.isVisible = true
                        followersList.isVisible = false
                        // Before the first load there is no adapter, so null == 0 is false and the
                        // empty message stays hidden.
                        emptyGroup.isVisible = followingList.adapter?.itemCount == 0
                    }
                    else -> {
                        followingList.isVisible = false
                        followersList.isVisible = true
                        // The empty message is never shown on the followers tab, even when that
                        // list is empty.
                        emptyGroup.isVisible = false
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun handleLoadedState(state: FriendsViewModel.State.LoadedState) {
        with(followingList) {
            // Each loaded state sets a new adapter rather than updating the previous one.
            val playerAdapter = PlayerListAdapter(::onPlayerClicked).also { adapter = it }
            playerAdapter.submitList(state.following)
        }
        with(followersList) {
            val playerAdapter = PlayerListAdapter(::onPlayerClicked).also { adapter = it }
            playerAdapter.submitList(state.followers)
        }
        // This repeats the tab listener's rule, because a load can arrive while either tab is
        // selected.
        emptyGroup.isVisible = tablayout.selectedTabPosition == 0 && state.following.isEmpty()
    }

    private fun onPlayerClicked(player: Player) {
        // The profile action accepts a nullable id, so player.id is passed without a check.
        findNavController().navigateSafe(FriendsFragmentDirections.actionToProfile(player.id))
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume refreshes the lists after returning from search or a profile.
        friendsViewModel.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed views, and any later binding access throws.
        _binding = null
    }
}
