/*
 * Converts PLYConfigurationCustomProperty to and from a JSON object with "key" and "data_type".
 * fromJson reads each known key with its nullable adapter, clears one mask bit per key seen and
 * skips unknown keys. When both keys appeared it calls the plain constructor; otherwise it calls
 * the cached defaults constructor. toJson writes both keys in a fixed order through the same two
 * adapters.
 */
package io.fenteno.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PLYConfigurationCustomPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<PLYConfigurationCustomProperty>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "data_type",
    )

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullablePLYCustomPropertyDataTypeAdapter: JsonAdapter<PLYCustomPropertyDataType?>

    @Volatile
    private var constructorRef: Constructor<PLYConfigurationCustomProperty>? = null

    init {
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "key")

        this.nullablePLYCustomPropertyDataTypeAdapter =
            moshi.adapter(PLYCustomPropertyDataType::class.java, emptySet(), "dataType")
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("PLYConfigurationCustomProperty").append(')')
    }

    override fun fromJson(reader: JsonReader): PLYConfigurationCustomProperty {
        var key: String? = null
        var dataType: PLYCustomPropertyDataType? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    dataType = this.nullablePLYCustomPropertyDataTypeAdapter.fromJson(reader)
                    // Bit 1 belongs to dataType. A JSON null here still clears the bit, so the
                    // result keeps null rather than the default PLYCustomPropertyDataType.string.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Keys outside options are dropped together with their value, so extra fields
                    // do not stop parsing unless the reader was set to fail on unknown names.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"key":"a"} leaves mask0 at -1 & ~1 = -2, not -4. The defaults path then
        // runs, and dataType becomes string because bit 1 is still set.
        return if (mask0 == -4) {
            PLYConfigurationCustomProperty(
                key = key,
                dataType = dataType,
            )
        } else {
            // Some properties were missing, so the synthetic constructor applies their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PLYConfigurationCustomProperty> = this.constructorRef ?:
                PLYConfigurationCustomProperty::class.java.getDeclaredConstructor(
                    String::class.java, PLYCustomPropertyDataType::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            localConstructor.newInstance(
                key,
                dataType,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PLYConfigurationCustomProperty?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value_.key)
        writer.name("data_type")
        this.nullablePLYCustomPropertyDataTypeAdapter.toJson(writer, value_.dataType)
        writer.endObject()
    }
}
