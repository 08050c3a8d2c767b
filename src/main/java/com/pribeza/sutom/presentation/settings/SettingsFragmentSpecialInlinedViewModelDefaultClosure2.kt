/*
 * Lazily looks up the SettingsViewModel in the owner lambda's store, using the same rules as the
 * MainViewModel lookup beside it. It takes extras from the producer when one is given and from the
 * fragment's defaults otherwise, and it asks Koin for the instance in the fragment's scope that
 * matches the qualifier and parameters.
 */
package com.pribeza.sutom.presentation.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the fragment's [SettingsViewModel] through Koin. */
class SettingsFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<SettingsViewModel> {

    /**
     * The opt-in is needed because resolveViewModel belongs to Koin's internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SettingsViewModel {
        return resolveViewModel(
            SettingsViewModel::class,
            owner().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
