/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each changed value to it.
 * Equality and hash code follow the wrapped function, so equal functions make equal observers.
 */
package com.pribeza.sutom.presentation.practice

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PracticeFragmentSamAndroidxLifecycleObserverClosure0(
  private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

  override fun hashCode() =
      functionDelegate.hashCode()

  override fun onChanged(value: Any?) =
      function.invoke(value)

}
