/*
 * Lists the players of a battle with DiffUtil-managed updates. Rows match by player id and redraw
 * when any field differs. Each row shows the name, the score, info1 in playerScoreAverage and
 * info2 in playerTime, all taken as ready text.
 */
package com.pribeza.sutom.presentation.battles.battledashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.databinding.BattlePlayerItemBinding
import com.pribeza.sutom.presentation.battles.battledashboard.model.BattlePlayerItem

/** The players of a battle with their scores; a click on one hands its player id over. */
class BattlePlayersAdapter(
    private val onPlayerClicked: (String) -> Unit
) : ListAdapter<BattlePlayerItem, BattlePlayersAdapter.PlayerViewHolder>(object : DiffUtil.ItemCallback<BattlePlayerItem>() {
    /**
     * Same id means same player, so a score change updates the existing row and adds no new one.
     */
    override fun areItemsTheSame(oldItem: BattlePlayerItem, newItem: BattlePlayerItem): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: BattlePlayerItem, newItem: BattlePlayerItem): Boolean = oldItem == newItem
}) {

    class PlayerViewHolder(private val binding: BattlePlayerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BattlePlayerItem, onPlayerClicked: (String) -> Unit) {
            binding.playerName.text = item.name
            binding.playerScore.text = item.score
            // info1 and info2 are shown as given; no formatting happens here.
            binding.playerScoreAverage.text = item.info1
            binding.playerTime.text = item.info2
            // Rebound on each bind since holders are reused, so the click reports the id of the
            // player now shown in this row.
            binding.root.setOnClickListener { onPlayerClicked(item.id) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder =
        PlayerViewHolder(BattlePlayerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(getItem(position), onPlayerClicked)
    }
}
