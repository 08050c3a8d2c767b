/*
 * Lists grid colour themes for sale and also holds bindButton, which the shapes adapter uses too.
 * DiffUtil matches themes by id and rebinds one when equals differs. Each holder turns the theme's
 * colour strings and shape id into a SingleCharTextView.Style for the grid preview, then sets the
 * button from the item's state. A tap hands the theme id to the adapter's callback.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.ShopListThemeItemBinding
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.getShapeById
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopItemState
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopListItem

/** The shop list's row of grid themes: each one previewed on the word SUTOM, with its button (install or price). */
class ShopListThemesAdapter(
    private val onThemesClicked: (id: String) -> Unit
) : ListAdapter<ShopListItem.Themes.Theme, ShopListThemesAdapter.ThemeViewHolder>(
    object : DiffUtil.ItemCallback<ShopListItem.Themes.Theme>() {
        override fun areItemsTheSame(oldItem: ShopListItem.Themes.Theme, newItem: ShopListItem.Themes.Theme): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ShopListItem.Themes.Theme, newItem: ShopListItem.Themes.Theme): Boolean =
            oldItem == newItem
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder =
        ThemeViewHolder(ShopListThemeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onThemesClicked)

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ThemeViewHolder(
        private val binding: ShopListThemeItemBinding,
        private val onThemesClicked: (id: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(theme: ShopListItem.Themes.Theme) {
            val shopColor = theme.shopColor
            binding.themeName.text = shopColor.name
            // The theme's none, matched and misplaced entries become background and text pairs for
            // the default, correct and wrong-place states. Color.parseColor accepts forms such as
            // #RRGGBB or #AARRGGBB and throws IllegalArgumentException on any other string.
            binding.gridPreviewListItemView.init(
                SingleCharTextView.Style(
                    id = shopColor.id,
                    default = SingleCharTextView.Style.Colors(Color.parseColor(shopColor.none.bg), Color.parseColor(shopColor.none.txt)),
                    correct = SingleCharTextView.Style.Colors(Color.parseColor(shopColor.matched.bg), Color.parseColor(shopColor.matched.txt)),
                    wrongPlace = SingleCharTextView.Style.Colors(Color.parseColor(shopColor.misplaced.bg), Color.parseColor(shopColor.misplaced.txt)),
                    shape = getShapeById(shopColor.shape.id),
                    shapeColor = Color.parseColor(shopColor.shape.bg),
                )
            )
            bindButton(binding.buttonText, binding.buttonIcon, theme.state)
            binding.root.setOnClickListener {
                onThemesClicked.invoke(theme.id)
            }
        }
    }
}

/** A shop item's button: installed, install, or its price in credits next to the coin. */
internal fun bindButton(buttonText: TextView, buttonIcon: View, state: ShopItemState) {
    val context = buttonText.context
    // The when has no else branch, so a new ShopItemState subtype stops this from compiling until
    // it gets a case here.
    buttonText.text = when (state) {
        ShopItemState.IsInstalled -> context.getString(R.string.shop_item_installed)
        ShopItemState.IsUnlocked -> context.getString(R.string.shop_item_install)
        is ShopItemState.Purchasable -> state.price
    }
    // Example: Purchasable with price "350" shows 350 beside the visible coin icon. IsInstalled
    // shows the installed string and hides the icon with GONE, which also gives up the icon's
    // space in the layout.
    buttonIcon.visibility = if (state is ShopItemState.Purchasable) View.VISIBLE else View.GONE
}
