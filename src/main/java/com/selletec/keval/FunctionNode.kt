/*
 * Evaluates every child in list order, then applies func to the resulting values.
 */
package com.selletec.keval

data class FunctionNode(private val func: (DoubleArray) -> Double, private val children: List<Node>) : Node {
    override fun eval(): Double = children.map(Node::eval).toDoubleArray().let(func)
}
