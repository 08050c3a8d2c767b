/*
 * Converts Stack objects to and from JSON objects for Moshi, delegating each of the seven keys to
 * an adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * locals, then builds a fresh Stack and copies over only what the input supplied, so missing keys
 * keep the values Stack starts with. toJson writes the same seven keys in a fixed order. The
 * on_tap key is held in the action property, so a rename on either side must be made in both
 * methods.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.fenteno.ext.ComponentState

class StackJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Stack>() {
  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson; a key that is not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("components", "on_tap",
      "expand_to_fill", "focusable", "type", "state", "styles")

  private val nullableListOfNullableComponentAdapter:
      JsonAdapter<List<Component?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Component::class.java), emptySet(), "components")

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
      emptySet(), "action")

  /**
   * Shared by expand_to_fill and focusable.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "expandToFill")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val componentStateAdapter: JsonAdapter<ComponentState> =
      moshi.adapter(ComponentState::class.java, emptySet(), "state")

  private val nullableMapOfStringStyleAdapter:
      JsonAdapter<Map<String, Style>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Style::class.java), emptySet(), "styles")

  /**
   * Capacity 27 is the exact length of the result: 21 characters of prefix, 5 for Stack and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Stack").append(')') }

  override fun fromJson(reader: JsonReader): Stack {
    var components: List<Component?>? = null
    var action: Action? = null
    var expandToFill: Boolean? = null
    var focusable: Boolean? = null
    var type: String? = null
    var state: ComponentState? = null
    var styles: Map<String, Style>? = null
    // The Set flags tell an absent key from an explicit null: {"focusable": null} sets the flag
    // and later stores null, while leaving focusable out keeps the flag false and Stack's own
    // initial value.
    var componentsSet: Boolean = false
    var actionSet: Boolean = false
    var expandToFillSet: Boolean = false
    var focusableSet: Boolean = false
    var stylesSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is not rejected; the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          components = nullableListOfNullableComponentAdapter.fromJson(reader)
          componentsSet = true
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
        4 -> {
          // type and state must not be JSON null; Util.unexpectedNull builds an exception naming
          // the key and the reader's path, and throwing it aborts the whole Stack.
          type = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
        }
        5 -> {
          state = componentStateAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("state", "state", reader)
        }
        6 -> {
          styles = nullableMapOfStringStyleAdapter.fromJson(reader)
          stylesSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value drops the key together with any nested object or
          // array under it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Stack().apply {
      if (componentsSet) {
        this.components = components
      }
      if (actionSet) {
        this.action = action
      }
      if (expandToFillSet) {
        this.expandToFill = expandToFill
      }
      if (focusableSet) {
        this.focusable = focusable
      }
      // type and state need no flag, because a null local can only mean the key was missing; the
      // elvis then keeps the value Stack starts with.
      this.type = type ?: this.type
      this.state = state ?: this.state
      if (stylesSet) {
        this.styles = styles
      }
    }
  }

  /**
   * Every key is written even when its value is null; whether such a key appears as null or is
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: Stack?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    nullableListOfNullableComponentAdapter.toJson(writer, `value`.components)
    writer.name("on_tap")
    nullableActionAdapter.toJson(writer, `value`.action)
    writer.name("expand_to_fill")
    nullableBooleanAdapter.toJson(writer, `value`.expandToFill)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, `value`.focusable)
    writer.name("type")
    stringAdapter.toJson(writer, `value`.type)
    writer.name("state")
    componentStateAdapter.toJson(writer, `value`.state)
    writer.name("styles")
    nullableMapOfStringStyleAdapter.toJson(writer, `value`.styles)
    writer.endObject()
  }
}
