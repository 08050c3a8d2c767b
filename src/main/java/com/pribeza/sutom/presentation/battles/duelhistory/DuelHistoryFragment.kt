/*
 * Shows the duel history of the battle passed in as a navigation argument. onCreateView inflates
 * the binding, logs the screen view, wires the back icon and the list, then starts observing the
 * view model before calling init with the battle. Each state emission fills the title and list and
 * hides the loader. Scrolling to the end asks the view model for more duels, and tapping a duel
 * opens the duel result screen.
 */
package com.pribeza.sutom.presentation.battles.duelhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.databinding.FragmentDuelHistoryBinding
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe
import com.pribeza.sutom.utils.observeWithLifecycle

import org.koin.androidx.viewmodel.ext.android.viewModel

class DuelHistoryFragment : Fragment() {

    private var _binding: FragmentDuelHistoryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so the view getters below are only
     * usable after inflation.
     */
    private val binding get() = _binding!!
    private val backIcon get() = binding.backIcon
    private val title get() = binding.title
    private val duelRecyclerView get() = binding.duelRecyclerView
    private val loader get() = binding.loader

    private val duelHistoryViewModel: DuelHistoryViewModel by viewModel()
    private val args: DuelHistoryFragmentArgs by navArgs()

    /**
     * The click callback gets the tapped item, asks the view model to turn it into a
     * DuelDisplayInfo array, and navigates through navigateSafe.
     */
    private val adapter = DuelsAdapter {
        val action = DuelHistoryFragmentDirections.actionDuelToDuelResult(duelHistoryViewModel.getDuelDisplayInfoList(it))
        Navigation.findNavController(binding.root).navigateSafe(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDuelHistoryBinding.inflate(inflater, container, false)

        FirebaseAnalytics.getInstance(requireContext()).logScreenName("BattleHistoryView", DuelHistoryFragment::class.java.simpleName)

        initView()
        initViewModel()

        return binding.root
    }

    private fun initView() {
        backIcon.setOnClickListener { view -> Navigation.findNavController(view).popBackStack() }

        duelRecyclerView.adapter = adapter
        duelRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Load more duels once the last item is fully visible
                if ((duelRecyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                    // This runs on every scroll callback while the last item stays fully visible,
                    // so the view model may receive repeated calls.
                    duelHistoryViewModel.loadModeDuels()
                }
            }
        })
    }

    private fun initViewModel() {
        val viewState = duelHistoryViewModel.state
        // Collection is tied to the STARTED state, so updates stop while the fragment is stopped.
        // Each state replaces the whole list through submitList.
        viewState.observeWithLifecycle(this, Lifecycle.State.STARTED) { state ->
            title.text = state.title
            adapter.submitList(state.duels)
            loader.visibility = View.GONE
        }

        // init comes after the observer is registered, so state produced by init reaches the
        // collector set up just above.
        duelHistoryViewModel.init(args.battle)
    }
}
