/*
 * Reads and writes Image as a JSON object with nine keys: the three constructor fields, plus
 * on_tap, expand_to_fill, focusable, type, state and styles, which set properties Image gets from
 * Component. fromJson records constructor-field keys as cleared bits in mask1 and the other keys
 * in per-field flags. Those other properties are assigned after construction only when their key
 * appeared, so absent ones keep their defaults. If all three constructor keys appeared, the plain
 * constructor runs; otherwise the defaults-aware constructor, looked up once by reflection,
 * receives the mask. toJson always writes all nine keys in a fixed order.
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

@Suppress("unused")
class ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Image>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the
     * branches in fromJson; on_tap is the key for the action property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "image_url",
            "content_mode",
            "sizes",
            "on_tap",
            "expand_to_fill",
            "focusable",
            "type",
            "state",
            "styles",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val nullableListOfImageSizeAdapter: JsonAdapter<List<ImageSize>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageSize::class.java),
            emptySet(),
            "sizes",
        )

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * The boxed Boolean type lets a JSON null read as null; this one adapter serves both
     * expand_to_fill and focusable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "expandToFill")

    /**
     * Non-null adapter: fromJson turns a null from this or the state adapter into an
     * unexpectedNull error, though an absent type or state key is allowed.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val componentStateAdapter: JsonAdapter<ComponentState> =
        moshi.adapter(ComponentState::class.java, emptySet(), "state")

    private val nullableMapOfStringStyleAdapter: JsonAdapter<Map<String, Style>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Style::class.java),
            emptySet(),
            "styles",
        )

    /**
     * Volatile so a constructor cached by one thread is visible to others; a concurrent first use
     * may repeat the lookup, which only stores an equivalent constructor again.
     */
    @Volatile
    private var constructorRef: Constructor<Image>? = null

    override fun fromJson(reader: JsonReader): Image {
        var imageUrl: String? = null
        var contentMode: String? = null
        var sizes: List<ImageSize>? = null

        var action: Action? = null
        var actionSet = false

        var expandToFill: Boolean? = null
        var expandToFillSet = false

        var focusable: Boolean? = null
        var focusableSet = false

        var type: String? = null
        var typeSet = false

        var state: ComponentState? = null
        var stateSet = false

        var styles: Map<String, Style>? = null
        var stylesSet = false

        // All bits start set; each constructor-field key clears its bit (0x01 image_url, 0x02
        // content_mode, 0x04 sizes), so a bit still set means that argument was absent.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their value; a repeated key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x01.inv()
                }

                1 -> {
                    contentMode = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x02.inv()
                }

                2 -> {
                    sizes = nullableListOfImageSizeAdapter.fromJson(reader)
                    mask1 = mask1 and 0x04.inv()
                }

                3 -> {
                    action = nullableActionAdapter.fromJson(reader)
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
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    typeSet = true
                }

                7 -> {
                    state =
                        componentStateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("state", "state", reader)
                    stateSet = true
                }

                8 -> {
                    styles = nullableMapOfStringStyleAdapter.fromJson(reader)
                    stylesSet = true
                }
            }
        }
        reader.endObject()

        // All three keys present leaves 0xfffffff8. With only image_url and sizes, mask1 is
        // 0xfffffffa: the 0x02 bit stays set, and the reflective path below lets contentMode take
        // its default.
        if (mask1 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Image(imageUrl, contentMode,sizes).also { c ->
                if (actionSet) c.action = action
                if (expandToFillSet) c.expandToFill = expandToFill
                if (focusableSet) c.focusable = focusable
                // The !! cannot fail, because typeSet and stateSet become true only after a
                // non-null value was read; a null throws first.
                if (typeSet) c.type = type!!
                if (stateSet) c.state = state!!
                if (stylesSet) c.styles = styles
            }
        }

        // Parameter types must match the defaults-aware constructor exactly: the three fields,
        // then the primitive int mask, then the marker type, which is passed as null below.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Image> =
            constructorRef ?: Image::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            imageUrl,
            contentMode,
            sizes,
            mask1,
            null,
        ).also { c ->
            if (actionSet) c.action = action
            if (expandToFillSet) c.expandToFill = expandToFill
            if (focusableSet) c.focusable = focusable
            if (typeSet) c.type = type!!
            if (stateSet) c.state = state!!
            if (stylesSet) c.styles = styles
        }
    }

    /**
     * Null field values are handed to the writer rather than skipped here; only a null Image
     * itself is rejected.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Image?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("content_mode")
        nullableStringAdapter.toJson(writer, value_.contentMode)
        writer.name("sizes")
        nullableListOfImageSizeAdapter.toJson(writer, value_.sizes)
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

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Image").append(')')
    }
}
