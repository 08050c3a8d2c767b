/*
 * Reads and writes Font objects as JSON objects with the keys size, weight and name. fromJson
 * collects whichever keys appear and clears one mask bit per key. It uses Font's plain constructor
 * when all three keys were present; otherwise it uses a reflected default-arguments constructor,
 * so absent fields take Font's defaults. toJson always emits all three keys, passing null values
 * to the writer as they are.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FontJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Font>() {
    private val options: JsonReader.Options = JsonReader.Options.of("size",
        "weight", "name")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "size")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "weight")

    @Volatile
    private var constructorRef: Constructor<Font>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Font").append(')')
    }

    override fun fromJson(reader: JsonReader): Font {
        var size: Float? = null
        var weight: String? = null
        var name: String? = null
        // Each cleared bit marks a constructor parameter read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the three options are dropped together with their value, so
                    // extra keys never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    size = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    weight = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so size, weight and name all appeared;
        // JSON with only size gives mask 0xfffffffe and takes the reflective branch.
        return if (mask == 0xfffffff8.toInt()) {
            Font(
                size = size,
                weight = weight,
                name = name
            )
        } else {
            // The constructor is looked up once and kept in constructorRef; its trailing Int
            // receives the mask, and the final marker argument is passed as null.
            val constructor = constructorRef ?: kotlin.run {
                Font::class.java.getDeclaredConstructor(Float::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            }
            constructor.newInstance(size,
                weight, name, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Font?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        nullableFloatAdapter.toJson(writer, value_.size)
        writer.name("weight")
        nullableStringAdapter.toJson(writer, value_.weight)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
