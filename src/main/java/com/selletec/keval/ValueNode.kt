/*
 * Holds a constant leaf of an expression tree, and its eval returns the stored number unchanged.
 */
package com.selletec.keval

data class ValueNode(private val value: Double) : Node {
    override fun eval() = value
}
