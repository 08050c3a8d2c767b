/*
 * Converts Highlight to and from JSON with Moshi. range and on_tap become constructor arguments,
 * while state and styles are assigned after the object exists. A bit mask records which
 * constructor arguments were present. When both are present, the plain constructor runs. Otherwise
 * a reflected Kotlin defaults constructor fills in the missing ones.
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

internal class HighlightJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Highlight>() {
  /**
   * Indices 0 and 1 feed the constructor; 2 and 3 are properties set on the built object.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("range", "on_tap", "state",
      "styles")

  private val nullableHighlightRangeAdapter: JsonAdapter<HighlightRange?> =
      moshi.adapter(HighlightRange::class.java, emptySet(), "range")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  private val componentStateAdapter: JsonAdapter<ComponentState> =
      moshi.adapter(ComponentState::class.java, emptySet(), "state")

  private val nullableMapOfStringStyleAdapter:
      JsonAdapter<Map<String, Style?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Style::class.java),
      emptySet(), "styles")

  /**
   * Caches the reflected defaults constructor after its first lookup; volatile makes the stored
   * reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Highlight>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Highlight").append(')') }

  override fun fromJson(reader: JsonReader): Highlight {
    var range: HighlightRange? = null
    var action: Action? = null
    var state: ComponentState? = null
    var styles: Map<String, Style?>? = null
    var stylesSet = false
    // All 32 bits start set; reading range clears bit 0 and on_tap clears bit 1, and a set bit
    // tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          range = nullableHighlightRangeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          action = nullableActionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> state = componentStateAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("state", "state", reader)
        3 -> {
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
    // 0xfffffffc is -4: both low bits are cleared, so both keys were read. For example, with only
    // range present the mask is -2, and this branch is skipped.
    val result = if (mask0 == 0xfffffffc.toInt()) {
      Highlight(
          range,
          action
      )
    } else {
      // The extra Int and marker parameters match the constructor Kotlin generates for parameters
      // with defaults.
      val localConstructor: Constructor<Highlight> = this.constructorRef ?:
          Highlight::class.java.getDeclaredConstructor(HighlightRange::class.java, Action::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, which takes no real value.
      localConstructor.newInstance(
          range,
          action,
          mask0,
          null
      )
    }
    // state rejects null while reading, so null here means the key was missing, and the value
    // after construction is kept.
    result.state = state ?: result.state
    if (stylesSet) {
      result.styles = styles
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Highlight?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("range")
    nullableHighlightRangeAdapter.toJson(writer, value_.range)
    writer.name("on_tap")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("state")
    componentStateAdapter.toJson(writer, value_.state)
    writer.name("styles")
    nullableMapOfStringStyleAdapter.toJson(writer, value_.styles)
    writer.endObject()
  }
}
