/*
 * Converts Carousel objects to and from JSON with Moshi. fromJson reads the object's fields in any
 * order by matching names against a fixed option list. It records which of the eight constructor
 * fields appeared in a bit mask, and which later properties appeared in separate flags. It then
 * builds the Carousel with its plain constructor, or through a reflected default-arguments
 * constructor when some constructor fields were absent, and afterwards assigns the remaining
 * properties only where the JSON supplied them. toJson writes all fifteen names back in the same
 * order, reusing the same per-type adapters.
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

class CarouselJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Carousel>() {
    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * must keep the same order; index 9, on_tap, feeds the action property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page_control",
        "space_between_tiles", "bounces", "page_control_position", "tile_width", "autoplay",
        "interval", "infinite", "components", "on_tap", "expand_to_fill", "focusable", "type",
        "state", "styles")

    private val nullablePageControlAdapter: JsonAdapter<PageControl?> = moshi.adapter(PageControl::class.java, emptySet(),
        "pageControl")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "spaceBetweenTiles")

    /**
     * One Boolean? adapter serves bounces, autoplay, infinite, expandToFill and focusable.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "bounces")

    /**
     * Serves both pageControlPosition and tileWidth.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "pageControlPosition")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "interval")
    
    private val nullableListOfNullableComponentAdapter: JsonAdapter<List<Component?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Component::class.java), emptySet(),
            "components")
    
    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java, emptySet(),
        "action")

    /**
     * If this adapter yields null for type, fromJson rejects it instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val componentStateAdapter: JsonAdapter<ComponentState> = moshi.adapter(ComponentState::class.java, emptySet(),
        "state")

    private val nullableMapOfStringStyleAdapter: JsonAdapter<Map<String, Style?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Style::class.java),
            emptySet(), "styles")

    /**
     * Default-arguments constructor, looked up by reflection the first time a Carousel lacks some
     * constructor field and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<Carousel>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Carousel").append(')')
    }

    override fun fromJson(reader: JsonReader): Carousel {
        // Each cleared bit marks a constructor parameter read from the JSON
        var mask = -1
        var pageControl: PageControl? = null
        var spaceBetweenTiles: Int? = null
        var bounces: Boolean? = null
        var pageControlPosition: String? = null
        var tileWidth: String? = null
        var autoplay: Boolean? = null
        var interval: Long? = null
        var infinite: Boolean? = null
        // These Set flags track properties outside the constructor, so an explicit JSON null can
        // be told apart from an absent key: a present null overwrites the property, and an absent
        // key keeps the Carousel's own default.
        var componentsSet = 0
        var components: List<Component?>? = null
        var actionSet = 0
        var action: Action? = null
        var expandToFillSet = 0
        var expandToFill: Boolean? = null
        var focusableSet = 0
        var focusable: Boolean? = null
        var type: String? = null
        var state: ComponentState? = null
        var stylesSet = 0
        var styles: Map<String, Style?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index of the next name, or -1 for a name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pageControl = nullablePageControlAdapter.fromJson(reader)
                    // Bit n stands for constructor parameter n; clearing bit 0 here means
                    // pageControl came from the JSON, even if its value was null.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    spaceBetweenTiles = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    bounces = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    pageControlPosition = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    tileWidth = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    autoplay = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    interval = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    infinite = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    components = nullableListOfNullableComponentAdapter.fromJson(reader)
                    componentsSet = 1
                }
                9 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    actionSet = 1
                }
                10 -> {
                    expandToFill = nullableBooleanAdapter.fromJson(reader)
                    expandToFillSet = 1
                }
                11 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    focusableSet = 1
                }
                12 -> {
                    type = stringAdapter.fromJson(reader)
                    // type and state must not be null in the JSON; a present null stops parsing
                    // with an error naming the field, while a missing key leaves the default.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                13 -> {
                    state = componentStateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                14 -> {
                    styles = nullableMapOfStringStyleAdapter.fromJson(reader)
                    stylesSet = 1
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val component = if (mask == 0xffffff00.toInt()) {
            Carousel(
                pageControl = pageControl,
                spaceBetweenTiles = spaceBetweenTiles,
                bounces = bounces,
                pageControlPosition = pageControlPosition,
                tileWidth = tileWidth,
                autoplay = autoplay,
                interval = interval,
                infinite = infinite,
            )
        } else {
            // Parameters are the eight constructor fields, then the mask Int and a marker; set
            // bits in the mask make Kotlin use the declared default for that parameter instead of
            // the passed null.
            val constructor = constructorRef ?: kotlin.run {
                Carousel::class.java.getDeclaredConstructor(PageControl::class.java,
                    java.lang.Integer::class.java, java.lang.Boolean::class.java, String::class.java, String::class.java,
                    java.lang.Boolean::class.java, java.lang.Long::class.java, java.lang.Boolean::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            }
            // Absent fields are passed as null here but replaced by their defaults because their
            // mask bits are still set; the marker argument is null.
            constructor.newInstance(pageControl,
                spaceBetweenTiles, bounces, pageControlPosition, tileWidth, autoplay,
                interval, infinite, mask, null)
        }.apply {
            // Properties outside the constructor are set after construction, each only when its
            // key appeared.
            if (componentsSet != 0) {
                this.components = components
            }
            if (actionSet != 0) {
                this.action = action
            }
            if (expandToFillSet != 0) {
                this.expandToFill = expandToFill
            }
            if (focusableSet != 0) {
                this.focusable = focusable
            }
            // Elvis keeps the object's existing value when the key was absent, since a present
            // null already threw above.
            this.type = type ?: this.type
            this.state = state ?: this.state
            if (stylesSet != 0) {
                this.styles = styles
            }
        }
        return component
    }

    /**
     * Writes every property, nulls included, in the same order as options; the names mirror those
     * read by fromJson, so the output can be read back.
     */
    override fun toJson(writer: JsonWriter, value_: Carousel?) {
        if (value_ == null) {
            // A null Carousel is rejected here; callers that need null output must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page_control")
        nullablePageControlAdapter.toJson(writer, value_.pageControl)
        writer.name("space_between_tiles")
        nullableIntAdapter.toJson(writer, value_.spaceBetweenTiles)
        writer.name("bounces")
        nullableBooleanAdapter.toJson(writer, value_.bounces)
        writer.name("page_control_position")
        nullableStringAdapter.toJson(writer, value_.pageControlPosition)
        writer.name("tile_width")
        nullableStringAdapter.toJson(writer, value_.tileWidth)
        writer.name("autoplay")
        nullableBooleanAdapter.toJson(writer, value_.autoplay)
        writer.name("interval")
        nullableLongAdapter.toJson(writer, value_.interval)
        writer.name("infinite")
        nullableBooleanAdapter.toJson(writer, value_.infinite)
        writer.name("components")
        nullableListOfNullableComponentAdapter.toJson(writer, value_.components)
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
