/*
 * Hosts the practice screen. It inflates its view binding, finds the navigation host fragment in
 * that layout, and sets the practice navigation graph. The launching intent's extras become the
 * start destination's arguments.
 */
package com.pribeza.sutom.presentation.practice

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.ActivityPracticeBinding
import com.pribeza.sutom.presentation.BaseActivity

class PracticeActivity : BaseActivity() {

  private lateinit var binding: ActivityPracticeBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPracticeBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // This lookup needs setContentView to have run first, because the host fragment comes from the
    // inflated layout.
    val navController = (supportFragmentManager
        .findFragmentById(R.id.practice_nav_host_container) as NavHostFragment)
        .navController

    navController.setGraph(R.navigation.practice, intent.extras)
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onPause() {
    super.onPause()
  }

}
