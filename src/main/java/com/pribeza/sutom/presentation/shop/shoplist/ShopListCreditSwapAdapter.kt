/*
 * Shows credit swap offers in a RecyclerView. DiffUtil compares each submitted list with the last
 * one: entries with the same id count as one item, which is rebound when equals reports a change.
 * Each holder fills the credit and XP labels and hands the offer's type to the adapter's callback
 * when its card is tapped.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.databinding.ShopListCreditSwapItemBinding
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopListItem.SwapCredits.SwapCredit

/** The shop list's swaps: so many credits for so many trophies (XP), one card each. */
class ShopListCreditSwapAdapter(
    private val onSwapCreditsClicked: (SwapCredit.Type) -> Unit
) : ListAdapter<SwapCredit, ShopListCreditSwapAdapter.SwapViewHolder>(
    object : DiffUtil.ItemCallback<SwapCredit>() {
        /**
         * Same id means the same card, so a changed offer keeps its view and is rebound rather
         * than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: SwapCredit, newItem: SwapCredit): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SwapCredit, newItem: SwapCredit): Boolean = oldItem == newItem
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwapViewHolder =
        SwapViewHolder(ShopListCreditSwapItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onSwapCreditsClicked)

    override fun onBindViewHolder(holder: SwapViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class SwapViewHolder(
        private val binding: ShopListCreditSwapItemBinding,
        private val onSwapCreditsClicked: (SwapCredit.Type) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(swapCredit: SwapCredit) {
            binding.creditValue.text = swapCredit.credit
            binding.xpValue.text = swapCredit.xp
            // Set on every bind so a recycled holder reports the type of the item it now shows,
            // not the one it showed before.
            binding.root.setOnClickListener {
                onSwapCreditsClicked.invoke(swapCredit.type)
            }
        }
    }
}
