/*
 * Converts Label objects to and from JSON with Moshi. fromJson reads the object's keys into
 * locals. It then picks a Label constructor from which of the five constructor keys were seen, and
 * copies the inherited Component fields onto the result. toJson writes all eleven keys in a fixed
 * order. The per-type delegate adapters are fetched once from the Moshi instance at construction
 * and shared by both directions, and the cached constructor is the only mutable state.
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

internal class LabelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Label>() {
    /**
     * Names are matched by position: index n in this list is branch n of the when in fromJson, so
     * reordering one without the other sends values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "intro_price_text",
            "plan_vendor_id", "highlights", "countdown_in_seconds", "on_tap", "expand_to_fill",
            "focusable", "type", "state", "styles")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableListOfHighlightAdapter: JsonAdapter<List<Highlight>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Highlight::class.java),
            emptySet(), "highlights")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "countdownInSeconds")

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
            emptySet(), "action")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "expandToFill")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val componentStateAdapter: JsonAdapter<ComponentState?> =
            moshi.adapter(ComponentState::class.java, emptySet(), "state")

    private val nullableMapOfStringStyleAdapter: JsonAdapter<Map<String, Style>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Style::class.java), emptySet(), "styles")

    @Volatile
    private var constructorRef: Constructor<Label>? = null

    /**
     * Capacity 27 is the exact length of GeneratedJsonAdapter(Label).
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Label").append(')')
    }

    override fun fromJson(reader: JsonReader): Label {
        var text: String? = null
        var introText: String? = null
        var planVendorId: String? = null
        var highlights: List<Highlight>? = null
        var countdownInSeconds: Long? = null
        var action: Action? = null
        var expandToFill: Boolean? = null
        var focusable: Boolean? = null
        var type: String? = null
        var state: ComponentState? = null
        var styles: Map<String, Style>? = null
        // One bit per constructor parameter, all set at the start; bit i is cleared when key i
        // (text through countdown_in_seconds) appears, even when its value is JSON null.
        var mask0 = -1
        // These flags record whether a Component key appeared at all, so an explicit null can be
        // told apart from an absent key.
        var actionSet = false
        var expandToFillSet = false
        var focusableSet = false
        var stylesSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    introText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    planVendorId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    highlights = nullableListOfHighlightAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    countdownInSeconds = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    actionSet = true
                }
                6 -> {
                    expandToFill = nullableBooleanAdapter.fromJson(reader)
                    expandToFillSet = true
                }
                7 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    focusableSet = true
                }
                8 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        // A JSON null for type is rejected here; only an absent key falls back to
                        // the Component default further down.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                9 -> {
                    state = componentStateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                10 -> {
                    styles = nullableMapOfStringStyleAdapter.fromJson(reader)
                    stylesSet = true
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means the low five bits are all cleared, so every constructor key was present
        // and the plain constructor is enough. For example, with only text present mask0 is
        // 0xfffffffe and the reflective branch runs instead.
        @Suppress("UNCHECKED_CAST")
        val result = if (mask0 == 0xffffffe0.toInt()) {
            Label(
                text = text,
                introText = introText,
                planVendorId = planVendorId,
                highlights = highlights,
                countdownInSeconds = countdownInSeconds
            )
        } else {
            // In this constructor the trailing Int is the mask: each set bit makes Kotlin use that
            // parameter's default (null here). The final marker argument is passed as null.
            val localConstructor = this.constructorRef ?:
                    Label::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, List::class.java, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                text,
                introText,
                planVendorId,
                highlights,
                countdownInSeconds,
                mask0,
                null
            )
        }
        // Component fields are assigned after construction and only when their key was seen, so a
        // missing key keeps whatever the Component constructor set.
        if (actionSet) {
            result.action = action
        }
        if (expandToFillSet) {
            result.expandToFill = expandToFill
        }
        if (focusableSet) {
            result.focusable = focusable
        }
        // type and state were null-checked while reading, so null here only means the key was
        // absent, and the existing value is kept.
        result.type = type ?: result.type
        result.state = state ?: result.state
        if (stylesSet) {
            result.styles = styles
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Label?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are always written, nulls included, in the same order as options;
        // whether null values appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("intro_price_text")
        nullableStringAdapter.toJson(writer, value_.introText)
        writer.name("plan_vendor_id")
        nullableStringAdapter.toJson(writer, value_.planVendorId)
        writer.name("highlights")
        nullableListOfHighlightAdapter.toJson(writer, value_.highlights)
        writer.name("countdown_in_seconds")
        nullableLongAdapter.toJson(writer, value_.countdownInSeconds)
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
