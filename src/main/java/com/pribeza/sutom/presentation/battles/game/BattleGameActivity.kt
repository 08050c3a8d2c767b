/*
 * Hosts the battle game screen: it inflates the view binding and sets it as content before looking
 * up the navigation host fragment, then starts the battle game navigation graph with the
 * activity's launching extras as the start destination's arguments.
 */
package com.pribeza.sutom.presentation.battles.game

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.ActivityBattleGameBinding
import com.pribeza.sutom.presentation.BaseActivity

class BattleGameActivity : BaseActivity() {

    private lateinit var binding: ActivityBattleGameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBattleGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.battle_game_nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        navController.setGraph(R.navigation.battle_game_navigation, intent.extras)
    }
}
