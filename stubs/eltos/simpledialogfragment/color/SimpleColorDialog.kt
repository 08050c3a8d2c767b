// Stand-in for SimpleDialogFragment's colour picker (eltos.simpledialogfragment.color.SimpleColorDialog), which the
// registry does not serve: only the builder chain the colour picker calls. A small working dialog: a row of the given
// colours, the preset one chosen first; OK hands the chosen colour to the host fragment under COLOR. It draws no
// outline and offers no custom colour.
package eltos.simpledialogfragment.color

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import eltos.simpledialogfragment.SimpleDialog

class SimpleColorDialog : DialogFragment() {

    private var chosenColor = NO_COLOR

    fun title(title: String) = apply { args.putString(TITLE, title) }

    /** One colour is chosen at a time, whatever the mode. */
    fun choiceMode(mode: Int) = this

    fun colors(context: Context, @ArrayRes colorArray: Int) = apply {
        args.putIntArray(COLORS, context.resources.getIntArray(colorArray))
    }

    fun colorPreset(@ColorInt color: Int) = apply { args.putInt(COLOR, color) }

    fun allowCustom(allow: Boolean) = this

    fun showOutline(@ColorInt color: Int) = this

    /** Shows the dialog over [fragment], which receives the result through [SimpleDialog.OnDialogResultListener]. */
    fun show(fragment: Fragment, tag: String) {
        show(fragment.childFragmentManager, tag)
    }

    private val args: Bundle
        get() = arguments ?: Bundle().also { arguments = it }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        chosenColor = savedInstanceState?.getInt(COLOR) ?: args.getInt(COLOR, NO_COLOR)
        val context = requireContext()
        val size = (40 * resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        val swatches = (args.getIntArray(COLORS) ?: IntArray(0)).map { color ->
            View(context).apply {
                background = ColorDrawable(color)
                tag = color
                layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(size / 8, size / 8, size / 8, size / 8) }
            }
        }
        fun markChosen() = swatches.forEach { it.alpha = if (it.tag == chosenColor) 1f else 0.4f }
        swatches.forEach { swatch ->
            swatch.setOnClickListener {
                chosenColor = swatch.tag as Int
                markChosen()
            }
            row.addView(swatch)
        }
        markChosen()
        return AlertDialog.Builder(context)
            .setTitle(args.getString(TITLE))
            .setView(row)
            .setPositiveButton(android.R.string.ok) { _, which -> deliver(which, bundleOf(COLOR to chosenColor)) }
            .setNegativeButton(android.R.string.cancel) { _, which -> deliver(which, Bundle()) }
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(COLOR, chosenColor)
    }

    private fun deliver(which: Int, extras: Bundle) {
        (parentFragment as? SimpleDialog.OnDialogResultListener)?.onResult(tag.orEmpty(), which, extras)
    }

    companion object {
        const val COLOR = "SimpleColorDialog.color"
        private const val TITLE = "SimpleColorDialog.title"
        private const val COLORS = "SimpleColorDialog.colors"
        private const val NO_COLOR = 0

        fun build() = SimpleColorDialog()
    }
}
