/*
 * Shows a paywall screen. After the layout is inflated, it asks Fenteno for the fragment of one
 * fixed placement. If a fragment comes back, it is added into the paywall_layout container.
 * Otherwise the screen stays empty.
 */
package com.pribeza.sutom.presentation.paywall

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.ActivityPaywallBinding
import io.fenteno.ext.Fenteno

class PaywallActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPaywallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        binding = ActivityPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Use of the Fenteno ext library to display a placement
        Fenteno.presentationFragmentForPlacement("no_ads_unique_purchase_1")?.let {
            supportFragmentManager.beginTransaction().add(
                R.id.paywall_layout,
                it, "paywall"
            ).addToBackStack(null).commit()  // Add to the back stack
        }
    }

    /**
     * Back closes the activity directly instead of first popping the fragment's back stack entry.
     */
    override fun onBackPressed() {
        // Handle your back button click
        finish()
    }
}
