/*
 * Shows the followed players that can be picked for a battle. Rows are diffed by id and by equals,
 * so toggling one friend's selection redraws only that row.
 */
package com.pribeza.sutom.presentation.battles.friends

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FriendBattleItemBinding

/** The followed players to pick for a battle: a tick on the selected ones; a click hands the friend's id over. */
class FriendsBattleAdapter(
    private val onFriendClicked: (String) -> Unit
) : ListAdapter<FriendsBattleItem, FriendsBattleAdapter.FriendViewHolder>(object : DiffUtil.ItemCallback<FriendsBattleItem>() {
    override fun areItemsTheSame(oldItem: FriendsBattleItem, newItem: FriendsBattleItem): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: FriendsBattleItem, newItem: FriendsBattleItem): Boolean = oldItem == newItem
}) {

    class FriendViewHolder(private val binding: FriendBattleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FriendsBattleItem, onFriendClicked: (String) -> Unit) {
            // The name view is looked up by R.id.textView on the root at every bind, not through a
            // binding property.
            binding.root.findViewById<AppCompatTextView>(R.id.textView).text = item.name
            // The row's selection follows item.isSelected at every bind, so a reused holder does
            // not keep the previous row's state.
            binding.root.isSelected(item.isSelected)
            // Reports only the id; the row's new selection has to arrive through a later
            // submitList.
            binding.root.setOnClickListener { onFriendClicked(item.id) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder =
        FriendViewHolder(FriendBattleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        holder.bind(getItem(position), onFriendClicked)
    }
}
