/*
 * Resolves a PracticeViewModel through Koin each time it is invoked. It reads the view model store
 * from the owner producer, chooses creation extras, and calls resolveViewModel with the fragment's
 * Koin scope, qualifier and parameters.
 */
package com.pribeza.sutom.presentation.practice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PracticeFragmentSpecialInlinedViewModelDefaultClosure2(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> PracticeViewModel {

  @OptIn(KoinInternalApi::class)
  override fun invoke(): PracticeViewModel {
    // The owner producer is called on each invoke, so the store is chosen when the view model is
    // resolved.
    val store = ownerProducer().viewModelStore
    // If no extras producer is given, the fragment's default creation extras are used.
    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val koinScope = fragment.getKoinScope()
    return resolveViewModel(
        PracticeViewModel::class,
        store,
        extras = extras,
        qualifier = qualifier,
        scope = koinScope,
        parameters = parameters,
    )
  }
}
