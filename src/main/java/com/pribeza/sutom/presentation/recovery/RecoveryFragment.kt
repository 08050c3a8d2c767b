/*
 * Wraps the recovery screen in a ComposeView. It passes the optional playerId and recoveryToken
 * arguments straight through and pops the back stack when the screen is closed.
 */
package com.pribeza.sutom.presentation.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Hosts [RecoveryScreen] in the settings graph; reached from a recovery link (player id or recovery token). */
class RecoveryFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle rather than the fragment's, so
            // it does not outlive the view while the fragment sits on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                RecoveryScreen(
                    playerId = arguments?.getString("playerId"),
                    recoveryToken = arguments?.getString("recoveryToken"),
                    onCloseClick = { findNavController().popBackStack() }
                )
            }
        }
    }
}
