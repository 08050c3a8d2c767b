/*
 * Runs the onboarding pager. The adapter is built only after the seen-onboarding flag is read.
 * Pages call toNext to advance or endOnboarding to leave.
 */
package com.pribeza.sutom.presentation.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.databinding.ActivityOnboardingBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The onboarding pages in a ViewPager2; the Play Games login page is shown until the onboarding has been seen once. */
class OnboardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding

    private val viewPager get() = binding.onboardingViewPager

    private val motusRepository: MotusRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            val displayLogin = !motusRepository.hasSeenOnBoarding()
            // Set inside the coroutine, so the pager has no adapter until the flag has been read.
            viewPager.adapter = OnboardingAdapter(supportFragmentManager, lifecycle, displayLogin)
        }
    }

    fun toNext() {
        // Before the adapter is set there are no pages to move through, so the call does nothing.
        val adapter = viewPager.adapter ?: return
        // With 3 pages, indices 0 and 1 advance; at index 2, the last page, the call ends the
        // onboarding instead.
        if (viewPager.currentItem < adapter.itemCount - 1) {
            viewPager.currentItem = viewPager.currentItem + 1
        } else {
            endOnboarding()
        }
    }

    fun endOnboarding() {
        lifecycleScope.launch {
            // The flag is written before finish() so it is stored before the activity goes away.
            motusRepository.setHasSeenOnBoarding(true)
            finish()
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, OnboardingActivity::class.java))
        }
    }
}
