/*
 * Hosts a paywall presentation view in a fragment. newInstance packs the properties and the
 * display mode name into arguments. onViewCreated reads them back, builds the view through
 * Fenteno.presentationView with onClose swapped for this fragment's handler, and adds it to the
 * content frame. That handler empties the frame, then either defers to the caller's onClose or
 * unwinds a back stack.
 */
package io.fenteno.views.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.fenteno.R
import io.fenteno.ext.PLYPresentationDisplayMode
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.ext.Fenteno

internal class PLYTemplateFragment: Fragment() {

    private lateinit var properties: PLYPresentationViewProperties
    private var paywallView: PLYTemplateView? = null
    private lateinit var content: FrameLayout

    companion object {
        /**
         * The display mode is stored by its enum name, so onViewCreated has to map it back with
         * valueOf.
         */
        fun newInstance(
            properties: PLYPresentationViewProperties,
            displayMode: PLYPresentationDisplayMode
        ): PLYTemplateFragment {
            return PLYTemplateFragment().apply {
                arguments = bundleOf(
                    "properties" to properties,
                    "displayMode" to displayMode.name
                )
            }
        }
    }

    init {
        paywallView?.isLoaded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home button.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ply_fragment_template, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                parentFragmentManager.popBackStack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty listener makes the root clickable, so touches stop here instead of reaching
        // views behind the fragment.
        view.setOnClickListener { }
        content = view.findViewById(R.id.content)
        // Pads the content by the bottom system inset. With clipToPadding off, children can still
        // draw into that padded area.
        content.setOnApplyWindowInsetsListener { _, insets ->
            val bottomInset = insets.systemWindowInsetBottom
            content.setPaddingRelative(0, 0, 0, bottomInset)
            content.clipToPadding = false
            insets
        }

        // Without properties the fragment stays empty, and onLoaded is never called.
        properties = arguments?.getParcelable("properties") ?: return

        // A missing name falls back to DEFAULT, while a name that matches no constant makes
        // valueOf throw.
        val displayModeName = arguments?.getString("displayMode")
            ?: PLYPresentationDisplayMode.DEFAULT.name

        paywallView = when (PLYPresentationDisplayMode.valueOf(displayModeName)) {
            PLYPresentationDisplayMode.DEFAULT -> Fenteno.presentationView(
                context = requireContext(),
                properties = properties.copy(onClose = onClose),
                resultHandler = PLYViewController.current?.callbackResultHandler
            )
            else -> Fenteno.presentationView(
                context = requireContext(),
                properties = properties.copy(onClose = onClose),
                resultHandler = PLYViewController.current?.callbackResultHandler
            )
        }

        if (paywallView == null) {
            properties.onLoaded?.invoke(false)
            return
        }

        content.addView(paywallView)

    }

    /**
     * properties still holds the caller's original, so its onClose runs when it is set; that call
     * returns a non-null Unit, which skips run. Otherwise a nested child back stack is popped
     * first, then the parent's, and the activity presses back if neither can pop.
     */
    private val onClose: () -> Unit = {
        content.removeAllViews()
        properties.onClose?.invoke() ?: run {
            if (isAdded && (parentFragment?.childFragmentManager?.backStackEntryCount ?: 0) > 0) {
                parentFragment?.childFragmentManager?.popBackStackImmediate()
            } else if (isAdded && (parentFragmentManager.backStackEntryCount > 0)) {
                if (!parentFragmentManager.popBackStackImmediate()) {
                    activity?.onBackPressed()
                }
            } else {
                activity?.onBackPressed()
            }
        }
    }
}
