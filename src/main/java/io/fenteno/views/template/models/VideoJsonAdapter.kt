/*
 * Converts Video objects to and from JSON objects with nine keys. fromJson reads the three
 * constructor fields and six inherited fields in any order, recording which keys appeared. It then
 * builds the Video through its primary constructor, or, when a constructor key was absent, through
 * Kotlin's default-arguments constructor, found by reflection and cached. The inherited fields are
 * assigned after construction. toJson writes every key in a fixed order.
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

public class VideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Video>() {
    /**
     * The position of each key in this list is the index selectName returns in fromJson, so
     * reordering it requires renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("video_url", "is_muted", "content_mode", "on_tap", "expand_to_fill",
            "focusable", "type", "state", "styles")

    /**
     * The last argument of each moshi.adapter call only names the property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "videoUrl")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
            emptySet(), "isMuted")

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
            emptySet(), "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val componentStateAdapter: JsonAdapter<ComponentState> =
        moshi.adapter(ComponentState::class.java, emptySet(), "state")

    private val nullableMapOfStringStyleAdapter: JsonAdapter<Map<String, Style>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                Style::class.java), emptySet(), "styles")

    @Volatile
    private var constructorRef: Constructor<Video>? = null

    override fun fromJson(reader: JsonReader): Video {
        var videoUrl: String? = null
        var isMuted: Boolean? = null
        var contentMode: String? = null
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
        // The low three bits stand for videoUrl, isMuted and contentMode; a set bit means the key
        // was not seen and that parameter's default applies, so starting at -1 marks all three as
        // missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit records that video_url was present, even when its value is
                    // JSON null.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    isMuted = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    contentMode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    // The Set flags tell an explicit JSON null, which is assigned and overrides
                    // the object's value, from an absent key, which leaves that value untouched.
                    actionSet = true
                }
                4 -> {
                    expandToFill = nullableBooleanAdapter.fromJson(reader)
                    expandToFillSet = true
                }
                5 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    focusableSet = true
                }
                6 -> {
                    // An explicit null type fails here, but a missing key is not an error: the
                    // object keeps its own type.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                7 -> {
                    state = componentStateAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("state", "state", reader)
                }
                8 -> {
                    styles = nullableMapOfStringStyleAdapter.fromJson(reader)
                    stylesSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON with video_url, is_muted and content_mode gives -1 & ~1 & ~2 & ~4 =
        // 0xfffffff8, so the primary constructor is called without reflection.
        if (mask == 0xfffffff8.toInt()) {
            return Video(
                videoUrl = videoUrl,
                isMuted = isMuted,
                contentMode = contentMode
            ).apply {
                        // Inherited properties are set after construction because the constructor
                        // takes only the three Video fields.
                        if(actionSet) {
                this.action = action
                        }
                        if(expandToFillSet) {
                this.expandToFill = expandToFill
                        }
                        if(focusableSet) {
                this.focusable = focusable
                        }
                // When the key was absent, the value already on the new object is kept.
                this.type = type ?: this.type
                val stateNonNull : ComponentState = state ?: this.state
                this.state = stateNonNull
                        if(stylesSet) {
                this.styles = styles
                        }
                    }
        } else {
            // Example: JSON with only video_url leaves mask 0xfffffffe; bits 1 and 2 still set
            // make the constructor use the defaults for isMuted and contentMode. The looked-up
            // signature is the three parameters, then the int mask and Kotlin's marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Video> =
                this.constructorRef ?:
                        Video::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it}
            // The trailing null fills the marker parameter, which exists only to make the
            // signature distinct.
            return localConstructor.newInstance(
                videoUrl,
                isMuted,
                contentMode,
                mask,
                null
            ).apply {
                        // Same post-construction assignment as in the primary-constructor branch.
                        if(actionSet) {
                this.action = action
                        }
                        if(expandToFillSet) {
                this.expandToFill = expandToFill
                        }
                        if(focusableSet) {
                this.focusable = focusable
                        }
                this.type = type ?: this.type
                val stateNonNull : ComponentState = state ?: this.state
                this.state = stateNonNull
                        if(stylesSet) {
                this.styles = styles
                        }
                    }
        }
    }

    /**
     * A null Video is rejected; wrapping this adapter with nullSafe() is how nulls get written.
     */
    override fun toJson(writer: JsonWriter, value_: Video?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All nine keys are written on every call; whether null-valued ones appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("is_muted")
        nullableBooleanAdapter.toJson(writer, value_.isMuted)
        writer.name("content_mode")
        nullableStringAdapter.toJson(writer, value_.contentMode)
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
     * Capacity 27 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Video").append(')')
    }
}
