/*
 * Converts Separator components to and from JSON objects with Moshi, using sub-adapters taken from
 * the Moshi instance at construction. fromJson reads keys in any order and builds the Separator
 * from is_horizontal. It then assigns the inherited mutable properties only for keys that were
 * present, so absent ones keep their defaults. toJson writes all seven keys in the options order.
 * A reflective constructor, cached in a volatile field, covers input that lacks is_horizontal.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.fenteno.ext.ComponentState
import java.lang.reflect.Constructor

class SeparatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Separator>() {
    /**
     * Index positions here match the when branches in fromJson, with is_horizontal at index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_horizontal", "on_tap", "expand_to_fill", "focusable", "type", "state", "styles"
    )

    /**
     * One adapter serves is_horizontal, expand_to_fill and focusable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHorizontal")

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val componentStateAdapter: JsonAdapter<ComponentState?> =
        moshi.adapter(ComponentState::class.java, emptySet(), "state")

    private val nullableMapOfStringStyleAdapter: JsonAdapter<Map<String, Style>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Style::class.java), emptySet(), "styles")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Separator").append(')')
    }

    override fun fromJson(reader: JsonReader): Separator {
        reader.beginObject()
        var isHorizontal: Boolean? = null
        var action: Action? = null
        var actionSet = false
        var expandToFill: Boolean? = null
        var expandToFillSet = false
        var focusable: Boolean? = null
        var focusableSet = false
        var type: String? = null
        var state: ComponentState? = null
        var styles: Map<String, Style>? = null
        var stylesSet = false
        // Only bit 0 is tracked, for isHorizontal, and it stays set when the key is absent.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    isHorizontal = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    actionSet = true
                }
                2 -> {
                    expandToFill = nullableBooleanAdapter.fromJson(reader)
                    expandToFillSet = true
                }
                3 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    focusableSet = true
                }
                // A JSON null for type or state throws instead of being stored.
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                5 -> {
                    state = componentStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                }
                6 -> {
                    styles = nullableMapOfStringStyleAdapter.fromJson(reader)
                    stylesSet = true
                }
            }
        }
        reader.endObject()
        val result: Separator
        // If is_horizontal was read, mask is 0xfffffffe and the one-argument constructor is
        // called. Otherwise the default-argument constructor gets isHorizontal as null and mask
        // -1, so it applies the declared default, which is also null.
        result = if (mask == 0xfffffffe.toInt()) {
            Separator(isHorizontal)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Separator> = constructorRef ?: Separator::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                isHorizontal,
                mask,
                null
            )
        }
        // The flags let an explicit null overwrite the property, while an absent key keeps the
        // constructed default.
        if (actionSet) {
            result.action = action
        }
        if (expandToFillSet) {
            result.expandToFill = expandToFill
        }
        if (focusableSet) {
            result.focusable = focusable
        }
        // An absent type or state keeps whatever value the new Separator already holds.
        result.type = type ?: result.type
        result.state = state ?: result.state
        if (stylesSet) {
            result.styles = styles
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Separator?) {
        // Null input is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_horizontal")
        nullableBooleanAdapter.toJson(writer, value_.isHorizontal)
        writer.name("on_tap")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("expand_to_fill")
        nullableBooleanAdapter.toJson(writer, value_.expandToFill)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("state")
        componentStateAdapter.toJson(writer, value_.state)
        writer.name("styles")
        nullableMapOfStringStyleAdapter.toJson(writer, value_.styles)
        writer.endObject()
    }

    /**
     * Filled lazily by the first call that lacks is_horizontal; volatile publishes it to other
     * threads.
     */
    @volatile
    private var constructorRef: Constructor<Separator>? = null
}
