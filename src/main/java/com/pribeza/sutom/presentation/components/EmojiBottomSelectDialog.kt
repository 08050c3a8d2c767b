/*
 * Lists the profile_emojis string array in a six-column grid inside a bottom sheet. A tap hands
 * the emoji to the parent fragment when that fragment implements BottomSheetItemListener, then
 * closes the sheet. The companion's show opens it under TAG.
 */
package com.pribeza.sutom.presentation.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.EmojiDialogBottomSelectBinding
import com.pribeza.sutom.presentation.editprofile.EmojiAdapter

/** A bottom sheet of emojis to pick a profile picture from; the choice goes to the parent fragment. */
class EmojiBottomSelectDialog : BottomSheetDialogFragment() {

    interface BottomSheetItemListener {
        fun onItemClicked(emoji: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EmojiDialogBottomSelectBinding.inflate(inflater, container, false)
        binding.selectRecyclerView.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        // parentFragment is set only when the sheet is shown through a fragment's
        // childFragmentManager. Otherwise the cast gives null, and a tap just dismisses.
        binding.selectRecyclerView.adapter = EmojiAdapter(resources.getStringArray(R.array.profile_emojis).toList()) { emoji ->
            (parentFragment as? BottomSheetItemListener)?.onItemClicked(emoji)
            dismiss()
        }
        return binding.root
    }

    companion object {
        private const val TAG = "EmojiBottomSelectDialog"
        private const val COLUMNS = 6

        /**
         * Pass a fragment's childFragmentManager so that fragment becomes the parent that receives
         * the choice.
         */
        fun show(fragmentManager: FragmentManager) {
            EmojiBottomSelectDialog().show(fragmentManager, TAG)
        }
    }
}
