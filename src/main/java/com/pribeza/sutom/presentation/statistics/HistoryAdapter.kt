/*
 * Shows a mixed list of HistoryItem rows (a statistics tile, titles, a stats summary, finished
 * games and games still to play) in a RecyclerView. getItemViewType maps each HistoryItem subtype
 * to an integer view type, onCreateViewHolder builds the matching holder for that type, and
 * onBindViewHolder casts the item at that position back to the subtype the holder expects. New
 * lists arrive through ListAdapter.submitList, and diffCallback decides which rows change. The two
 * click callbacks given to the constructor are handed to the completed and to-complete holders,
 * which call them when a row is tapped.
 */
package com.pribeza.sutom.presentation.statistics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.databinding.CalendarStatsViewBinding
import com.pribeza.sutom.databinding.CalendarTitleViewBinding
import com.pribeza.sutom.databinding.HistoryTitleItemViewBinding
import com.pribeza.sutom.presentation.calendar.viewholder.CalendarItem
import com.pribeza.sutom.presentation.calendar.viewholder.CalendarStatsViewHolder
import com.pribeza.sutom.presentation.calendar.viewholder.CalendarTitleViewHolder
import com.pribeza.sutom.presentation.components.HistoryCompletedItemView
import com.pribeza.sutom.presentation.components.HistoryToCompleteItemView
import com.pribeza.sutom.presentation.components.StatsTileView
import com.pribeza.sutom.presentation.daily.model.HistoryItem
import com.pribeza.sutom.presentation.daily.model.toCompletedGameUIModel
import com.pribeza.sutom.presentation.daily.model.toHistoryToCompleteUIModel
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel

@StabilityInferred(parameters = 1)
class HistoryAdapter(
    private val onHistoryToCompleteClicked: (HistoryItem.ToCompleteItem) -> Unit,
    private val onHistoryClicked: (HistoryPreviewUIModel) -> Unit
) : ListAdapter<HistoryItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder, so each value must stay
     * distinct and both methods must handle the same set.
     */
    companion object {
        private const val STATISTICS = 0
        private const val HISTORY_TITLE = 1
        private const val HISTORY_COMPLETED_ITEM = 2
        private const val HISTORY_TO_COMPLETE_ITEM = 3
        private const val STATS = 4
        /**
         * Rows whose ids match count as the same row, which lets it be moved or updated in place;
         * equals then decides whether that row has to be bound again.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<HistoryItem>() {
            override fun areItemsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Any view type not listed here throws, so a new HistoryItem subtype needs a branch both here
     * and in getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HISTORY_TITLE -> {
                // attachToRoot is false because the RecyclerView attaches the view itself; passing
                // parent still lets the layout's own params be resolved.
                val binding = CalendarTitleViewBinding.inflate(inflater, parent, false)
                CalendarTitleViewHolder(binding)
            }
            HISTORY_COMPLETED_ITEM -> {
                // Views built in code get no layout params from a parent, so these are set here to
                // make the row fill the list's width and wrap its content height.
                HistoryCompletedViewHolder(HistoryCompletedItemView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }, onHistoryClicked)
            }
            HISTORY_TO_COMPLETE_ITEM -> {
                HistoryToCompleteViewHolder(HistoryToCompleteItemView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }, onHistoryToCompleteClicked)
            }
            STATISTICS -> {
                StatisticsViewHolder(StatsTileView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            }
            STATS -> {
                val binding = CalendarStatsViewBinding.inflate(inflater, parent, false)
                CalendarStatsViewHolder(binding)
            }
            else -> throw  RuntimeException("This should not happen")
        }
    }

    /**
     * Each cast below relies on getItemViewType having picked the holder from the same item's
     * subtype; if the two mappings disagree, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (currentList.isEmpty()) {
            return
        }
        // The empty-list guard above keeps this index from going out of bounds on an empty
        // currentList.
        val currentItem = currentList[position]
        // A title with a null subtitle is shown with an empty string. For the two game rows,
        // isLast is true only at the final position, so with 5 items only position 4 gets
        // showDivider(false).
        when (holder) {
            is StatisticsViewHolder -> holder.bind((currentItem as HistoryItem.StatistcsItem).statistics)
            is CalendarTitleViewHolder -> holder.bind(
                CalendarItem.Title(
                    subtitle = (currentItem as HistoryItem.TitleItem).subtitle
                        ?: ""
                )
            )
            is HistoryCompletedViewHolder -> holder.bind(
                currentItem as HistoryItem.CompletedItem,
                position == itemCount - 1
            )
            is HistoryToCompleteViewHolder -> holder.bind(
                currentItem as HistoryItem.ToCompleteItem,
                position == itemCount - 1
            )
            is CalendarStatsViewHolder -> holder.bind(
                CalendarItem.Stats(
                    score = (currentItem as HistoryItem.StatsItem).score,
                    winPercent = currentItem.winPercent,
                    completed = currentItem.completed
                )
            )
        }
    }

    /**
     * Follows currentList, so the count changes only when ListAdapter applies a submitted list.
     */
    override fun getItemCount(): Int = currentList.size

    /**
     * Any other HistoryItem subtype throws instead of falling back to a default row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is HistoryItem.StatistcsItem -> STATISTICS
            is HistoryItem.TitleItem -> HISTORY_TITLE
            is HistoryItem.StatsItem -> STATS
            is HistoryItem.CompletedItem -> HISTORY_COMPLETED_ITEM
            is HistoryItem.ToCompleteItem -> HISTORY_TO_COMPLETE_ITEM
            else -> throw  RuntimeException("This should not happen")
        }
    }

    /**
     * Holds a StatsTileView built in code and passes the statistics tile straight to it.
     */
    @StabilityInferred(parameters = 0)
    class StatisticsViewHolder(private val statsTileView: StatsTileView) :
        RecyclerView.ViewHolder(statsTileView) {

        fun bind(statsTile: StatsTileView.StatsTile) {
            statsTileView.initItem(statsTile)
        }
    }

    @StabilityInferred(parameters = 0)
    class HistoryCompletedViewHolder(
        private val historyItemView: HistoryCompletedItemView,
        private val onHistoryClicked: (HistoryPreviewUIModel) -> Unit
    ) :
        RecyclerView.ViewHolder(historyItemView) {

        /**
         * The listener is set again on every bind, so a recycled view always reports the item it
         * currently shows. The preview model is built only when the row is tapped, from that
         * item's fields.
         */
        fun bind(historyItem: HistoryItem.CompletedItem, isLast: Boolean) {
            historyItemView.initItem(historyItem.toCompletedGameUIModel())
            historyItemView.showDivider(!isLast)
            historyItemView.setOnClickListener {
                onHistoryClicked.invoke(
                    HistoryPreviewUIModel(
                        word = historyItem.word,
                        wordList = historyItem.wordList,
                        success = historyItem.success,
                        gameDuration = historyItem.gameDuration,
                        date = historyItem.date,
                        lang = historyItem.lang
                    )
                )
            }
        }
    }

    @StabilityInferred(parameters = 0)
    class HistoryToCompleteViewHolder(
        private val historyItemView: HistoryToCompleteItemView,
        private val onHistoryToCompleteClicked: (HistoryItem.ToCompleteItem) -> Unit
    ) :
        RecyclerView.ViewHolder(historyItemView) {

        /**
         * Same rebinding as the completed holder, but the tap hands the raw ToCompleteItem to the
         * callback with no conversion.
         */
        fun bind(historyItem: HistoryItem.ToCompleteItem, isLast: Boolean) {
            historyItemView.initItem(historyItem.toHistoryToCompleteUIModel())
            historyItemView.showDivider(!isLast)
            historyItemView.setOnClickListener {
                onHistoryToCompleteClicked.invoke(historyItem)
            }
        }
    }

    @StabilityInferred(parameters = 1)
    class HistoryTitleHolder(
        historyTitleItemViewBinding: HistoryTitleItemViewBinding
    ) : RecyclerView.ViewHolder(historyTitleItemViewBinding.root)
}
