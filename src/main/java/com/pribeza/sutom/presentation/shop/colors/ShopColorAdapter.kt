/*
 * Displays the shop's color themes as a recycled list of preview cards. ListAdapter diffs each
 * submitted list of PreviewInfo, and each holder turns one entry into a GridPreviewListItemView
 * setup: a sample shape, the three letter-state color pairs, the player icon and a buy/install
 * button. Taps on a card go to the click lambda given to the adapter's constructor.
 */
package com.pribeza.sutom.presentation.shop.colors

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.GridPreviewListItemView
import com.pribeza.sutom.presentation.components.SingleCharTextView

/**
 * The click lambda is handed to every holder this adapter creates, so it receives the tapped
 * entry's ShopColor, not a list position.
 */
class ShopColorAdapter(
    private val onColorClicked: (ShopColorsViewModel.ShopColor) -> Unit
) : ListAdapter<ShopColorsViewModel.PreviewInfo, ShopColorAdapter.PreviewInfoViewHolder>(
    object : DiffUtil.ItemCallback<ShopColorsViewModel.PreviewInfo>() {
        override fun areItemsTheSame(
            oldItem: ShopColorsViewModel.PreviewInfo,
            newItem: ShopColorsViewModel.PreviewInfo
        ): Boolean {
            // Rows count as the same row when their shopColor ids match, so a color whose state
            // changes is updated in place rather than removed and re-added.
            return oldItem.shopColor.id == newItem.shopColor.id
        }

        override fun areContentsTheSame(
            oldItem: ShopColorsViewModel.PreviewInfo,
            newItem: ShopColorsViewModel.PreviewInfo
        ): Boolean {
            // Uses PreviewInfo's own equals; any difference it reports rebinds the row, for
            // example a new playerIcon or a flip of unlocked or isSelected.
            return oldItem == newItem
        }

    }
) {
    // Each holder gets a new view built in code rather than inflated from a layout. The view type
    // is ignored because every row uses the same view.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewInfoViewHolder {
        return PreviewInfoViewHolder(
            GridPreviewListItemView(parent.context),
            onColorClicked
        )
    }

    override fun onBindViewHolder(holder: PreviewInfoViewHolder, position: Int) {
        // getItem reads from the list most recently committed through submitList.
        holder.bind(getItem(position))
    }

    class PreviewInfoViewHolder(
        private val gridPreviewListItemView: GridPreviewListItemView,
        private val onColorClicked: (ShopColorsViewModel.ShopColor) -> Unit
    ) : RecyclerView.ViewHolder(gridPreviewListItemView) {
        fun bind(previewInfo: ShopColorsViewModel.PreviewInfo) {
            // Every color string goes through Color.parseColor, which throws
            // IllegalArgumentException on text it cannot parse, so a single bad value in the color
            // data fails the bind.
            gridPreviewListItemView.init(
                previewInfo = GridPreviewListItemView.PreviewInfo(
                    name = previewInfo.shopColor.name,
                    id = previewInfo.shopColor.id,
                    cost = previewInfo.shopColor.cost,
                    shape = GridPreviewListItemView.PreviewInfo.Shape(
                        id = previewInfo.shopColor.shape.id,
                        color = Color.parseColor(previewInfo.shopColor.shape.bg)
                    ),
                    unlocked = previewInfo.shopColor.unlocked,
                    isSelected = previewInfo.shopColor.isSelected
                ),
                style = SingleCharTextView.Style(
                    default = SingleCharTextView.Style.Colors(
                        backgroundColor = Color.parseColor(previewInfo.shopColor.none.bg),
                        textColor = Color.parseColor(previewInfo.shopColor.none.txt),
                    ),
                    correct = SingleCharTextView.Style.Colors(
                        backgroundColor = Color.parseColor(previewInfo.shopColor.matched.bg),
                        textColor = Color.parseColor(previewInfo.shopColor.matched.txt),
                    ),
                    wrongPlace = SingleCharTextView.Style.Colors(
                        backgroundColor = Color.parseColor(previewInfo.shopColor.misplaced.bg),
                        textColor = Color.parseColor(previewInfo.shopColor.misplaced.txt),
                    )
                ),
                icon = previewInfo.playerIcon,
                buttonStyle = GridPreviewListItemView.ButtonStyle(
                    text = if (previewInfo.shopColor.isSelected) {
                        // The selected state is checked first. A selected color shows "installed",
                        // a locked color shows the unlock text with its cost inserted, and an
                        // unlocked color that is not selected shows "install".
                        itemView.context.getString(R.string.shop_item_installed)
                    } else if (!previewInfo.shopColor.unlocked) {
                        itemView.context.getString(
                            R.string.shop_item_unlock,
                            previewInfo.shopColor.cost
                        )
                    } else {
                        itemView.context.getString(R.string.shop_item_install)
                    },
                    color = if (previewInfo.shopColor.isSelected) {
                        // This is a color resource id, not a resolved color int. The button color
                        // follows the same three cases as the text: green when selected, blue when
                        // unlocked, yellow when locked.
                        R.color.green
                    } else if (previewInfo.shopColor.unlocked) {
                        R.color.blue
                    } else {
                        R.color.yellow
                    }
                )
            )

            // The listener is replaced on every bind, so a recycled view reports the entry it
            // currently shows rather than an earlier one.
            gridPreviewListItemView.setOnClickListener {
                onColorClicked(previewInfo.shopColor)
            }
        }
    }
}
