/*
 * Exposes the navigation action from the challenge game screen to the help screen as a
 * NavDirections that carries no arguments.
 */
package com.pribeza.sutom.presentation.challenge

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pribeza.sutom.R

class ChallengeGameFragmentDirections private constructor() {
  companion object {
    fun actionChallengeToHelp(): NavDirections =
      ActionOnlyNavDirections(R.id.action_challenge_to_help)
  }
}
