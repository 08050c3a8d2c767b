/*
 * Displays a profile's history in a RecyclerView whose list mixes history rows and loader rows.
 * getItemViewType maps each item's subtype to a view type code, onCreateViewHolder builds the
 * matching holder from that code, and onBindViewHolder fills only history rows. The DiffUtil
 * callback lets submitted lists animate changes. A tap on a history row passes its preview model
 * to the constructor's callback.
 */
package com.pribeza.sutom.presentation.publicprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.databinding.ProfileHistoryItemBinding
import com.pribeza.sutom.databinding.ProfileHistoryLoaderItemBinding
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import com.pribeza.sutom.presentation.publicprofile.model.ProfileHistoryItem

class ProfileHistoryAdapter(
    private val onItemClicked: (HistoryPreviewUIModel) -> Unit
) : ListAdapter<ProfileHistoryItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ProfileHistoryItem>() {
        /**
         * History items match by id, and any two loaders count as the same item, so a loader
         * present in both lists stays in place instead of being removed and re-added.
         */
        override fun areItemsTheSame(oldItem: ProfileHistoryItem, newItem: ProfileHistoryItem): Boolean =
            ((oldItem is ProfileHistoryItem.HistoryItem) && (newItem is ProfileHistoryItem.HistoryItem) && (oldItem.id == newItem.id))
            ||
            ((oldItem is ProfileHistoryItem.Loader) && (newItem is ProfileHistoryItem.Loader))

        /**
         * Uses item equality, so a history row that keeps its id but has changed fields is
         * rebound.
         */
        override fun areContentsTheSame(oldItem: ProfileHistoryItem, newItem: ProfileHistoryItem): Boolean =
            oldItem == newItem
    }) {

    // View type codes returned by getItemViewType and read back in onCreateViewHolder; they must
    // stay distinct.
    companion object {
        private const val HISTORY_ITEM: Int = 0
        private const val LOADER_ITEM: Int = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HISTORY_ITEM -> {
                val binding =
                    ProfileHistoryItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                ProfileHistoryItemViewHolder(binding, onItemClicked)
            }

            LOADER_ITEM -> {
                val binding = ProfileHistoryLoaderItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                LoaderItemViewHolder(binding)
            }

            else -> {
                val binding =
                    ProfileHistoryItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                ProfileHistoryItemViewHolder(binding, onItemClicked)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because getItemViewType gave HISTORY_ITEM for this position, so
        // RecyclerView created a ProfileHistoryItemViewHolder.
        when (val item = currentList[position]) {
            is ProfileHistoryItem.HistoryItem -> {
                (holder as ProfileHistoryItemViewHolder).bind(item)
            }
            is ProfileHistoryItem.Loader -> {
                // No data to bind for LoaderItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so each new ProfileHistoryItem subtype needs its own
        // branch here.
        return when (currentList[position]) {
            is ProfileHistoryItem.HistoryItem -> HISTORY_ITEM
            is ProfileHistoryItem.Loader -> LOADER_ITEM
        }
    }

    class ProfileHistoryItemViewHolder(
        private val binding: ProfileHistoryItemBinding,
        private val onItemClicked: (HistoryPreviewUIModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProfileHistoryItem.HistoryItem) {
            binding.date.text = item.date
            binding.flag.text = item.flag
            // The listener is set again on every bind, so a recycled view reports the item it now
            // shows.
            itemView.setOnClickListener {
                onItemClicked(item.preview)
            }
        }
    }

    // Has no bind method because the loader layout shows no item data.
    class LoaderItemViewHolder(binding: ProfileHistoryLoaderItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
