/*
 * Hosts the battle overview screen, written in Compose, inside a fragment and turns the screen's
 * callbacks into navigation actions or a share sheet. It also listens for the result of the
 * create-battle screen. When that result arrives, it looks up the current player and creates the
 * battle with the returned friend ids and name. On success it increments a counter that keys the
 * composition, so the overview is built again from scratch. On failure it shows a toast.
 */
package com.pribeza.sutom.presentation.battlesV2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.R
import com.pribeza.sutom.domain.BattleInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.battles.createbattle.CreateBattleFragment
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class BattlesV2Fragment : Fragment() {

    // Bumped when a group made on create_battle is created: the overview is then read again
    private var battlesCreated by mutableIntStateOf(0)

    /**
     * The result listener is registered here rather than in onCreateView, so it is registered once
     * per fragment instance even when the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener(CreateBattleFragment.REQUEST_KEY) { _, bundle ->
            val info: CreateBattleFragment.CreateBattleInfo = bundle.getParcelable(CreateBattleFragment.EXTRA_CREATE_BATTLE_INFO)!!
            lifecycleScope.launch {
                // mapCatching runs createBattle only if getMe succeeded, and getOrThrow turns a
                // failed creation into a failed Result, so either failure reaches onFailure.
                get<PlayerInteractor>().getMe().mapCatching { me ->
                    get<BattleInteractor>().createBattle(me.playerId, info.friendIds, info.name).getOrThrow()
                }.onSuccess { battlesCreated++ }
                    .onFailure { if (isActive) Toast.makeText(requireContext(), R.string.error_view_message, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Records a screen view every time the view is created, including returns from the back
        // stack.
        logScreenName(
            FirebaseAnalytics.getInstance(requireContext()),
            "BattleMenuView",
            BattlesV2Fragment::class.java.simpleName
        )

        // The view is built in code, so no layout is inflated and the inflater and container are
        // unused.
        return ComposeView(requireContext()).apply {

            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Reading the counter inside setContent subscribes the composition to it. Going from 0
            // to 1 makes key drop the whole previous BattleOverviewScreen group with its
            // remembered state and compose a fresh one.
            setContent { key(battlesCreated) {
                // Each navigation callback goes through navigateSafe with generated directions.
                // The dashboard callback passes only the battle's id.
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
                            // A plain-text ACTION_SEND carrying the invite message, formatted with
                            // the value the screen supplies, is wrapped in a chooser so the user
                            // picks the app that sends it.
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
            } }
        }
    }
}
