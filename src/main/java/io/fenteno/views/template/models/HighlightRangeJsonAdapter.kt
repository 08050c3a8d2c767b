/*
 * Converts HighlightRange to and from a JSON object with two integer keys, start and end. When
 * reading, both keys must be present and non-null. Reading walks the object once, matching names
 * against a prebuilt option list, and builds the value only after endObject. Writing emits both
 * keys in a fixed order.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class HighlightRangeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HighlightRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "start")

    override fun fromJson(reader: JsonReader): HighlightRange {
        var start: Int? = null
        var end: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values; a repeated key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 ->
                    start =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("start", "start", reader)

                1 ->
                    end =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("end", "end", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object leaves its variable null and fails here with
        // missingProperty; an explicit JSON null already failed inside the loop.
        return HighlightRange(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HighlightRange?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        intAdapter.toJson(writer, value_.start)
        writer.name("end")
        intAdapter.toJson(writer, value_.end)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HighlightRange").append(')')
    }
}
