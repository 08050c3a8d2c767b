/*
 * Shows the shape shop's items in a RecyclerView, one GridPreviewListItemView per row. The
 * ListAdapter diffs submitted lists of ShopShapesViewModel.PreviewInfo. It matches rows by the
 * inner previewInfo id and redraws a row when the wrapper differs by equals. Each bind sets up a
 * fixed letter style and a button whose label and color come from the item's selected and unlocked
 * flags. A click on the row is passed to the constructor callback with only the inner previewInfo.
 */
package com.pribeza.sutom.presentation.shop.shapes

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.GridPreviewListItemView
import com.pribeza.sutom.presentation.components.SingleCharTextView

class ShopShapesAdapter(
    private val onShapeClicked: (GridPreviewListItemView.PreviewInfo) -> Unit,
) : ListAdapter<ShopShapesViewModel.PreviewInfo, ShopShapesAdapter.PreviewInfoViewHolder>(
    object : DiffUtil.ItemCallback<ShopShapesViewModel.PreviewInfo>() {
        /**
         * Rows are matched by the inner id only, so an item whose flags or cost change keeps its
         * row and is updated in place rather than removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItem: ShopShapesViewModel.PreviewInfo,
            newItem: ShopShapesViewModel.PreviewInfo
        ): Boolean {
            return oldItem.previewInfo.id == newItem.previewInfo.id
        }

        /**
         * Compares the whole wrapper, so a change to playerIcon also triggers a rebind, not just a
         * change to the inner info.
         */
        override fun areContentsTheSame(
            oldItem: ShopShapesViewModel.PreviewInfo,
            newItem: ShopShapesViewModel.PreviewInfo
        ): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewInfoViewHolder {
        // Each row view is built in code from the parent's context, and viewType is ignored
        // because the list has only one kind of row.
        val view = GridPreviewListItemView(parent.context)
        return PreviewInfoViewHolder(view, onShapeClicked)
    }

    override fun onBindViewHolder(holder: PreviewInfoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class PreviewInfoViewHolder(
        private val gridPreviewListItemView: GridPreviewListItemView,
        private val onShapeClicked: (GridPreviewListItemView.PreviewInfo) -> Unit
    ) : RecyclerView.ViewHolder(gridPreviewListItemView) {

        fun bind(previewInfo: ShopShapesViewModel.PreviewInfo) {
            gridPreviewListItemView.init(
                previewInfo.previewInfo,
                SingleCharTextView.Style(
                    "",
                    default = SingleCharTextView.Style.Colors(
                        ContextCompat.getColor(itemView.context, R.color.blue),
                        ContextCompat.getColor(itemView.context, R.color.white)
                    ),
                    correct = SingleCharTextView.Style.Colors(
                        ContextCompat.getColor(itemView.context, R.color.red),
                        ContextCompat.getColor(itemView.context, R.color.white)
                    ),
                    wrongPlace = SingleCharTextView.Style.Colors(
                        ContextCompat.getColor(itemView.context, R.color.blue),
                        ContextCompat.getColor(itemView.context, R.color.white)
                    ),
                ),
                previewInfo.playerIcon,
                GridPreviewListItemView.ButtonStyle(
                    when {
                        // Selected is checked before unlocked, so an item that is both shows the
                        // installed label, and only items that are neither show the unlock label
                        // with their cost formatted in.
                        previewInfo.previewInfo.isSelected -> {
                            itemView.context.getString(R.string.shop_item_installed)
                        }
                        previewInfo.previewInfo.unlocked -> {
                            itemView.context.getString(R.string.shop_item_install)
                        }
                        else -> {
                            itemView.context.getString(
                                R.string.shop_item_unlock,
                                previewInfo.previewInfo.cost
                            )
                        }
                    },
                    when {
                        // This follows the same order as the label (selected, then unlocked, then
                        // the rest), so the button's color always matches its text. The value
                        // passed is a color resource id, not a resolved color.
                        previewInfo.previewInfo.isSelected -> R.color.green
                        previewInfo.previewInfo.unlocked -> R.color.blue
                        else -> R.color.yellow
                    }
                )
            )
            // setOnClickListener replaces the listener from the previous bind, so a recycled row
            // only reports the item it currently shows.
            gridPreviewListItemView.setOnClickListener {
                onShapeClicked.invoke(previewInfo.previewInfo)
            }
        }
    }
}
