/*
 * Suspend function object that computes the theme button state for data. When a state, a gridSet
 * and a theme all exist, it shows fragment.dailyThemeView with a click action chosen by that
 * state. If any piece is missing, it returns early and leaves the view's visibility untouched.
 */
package com.pribeza.sutom.presentation.history

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.presentation.components.dailytheme.DailyThemeView
import com.pribeza.sutom.presentation.mapper.toTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HistoryFragmentOnCreateViewClosure1x2x1(
    private val fragment: HistoryFragment,
    private val data: DailyWordDataModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null when data has no gridSet, or when the state could not be computed.
        val themeButtonState = fragment.getThemeButtonState(data) ?: return
        val gridSet = data.partnership?.gridSet ?: return
        gridSet.toTheme()?.let { theme ->
            fragment.dailyThemeView.visibility = View.VISIBLE
            // A locked theme opens the dialog; an unlocked one applies the game style and becomes enabled.
            fragment.dailyThemeView.setValues(theme, themeButtonState) {
                when (themeButtonState) {
                    DailyThemeView.ThemeButtonState.ENABLED -> { }
                    is DailyThemeView.ThemeButtonState.LOCKED -> {
                        fragment.displayThemeDialog(data)
                    }
                    // Runs in a scope that shares the fragment's lifecycle context. After storing
                    // the style, the view is redrawn as ENABLED with an empty click action, so
                    // further taps do nothing.
                    DailyThemeView.ThemeButtonState.UNLOCKED -> {
                        CoroutineScope(fragment.lifecycleScope.coroutineContext)
                            .launch {
                                fragment.updateGameStyle(data)
                                fragment.dailyThemeView.setValues(theme, DailyThemeView.ThemeButtonState.ENABLED) {}
                            }
                    }
                }
            }
        }
    }
}
