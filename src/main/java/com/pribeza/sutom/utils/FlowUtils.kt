/*
 * Runs an action on each value of a flow in the owner's lifecycleScope, so the returned Job is
 * cancelled when the owner is destroyed.
 */
package com.pribeza.sutom.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow while the owner is at least in [minActiveState]. */
fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
): Job = lifecycleOwner.lifecycleScope.launch {
    // Collection stops below minActiveState and restarts the upstream flow from its beginning when
    // the state is reached again.
    flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect { action(it) }
}
