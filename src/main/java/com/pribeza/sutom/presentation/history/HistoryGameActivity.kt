package com.pribeza.sutom.presentation.history

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.BaseActivity

/** A past day's game in an activity of its own (the history_game destination, its arguments in the extras):
 *  the screen's finish() ends that day alone, and its next day opens in another. */
class HistoryGameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_game)
        (supportFragmentManager.findFragmentById(R.id.history_game_nav_host_fragment) as NavHostFragment)
            .navController.setGraph(R.navigation.history_game_navigation, intent.extras)
    }
}
