/*
 * Reads and writes BackgroundGradient for Moshi in the same scheme as the Action adapter. A
 * two-bit mask records which keys were read; unknown keys are skipped. Only when a key is missing
 * does it build the object through the reflective defaults constructor, cached after first use.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class BackgroundGradientJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BackgroundGradient>() {
    private val options = JsonReader.Options.of("colors", "angle")

    /**
     * Elements may be null, matching List<String?>, and the whole list may be null too.
     */
    private val nullableListOfStringAdapter =
        moshi.adapter<List<String?>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "colors",
        )

    /**
     * javaObjectType requests the boxed Float adapter, so a JSON null becomes null instead of
     * failing as a primitive float would.
     */
    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "angle")

    @Volatile
    private var constructorRef: Constructor<BackgroundGradient>? = null

    override fun fromJson(reader: JsonReader): BackgroundGradient {
        var colors: List<String?>? = null
        var angle: Float? = null
        // Each set bit marks a parameter that was absent and keeps its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    colors = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    angle = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has both low bits cleared, so both keys were read. JSON with only colors
        // leaves 0xfffffffe and angle takes its default through reflection.
        if (mask == 0xfffffffc.toInt()) {
            return BackgroundGradient(
                colors = colors,
                angle = angle,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<BackgroundGradient>? = constructorRef
            if (localConstructor == null) {
                // The parameter types must match the synthetic constructor exactly: both
                // properties, the int mask and the marker type.
                localConstructor =
                    BackgroundGradient::class.java
                        .getDeclaredConstructor(
                            List::class.java,
                            Float::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                this.constructorRef = localConstructor
            }
            val result =
                localConstructor.newInstance(
                    colors,
                    angle,
                    mask,
                    null,
                )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BackgroundGradient?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colors")
        nullableListOfStringAdapter.toJson(writer, value_.colors)
        writer.name("angle")
        nullableFloatAdapter.toJson(writer, value_.angle)
        writer.endObject()
    }

    /**
     * Capacity 40 is exactly the length of the text built.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("BackgroundGradient").append(')')
        }
}
