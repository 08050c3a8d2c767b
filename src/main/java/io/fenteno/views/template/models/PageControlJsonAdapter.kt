/*
 * Reads and writes PageControl objects as JSON through Moshi, using field adapters built once in
 * the constructor. PageControl takes no constructor arguments. So fromJson first collects the six
 * known keys into locals and builds an empty instance. It then copies in only the values whose key
 * appeared, so absent keys keep the object's own defaults. toJson emits the same six keys in
 * options order.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.fenteno.ext.ComponentState

/**
 * A `JsonAdapter` for [PageControl] with Moshi.
 */
class PageControlJsonAdapter(moshi: Moshi) : JsonAdapter<PageControl>() {

    /**
     * Indices returned by selectName follow this order, on_tap as 0 through styles as 5, and the
     * branches in fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("on_tap", "expand_to_fill", "focusable", "type", "state", "styles")
    private val nullableActionAdapter: JsonAdapter<Action?> =
            moshi.adapter(
        Action::class.java,
        emptySet(), "action"
    )
    /**
     * One boolean adapter serves both expand_to_fill and focusable; the name passed is used only
     * in Moshi's error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(
                    Boolean::class.javaObjectType, emptySet(), "expandToFill")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )
    private val componentStateAdapter: JsonAdapter<ComponentState> =
            moshi.adapter(
        ComponentState::class.java,
        emptySet(), "state"
    )
    private val nullableMapOfStringStyleAdapter: JsonAdapter<Map<String, Style>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Style::class.java),
            emptySet(), "styles"
        )

    override fun toString(): String {
        // 33 is the exact length of GeneratedJsonAdapter(PageControl).
        return buildString(33) {
            append("GeneratedJsonAdapter(")
                    append("PageControl")
                    append(')')
                }
    }

    override fun fromJson(reader: JsonReader): PageControl {
        var action: Action? = null
        var expandToFill: Boolean? = null
        var focusable: Boolean? = null
        var type: String? = null
        var state: ComponentState? = null
        var styles: Map<String, Style>? = null
        // Each flag turns 1 when its key is read, even for a JSON null, so an explicit null
        // replaces a default while a missing key does not. type and state need no flag: null is
        // rejected for them, so a null local means the key was absent.
        var mask_0: Int = 0
        var mask_1: Int = 0
        var mask_2: Int = 0
        var mask_3: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
                        when (reader.selectName(options)) {
                            -1 -> {
                                // Unknown name, skip it
                                        reader.skipName()
                                        // Unknown keys are skipped with their values, so extra
                                        // JSON fields are ignored.
                                        reader.skipValue()
                            }
                            0 -> {
                                        action = nullableActionAdapter.fromJson(reader)
                                        mask_0 = 1
                            }
                            1 -> {
                                        expandToFill = nullableBooleanAdapter.fromJson(reader)
                                        mask_1 = 1
                            }
                            2 -> {
                                        focusable = nullableBooleanAdapter.fromJson(reader)
                                        mask_2 = 1
                            }
                            3 -> {
                                                type = stringAdapter.fromJson(reader)
                                                // A JSON null for type or state throws an error
                                                // naming the key and the reader's path, instead of
                                                // leaving the property unset.
                                                if (type == null) {
                                                    throw Util.unexpectedNull(
                                                "type", "type", reader
                                            )
                                                }
                                        
                            }
                            4 -> {
                                                state = componentStateAdapter.fromJson(reader)
                                                if (state == null) {
                                                    throw Util.unexpectedNull(
                                                "state", "state", reader
                                            )
                                                }
                                        
                            }
                            5 -> {
                                        styles = nullableMapOfStringStyleAdapter.fromJson(reader)
                                        mask_3 = 1
                            }
                            else -> {
                            }
                        }
                    }
        reader.endObject()
        
            // Example: {"type":"x","focusable":null} sets type to x and focusable to null, while
            // action, expandToFill, state and styles keep the values the instance started with.
            return PageControl(
                    
                )
                    .apply {
                            this.action = if (mask_0 == 0) this.action else action
                                    this.expandToFill = if (mask_1 == 0) this.expandToFill else expandToFill
                                    this.focusable = if (mask_2 == 0) this.focusable else focusable
                                    this.type = type ?: this.type
                                    this.state = state ?: this.state
                                    // styles follows the same rule as the flagged properties
                                    // above: replaced only when its key was read, possibly with
                                    // null.
                                    if (mask_3 != 0) {
                                    this.styles = styles
                                }
                        }
                }

    override fun toJson(writer: JsonWriter, value_: PageControl?) {
        // A null value is rejected rather than written; a nullSafe wrapper is needed to emit JSON
        // null.
        if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // All six keys are written even when their value is null; whether null entries appear
            // in the output depends on the writer's serializeNulls setting.
            writer.beginObject()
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
}
