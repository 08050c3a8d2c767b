/*
 * Opens the settings screen: launch starts this activity with an explicit intent, and onCreate
 * inflates the layout through its view binding and shows the binding's root.
 */
package com.pribeza.sutom.presentation.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pribeza.sutom.databinding.ActivitySettingsBinding
import com.pribeza.sutom.presentation.BaseActivity

/** Hosts the settings nav graph (settings, languages, difficulty, backgrounds, recovery). */
class SettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
