/*
 * Assembles the shop screen's item list and publishes it to the view model's page state. The class
 * is a suspending function object that takes a CoroutineScope, so callers can invoke it like a
 * lambda. It mixes two kinds of data. Fixed catalog entries (credit packs, credit swaps and the
 * chest) are written into the code. Live inputs come from the constructor's shapes and colors and
 * from free-credit and ad-timing values read through the view model. Each theme and shape gets its
 * shop state from its own selection, unlock and cost flags.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.GridPreviewListItemView
import com.pribeza.sutom.presentation.components.getShapeById
import com.pribeza.sutom.presentation.shop.colors.ShopColorsViewModel
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopItemState
import com.pribeza.sutom.presentation.shop.shoplist.model.ShopListItem
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the whole shop page from the given shapes and colors and publishes it
 * to the view model's page state.
 */
internal class ShopListViewModelUpdateListClosure(
    private val shapes: List<GridPreviewListItemView.PreviewInfo>,
    private val viewModel: ShopListViewModel,
    private val colors: List<ShopColorsViewModel.ShopColor>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Items are appended in display order, each section after its own title: credits, themes,
     * shapes, swap credits, chest, gifts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to the first shape when none is selected. The shapes list must not be empty,
        // because first() throws on an empty list.
        val installedShape = shapes.firstOrNull { it.isSelected } ?: shapes.first()
        // The list is filled locally and published in one assignment at the end, so observers
        // never see a half-built page.
        val items = mutableListOf<ShopListItem>()

        // Credit packs
        items += ShopListItem.Title(
            id = "credit_packs_title",
            title = viewModel.application.getString(R.string.shop_list_credit_pack_title)
        )
        // The free-credit amount, availability and next ad time are read once, while this runs.
        // They stay as they were until the page is rebuilt.
        items += ShopListItem.Credits(
            id = "credit_packs",
            creditPack = listOf(
                ShopListItem.Credits.CreditPack(
                    id = ShopCreditsViewModel.Credit.CREDIT_100,
                    amount = "100",
                    price = "€0,99"
                ),
                ShopListItem.Credits.CreditPack(
                    id = ShopCreditsViewModel.Credit.CREDIT_350,
                    amount = "350",
                    price = "€2.99"
                ),
                ShopListItem.Credits.CreditPack(
                    id = ShopCreditsViewModel.Credit.CREDIT_600,
                    amount = "600",
                    price = "€4.99"
                ),
                ShopListItem.Credits.CreditPack(
                    id = ShopCreditsViewModel.Credit.CREDIT_2000,
                    amount = "2000",
                    price = "€9.99"
                ),
                ShopListItem.Credits.CreditPack(
                    id = ShopCreditsViewModel.Credit.CREDIT_5000,
                    amount = "5000",
                    price = "€20.99"
                ),
            ),
            freeCreditAmount = viewModel.getFreeCredits(),
            freeCreditAvailable = viewModel.shopRepository.getFreeAds(),
            timeOfNextAvailable = viewModel.adsInteractor.getNextAvailableTime()
        )

        // Themes
        items += ShopListItem.Title(
            id = "themes_title",
            title = viewModel.application.getString(R.string.shop_list_themes_title)
        )
        items += ShopListItem.Themes(
            id = "themes",
            themes = colors.map {
                // The state checks run in order: selected gives installed, unlocked gives
                // unlocked, and a positive cost gives purchasable. For example, a locked,
                // unselected theme costing 50 becomes Purchasable("50"). A locked theme with zero
                // or negative cost is shown as unlocked. The color's shape id is replaced with the
                // installed shape's id, so every theme is previewed in the current shape.
                ShopListItem.Themes.Theme(
                    id = it.id,
                    shopColor = it.copy(shape = it.shape.copy(id = installedShape.shape.id)),
                    state = if (it.isSelected) ShopItemState.IsInstalled
                    else if (it.unlocked) ShopItemState.IsUnlocked
                    else if (it.cost > 0) ShopItemState.Purchasable(it.cost.toString())
                    else ShopItemState.IsUnlocked
                )
            }
        )

        // Shapes
        items += ShopListItem.Title(
            id = "shapes_title",
            title = viewModel.application.getString(R.string.shop_list_shapes_title)
        )
        items += ShopListItem.Shapes(
            id = "shapes",
            shapes = shapes.map {
                // The drawable comes from getShapeById using the shape's id. The state follows the
                // same ordered rules as themes.
                ShopListItem.Shapes.Shape(
                    id = it.id,
                    resourceId = getShapeById(it.shape.id),
                    color = it.shape.color,
                    state = if (it.isSelected) ShopItemState.IsInstalled
                    else if (it.unlocked) ShopItemState.IsUnlocked
                    else if (it.cost > 0) ShopItemState.Purchasable(it.cost.toString())
                    else ShopItemState.IsUnlocked
                )
            }
        )

        // Swap Credits
        items += ShopListItem.Title(
            id = "swap_credit_title",
            title = viewModel.application.getString(R.string.shop_list_swap_credit_title)
        )
        // There are three fixed swap options, each pairing a credit amount with an XP gain and its
        // Type constant.
        items += ShopListItem.SwapCredits(
            id = "swap_credits",
            creditSwaps = listOf(
                ShopListItem.SwapCredits.SwapCredit(
                    id = "1",
                    credit = "10",
                    xp = "+100",
                    type = ShopListItem.SwapCredits.SwapCredit.Type._10
                ),
                ShopListItem.SwapCredits.SwapCredit(
                    id = "2",
                    credit = "20",
                    xp = "+300",
                    type = ShopListItem.SwapCredits.SwapCredit.Type._20
                ),
                ShopListItem.SwapCredits.SwapCredit(
                    id = "3",
                    credit = "80",
                    xp = "+1000",
                    type = ShopListItem.SwapCredits.SwapCredit.Type._80
                ),
            )
        )

        // Chest
        items += ShopListItem.Title(
            id = "chest_title",
            title = viewModel.application.getString(R.string.shop_list_chest_title)
        )
        // Only the chest's title comes from a string resource; both prices are fixed strings.
        items += ShopListItem.Chest(
            id = "chest",
            title = viewModel.application.getString(R.string.shop_list_chest_item_title),
            oldPrice = "€89,99",
            newPrice = "€59,99"
        )

        // Gift
        items += ShopListItem.Title(
            id = "gifts_title",
            title = viewModel.application.getString(R.string.shop_list_gift_title)
        )
        // The gifts entry carries only its id and takes no data from this closure.
        items += ShopListItem.Gifts(id = "gifts")

        // Replaces the whole page state with the finished list, passing false as the first
        // argument.
        viewModel._livePageState.value = ShopListViewModel.PageState(false, items)
    }
}
