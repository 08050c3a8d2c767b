/*
 * Shows players in a RecyclerView, with one plain text view built in code per row. The diff
 * callback matches rows on player id and redraws a row only when its Player is no longer equal.
 */
package com.pribeza.sutom.presentation.friends

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.presentation.friends.model.Player

/** A list of players (emoji, name and bio); a click on a row hands its player over. */
class PlayerListAdapter(
    private val onPlayerClicked: (Player) -> Unit
) : ListAdapter<Player, PlayerListAdapter.PlayerViewHolder>(object : DiffUtil.ItemCallback<Player>() {
    override fun areItemsTheSame(oldItem: Player, newItem: Player): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Player, newItem: Player): Boolean = oldItem == newItem
}) {

    class PlayerViewHolder(val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView) {
        fun bind(player: Player, onPlayerClicked: (Player) -> Unit) {
            // Blank parts are dropped, so a player with an empty bio takes one line instead of two
            // with an empty second line.
            textView.text = listOf("${player.emoji} ${player.name}", player.info).filter { it.isNotBlank() }.joinToString("\n")
            // The listener is set again on every bind because holders are reused for other
            // players.
            textView.setOnClickListener { onPlayerClicked(player) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder =
        PlayerViewHolder(AppCompatTextView(parent.context))

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(getItem(position), onPlayerClicked)
    }
}
