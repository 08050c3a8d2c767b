/*
 * Lets the user pick friends for a battle and hands the chosen ids back to the previous screen.
 * onCreateView inflates the binding first, then wires the views and starts observing the view
 * model, because every view getter reads through the binding. Item clicks go to the view model,
 * which owns the selection, and each state emission redraws the loader and the list. Validate
 * posts the selected ids as a fragment result under REQUEST_KEY and then pops the back stack,
 * while the back icon only pops.
 */
package com.pribeza.sutom.presentation.battles.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.databinding.FragmentFriendsBattleBinding
import com.pribeza.sutom.utils.observeWithLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class FriendsBattleFragment : Fragment() {

    companion object {
        /**
         * Callers register for results with this key and read the ids from the bundle under
         * EXTRA_BATTLE_FRIENDS.
         */
        const val REQUEST_KEY = "FriendsBattleFragment"
        const val EXTRA_BATTLE_FRIENDS = "EXTRA_BATTLE_FRIENDS"
    }

    /**
     * Each item click passes its friend id to the view model, which flips that item's selection;
     * the list then updates through the state observer, not here.
     */
    private val adapter = FriendsBattleAdapter { friendId ->
        friendsBattleViewModel.selectFriend(friendId)
    }

    private val friendsBattleViewModel: FriendsBattleViewModel by viewModel()

    private var _binding: FragmentFriendsBattleBinding? = null

    /**
     * Throws if used while _binding is null, that is before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    private val backIcon: AppCompatImageView get() = binding.backIcon
    private val validateButton: AppCompatTextView get() = binding.validateButton
    private val friendsList: RecyclerView get() = binding.friendsList
    private val loader: ProgressBar get() = binding.loader

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFriendsBattleBinding.inflate(inflater, container, false)

        initView()
        initViewModel()

        return binding.root
    }

    private fun initView() {
        backIcon.setOnClickListener { view ->
            Navigation.findNavController(view).popBackStack()
        }

        // The result is set before popping, so the destination underneath gets the ids as soon as
        // it is back on screen; with nothing selected it gets an empty list.
        validateButton.setOnClickListener { view ->
            setFragmentResult(
                REQUEST_KEY, bundleOf(
                    EXTRA_BATTLE_FRIENDS to friendsBattleViewModel.getSelectedFriendsIds()
                )
            )

            Navigation.findNavController(view).popBackStack()
        }

        friendsList.adapter = adapter
    }

    private fun initViewModel() {
        // Collection runs only while the fragment is at least STARTED, and each emission replaces
        // both loader visibility and the whole list.
        friendsBattleViewModel.state.observeWithLifecycle(this, Lifecycle.State.STARTED) { state ->
            loader.isVisible = state.loading
            adapter.submitList(state.friends)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
