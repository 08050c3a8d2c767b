/*
 * Holds the app's design tokens as nested Kotlin singleton objects. These are raw color shades,
 * Material3 button color sets and a text gradient built from those shades, and text styles built
 * on two bundled font families. Composables read the values directly, for example
 * SutomTheme.Typography.Body.standard; nothing here holds mutable state or needs calls in any
 * order. The font families are private, so the TextStyle values are the only way other code
 * reaches these fonts.
 */
package com.pribeza.sutom.presentation.compose

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.pribeza.sutom.R

/**
 * Every member is an immutable val inside a nested object, so all callers share the same instances
 * and nothing here switches between themes.
 */
object SutomTheme {
    /**
     * Hue objects hold raw shades; the button sets and gradient further down are built only from
     * them, so editing a shade also changes those derived values.
     */
    object Colors {
        object Coral {
            val _400 = Color(0xFFFF7C6A)
        }

        object Indigo {
            val _950 = Color(0xFF110652)

            val _400 = Color(0xFF8098F9)
            val _300 = Color(0xFFA4BCFD)
            val _200 = Color(0xFFC7D7FE)
        }

        object Neutral {
            val _25 = Color(0xFFFCFCFD)
            val _50 = Color(0xFFF9FAFB)
            val _100 = Color(0xFFF2F4F7)
            val _200 = Color(0xFFE4E7EC)
            val _300 = Color(0xFFD0D5DD)
            val _400 = Color(0xFF98A2B3)
            val _500 = Color(0xFF667085)
            val _600 = Color(0xFF475467)
            val _700 = Color(0xFF344054)
            val _800 = Color(0xFF1D2939)
            val _900 = Color(0xFF101828)
        }

        object Teal {
            val _400 = Color(0xFF00A6A6)
            val _500 = Color(0xFF00838B)
        }

        /**
         * These shades share the same white RGB and differ only in the leading alpha byte of
         * Compose's ARGB value, so they are whites at different opacities; White.white is the only
         * opaque one.
         */
        object White {
            val white = Color(0xFFFFFFFF)
            val _50 = Color(0x80FFFFFF)
            val _40 = Color(0x66FFFFFF)
            val _70 = Color(0xB2FFFFFF)
        }

        object Yellow {
            val _300 = Color(0xFFFEC84B)
        }

        /**
         * Arguments are positional in Material3 order: container, content, disabled container,
         * disabled content. The disabled pair repeats the enabled pair, so a disabled button using
         * this set looks the same as an enabled one.
         */
        val buttonColors = ButtonColors(
            Indigo._950   ,
            White.white,
            Indigo._950,
            White.white
        )

        /**
         * Mirror of buttonColors: the same two shades swap between container and content.
         */
        val buttonWhiteColors = ButtonColors(
            White.white,
            Indigo._950   ,
            White.white,
            Indigo._950
        )

        /**
         * Same container/content pattern as buttonColors, with Indigo._300 as the container.
         */
        val buttonLightColors = ButtonColors(
            Indigo._300,
            White.white,
            Indigo._300,
            White.white
        )

        /**
         * Coral._400 container with white content, again repeated for the disabled state.
         */
        val buttonCoralColors = ButtonColors(
            Coral._400,
            White.white,
            Coral._400,
            White.white
        )

        /**
         * With horizontalGradient's default start and end, the gradient spans the full width of
         * whatever it is drawn into, so text shades from Yellow._300 at the left edge to
         * Coral._400 at the right whatever its length.
         */
        val textGradient = Brush.horizontalGradient(listOf(Yellow._300, Coral._400))
    }


    object Typography {
        /**
         * Compose matches each TextStyle's weight and style against these entries; only the
         * Heading styles use this family, and all of them request ExtraBold with normal style.
         */
        private val besleyFontFamily = FontFamily(
            Font(R.font.besley_regular, FontWeight.Normal, FontStyle.Normal),

            Font(R.font.besley_italic, FontWeight.Normal, FontStyle.Italic),

            Font(R.font.besley_medium, FontWeight.Medium, FontStyle.Normal),

            Font(R.font.besley_mediumitalic, FontWeight.Medium, FontStyle.Italic),

            Font(R.font.besley_semibold, FontWeight.SemiBold, FontStyle.Normal),

            Font(R.font.besley_semibolditalic, FontWeight.SemiBold, FontStyle.Italic),

            Font(R.font.besley_bold, FontWeight.Bold, FontStyle.Normal),

            Font(R.font.besley_bolditalic, FontWeight.Bold, FontStyle.Italic),

            Font(R.font.besley_extrabold, FontWeight.ExtraBold, FontStyle.Normal),

            Font(R.font.besley_extrabold, FontWeight.ExtraBold, FontStyle.Italic),

            Font(R.font.besley_black, FontWeight.Black, FontStyle.Normal),

            Font(R.font.besley_blackitalic, FontWeight.Black, FontStyle.Italic),

        )

        /**
         * Every entry here is FontStyle.Normal. The weights requested by this file's styles are
         * Medium, SemiBold, Bold and ExtraBold, and each of them has an exact entry.
         */
        private val manropeFontFamily = FontFamily(
            Font(R.font.manrope_extralight, FontWeight.ExtraLight, FontStyle.Normal),
            Font(R.font.manrope_light, FontWeight.Light, FontStyle.Normal),
            Font(R.font.manrope_regular, FontWeight.Normal, FontStyle.Normal),
            Font(R.font.manrope_medium, FontWeight.Medium, FontStyle.Normal),
            Font(R.font.manrope_semibold, FontWeight.SemiBold, FontStyle.Normal),
            Font(R.font.manrope_bold, FontWeight.Bold, FontStyle.Normal),
            Font(R.font.manrope_extrabold, FontWeight.ExtraBold, FontStyle.Normal),

        )
        /**
         * All five styles use besleyFontFamily at ExtraBold; size steps down from 34 to 16sp.
         */
        object Heading{
            // No lineHeight is set, so the line height comes from the font's own metrics rather
            // than a fixed value.
            val heading1 = TextStyle(
                fontFamily = besleyFontFamily,
                fontSize = 34.sp,
                lineHeightStyle = LineHeightStyle.Default,
                fontWeight = FontWeight.ExtraBold,
            )
            // 1.em is relative to the style's own font size, so the line height resolves to 28sp,
            // equal to the text size with no extra leading.
            val heading2 = TextStyle(
                fontFamily = besleyFontFamily,
                fontSize = 28.sp,
                lineHeight = 1.em,
                fontWeight = FontWeight.ExtraBold,
            )
            val heading3 = TextStyle(
                fontFamily = besleyFontFamily,
                fontSize = 22.sp,
                lineHeight = 30.sp,
                fontWeight = FontWeight.ExtraBold,
            )
            val heading4 = TextStyle(
                fontFamily = besleyFontFamily,
                fontSize = 18.sp,
                lineHeight = 26.sp,
                fontWeight = FontWeight.ExtraBold,
            )
            // An 18sp line over 16sp text leaves only 2sp of leading, against 8sp (26 minus 18) in
            // heading4.
            val heading5 = TextStyle(
                fontFamily = besleyFontFamily,
                fontSize = 16.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }

        /**
         * Same sizes as the first three Heading styles but in manropeFontFamily; heading3 here
         * also differs in weight (SemiBold) and line height (1.em, which is 22sp).
         */
        object Heading2{
            val heading1 = TextStyle(
                fontFamily = manropeFontFamily,
                fontSize = 34.sp,
                lineHeightStyle = LineHeightStyle.Default,
                fontWeight = FontWeight.ExtraBold,
            )
            val heading2 = TextStyle(
                fontFamily = manropeFontFamily,
                fontSize = 28.sp,
                lineHeight = 1.em,
                fontWeight = FontWeight.ExtraBold,
            )
            val heading3 = TextStyle(
                fontFamily = manropeFontFamily,
                fontSize = 22.sp,
                lineHeight = 1.em,
                fontWeight = FontWeight.SemiBold
            )
        }

        /**
         * subheading1 and subheading2 carry the same values as Heading2.heading2 and
         * Heading2.heading3, so a change to one set does not carry over to the other.
         */
        object SubHeading{
            val subheading1 = TextStyle(
                fontFamily = manropeFontFamily,
                fontSize = 28.sp,
                lineHeight = 1.em,
                fontWeight = FontWeight.ExtraBold
            )
            val subheading2 = TextStyle(
                fontFamily = manropeFontFamily,
                fontSize = 22.sp,
                lineHeight = 1.em,
                fontWeight = FontWeight.SemiBold
            )
            val subheading3 = TextStyle(
                fontFamily = manropeFontFamily,
                fontSize = 20.sp,
                lineHeight = 1.em,
                fontWeight = FontWeight.SemiBold
            )
        }

        /**
         * Every body style keeps a 22sp line height while the size drops from 18 to 15sp, so
         * leading grows from 4sp on body1 to 7sp on standard.
         */
        object Body {

            val body1 = TextStyle(
                fontSize = 18.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFontFamily,
            )

            val body2 = TextStyle(
                fontSize = 17.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFontFamily,
            )

            val body3 = TextStyle(
                fontSize = 16.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFontFamily,
            )

            val standard = TextStyle(
                fontSize = 15.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = manropeFontFamily,
            )

            /**
             * Differs from standard only in weight, so switching between the two keeps the same
             * line height.
             */
            val standardAccent = TextStyle(
                fontSize = 15.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = manropeFontFamily,
            )
        }

        /**
         * Both captions are Bold; caption1 sets 13sp text on 18sp lines, and caption2 sets 11sp
         * text on 16sp lines.
         */
        object Caption {
            val caption1 = TextStyle(
                fontSize = 13.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = manropeFontFamily,
            )
            val caption2 = TextStyle(
                fontSize = 11.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = manropeFontFamily,
            )
        }

        /**
         * Matches Body.body3 in size and line height, but at Bold weight.
         */
        object Button {
            val button = TextStyle(
                fontSize = 16.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = manropeFontFamily,
            )
        }
    }
}
