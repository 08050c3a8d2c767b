package com.pribeza.sutom.utils

import com.pribeza.sutom.presentation.components.MathInput
import com.pribeza.sutom.presentation.components.model.Key

/** The keyboard key of a typed letter. */
fun String.toKey(): Key = Key.entries.first { it.value == uppercase() }

fun toKey(value: String): Key = value.toKey()

/** The math keyboard key of a typed character, or null when there is none. */
fun String.toMathKey(): MathInput.Key? = MathInput.Key.entries.firstOrNull { it.value == this }
