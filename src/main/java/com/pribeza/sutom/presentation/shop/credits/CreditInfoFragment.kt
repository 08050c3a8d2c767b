/*
 * Shows a static credits information screen whose back icon returns to the previous screen, trying
 * the Navigation controller first and falling back to the parent fragment manager's back stack.
 */
package com.pribeza.sutom.presentation.shop.credits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pribeza.sutom.databinding.FragmentCreditInfosBinding

class CreditInfoFragment : Fragment() {

    /**
     * Set in onCreateView; the non-null binding getter below throws if read before that.
     */
    private var _binding: FragmentCreditInfosBinding? = null
    private val binding: FragmentCreditInfosBinding
        get() = _binding!!

    private val backIcon: AppCompatImageView
        get() = binding.backIcon

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreditInfosBinding.inflate(inflater, container, false)

        backIcon.setOnClickListener {
            try {
                // findNavController throws IllegalStateException when the view has no
                // NavController, which sends control to the fallback below.
                Navigation.findNavController(it).popBackStack()
            } catch (e: Exception) {
                parentFragmentManager.popBackStack()
            }
        }

        return binding.root
    }

    companion object {
        /**
         * Factory for callers that add this fragment by transaction rather than through a
         * navigation graph.
         */
        fun newInstance() = CreditInfoFragment()
    }
}
