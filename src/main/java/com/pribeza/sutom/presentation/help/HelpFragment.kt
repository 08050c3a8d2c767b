/*
 * Shows a help screen whose one wired control, a back icon, pops the navigation back stack. The
 * view binding exists only from onCreateView until onDestroyView.
 */
package com.pribeza.sutom.presentation.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pribeza.sutom.databinding.FragmentHelpBinding

class HelpFragment : Fragment() {

    private var _binding: FragmentHelpBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView has cleared the field.
     */
    private val binding get() = _binding!!
    private val backIcon get() = binding.backIcon

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)
        // Must run after the binding is set, because backIcon reads it.
        initOnClicks()
        return binding.root
    }

    private fun initOnClicks() {
        backIcon.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
