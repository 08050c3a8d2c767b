/*
 * Runs the player search screen. Text typed in the header field is sent to the view model as a
 * query, and each loaded state from the view model fills the player list. Tapping a player in the
 * list navigates to that player's profile. onViewCreated registers the state observer first and
 * then sets up the view listeners. The binding is assigned in onCreateView and read through a
 * non-null accessor, so all view access must come after that call.
 */
package com.pribeza.sutom.presentation.playersearch

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pribeza.sutom.databinding.FragmentPlayerSearchBinding
import com.pribeza.sutom.presentation.friends.PlayerListAdapter
import com.pribeza.sutom.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerSearchFragment : Fragment() {

    // region Members
    private var _binding: FragmentPlayerSearchBinding? = null
    /**
     * Throws if it is read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private val header get() = binding.headerSearch
    private val playerList get() = binding.playerList

    private val viewModel by viewModel<PlayerSearchViewModel>()

    // endregion Members

    // region Life-cycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlayerSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    // endregion Life-cycle

    // region Helpers

    private fun initViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is gone. Error and initial
        // states leave the list unchanged.
        viewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                PlayerSearchViewModel.State.ErrorState -> {
                }
                PlayerSearchViewModel.State.InitialState -> {
                }
                is PlayerSearchViewModel.State.LoadedState -> {
                    handleLoadedState(state)
                }
            }
        }
    }

    private fun handleLoadedState(state: PlayerSearchViewModel.State.LoadedState) {
        // A new adapter is built for every loaded state. Its click lambda passes the tapped
        // player's id as the profile argument.
        val playersAdapter = PlayerListAdapter {
            navigateSafe(
                findNavController(),
                PlayerSearchFragmentDirections.actionToProfile(it.id)
            )
        }
        playersAdapter.submitList(state.playerList)
        playerList.adapter = playersAdapter
    }

    private fun initView() {
        with(header.searchTextField) {
            // Focusing the field and asking for the soft keyboard opens the screen ready for
            // typing. SHOW_IMPLICIT lets the system decline the request.
            edittext.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT)
            // Clearing the query searches with an empty string, which the text watcher below never
            // sends.
            setOnClearQuery {
                viewModel.search("")
            }
        }
        header.cancelButton.setOnClickListener {
            // Cancel closes the whole hosting activity, not just this fragment.
            requireActivity().finish()
        }
        header.searchTextField.edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text sends no search, for example after the last character is deleted. The
                // last results then stay on screen unless the clear action runs.
                if (s?.isNotEmpty() == true) {
                    viewModel.search(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    // endregion Helpers
}
