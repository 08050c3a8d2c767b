/*
 * Shows the background picker as a two-column grid fed by the view model's state. Each new state
 * replaces the adapter's whole list, and a tap goes straight to the view model's onItemClicked.
 */
package com.pribeza.sutom.presentation.backgroundpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.pribeza.sutom.databinding.FragmentBackgroundPickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class BackgroundPickerFragment : Fragment() {

    private var _binding: FragmentBackgroundPickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val backgroundPickerList get() = binding.backgroundPickerList

    private val backgroundPickerViewModel: BackgroundPickerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBackgroundPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, so it is dropped with the view and rebuilt after
        // recreation.
        val adapter = BackgroundPickerAdapter(backgroundPickerViewModel::onItemClicked)
        backgroundPickerList.layoutManager = GridLayoutManager(requireContext(), 2)
        backgroundPickerList.adapter = adapter

        // Tied to the view's lifecycle, so observation stops at onDestroyView, before the binding
        // is set to null.
        backgroundPickerViewModel.liveState.observe(viewLifecycleOwner) { state ->
            adapter.submitList(state.list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree while the fragment itself may stay on the back stack.
        _binding = null
    }
}
