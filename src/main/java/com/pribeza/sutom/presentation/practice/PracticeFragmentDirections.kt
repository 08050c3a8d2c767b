/*
 * Builds navigation actions from the practice screen to the languages and help destinations; each
 * carries only an action id and no arguments.
 */
package com.pribeza.sutom.presentation.practice

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

class PracticeFragmentDirections private constructor() {
  companion object {
    fun actionPracticeToLanguages(): NavDirections =
        ActionOnlyNavDirections(R.id.action_practice_to_languages)

    fun actionPracticeToHelp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_practice_to_help)
  }
}
