package com.pribeza.sutom.utils

import java.text.Normalizer

private val diacritics = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/** "Éléphant" -> "Elephant": words are compared and typed without accents. */
@JvmName("removeAccentsExtension")
fun String.removeAccents(): String = Normalizer.normalize(this, Normalizer.Form.NFD).replace(diacritics, "")

fun removeAccents(value: String): String = value.removeAccents()
