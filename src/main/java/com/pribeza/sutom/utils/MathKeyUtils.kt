package com.pribeza.sutom.utils

import com.pribeza.sutom.presentation.components.MathInput

/** The math keyboard key of a typed character, or null when there is none. */
fun String.toMathKey(): MathInput.Key? = MathInput.Key.entries.firstOrNull { it.value == this }
