/*
 * Shows duel rows fed through submitList. DiffUtil pairs rows by duel id and compares whole items
 * with equals. Each row writes the date and both players' names and scores from strings that are
 * already formatted.
 */
package com.pribeza.sutom.presentation.battles.duelhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.databinding.DuelItemBinding
import com.pribeza.sutom.presentation.battles.duelhistory.model.DuelItem

/** The played duels of a battle; a click on one hands its id over. */
class DuelsAdapter(
    private val onDuelClicked: (String) -> Unit
) : ListAdapter<DuelItem, DuelsAdapter.DuelViewHolder>(object : DiffUtil.ItemCallback<DuelItem>() {
    /**
     * A duel keeps its row across updates as long as its id stays the same.
     */
    override fun areItemsTheSame(oldItem: DuelItem, newItem: DuelItem): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: DuelItem, newItem: DuelItem): Boolean = oldItem == newItem
}) {

    class DuelViewHolder(private val binding: DuelItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DuelItem, onDuelClicked: (String) -> Unit) {
            binding.duelDate.text = item.date
            binding.player1Name.text = item.playerOneName
            binding.player1Score.text = item.playerOneScore
            binding.player2Name.text = item.playerTwoName
            binding.player2Score.text = item.playerTwoScore
            // Rebound on each bind, so the click reports the id of the duel now shown in this
            // reused row.
            binding.root.setOnClickListener { onDuelClicked(item.id) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuelViewHolder =
        DuelViewHolder(DuelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DuelViewHolder, position: Int) {
        holder.bind(getItem(position), onDuelClicked)
    }
}
