/*
 * Shows a list of profile entries supplied by a Koin-injected view model. When the view is created
 * it inflates the binding, passes a screen name and the class name to logScreenName on
 * FirebaseAnalytics, observes the view model's state, and then calls init(). A loaded state
 * installs an adapter and hides the loader, an error state only hides the loader, and the initial
 * state leaves the loader showing. The binding exists only between onCreateView and onDestroyView,
 * and every view accessor goes through it.
 */
package com.pribeza.sutom.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.databinding.FragmentProfileBinding
import com.pribeza.sutom.utils.logScreenName
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 */
class ProfileFragment : Fragment() {

    private val profileViewModel: ProfileViewModel by viewModel()

    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private val profileList: RecyclerView get() = binding.profileList
    private val loader: ProgressBar get() = binding.loader

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentProfileBinding.inflate(inflater, container, false)

        FirebaseAnalytics.getInstance(requireContext())
            .logScreenName("MeProfileView", ProfileFragment::class.java.simpleName)

        // Observing with viewLifecycleOwner stops delivery after the view is destroyed, so the
        // handlers never reach a nulled binding.
        profileViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProfileViewModel.State.ErrorState -> handleErrorState()
                // The loader stays visible until a loaded or error state arrives.
                ProfileViewModel.State.InitialState -> { /* do nothing */
                }
                is ProfileViewModel.State.LoadedState -> handleLoadedState(state)
            }
        }
        // This runs on every onCreateView, so each recreation of the view calls init() again.
        profileViewModel.init()

        return binding.root
    }

    private fun handleErrorState() {
        loader.isGone = true
    }

    private fun handleLoadedState(state: ProfileViewModel.State.LoadedState) {
        // Each loaded state builds a new adapter over its list, replacing the previous one.
        profileList.adapter = ProfileAdapter(state.profileList)
        loader.isGone = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
