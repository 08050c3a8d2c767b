package com.pribeza.sutom.presentation.battlesV2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController

import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.R
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe

class BattlesV2Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logScreenName(
            FirebaseAnalytics.getInstance(requireContext()),
            "BattleMenuView",
            BattlesV2Fragment::class.java.simpleName
        )

        return ComposeView(requireContext()).apply {

            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                BattleOverviewScreen(
                    onProfileIconClicked = {
                        findNavController().navigateSafe(
                            BattlesV2FragmentDirections.actionToProfile(it),
                        )
                    },

                    onLaunchBattle = { battle, wordLength, selected ->
                        findNavController().navigateSafe(
                            BattlesV2FragmentDirections.actionBattlesToBattleGameFragment(
                                battle,
                                wordLength,
                                selected
                            )
                        )
                    },
                    onCreateBattleGroup = {
                        findNavController().navigateSafe(
                            BattlesV2FragmentDirections.actionBattlesToCreateBattleFragment()
                        )
                    },
                    onLaunchBattleDashBoard = {
                        findNavController().navigateSafe(
                            BattlesV2FragmentDirections.actionBattlesToBattleDashboardFragment(it.id)
                        )
                    },
                    onInviteFriend = {
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(
                                Intent.EXTRA_TEXT,
                                context.getString(
                                    R.string.battle_invite_friend_msg,
                                    it
                                )
                            )
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(
                            sendIntent,
                            this@apply.context.getString(R.string.share_result_text)
                        )
                        startActivity(shareIntent)
                    }
                )
            }
        }
    }
}
