/*
 * Converts ImageSize to and from a JSON object whose url, width and height keys are all optional
 * and may be null. fromJson clears one bit of mask0 for each key it meets. When all three keys
 * appeared, the plain constructor runs; otherwise the mask goes to the defaults-aware constructor,
 * so absent keys take the class's defaults. toJson always writes all three keys.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ImageSizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageSize>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "width", "height")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The boxed Integer type lets a JSON null read as null; width and height share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<ImageSize>? = null

    override fun fromJson(reader: JsonReader): ImageSize {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
            }
        }
        reader.endObject()

        // With only url present, mask0 is -1 with bit 0x01 cleared, 0xfffffffe. The reflective
        // constructor then gets a mask whose 0x02 and 0x04 bits make width and height use their
        // defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            ImageSize(url, width, height)
        } else {
            // Nullable Int fields appear as boxed Integer parameters, followed by the primitive
            // int mask and the marker; the lookup result is cached in constructorRef for later
            // calls.
            val localConstructor: Constructor<ImageSize> =
                constructorRef ?: ImageSize::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            localConstructor.newInstance(
                url,
                width,
                height,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ImageSize?,
    ) {
        // Rejects a null ImageSize, while null fields are still passed through to the writer by
        // their adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ImageSize").append(')')
    }
}
