/*
 * Renders a Label component into a PLYTextView, building its styled text and applying view-level
 * style. updateText resolves the plan, picks intro or normal text, and substitutes countdown and
 * plan tags, or strips tags when there is no plan. It then layers whole-text strike and underline
 * spans and per-range highlight spans before assigning the result to the view. draw applies
 * colour, font, padding and gravity, and rebuilds the text when the component state differs from
 * the previous one. A one-second countdown loop starts on setup and display and is cancelled on
 * hide and destroy.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.ViewGroup

import io.fenteno.common.CountdownHelper
import io.fenteno.common.FontHelper
import io.fenteno.common.PlanTagHelper
import io.fenteno.common.getDeviceType
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.models.PLYPlan
import io.fenteno.views.parseColor
import io.fenteno.views.px
import io.fenteno.views.template.models.Highlight
import io.fenteno.views.template.models.HighlightRange
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.views.PLYTextView

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LabelView(override val context: Context, override val component: Label) : ChildView<Label>(context, component) {

    /**
     * Holds the running countdown loop so that a second one is not started while it is active, and
     * so that hide and destroy can cancel it.
     */
    private var countdownJob: Job? = null

    override val view: PLYTextView = PLYTextView(context)

    private fun addPlanToEvents(plan: PLYPlan) {
        PLYEvent.addPlan(plan)
    }

    /**
     * Changing style of highlighted content
     * This is coming from `highlights` field in `label` component
     *
     * @param component The label component in cause
     *
     * @see [Highlight]
     */
    private fun applyHighlights(component: Label, spannable: Spannable) {
        // A highlight without a range gets no styling, but its action, if any, is still wired up
        // below.
        component.highlights?.forEach { highlight ->
            highlight.range?.also {
                setClickableSpan(spannable, highlight, it)
                // A transparent highlight colour means tapping a clickable span leaves no visible
                // tint behind.
                view.highlightColor = Color.parseColor("#00FFFFFF")
                highlight.style().font?.also { font ->
                    setHighlightFont(font, spannable, it)
                }
                highlight.style().color?.also { color ->
                    setSpan(spannable, ForegroundColorSpan(color.parseColor(Color.BLACK)), it.start, it.end)
                }
                highlight.style().strike?.also { _ ->
                    setSpan(spannable, StrikethroughSpan(), it.start, it.end)
                }
                highlight.style().underline?.also { _ ->
                    setSpan(spannable, UnderlineSpan(), it.start, it.end)
                }
                highlight.style().alignment?.also { alignment ->
                    setSpan(spannable, when (alignment) {
                        "right" -> AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE)
                        "center" -> AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
                        else -> AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL)
                    }, it.start, it.end)
                }
            }
            // LinkMovementMethod is needed for the clickable span set above to receive taps.
            highlight.action?.also {
                view.movementMethod = LinkMovementMethod.getInstance()
                // Focus management for TV remote control
                if (context.getDeviceType() == "TV") {
                    handleFocusForTv(component)
                    // The label is focusable unless its alpha is exactly 0 or focusable is false.
                    // A null alpha or a null focusable counts as true.
                    componentView.isFocusable = component.style().alpha?.let { it != 0f } ?: true && component.focusable ?: true
                    componentView.isFocusableInTouchMode = component.style().alpha?.let { it != 0f } ?: true && component.focusable ?: true
                }
            }
        }
    }

    /**
     * Countdown substitution runs before tag handling. With no plan, tags are stripped and HTML
     * entities decoded. With a plan, the text goes to PlanTagHelper instead, without that
     * decoding.
     */
    private suspend fun computeText(text: String, plan: PLYPlan?) : Spannable = SpannableStringBuilder().apply {
        val computedText: String =
            if (component.countdownDate != null) { withCountdown(text) } else { text }
        append(
            if (plan == null) { SpannableString(computedText.removeTags().handleCharactersEncoding())
            } else { fillProductInfo(computedText, plan) })
    }

    /**
     * Order matters: "&amp;lt;" becomes "&lt;" after the first replace and then "<" after the
     * second.
     */
    private fun String.handleCharactersEncoding(): String = this
        .replace("&amp;", "&")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&apos;", "'")

    private fun String.removeTags(): String {
        // A COUNTDOWN tag still present at this point becomes "0", and any other "{{X}}" tag
        // becomes "-", so "a {{X}} b" yields "a - b".
        val modifiedText = this.replace(Regex("\\{\\{COUNTDOWN(.*?)\\}\\}"), "0")
        return modifiedText.replace(Regex("\\{\\{[^}]*\\}\\}"), "-")
    }

    private fun setClickableSpan(spannable: Spannable, highlight: Highlight, range: HighlightRange) {
        setSpan(spannable, LabelViewSetClickableSpanClosure(highlight, this), range.start, range.end)
    }

    private fun setHighlightFont(font: io.fenteno.views.template.models.Font, spannable: Spannable, range: HighlightRange) {
        // The size is passed with dip set to true, so it is treated as density-independent pixels
        // rather than raw pixels.
        font.size?.toInt()?.also {
            val absoluteSizeSpan = AbsoluteSizeSpan(it, true)
            setSpan(spannable, absoluteSizeSpan, range.start, range.end)
        }
        font.weight?.also {
            // Before Android P only "bold" and "italic" are honoured, through StyleSpan, and any
            // other weight is ignored. TypefaceSpan(Typeface) requires API 28.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                when (it) {
                    "bold" -> Typeface.BOLD
                    "italic" -> Typeface.ITALIC
                    else -> null
                }?.also { fontStyle ->
                    setSpan(spannable, StyleSpan(fontStyle), range.start, range.end)
                }
            } else {
                setSpan(spannable, TypefaceSpan(FontHelper.getTypeFace(it, view)), range.start, range.end)
            }
        }
    }

    /**
     * The defaults cover the whole text, which is how updateText applies strike and underline to
     * everything.
     */
    private fun setSpan(spannable: Spannable, span: Any, start: Int = 0, end: Int = spannable.length) {
        try {
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            // Out-of-range spans are clamped to the text end. With length 5, a range of 3 to 9
            // becomes 3 to 5, and a start of 7 gives an empty span at 5.
            spannable.setSpan(span, start.coerceAtMost(spannable.length), spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            PLYLogger.e("Unable to apply ${span::class.java.simpleName} in range $start to $end so we apply until end of text", e)
        } catch (e: Exception) {
            PLYLogger.e("Unable to apply ${span::class.java.simpleName}", e)
        }
    }

    private fun startCountdown() {
        component.countdownDate ?: return // abort
        // setup and onDisplayed both call this, so the guard keeps a second loop from starting.
        if (countdownJob?.isActive == true) return
        countdownJob = launch(Dispatchers.Default) {
            if (!isActive) return@launch
            // The first tick comes one second after start, and then one tick runs each second on
            // the main thread until the job is cancelled.
            delay(1_000)
            while (true) {
                withContext(Dispatchers.Main, LabelViewStartCountdownClosure1x1(this@LabelView))
                if (!isActive) return@launch
                delay(1_000)
            }
        }
    }

    private fun withCountdown(text: String): String {
        val countdownDate = component.countdownDate ?: return text
        var result = text
        CountdownHelper.CountdownTag.values().forEach {
            result = CountdownHelper.parse(it, countdownDate, result)
        }
        return result
    }

    override fun draw() {
        super.draw()
        val style = component.style()
        // Only the normal state resets the colour to black and the gravity to centered before the
        // style is applied. Other states keep their prior values unless the style overrides them.
        if (component.state == ComponentState.normal) {
            view.setTextColor(Color.BLACK)
            view.gravity = Gravity.CENTER
        }

        style.color?.also {
            view.setTextColor(it.parseColor(Color.BLACK))
        }
        style.font?.size?.also {
            view.textSize = it
        }
        style.font?.name?.also { font ->
            if(font.isNotEmpty()){
                // The named font loads asynchronously. Font padding is turned off only when a
                // typeface is returned.
                launch {
                    FontHelper.applyFont(font, context)?.also {
                        view.typeface = it
                        view.includeFontPadding = false
                    }
                }
            }
        }
        style.font?.weight?.also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.typeface = FontHelper.getTypeFace(it, view)
            } else {
                view.typeface = FontHelper.getTypeFaceBeforeAndroidP(it, view)
            }
        }

        // Padding
        (style.padding ?: component.defaultStyle().padding)?.also {
            // A padding of zero or less leaves the view's current padding untouched. A positive
            // value is converted to pixels and applied equally to all four sides.
            if (it > 0){
                view.setPaddingRelative(px(it).roundToInt(),px(it).roundToInt(),px(it).roundToInt(),px(it).roundToInt())
            }
        }

        val align = style.alignment ?: component.defaultStyle().alignment
        // "natural" maps to start and "unnatural" to end. A null or unknown alignment falls back
        // to centered.
        val gravity: Int = when (align) {
            "left" -> Gravity.LEFT or Gravity.CENTER_VERTICAL
            "right" -> Gravity.RIGHT or Gravity.CENTER_VERTICAL
            "start", "natural" -> Gravity.START or Gravity.CENTER_VERTICAL
            "end", "unnatural" -> Gravity.END or Gravity.CENTER_VERTICAL
            "center" -> Gravity.CENTER
            else -> Gravity.CENTER
        }
        view.gravity = gravity

        // The text is rebuilt only on a real state change, not on the first draw, because setup
        // has already built it.
        if (previousState != null && previousState != component.state ) {
            updateText()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here and in onHidden stops the per-second main-thread ticks. onDisplayed
        // starts them again.
        countdownJob?.cancel()
    }

    override fun onDisplayed() {
        super.onDisplayed()
        startCountdown()
    }

    override fun onHidden() {
        super.onHidden()
        countdownJob?.cancel()
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        updateText()
        startCountdown()
    }

    /**
     * Used to get the product info when changing plan
     */
    fun updateText(): Job = launch {
        val plan = component.plan()
        plan?. also {
            addPlanToEvents(it)
        }

        // text
        val textToUse = if (!component.introText.isNullOrBlank() && plan?.hasIntroOffer() == true) {
            component.introText
        } else {
            component.text
        }

        val spannable = computeText(textToUse ?: "", plan)
        // Whole-text spans are added before the highlights, so highlight spans are layered over
        // them on the same spannable.
        component.style().strike?.also {
            setSpan(spannable, StrikethroughSpan())
        }
        component.style().underline?.also {
            setSpan(spannable, UnderlineSpan())
        }

        applyHighlights(component, spannable)

        // The spannable is fully styled before it is assigned, and multiline display is then
        // enforced.
        view.text = spannable
        view.isSingleLine = false
    }

    private suspend fun fillProductInfo(text: String?, plan: PLYPlan): String {
        // A null text yields an empty string without consulting the plan.
        if (text == null) {
            return ""
        }
        return PlanTagHelper.parse(plan, text)
    }
}
