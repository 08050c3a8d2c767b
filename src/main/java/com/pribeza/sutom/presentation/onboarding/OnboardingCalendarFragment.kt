/*
 * Shows a single onboarding page whose next button asks the hosting OnboardingActivity to advance;
 * the view binding exists only between onCreateView and onDestroyView.
 */
package com.pribeza.sutom.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pribeza.sutom.databinding.FragmentOnboardingCalendarBinding

class OnboardingCalendarFragment : Fragment() {

    private var _binding: FragmentOnboardingCalendarBinding? = null
    /**
     * Throws if read outside that window, for example by a click handled after the view was
     * destroyed.
     */
    private val binding get() = _binding!!

    private val next get() = binding.next

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingCalendarBinding.inflate(inflater, container, false)
        initView()

        return binding.root
    }

    private fun initView() {
        next.setOnClickListener {
            // The cast fails with ClassCastException if this fragment is hosted by any other
            // activity.
            val activity = requireActivity() as OnboardingActivity
            activity.toNext()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself stays alive in the pager.
        _binding = null
    }
}
