package com.pribeza.sutom.utils

import com.pribeza.sutom.presentation.components.model.Key

/** The keyboard key of a typed letter. */
@JvmName("toKeyExtension")
fun String.toKey(): Key = Key.entries.first { it.value == uppercase() }

fun toKey(value: String): Key = value.toKey()
