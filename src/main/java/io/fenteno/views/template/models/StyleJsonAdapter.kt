/*
 * Reads and writes Style objects as flat JSON objects with 27 optional keys, any of which may be
 * null. The constructor asks Moshi for five value adapters, which fromJson and toJson share across
 * properties of the same type. fromJson collects values into locals while scanning the object in
 * any key order, then applies them to a new Style only for keys that appeared. toJson writes all
 * 27 keys in the same order as the options list. Adding a property to Style means adding a key, a
 * branch, a local, a flag and a write step here.
 */
package io.fenteno.views.template.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StyleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Style>() {
  /**
   * An entry's index in this list is what selectName returns; for example "padding" is entry 17
   * and "width" is entry 26, matching the when branches below. Inserting or moving a name shifts
   * every later index, so the branches must be renumbered along with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alignment", "alpha",
      "background_color", "background_gradient", "border_color", "border_gradient", "border_width",
      "color", "content_mode", "corner_radius", "font", "h_align", "height", "max_height",
      "max_width", "min_height", "min_width", "padding", "proportion", "selected_color", "size",
      "strike", "thickness", "unselected_color", "underline", "v_align", "width")

  /**
   * Serves all 18 string-valued keys, from alignment to width.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alignment")

  /**
   * Serves alpha, border_width, corner_radius, padding and thickness; JSON numbers are narrowed to
   * Float, so a value such as 0.1 is kept only to Float precision.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "alpha")

  /**
   * Shared by background_gradient and border_gradient, which have the same type.
   */
  private val nullableBackgroundGradientAdapter: JsonAdapter<BackgroundGradient?> =
      moshi.adapter(BackgroundGradient::class.java, emptySet(), "backgroundGradient")

  private val nullableFontAdapter: JsonAdapter<Font?> = moshi.adapter(Font::class.java, emptySet(),
      "font")

  /**
   * Used only for proportion, which keeps Double precision.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "proportion")

  /**
   * Capacity 27 matches the built text exactly: 21 characters of prefix, 5 for Style and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Style").append(')') }

  /**
   * Example: {"alpha": 0.5, "color": null, "foo": 1} takes branch 1 and sets alpha to 0.5, takes
   * branch 7 and marks color as set to null, and skips foo under -1; the result has alpha 0.5 and
   * every other property null. A value of the wrong JSON type for a key, such as an object for
   * alpha, makes the delegate adapter throw, and no Style is returned.
   */
  override fun fromJson(reader: JsonReader): Style {
    var alignment: String? = null
    var alpha: Float? = null
    var backgroundColor: String? = null
    var backgroundGradient: BackgroundGradient? = null
    var borderColor: String? = null
    var borderGradient: BackgroundGradient? = null
    var borderWidth: Float? = null
    var color: String? = null
    var contentMode: String? = null
    var cornerRadius: Float? = null
    var font: Font? = null
    var hAlign: String? = null
    var height: String? = null
    var maxHeight: String? = null
    var maxWidth: String? = null
    var minHeight: String? = null
    var minWidth: String? = null
    var padding: Float? = null
    var proportion: Double? = null
    var selectedColor: String? = null
    var size: String? = null
    var strike: String? = null
    var thickness: Float? = null
    var unSelectedColor: String? = null
    var underline: String? = null
    var vAlign: String? = null
    var width: String? = null
    // Each Set flag records that its key was seen, even with a null value. Because every Style
    // property starts as null, an absent key and an explicit null currently give the same result;
    // the flags matter only if Style's initial values change.
    var alignmentSet: Boolean = false
    var alphaSet: Boolean = false
    var backgroundColorSet: Boolean = false
    var backgroundGradientSet: Boolean = false
    var borderColorSet: Boolean = false
    var borderGradientSet: Boolean = false
    var borderWidthSet: Boolean = false
    var colorSet: Boolean = false
    var contentModeSet: Boolean = false
    var cornerRadiusSet: Boolean = false
    var fontSet: Boolean = false
    var hAlignSet: Boolean = false
    var heightSet: Boolean = false
    var maxHeightSet: Boolean = false
    var maxWidthSet: Boolean = false
    var minHeightSet: Boolean = false
    var minWidthSet: Boolean = false
    var paddingSet: Boolean = false
    var proportionSet: Boolean = false
    var selectedColorSet: Boolean = false
    var sizeSet: Boolean = false
    var strikeSet: Boolean = false
    var thicknessSet: Boolean = false
    var unSelectedColorSet: Boolean = false
    var underlineSet: Boolean = false
    var vAlignSet: Boolean = false
    var widthSet: Boolean = false
    // beginObject throws if the top-level value is not an object, so a JSON array or string is
    // rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Repeated keys are not rejected: each occurrence overwrites the local, so the last one
      // wins.
      when (reader.selectName(options)) {
        0 -> {
          alignment = nullableStringAdapter.fromJson(reader)
          alignmentSet = true
        }
        1 -> {
          alpha = nullableFloatAdapter.fromJson(reader)
          alphaSet = true
        }
        2 -> {
          backgroundColor = nullableStringAdapter.fromJson(reader)
          backgroundColorSet = true
        }
        3 -> {
          backgroundGradient = nullableBackgroundGradientAdapter.fromJson(reader)
          backgroundGradientSet = true
        }
        4 -> {
          borderColor = nullableStringAdapter.fromJson(reader)
          borderColorSet = true
        }
        5 -> {
          borderGradient = nullableBackgroundGradientAdapter.fromJson(reader)
          borderGradientSet = true
        }
        6 -> {
          borderWidth = nullableFloatAdapter.fromJson(reader)
          borderWidthSet = true
        }
        7 -> {
          color = nullableStringAdapter.fromJson(reader)
          colorSet = true
        }
        8 -> {
          contentMode = nullableStringAdapter.fromJson(reader)
          contentModeSet = true
        }
        9 -> {
          cornerRadius = nullableFloatAdapter.fromJson(reader)
          cornerRadiusSet = true
        }
        10 -> {
          font = nullableFontAdapter.fromJson(reader)
          fontSet = true
        }
        11 -> {
          hAlign = nullableStringAdapter.fromJson(reader)
          hAlignSet = true
        }
        12 -> {
          height = nullableStringAdapter.fromJson(reader)
          heightSet = true
        }
        13 -> {
          maxHeight = nullableStringAdapter.fromJson(reader)
          maxHeightSet = true
        }
        14 -> {
          maxWidth = nullableStringAdapter.fromJson(reader)
          maxWidthSet = true
        }
        15 -> {
          minHeight = nullableStringAdapter.fromJson(reader)
          minHeightSet = true
        }
        16 -> {
          minWidth = nullableStringAdapter.fromJson(reader)
          minWidthSet = true
        }
        17 -> {
          padding = nullableFloatAdapter.fromJson(reader)
          paddingSet = true
        }
        18 -> {
          proportion = nullableDoubleAdapter.fromJson(reader)
          proportionSet = true
        }
        19 -> {
          selectedColor = nullableStringAdapter.fromJson(reader)
          selectedColorSet = true
        }
        20 -> {
          size = nullableStringAdapter.fromJson(reader)
          sizeSet = true
        }
        21 -> {
          strike = nullableStringAdapter.fromJson(reader)
          strikeSet = true
        }
        22 -> {
          thickness = nullableFloatAdapter.fromJson(reader)
          thicknessSet = true
        }
        23 -> {
          unSelectedColor = nullableStringAdapter.fromJson(reader)
          unSelectedColorSet = true
        }
        24 -> {
          underline = nullableStringAdapter.fromJson(reader)
          underlineSet = true
        }
        25 -> {
          vAlign = nullableStringAdapter.fromJson(reader)
          vAlignSet = true
        }
        26 -> {
          width = nullableStringAdapter.fromJson(reader)
          widthSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so unknown
          // keys and their nested contents are passed over.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace; the Style is built only after the whole object has
    // been read, so a failure part-way yields no partial Style.
    reader.endObject()
    // A fresh Style is created on each call and receives only the properties whose keys were
    // present.
    return Style().apply {
      if (alignmentSet) {
        this.alignment = alignment
      }
      if (alphaSet) {
        this.alpha = alpha
      }
      if (backgroundColorSet) {
        this.backgroundColor = backgroundColor
      }
      if (backgroundGradientSet) {
        this.backgroundGradient = backgroundGradient
      }
      if (borderColorSet) {
        this.borderColor = borderColor
      }
      if (borderGradientSet) {
        this.borderGradient = borderGradient
      }
      if (borderWidthSet) {
        this.borderWidth = borderWidth
      }
      if (colorSet) {
        this.color = color
      }
      if (contentModeSet) {
        this.contentMode = contentMode
      }
      if (cornerRadiusSet) {
        this.cornerRadius = cornerRadius
      }
      if (fontSet) {
        this.font = font
      }
      if (hAlignSet) {
        this.hAlign = hAlign
      }
      if (heightSet) {
        this.height = height
      }
      if (maxHeightSet) {
        this.maxHeight = maxHeight
      }
      if (maxWidthSet) {
        this.maxWidth = maxWidth
      }
      if (minHeightSet) {
        this.minHeight = minHeight
      }
      if (minWidthSet) {
        this.minWidth = minWidth
      }
      if (paddingSet) {
        this.padding = padding
      }
      if (proportionSet) {
        this.proportion = proportion
      }
      if (selectedColorSet) {
        this.selectedColor = selectedColor
      }
      if (sizeSet) {
        this.size = size
      }
      if (strikeSet) {
        this.strike = strike
      }
      if (thicknessSet) {
        this.thickness = thickness
      }
      if (unSelectedColorSet) {
        this.unSelectedColor = unSelectedColor
      }
      if (underlineSet) {
        this.underline = underline
      }
      if (vAlignSet) {
        this.vAlign = vAlign
      }
      if (widthSet) {
        this.width = width
      }
    }
  }

  /**
   * A null Style throws here; callers that may pass null must wrap this adapter with nullSafe(),
   * which writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, `value`: Style?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 27 keys are written in the order of the options list, and the output can be read back by
    // fromJson; null properties appear as null or are left out according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("alignment")
    nullableStringAdapter.toJson(writer, `value`.alignment)
    writer.name("alpha")
    nullableFloatAdapter.toJson(writer, `value`.alpha)
    writer.name("background_color")
    nullableStringAdapter.toJson(writer, `value`.backgroundColor)
    writer.name("background_gradient")
    nullableBackgroundGradientAdapter.toJson(writer, `value`.backgroundGradient)
    writer.name("border_color")
    nullableStringAdapter.toJson(writer, `value`.borderColor)
    writer.name("border_gradient")
    nullableBackgroundGradientAdapter.toJson(writer, `value`.borderGradient)
    writer.name("border_width")
    nullableFloatAdapter.toJson(writer, `value`.borderWidth)
    writer.name("color")
    nullableStringAdapter.toJson(writer, `value`.color)
    writer.name("content_mode")
    nullableStringAdapter.toJson(writer, `value`.contentMode)
    writer.name("corner_radius")
    nullableFloatAdapter.toJson(writer, `value`.cornerRadius)
    writer.name("font")
    nullableFontAdapter.toJson(writer, `value`.font)
    writer.name("h_align")
    nullableStringAdapter.toJson(writer, `value`.hAlign)
    writer.name("height")
    nullableStringAdapter.toJson(writer, `value`.height)
    writer.name("max_height")
    nullableStringAdapter.toJson(writer, `value`.maxHeight)
    writer.name("max_width")
    nullableStringAdapter.toJson(writer, `value`.maxWidth)
    writer.name("min_height")
    nullableStringAdapter.toJson(writer, `value`.minHeight)
    writer.name("min_width")
    nullableStringAdapter.toJson(writer, `value`.minWidth)
    writer.name("padding")
    nullableFloatAdapter.toJson(writer, `value`.padding)
    writer.name("proportion")
    // proportion goes through the Double adapter, unlike the Float-valued keys around it.
    nullableDoubleAdapter.toJson(writer, `value`.proportion)
    writer.name("selected_color")
    nullableStringAdapter.toJson(writer, `value`.selectedColor)
    writer.name("size")
    nullableStringAdapter.toJson(writer, `value`.size)
    writer.name("strike")
    nullableStringAdapter.toJson(writer, `value`.strike)
    writer.name("thickness")
    nullableFloatAdapter.toJson(writer, `value`.thickness)
    writer.name("unselected_color")
    // The key written is unselected_color, although the property is named unSelectedColor.
    nullableStringAdapter.toJson(writer, `value`.unSelectedColor)
    writer.name("underline")
    nullableStringAdapter.toJson(writer, `value`.underline)
    writer.name("v_align")
    nullableStringAdapter.toJson(writer, `value`.vAlign)
    writer.name("width")
    nullableStringAdapter.toJson(writer, `value`.width)
    writer.endObject()
  }
}
