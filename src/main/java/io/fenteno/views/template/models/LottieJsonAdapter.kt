/*
 * Converts Lottie objects to and from JSON objects with nine snake_case keys through Moshi,
 * handing each value to an adapter taken from the Moshi instance at construction. Reading collects
 * each known key into a local and records in masks and flags which keys appeared. It then builds
 * the Lottie either with its three-argument constructor or, when animation_url, repeat or
 * zoom_to_fill is absent, with a reflectively found defaults constructor cached in constructorRef.
 * The other six values are assigned as properties afterwards. Writing emits all nine keys in the
 * order of the options list.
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

/**
 * A `JsonAdapter` for [Lottie] with Moshi.
 */
internal class LottieJsonAdapter(moshi: Moshi) : JsonAdapter<Lottie>() {

    /**
     * selectName returns the index of the matched name, and the when branches in fromJson map each
     * index to a field. Reordering these strings therefore requires reordering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "animation_url",
            "repeat",
            "zoom_to_fill",
            "on_tap",
            "expand_to_fill",
            "focusable",
            "type",
            "state",
            "styles"
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(
        String::class.java,
        emptySet(), "animationUrl"
    )
    /**
     * One Boolean adapter is shared by repeat, zoom_to_fill, expand_to_fill and focusable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(
                    Boolean::class.javaObjectType, emptySet(), "repeat")
    private val nullableActionAdapter: JsonAdapter<Action?> =
            moshi.adapter(
        Action::class.java,
        emptySet(), "action"
    )
    /**
     * This is a non-nullable adapter for type, but fromJson still checks its result for null and
     * fails with Util.unexpectedNull, so a JSON null for type is rejected instead of stored.
     */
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
    /**
     * The map type is built with Types.newParameterizedType so that Moshi picks adapters for the
     * String keys and Style values rather than for a raw Map.
     */
    private val nullableMapOfStringStyleAdapter: JsonAdapter<Map<String, Style>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Style::class.java),
            emptySet(), "styles"
        )

    /**
     * Caches the reflectively found defaults constructor so getDeclaredConstructor is only needed
     * until a lookup is stored; volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Lottie>? = null

    /**
     * Returns "GeneratedJsonAdapter(Lottie)", whose 28 characters match the initial capacity given
     * to buildString.
     */
    override fun toString(): String {
        return buildString(28) {
            append("GeneratedJsonAdapter(")
                    append("Lottie")
                    append(')')
                }
    }

    override fun fromJson(reader: JsonReader): Lottie {
        var animationUrl: String? = null
        var repeat: Boolean? = null
        var zoomToFill: Boolean? = null
        var action: Action? = null
        var expandToFill: Boolean? = null
        var focusable: Boolean? = null
        var type: String? = null
        var state: ComponentState? = null
        var styles: Map<String, Style>? = null
        // Bits cleared for constructor parameters that were present in the JSON
        var mask_0: Int = -1
        // mask_0 starts with all bits set, and bits 0 to 2 are cleared as their keys are read.
        // mask_1 to mask_4 are plain flags set to 1 when on_tap, expand_to_fill, focusable or
        // styles appear, even with a JSON null. So an explicit null overwrites the property, while
        // an absent key keeps the constructor's value.
        var mask_1: Int = 0
        var mask_2: Int = 0
        var mask_3: Int = 0
        var mask_4: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
                        // Gives the options index of the next name, or -1 when it is none of the
                        // nine; in that case both the name and its value are skipped, so unknown
                        // keys are ignored.
                        when (reader.selectName(options)) {
                            -1 -> {
                                // Unknown name, skip it
                                        reader.skipName()
                                        reader.skipValue()
                            }
                            0 -> {
                                        animationUrl = nullableStringAdapter.fromJson(reader)
                                        // Example: -1 and 0x1.inv() gives 0xFFFFFFFE, leaving bits
                                        // 1 and 2 still set.
                                        mask_0 = mask_0 and 0x1.inv()
                            }
                            1 -> {
                                        repeat = nullableBooleanAdapter.fromJson(reader)
                                        mask_0 = mask_0 and 0x2.inv()
                            }
                            2 -> {
                                        zoomToFill = nullableBooleanAdapter.fromJson(reader)
                                        mask_0 = mask_0 and 0x4.inv()
                            }
                            3 -> {
                                        action = nullableActionAdapter.fromJson(reader)
                                        mask_1 = 1
                            }
                            4 -> {
                                        expandToFill = nullableBooleanAdapter.fromJson(reader)
                                        mask_2 = 1
                            }
                            5 -> {
                                        focusable = nullableBooleanAdapter.fromJson(reader)
                                        mask_3 = 1
                            }
                            6 -> {
                                                type = stringAdapter.fromJson(reader)
                                                // type and state have no flag. Rejecting a JSON null
                                                // here means that a non-null local later proves the
                                                // key was present.
                                                if (type == null) {
                                                    throw Util.unexpectedNull(
                                                "type", "type", reader
                                            )
                                                }
                                        
                            }
                            7 -> {
                                                state = componentStateAdapter.fromJson(reader)
                                                if (state == null) {
                                                    throw Util.unexpectedNull(
                                                "state", "state", reader
                                            )
                                                }
                                        
                            }
                            8 -> {
                                        styles = nullableMapOfStringStyleAdapter.fromJson(reader)
                                        mask_4 = 1
                            }
                            else -> {
                            }
                        }
                    }
        reader.endObject()
        
            // 0xfffffff8 means bits 0 to 2 are all cleared, so all three constructor keys were
            // present. With only animation_url present, mask_0 is 0xFFFFFFFE and the else branch
            // runs.
            return if (mask_0 == 0xfffffff8.toInt()) {
                        Lottie(
                    animationUrl = animationUrl,
                    repeat = repeat,
                    zoomToFill = zoomToFill
                ).apply {
                            // action, expandToFill, focusable and styles take the JSON value only
                            // when their flag is set. type and state take it only when non-null;
                            // otherwise the constructor's value stays.
                            this.action = if (mask_1 == 0) this.action else action
                                    this.expandToFill = if (mask_2 == 0) this.expandToFill else expandToFill
                                    this.focusable = if (mask_3 == 0) this.focusable else focusable
                                    this.type = type ?: this.type
                                    this.state = state ?: this.state
                                    if (mask_4 != 0) {
                                    this.styles = styles
                                }
                        }
                    } else {
                        // Kotlin's defaults constructor takes the three parameters, then an Int
                        // whose set bits select declared defaults, then a
                        // DefaultConstructorMarker. Passing mask_0 = 0xFFFFFFFE makes repeat and
                        // zoomToFill use their defaults.
                        val localConstructor: Constructor<Lottie> = this.constructorRef ?:
                Lottie::class.java.getDeclaredConstructor(String::class.java,
                java.lang.Boolean::class.java, java.lang.Boolean::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it}
        // null is passed for the marker, which serves only to give this constructor its distinct
        // signature.
        localConstructor.newInstance(
                    animationUrl,
                    repeat,
                    zoomToFill,
                    mask_0,
                    null
                ).apply {
                            // These are the same property assignments as in the direct-constructor
                            // branch, so a change to the fields has to be made in both.
                            this.action = if (mask_1 == 0) this.action else action
                                    this.expandToFill = if (mask_2 == 0) this.expandToFill else expandToFill
                                    this.focusable = if (mask_3 == 0) this.focusable else focusable
                                    this.type = type ?: this.type
                                    this.state = state ?: this.state
                                    if (mask_4 != 0) {
                                    this.styles = styles
                                }
                        }
                    }
    }

    override fun toJson(writer: JsonWriter, value_: Lottie?) {
        // A null Lottie throws here; callers that need null support wrap the adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Every key is written, even with a null value; whether null-valued names appear in
            // the output depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("animation_url")
        nullableStringAdapter.toJson(writer, value_.animationUrl)
        writer.name("repeat")
        nullableBooleanAdapter.toJson(writer, value_.repeat)
        writer.name("zoom_to_fill")
        nullableBooleanAdapter.toJson(writer, value_.zoomToFill)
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
