/*
 * One reusable onboarding page that shows one of three images, chosen by a position stored in its
 * arguments, with a next button that tells the hosting OnboardingActivity to advance. newInstance
 * writes the position into the Bundle, onCreateView reads it back, and initView maps it to a
 * drawable. The binding is valid only between onCreateView and onDestroyView.
 */
package com.pribeza.sutom.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentOnboardingTemplateBinding

class OnboardingFragment : Fragment() {

    private var _binding: FragmentOnboardingTemplateBinding? = null
    private val binding get() = _binding!!

    private val onboardingImage get() = binding.onboardingImage
    private val next get() = binding.next

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingTemplateBinding.inflate(inflater, container, false)
        // Missing arguments fall back to 0, which shows the first image.
        val imagePosition = arguments?.getInt(IMAGE_POSITION) ?: 0
        initView(imagePosition = imagePosition)

        return binding.root
    }

    private fun initView(imagePosition: Int) {
        // Positions 0, 1 and 2 pick images 1, 2 and 3; any other value, such as 5, falls back to
        // the first image.
        val image = when (imagePosition) {
            0 -> R.drawable.onboarding_1
            1 -> R.drawable.onboarding_2
            2 -> R.drawable.onboarding_3
            else -> R.drawable.onboarding_1
        }
        onboardingImage.setImageResource(image)

        next.setOnClickListener {
            val activity = requireActivity() as OnboardingActivity
            activity.toNext()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * The same key is used by newInstance to write the position and by onCreateView to read
         * it.
         */
        private const val IMAGE_POSITION = "image_position"

        fun newInstance(position: Int): Fragment =
            OnboardingFragment().apply {
                // Keeping the position in arguments rather than in a field lets it survive the
                // system recreating the fragment.
                arguments = Bundle().apply {
                    putInt(IMAGE_POSITION, position)
                }
            }
    }
}
