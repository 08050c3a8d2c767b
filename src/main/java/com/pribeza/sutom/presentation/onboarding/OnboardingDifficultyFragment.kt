/*
 * Onboarding page with four difficulty options that behave as a single-choice group, plus a next
 * button that advances the hosting OnboardingActivity. Each option's click handler checks itself
 * and unchecks the other three, so at most one stays checked. The chosen option is not stored or
 * passed on by this code. The binding is valid only between onCreateView and onDestroyView.
 */
package com.pribeza.sutom.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pribeza.sutom.databinding.FragmentOnboardingDifficultyBinding

class OnboardingDifficultyFragment : Fragment() {

    private var _binding: FragmentOnboardingDifficultyBinding? = null
    private val binding get() = _binding!!

    /**
     * Getters rather than stored fields, so each access reads the current binding and no reference
     * to a destroyed view is kept.
     */
    private val novice get() = binding.novice
    private val disciple get() = binding.disciple
    private val pro get() = binding.pro
    private val expert get() = binding.expert

    private val next get() = binding.next

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingDifficultyBinding.inflate(inflater, container, false)
        initView()

        return binding.root
    }

    private fun initView() {
        // Every handler sets all four states explicitly; for example, tapping pro after novice
        // leaves only pro checked. Adding an option means updating every handler.
        novice.setOnClickListener {
            novice.setChecked(true)
            disciple.setChecked(false)
            pro.setChecked(false)
            expert.setChecked(false)
        }

        disciple.setOnClickListener {
            novice.setChecked(false)
            disciple.setChecked(true)
            pro.setChecked(false)
            expert.setChecked(false)
        }

        pro.setOnClickListener {
            novice.setChecked(false)
            disciple.setChecked(false)
            pro.setChecked(true)
            expert.setChecked(false)
        }

        expert .setOnClickListener {
            novice.setChecked(false)
            disciple.setChecked(false)
            pro.setChecked(false)
            expert.setChecked(true)
        }

        next.setOnClickListener {
            // The cast requires OnboardingActivity as host; any other activity makes it throw
            // ClassCastException.
            val activity = requireActivity() as OnboardingActivity
            activity.toNext()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy can be released while the pager keeps the fragment.
        _binding = null
    }

    companion object {
        /**
         * Attaches an empty Bundle; this fragment reads no arguments.
         */
        fun newInstance(): Fragment =
            OnboardingDifficultyFragment().apply {
                arguments = Bundle()
            }
    }
}
