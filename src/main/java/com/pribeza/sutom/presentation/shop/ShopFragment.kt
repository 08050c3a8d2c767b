/*
 * Hosts the shop screen: a four-page pager of shop sections below a profile header and a credit
 * counter. onCreateView inflates the binding, then initView wires the pager, tabs and profile
 * click, and then initViewModel starts observing. The ShopViewModel comes from Koin's
 * sharedViewModel, so it is scoped to the hosting activity. State updates refresh the header icon,
 * its tint and the credit count. An UpdateCredits event makes the fragment call refreshCredits.
 * goToTab lets a caller switch pages.
 */
package com.pribeza.sutom.presentation.shop

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.material.tabs.TabLayoutMediator
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentShopBinding
import com.pribeza.sutom.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShopFragment : Fragment() {

    private var _binding: FragmentShopBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so the view getters below are only
     * usable once the view exists.
     */
    private val binding get() = _binding!!
    private val profileHeaderItem get() = binding.profileHeaderItem
    private val creditsView get() = binding.creditsView
    private val tabLayout get() = binding.tabLayout
    private val viewPager get() = binding.viewPager
    private val viewModel: ShopViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopBinding.inflate(inflater, container, false)
        initView()
        initViewModel()
        return binding.root
    }

    private fun initView() {
        val adapter = ShopPagerAdapter(childFragmentManager, lifecycle)
        viewPager.adapter = adapter

        // Titles are indexed by tab position, so their order must match createFragment in
        // ShopPagerAdapter: 0 is credits, 1 is colors, 2 is shapes and 3 is gift.
        val tabTitleArray = arrayOf(
            getString(R.string.shop_credits),
            getString(R.string.shop_colors),
            getString(R.string.shop_shapes),
            getString(R.string.shop_gift)
        )

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitleArray[position]
        }.attach()

        profileHeaderItem.profileImage.setOnClickListener {
            val direction = ShopFragmentDirections.actionGameListToProfile(null)
            Navigation.findNavController(it).navigateSafe(direction)
        }
    }

    private fun initViewModel() {
        viewModel.liveState.observe(viewLifecycleOwner) { state: ShopViewModel.State ->
            profileHeaderItem.profileImage.text = state.icon
            profileHeaderItem.profileImage.backgroundTintList =
                ColorStateList.valueOf(state.iconColorBackground)
            creditsView.setValue(state.credits)
        }

        // Only UpdateCredits triggers work; every other event falls into the empty branch.
        viewModel.getLiveEvent().observe(viewLifecycleOwner) { event: ShopViewModel.Event ->
            when (event) {
                ShopViewModel.Event.UpdateCredits -> viewModel.refreshCredits()
                else -> {}
            }
        }
    }

    /**
     * Positions follow the same order as the tab titles, so goToTab(2) shows the shapes page.
     */
    fun goToTab(position: Int) {
        viewPager.currentItem = position
    }
}
