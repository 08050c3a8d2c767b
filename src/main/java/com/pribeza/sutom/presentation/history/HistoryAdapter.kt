/*
 * Feeds a fixed list of history entries to a RecyclerView, building one HistoryItemView per holder
 * and binding entries by position. Each row shows a divider under it except the final one.
 */
package com.pribeza.sutom.presentation.history

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.presentation.components.HistoryItemView

class HistoryAdapter(
    val data: List<HistoryItemView.HistoryItem>
) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val item =
            HistoryItemView(parent.context).apply {
                // The view is built in code rather than inflated, so it is given explicit layout
                // params: full list width, content height.
                layoutParams =
                    ViewGroup.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
            }

        return HistoryViewHolder(item)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // This is true only for the final row: with 3 items, position 2 gives 3 == 3, so its
        // divider is hidden.
        holder.bind(data[position], position + 1 == itemCount)
    }

    override fun getItemCount() = data.size

    class HistoryViewHolder(val historyItemView: HistoryItemView) :
        RecyclerView.ViewHolder(historyItemView) {

        fun bind(
            historyItem: HistoryItemView.HistoryItem,
            isLast: Boolean
        ) {
            historyItemView.initItem(historyItem)
            historyItemView.showDivider(!isLast)
        }
    }
}
