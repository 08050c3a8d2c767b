/*
 * Supplies the four shop pages to the ViewPager2 in ShopFragment and creates each page's fragment
 * when the pager requests that position. FragmentStateAdapter keeps those fragments under the
 * given FragmentManager and lifecycle.
 */
package com.pribeza.sutom.presentation.shop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pribeza.sutom.presentation.shop.colors.ShopColorsFragment
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsFragment
import com.pribeza.sutom.presentation.shop.gift.ShopGiftsFragment
import com.pribeza.sutom.presentation.shop.shapes.ShopShapesFragment

class ShopPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    companion object {
        private const val ITEM_COUNT = 4
    }

    override fun getItemCount(): Int = ITEM_COUNT
    override fun createFragment(position: Int): Fragment {
        // Any position outside 0..3 throws. ITEM_COUNT stops the pager from asking for such
        // positions, so ITEM_COUNT and these branches must change together.
        return when (position) {
            0 -> ShopCreditsFragment()
            1 -> ShopColorsFragment()
            2 -> ShopShapesFragment()
            3 -> ShopGiftsFragment()
            else -> throw RuntimeException()
        }
    }
}
