/*
 * Shows background choices as image tiles in a RecyclerView. Each new list arrives through
 * submitList, and DiffUtil works out which tiles changed. Every bound tile forwards its own item
 * to the click callback given at construction.
 */
package com.pribeza.sutom.presentation.backgroundpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.pribeza.sutom.databinding.ItemBackgroundPickerBinding
import com.pribeza.sutom.presentation.backgroundpicker.BackgroundPickerViewModel.BackgroundPickerState.BackgroundItem

class BackgroundPickerAdapter(
    private val onItemClicked: (BackgroundItem) -> Unit
) : ListAdapter<BackgroundItem, BackgroundPickerAdapter.BackgroundViewHolder>(object : DiffUtil.ItemCallback<BackgroundItem>() {
    /**
     * Items match by id, so a tile whose selection changes is updated in place and not removed and
     * added again.
     */
    override fun areItemsTheSame(oldItem: BackgroundItem, newItem: BackgroundItem): Boolean = oldItem.id == newItem.id

    /**
     * Uses equals, so any change of url or isSelected rebinds the tile.
     */
    override fun areContentsTheSame(oldItem: BackgroundItem, newItem: BackgroundItem): Boolean = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder =
        BackgroundViewHolder(ItemBackgroundPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClicked)
    }

    class BackgroundViewHolder(private val binding: ItemBackgroundPickerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BackgroundItem, onItemClicked: (BackgroundItem) -> Unit) {
            binding.backgroundImage.load(item.url)
            // INVISIBLE rather than GONE keeps the indicator's space, so a tile has the same
            // layout whether it is selected or not.
            binding.selectionIndicator.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            // Set on every bind because holders are reused: the listener must capture the item
            // that now sits at this position.
            binding.root.setOnClickListener { onItemClicked(item) }
        }
    }
}
