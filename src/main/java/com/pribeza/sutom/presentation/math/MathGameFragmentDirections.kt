/*
 * Supplies the navigation actions that leave the math game screen. Each is an argument-free
 * NavDirections wrapping one action id, leading to help or to the math history list.
 */
package com.pribeza.sutom.presentation.math

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

public class MathGameFragmentDirections private constructor() {
    public companion object {
        public fun actionMathToHelp(): NavDirections =
            ActionOnlyNavDirections(R.id.action_math_to_help)

        public fun actionMathToMathHistoryList(): NavDirections =
            ActionOnlyNavDirections(R.id.action_math_to_math_history_list)
    }
}
