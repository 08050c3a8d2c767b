/*
 * Wraps the recovery-by-email screen in a ComposeView whose close action pops this fragment off
 * the navigation back stack.
 */
package com.pribeza.sutom.presentation.recovery.byemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Hosts [RecoveryByEmailScreen] in the settings graph (the settings' recovery item). */
class RecoveryByEmailFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle, which ends before the
            // fragment's when the fragment sits on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                RecoveryByEmailScreen(onCloseClick = { findNavController().popBackStack() })
            }
        }
    }
}
