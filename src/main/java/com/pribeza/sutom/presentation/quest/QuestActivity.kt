/*
 * Hosts the quest screens as Compose destinations keyed by string routes, starting at the main
 * screen. The main screen opens the game or the history. A history item opens the completed screen
 * for one quest game id, which is carried in the route. Back buttons pop one destination, and
 * closing the main screen finishes the activity.
 */
package com.pribeza.sutom.presentation.quest

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.pribeza.sutom.presentation.BaseActivity
import com.pribeza.sutom.presentation.quest.game.QuestGameScreen
import com.pribeza.sutom.presentation.quest.gamecompleted.QuestGameCompletedScreen
import com.pribeza.sutom.presentation.quest.history.QuestHistoryScreen
import com.pribeza.sutom.presentation.quest.main.QuestMainScreen

/** The quests (action_game_list_to_quest): the quest screens in a Compose NavHost. */
class QuestActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = MAIN) {
                composable(MAIN) {
                    QuestMainScreen(
                        onClose = { finish() },
                        onNavigateToQuestGameScreen = { navController.navigate(GAME) },
                        onNavigateToQuestHistoryScreen = { navController.navigate(HISTORY) },
                    )
                }
                composable(GAME) {
                    QuestGameScreen(onBackClicked = { navController.popBackStack() })
                }
                composable(HISTORY) {
                    QuestHistoryScreen(
                        onBackClicked = { navController.popBackStack() },
                        onQuestClicked = { navController.navigate("$COMPLETED/$it") },
                    )
                }
                // The id segment is declared as IntType, so it is read back with getInt. Playing
                // next pops back to the main screen, which is kept, before opening the game, so
                // back from that game returns to main rather than to this screen or the history.
                composable(
                    "$COMPLETED/{$QUEST_GAME_ID}",
                    arguments = listOf(navArgument(QUEST_GAME_ID) { type = NavType.IntType }),
                ) { entry ->
                    QuestGameCompletedScreen(
                        questGameId = entry.arguments!!.getInt(QUEST_GAME_ID),
                        onBackClicked = { navController.popBackStack() },
                        onPlayNext = { navController.navigate(GAME) { popUpTo(MAIN) } },
                    )
                }
            }
        }
    }

    /**
     * Route names shared by the NavHost and the navigate calls; both must use the same strings.
     */
    private companion object {
        const val MAIN = "quest_main"
        const val GAME = "quest_game"
        const val HISTORY = "quest_history"
        const val COMPLETED = "quest_completed"
        const val QUEST_GAME_ID = "questGameId"
    }
}
