/*
 * Supplies the statistics ViewPager2 with two pages, each a vertical RecyclerView listing history
 * items: daily items at position 0 and practice items otherwise. Every page holder owns one
 * HistoryAdapter. It sends incomplete-item taps to the callback from the fragment and navigates to
 * the history screen when a preview is chosen.
 */
package com.pribeza.sutom.presentation.statistics

import android.view.ViewGroup

import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pribeza.sutom.presentation.daily.model.HistoryItem

class StatisticsPagerAdapter(
    private val dailyHistoryItems: List<HistoryItem>,
    private val practiceHistoryItems: List<HistoryItem>,
    private val onHistoryToCompleteClicked: (HistoryItem.ToCompleteItem) -> Unit,
) : RecyclerView.Adapter<StatisticsPagerAdapter.StatisticsPageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsPageViewHolder {
        val recyclerview = RecyclerView(parent.context).apply {
            // ViewPager2 requires page views to fill it, so both dimensions are MATCH_PARENT.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(
                parent.context,
                RecyclerView.VERTICAL, false
            )
        }
        return StatisticsPageViewHolder(recyclerview, onHistoryToCompleteClicked)
    }

    override fun onBindViewHolder(holder: StatisticsPageViewHolder, position: Int) {
        holder.bind(
            when (position) {
                0 -> dailyHistoryItems
                else -> practiceHistoryItems
            }
        )
    }

    override fun getItemCount() = 2

    class StatisticsPageViewHolder(
        private val recyclerview: RecyclerView,
        private val onHistoryToCompleteClicked: (HistoryItem.ToCompleteItem) -> Unit,
    ) :
        RecyclerView.ViewHolder(recyclerview) {

        /**
         * Created once per holder and kept across binds; bind only swaps the list given to it.
         */
        private val adapter =
            HistoryAdapter(onHistoryToCompleteClicked) { preview ->
                Navigation.findNavController(recyclerview).navigate(
                    StatisticsFragmentDirections.actionStatisticsToHistory(preview)
                )
            }

        init {
            recyclerview.adapter = adapter
        }

        fun bind(list: List<HistoryItem>) {
            adapter.submitList(list)
        }

    }
}
