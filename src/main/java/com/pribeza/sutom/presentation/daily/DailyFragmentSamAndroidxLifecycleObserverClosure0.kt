/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer by forwarding each onChanged
 * value to that function.
 */
package com.pribeza.sutom.presentation.daily

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class DailyFragmentSamAndroidxLifecycleObserverClosure0<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    /**
     * Equality and hashCode both go through the wrapped function, so two adapters around the same
     * function count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return (((other is Observer<*>) && (other is FunctionAdapter))
                && (getFunctionDelegate() == other.functionDelegate))
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
