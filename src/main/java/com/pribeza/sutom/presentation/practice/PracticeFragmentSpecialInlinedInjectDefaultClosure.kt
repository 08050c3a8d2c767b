/*
 * Supplies an AdLauncher on demand. Each invoke looks up the Koin scope of the stored component
 * and resolves AdLauncher with the stored qualifier and parameters, returning it typed as Any.
 */
package com.pribeza.sutom.presentation.practice

import android.content.ComponentCallbacks
import com.pribeza.sutom.presentation.admanager.AdLauncher
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PracticeFragmentSpecialInlinedInjectDefaultClosure(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
  @OptIn(KoinInternalApi::class)
  override operator fun invoke(): Any =
      callbacks.getKoinScope().get(clazz = AdLauncher::class, qualifier = qualifier, parameters = parameters)
}
