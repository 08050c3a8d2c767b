/*
 * Models each row of a shop list as one subclass in a sealed hierarchy, and every row carries a
 * string id. Grouped rows hold lists of nested entries that pair a drawable, color or shop color
 * with a ShopItemState.
 */
package com.pribeza.sutom.presentation.shop.shoplist.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.pribeza.sutom.presentation.shop.colors.ShopColorsViewModel
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel

/**
 * Sealed, so a when over rows must handle every subclass.
 */
sealed class ShopListItem(open val id: String) {

  data class Credits(
    override val id: String,
    val creditPack: List<CreditPack>,
    val freeCreditAmount: Int,
    val freeCreditAvailable: Int,
    val timeOfNextAvailable: Long,
  ) : ShopListItem(id) {
    /**
     * The pack's id is a ShopCreditsViewModel.Credit value rather than a string, while amount and
     * price arrive as preformatted text.
     */
    data class CreditPack(
      val id: ShopCreditsViewModel.Credit,
      val amount: String,
      val price: String,
    )
  }

  data class SwapCredits(
    override val id: String,
    val creditSwaps: List<SwapCredit>,
  ) : ShopListItem(id) {
    data class SwapCredit(
      val id: String,
      val credit: String,
      val xp: String,
      val type: Type,
    ) {
      /**
       * Constant names start with an underscore because Kotlin identifiers cannot begin with a
       * digit.
       */
      enum class Type { _10, _20, _80 }
    }
  }

  data class Gifts(
    override val id: String,
  ) : ShopListItem(id)

  data class Title(
    override val id: String,
    val title: String,
  ) : ShopListItem(id)

  data class Themes(
    override val id: String,
    val themes: List<Theme>,
  ) : ShopListItem(id) {
    data class Theme(
      val id: String,
      val shopColor: ShopColorsViewModel.ShopColor,
      val state: ShopItemState,
    )
  }

  /**
   * oldPrice is nullable, so a chest may show only newPrice.
   */
  data class Chest(
    override val id: String,
    val title: String,
    val oldPrice: String?,
    val newPrice: String,
  ) : ShopListItem(id)

  data class Backgrounds(
    override val id: String,
    val backgrounds: List<Background>,
  ) : ShopListItem(id) {
    data class Background(
      val id: String,
      @DrawableRes val resourceId: Int,
      val state: ShopItemState,
    )
  }

  data class Shapes(
    override val id: String,
    val shapes: List<Shape>,
  ) : ShopListItem(id) {
    /**
     * color is a packed ARGB int, kept apart from the drawable resourceId.
     */
    data class Shape(
      val id: String,
      @DrawableRes val resourceId: Int,
      @ColorInt val color: Int,
      val state: ShopItemState,
    )
  }
}
