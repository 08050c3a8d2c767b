// Stand-in for the paywall SDK that the first commit calls io.fenteno (Purchasely, renamed; its renderer in
// src/main/java/io/fenteno stays out of the build): only the member the app calls. No paywall service or store is
// reachable here: the placement's screen offers its purchase and answers that it could not be made. It never grants.
package io.fenteno.ext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

object Fenteno {
    /**
     * This stub always returns a fragment for any placement, so callers' null branch never runs
     * here.
     */
    fun presentationFragmentForPlacement(placementId: String): Fragment? =
        PresentationFragment().apply { arguments = bundleOf(PresentationFragment.PLACEMENT_ID to placementId) }
}

class PresentationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val status = TextView(context)
            addView(TextView(context).apply { text = requireArguments().getString(PLACEMENT_ID) })
            addView(Button(context).apply {
                text = "Acheter"
                setOnClickListener { status.text = "Achat impossible : boutique indisponible" }
            })
            addView(status)
        }

    companion object {
        const val PLACEMENT_ID = "placement_id"
    }
}
