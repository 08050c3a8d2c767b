/*
 * Shows a player's public profile from the states that PublicProfileViewModel publishes, with a
 * follow toggle, a statistics tile and a paged history list. onCreateView inflates the binding and
 * wires back navigation, the history adapter and a scroll listener that loads more items. It then
 * observes liveState before asking the view model to load the player named in the navigation
 * arguments. Each LoadedState repaints every view, while ErrorState only hides the loader. Tapping
 * a history item navigates onward with that item, and follow or unfollow taps are passed to the
 * view model.
 */
package com.pribeza.sutom.presentation.publicprofile

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentPublicProfileBinding
import com.pribeza.sutom.presentation.components.HorizontalStatsTileView
import com.pribeza.sutom.presentation.components.StatsCardView
import com.pribeza.sutom.presentation.profile.ProfileNewFragmentArgs
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe

import org.koin.androidx.viewmodel.ext.android.viewModel

class PublicProfileFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. binding throws if it is
     * read outside that window, so the shortcut getters below must not be used after the view is
     * destroyed.
     */
    private var _binding: FragmentPublicProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * Each of these getters reads through binding on every access instead of caching the view, so
     * it always returns the view from the current hierarchy.
     */
    private val startIcon: AppCompatImageView get() = binding.startIcon
    private val profilePicture get() = binding.profilePicture
    private val followingCount get() = binding.followingCount
    private val followersCount get() = binding.followersCount
    private val username get() = binding.username
    private val bioTextView get() = binding.bioTextView
    private val followButton get() = binding.followButton
    private val stats get() = binding.stats
    private val historyRecyclerView get() = binding.historyRecyclerView
    private val loader get() = binding.loader

    private val profileViewModel by viewModel<PublicProfileViewModel>()
    private val args: ProfileNewFragmentArgs by navArgs()

    /**
     * Created in onCreateView and read by the scroll listener and handleLoadedState, so both rely
     * on onCreateView having run first.
     */
    private lateinit var profileHistoryAdapter: ProfileHistoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPublicProfileBinding.inflate(inflater, container, false)

        FirebaseAnalytics.getInstance(requireContext())
            .logScreenName("ProfileView", PublicProfileFragment::class.java.simpleName)


        // The back icon pops this destination off the navigation back stack.
        startIcon.setOnClickListener {
            Navigation.findNavController(binding.root).popBackStack()
        }

        // The lambda receives the tapped history item and passes it to the history action through
        // navigateSafe.
        profileHistoryAdapter = ProfileHistoryAdapter {
            val action = PublicProfileFragmentDirections.actionDailyHistoryToHistory(it)
            Navigation.findNavController(binding.root).navigateSafe(action)
        }
        historyRecyclerView.adapter = profileHistoryAdapter

        historyRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Item count at which loadMore was last requested; -1 means none yet, so the first
            // scroll that qualifies always makes a request.
            private var requestedAtCount = -1

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                // Request the next page when the list is scrolled close to its end
                val itemCount = profileHistoryAdapter.itemCount
                val lastVisible = layoutManager?.findLastCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
                // Requests once per item count, when the last fully visible position is within the
                // final three items. Example: with 20 items, reaching position 17 calls loadMore
                // and sets requestedAtCount to 20; later scrolls do nothing until the adapter
                // holds a different count, such as 30 after a new page arrives. An empty adapter
                // never triggers a request.
                if (itemCount > 0 && itemCount != requestedAtCount && lastVisible >= itemCount - 3) {
                    requestedAtCount = itemCount
                    profileViewModel.loadMore()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })


        with(profileViewModel) {
            // Observed with viewLifecycleOwner so updates stop when the view is destroyed;
            // InitialState changes nothing on screen.
            liveState.observe(viewLifecycleOwner) {
                when (it) {
                    PublicProfileViewModel.State.InitialState -> Unit
                    is PublicProfileViewModel.State.LoadedState -> handleLoadedState(it)
                    is PublicProfileViewModel.State.ErrorState -> handleErrorState()
                }
            }

            // Loading starts only after the observer is registered, and only when a playerId is
            // present.
            args.playerId?.let {
                init(playerId = it)
            }
        }

        return binding.root
    }

    /**
     * An error only hides the loader; whatever content was already shown stays as it was.
     */
    private fun handleErrorState() {
        loader.visibility = View.GONE
    }

    /**
     * Repaints the whole screen from the given state, so each LoadedState fully replaces the
     * previous one, including the follow button's click listener.
     */
    private fun handleLoadedState(state: PublicProfileViewModel.State.LoadedState) {
        loader.visibility = View.GONE
        profilePicture.text = state.profileEmoji
        // Shape and colour are optional; when either is null, the picture keeps the background or
        // tint it already had.
        state.iconShapeId?.let {
            profilePicture.setBackgroundResource(it.toInt())
        }
        state.iconShapeColor?.let {
            profilePicture.backgroundTintList = ColorStateList.valueOf(it.toInt())
        }
        followingCount.text = state.followingCount
        followersCount.text = state.followersCount
        username.text = state.name
        bioTextView.text = state.bio
        // The icon is hidden and the padding reset on every state, so the button has the same
        // layout whether the player is followed or not.
        followButton.buttonIcon.visibility = View.GONE
        val buttonPadding = resources.getDimensionPixelSize(R.dimen.sutom_button_padding)
        val horizontalButtonPadding =
            resources.getDimensionPixelSize(R.dimen.sutom_button_padding_horizontal)
        followButton.setPadding(
            horizontalButtonPadding,
            buttonPadding,
            horizontalButtonPadding,
            buttonPadding
        )
        // A followed player gets a green button that unfollows on tap; otherwise the button is
        // blue and follows on tap.
        if (state.isFollowing) {
            followButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green))
            followButton.buttonText.setText(R.string.public_profile_following)
            followButton.setOnClickListener {
                profileViewModel.unfollow()
            }
        } else {
            followButton.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.blue))
            followButton.buttonText.setText(R.string.public_profile_follow)
            followButton.setOnClickListener {
                profileViewModel.follow()
            }
        }
        // Four items in fixed order: average score, played count (taken from dailyScore), win
        // percentage and games won.
        stats.initItem(
            HorizontalStatsTileView.StatsTile(
                StatsCardView.StatsItem(
                    requireContext().getString(R.string.statistics_tile_average_title),
                    state.statistics.averageScore
                ),
                StatsCardView.StatsItem(
                    requireContext().getString(R.string.statistics_tile_played_title),
                    state.statistics.dailyScore
                ),
                StatsCardView.StatsItem(
                    requireContext().getString(R.string.statistics_tile_won_percentage_title),
                    state.statistics.percentageGamesWon
                ),
                StatsCardView.StatsItem(
                    requireContext().getString(R.string.statistics_tile_won_title),
                    state.statistics.gamesWon
                )
            )
        )
        // The adapter's item count after this submit is what the scroll listener compares against
        // when deciding to load more.
        profileHistoryAdapter.submitList(state.historyItems)
    }

    /**
     * Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
