package com.pribeza.sutom.data.model

/** A quest level: its word, its name and its game type (CLASSIC or BLIND). */
data class QuestLevelDataModel(
    val id: String? = null,
    val level: Int = 0,
    val word: String = "",
    val name: String = "",
    val type: String = "CLASSIC",
)
