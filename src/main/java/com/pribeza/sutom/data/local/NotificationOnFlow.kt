/*
 * Exposes a Boolean view of a Preferences flow; every collect starts its own upstream collection
 * through a fresh IsNotificationOnCollector.
 */
package com.pribeza.sutom.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationOnFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsNotificationOnCollector(collector))
    }
}
