/*
 * Pairs a battle id with a date that kotlinx.serialization writes as a plain Long.
 */
package com.pribeza.sutom.data.model

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** When the player last poked the opponents of a battle. */
@Serializable
data class PokeDataModel(
    val battleId: String,
    @Serializable(with = DateAsLongSerializer::class) val date: Date,
)

/**
 * Stores a Date as epoch milliseconds and rebuilds it from them, so the round trip keeps the exact
 * millisecond.
 */
object DateAsLongSerializer : KSerializer<Date> {
    /**
     * Declared as a primitive LONG so formats encode it as a number.
     */
    override val descriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)
    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())
}
