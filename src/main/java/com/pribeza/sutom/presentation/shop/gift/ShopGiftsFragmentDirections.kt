/*
 * Exposes the navigation action from the get-credits screen to credit info as NavDirections; the
 * class cannot be instantiated.
 */
package com.pribeza.sutom.presentation.shop.gift

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribeza.sutom.R

class ShopGiftsFragmentDirections private constructor() {
  companion object {
    fun actionGetCreditsToCreditinfo(): NavDirections =
      ActionOnlyNavDirections(R.id.action_get_credits_to_creditinfo)
  }
}
