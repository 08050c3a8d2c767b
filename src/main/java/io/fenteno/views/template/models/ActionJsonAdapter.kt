/*
 * Converts Action to and from JSON objects for Moshi. fromJson matches each key against a fixed
 * name list, decodes it with a shared nullable adapter and clears one mask bit per key seen. When
 * all five keys were present it calls the Action constructor directly; otherwise it calls the
 * synthetic defaults constructor through reflection, cached after first lookup. toJson writes all
 * five keys in a fixed order.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.fenteno.ext.ActionType

import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Action>() {
    /**
     * selectName returns the position in this list, which the when branches in fromJson depend on,
     * so reordering the names would send values to the wrong fields.
     */
    private val options = JsonReader.Options.of("type", "plan_vendor_id", "presentation_vendor_id", "title", "url")

    private val nullableActionTypeAdapter = moshi.adapter<ActionType?>(ActionType::class.java, emptySet(), "type")

    /**
     * One string adapter serves all four string properties, even though it is requested under the
     * planVendorId name.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "planVendorId")

    /**
     * Volatile, so a constructor looked up on one thread is seen by others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Action>? = null

    override fun fromJson(reader: JsonReader): Action {
        var type: ActionType? = null
        var planVendorId: String? = null
        var presentationVendorId: String? = null
        var title: String? = null
        var url: String? = null
        // Each set bit marks a parameter that was absent and keeps its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableActionTypeAdapter.fromJson(reader)
                    // Bit 0 is type and bits 1 to 4 follow the parameter order, matching the mask
                    // layout the defaults constructor expects.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    planVendorId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    presentationVendorId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is the mask with its low five bits cleared, meaning every key was read. With
        // only type and url present the mask is 0xffffffee and the reflective branch runs.
        if (mask == 0xffffffe0.toInt()) {
            return Action(
                type = type,
                planVendorId = planVendorId,
                presentationVendorId = presentationVendorId,
                title = title,
                url = url,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<Action>? = constructorRef
            if (localConstructor == null) {
                localConstructor =
                    Action::class.java
                        .getDeclaredConstructor(
                            ActionType::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                this.constructorRef = localConstructor
            }
            // The mask tells the constructor which arguments to replace with their defaults; the
            // trailing null fills the marker parameter.
            val result =
                localConstructor.newInstance(
                    type,
                    planVendorId,
                    presentationVendorId,
                    title,
                    url,
                    mask,
                    null,
                )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Action?,
    ) {
        if (value_ == null) {
            // Wrapping the adapter with nullSafe makes a null Action write as JSON null instead of
            // reaching this throw.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableActionTypeAdapter.toJson(writer, value_.type)
        writer.name("plan_vendor_id")
        nullableStringAdapter.toJson(writer, value_.planVendorId)
        writer.name("presentation_vendor_id")
        nullableStringAdapter.toJson(writer, value_.presentationVendorId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * Capacity 28 is exactly the length of the text built.
     */
    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("Action").append(')')
        }
}
