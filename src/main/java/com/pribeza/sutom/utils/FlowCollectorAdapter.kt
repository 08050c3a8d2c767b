/*
 * Adapts a suspending lambda into a FlowCollector that forwards each emitted value straight to it.
 */
package com.pribeza.sutom.utils

import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter<T>(
    private val function: suspend (T) -> Unit,
) : FlowCollector<T>, FunctionAdapter {

    override suspend fun emit(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same lambda
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()

}
