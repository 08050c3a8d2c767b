/*
 * Hosts the shape shop list and its out-of-credits overlay. onCreateView inflates the binding,
 * attaches the adapter and only then starts observing, so each new shape list is submitted to an
 * adapter that is already attached. Row clicks go to ShopShapesViewModel.shapeClicked. Its events
 * either show the overlay or ask the activity-shared ShopViewModel to refresh credits after a
 * purchase.
 */
package com.pribeza.sutom.presentation.shop.shapes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pribeza.sutom.databinding.FragmentShopShapesBinding
import com.pribeza.sutom.presentation.shop.ShopViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopShapesFragment : Fragment() {
    private var _binding: FragmentShopShapesBinding? = null
    /**
     * Throws while _binding is null, so this getter and the view getters below only work once
     * onCreateView has run.
     */
    private val binding: FragmentShopShapesBinding get() = _binding!!

    private val sharedViewModel: ShopViewModel by sharedViewModel()
    private val viewModel: ShopShapesViewModel by viewModel()
    /**
     * The adapter is created along with the fragment, but viewModel is only read inside the
     * lambda, when a row is clicked.
     */
    private val shopShapesAdapter = ShopShapesAdapter {
        viewModel.shapeClicked(it)
    }

    private val shapesList get() = binding.shapesList

    private val noCreditsDialogView get() = binding.noCreditsDialogView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopShapesBinding.inflate(inflater, container, false)
        shapesList.adapter = shopShapesAdapter
        initViewModel()
        return binding.root
    }

    private fun initViewModel() {
        viewModel.liveState.observe(viewLifecycleOwner) {
            shopShapesAdapter.submitList(it.shapeList)
        }
        viewModel.liveEvent.observe(viewLifecycleOwner) {
            when (it) {
                ShopShapesViewModel.Event.NoCreditsError -> {
                    noCreditsDialogView.visibility = View.VISIBLE
                    // Both buttons just hide the overlay again, and their listeners are set afresh
                    // each time the error event arrives.
                    noCreditsDialogView.btnNo.setOnClickListener {
                        noCreditsDialogView.visibility = View.GONE
                    }
                    noCreditsDialogView.btnOk.setOnClickListener {
                        noCreditsDialogView.visibility = View.GONE
                    }
                }
                ShopShapesViewModel.Event.ItemBought -> {
                    // Credits live in the activity-scoped view model, so a purchase made here
                    // updates the balance that the shared shop screen shows.
                    sharedViewModel.refreshCredits()
                }
            }
        }
    }
}
