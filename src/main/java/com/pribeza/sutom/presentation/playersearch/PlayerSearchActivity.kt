/*
 * Hosts the player search screen: onCreate inflates the view-binding layout and sets its root as
 * the content, and the companion's start opens this activity from any Context through an explicit
 * Intent.
 */
package com.pribeza.sutom.presentation.playersearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pribeza.sutom.databinding.ActivityPlayerSearchBinding

class PlayerSearchActivity : AppCompatActivity() {

    // region Members

    private lateinit var binding: ActivityPlayerSearchBinding

    // endregion Members

    // region Life-cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is lateinit, so it has to be assigned here before any other code reads it.
        binding = ActivityPlayerSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    // endregion Life-cycle

    // region Interfaces

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PlayerSearchActivity::class.java))
        }
    }

    // endregion Interfaces
}
