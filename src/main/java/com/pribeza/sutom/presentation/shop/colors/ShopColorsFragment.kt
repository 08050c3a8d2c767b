/*
 * Hosts the shop's color list and connects it to two view models. This screen's own
 * ShopColorsViewModel supplies the list state and one-off events. The ShopViewModel shared with
 * the activity is told to refresh credits after a purchase. A "not enough credits" event shows an
 * inline dialog view, and either of its buttons hides that view again.
 */
package com.pribeza.sutom.presentation.shop.colors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.pribeza.sutom.databinding.FragmentShopColorsBinding
import com.pribeza.sutom.presentation.shop.ShopViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopColorsFragment : Fragment() {

    private var _binding: FragmentShopColorsBinding? = null
    /**
     * Only valid once onCreateView has assigned _binding; reading it earlier throws on the !!.
     */
    private val binding get() = _binding!!
    private val colorsList get() = binding.colorsList
    private val noCreditsDialogView get() = binding.noCreditsDialogView

    /**
     * Koin's sharedViewModel is scoped to the host activity, so this is the same instance the
     * surrounding shop screen uses.
     */
    private val sharedViewModel: ShopViewModel by sharedViewModel()
    private val viewModel: ShopColorsViewModel by viewModel()

    /**
     * Created with the fragment rather than with its view, so the same adapter is reattached if
     * the view is recreated.
     */
    private val shopColorAdapter = ShopColorAdapter {
        viewModel.colorClicked(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopColorsBinding.inflate(inflater, container, false)

        colorsList.adapter = shopColorAdapter

        initViewModel()

        return binding.root
    }

    private fun initViewModel() {
        with(viewModel) {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so they never touch a released binding.
            liveState.observe(viewLifecycleOwner) {
                shopColorAdapter.submitList(it.colorList)
            }
            liveEvent.observe(viewLifecycleOwner) {
                if (it is ShopColorsViewModel.Event.NoCreditsError) {
                    noCreditsDialogView.isVisible = true
                    noCreditsDialogView.btnNo.setOnClickListener {
                        noCreditsDialogView.isVisible = false
                    }
                    noCreditsDialogView.btnOk.setOnClickListener {
                        noCreditsDialogView.isVisible = false
                    }
                } else if (it == ShopColorsViewModel.Event.ItemBought) {
                    // Refreshes the activity-wide credit state so the shop's credit display
                    // reflects what was spent.
                    sharedViewModel.refreshCredits()
                }
            }
        }
    }
}
