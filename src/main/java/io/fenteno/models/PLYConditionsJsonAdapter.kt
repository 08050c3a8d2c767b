/*
 * Converts PLYConditions to and from a JSON object with one nullable "terms" string. fromJson
 * matches keys by their index in options, records in a bitmask whether "terms" appeared, and then
 * builds the object. It uses the plain constructor when "terms" was read, or a reflectively cached
 * defaults constructor otherwise, so that the class's own default applies. toJson writes the value
 * back under the same key.
 */
package io.fenteno.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLYConditionsJsonAdapter(moshi: Moshi) : JsonAdapter<PLYConditions>() {
    /**
     * Precomputed key list for selectName; each index here must match the branch number in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "terms",
    )

    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<PLYConditions>? = null

    init {
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "terms")
    }

    /**
     * The capacity 35 is the exact length: 21 characters of prefix, 13 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PLYConditions").append(')')
    }

    override fun fromJson(reader: JsonReader): PLYConditions {
        var terms: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    terms = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -2 is -1 with only bit 0 cleared, meaning "terms" was read. An explicit JSON null also
        // clears the bit, so null is kept rather than the default.
        return if (mask0 == -2) {
            PLYConditions(
                terms = terms,
            )
        } else {
            // Some properties were missing, so the synthetic constructor applies their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PLYConditions> = this.constructorRef ?:
            PLYConditions::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            localConstructor.newInstance(
                terms,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PLYConditions?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("terms")
        this.nullableStringAdapter.toJson(writer, value_.terms)
        writer.endObject()
    }
}
