/*
 * Hosts the daily screen. On creation the activity inflates its view-binding layout and sets it as
 * content, and other code opens it through the companion launch helper with a plain explicit
 * intent.
 */
package com.pribeza.sutom.presentation.daily

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.pribeza.sutom.databinding.ActivityDailyBinding
import com.pribeza.sutom.presentation.BaseActivity

@StabilityInferred(parameters = 0)
class DailyActivity : BaseActivity() {

    private lateinit var binding: ActivityDailyBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before setContentView reads binding.root, and because it is
        // lateinit, any access before onCreate throws.
        binding = ActivityDailyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(context, DailyActivity::class.java)
            )
        }
    }
}
