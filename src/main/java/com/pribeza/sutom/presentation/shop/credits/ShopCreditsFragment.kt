/*
 * Lets the user pick one of six credit packs and reacts to what the purchase logic reports back.
 * Each list item sends a fixed Credit value to the fragment-scoped ShopCreditsViewModel. That view
 * model answers through liveEvent. A LaunchPaymentFlow event opens the billing flow on the host
 * activity with the view model's billing client. A CreditsBought event asks the activity-scoped
 * ShopViewModel to refresh credits. Each handled event is then reset.
 */
package com.pribeza.sutom.presentation.shop.credits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pribeza.sutom.databinding.FragmentShopCreditsBinding
import com.pribeza.sutom.presentation.components.CreditListItemView
import com.pribeza.sutom.presentation.shop.ShopViewModel
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel.Credit.CREDIT_100
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel.Credit.CREDIT_15000
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel.Credit.CREDIT_2000
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel.Credit.CREDIT_350
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel.Credit.CREDIT_5000
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel.Credit.CREDIT_600
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel.Event
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel.Event.LaunchPaymentFlow
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopCreditsFragment : Fragment() {

    private var _binding: FragmentShopCreditsBinding? = null
    private val binding: FragmentShopCreditsBinding
        get() = _binding!!

    /**
     * Koin scopes this to the host activity, so it is the same ShopViewModel instance other
     * fragments of that activity obtain with sharedViewModel.
     */
    private val sharedViewModel: ShopViewModel by sharedViewModel()
    /**
     * Scoped to this fragment alone, and owns the billing client used when launching payment.
     */
    private val viewModel: ShopCreditsViewModel by viewModel()

    private val credit1: CreditListItemView
        get() = binding.credit1
    private val credit2: CreditListItemView
        get() = binding.credit2
    private val credit3: CreditListItemView
        get() = binding.credit3
    private val credit4: CreditListItemView
        get() = binding.credit4
    private val credit5: CreditListItemView
        get() = binding.credit5
    private val credit6: CreditListItemView
        get() = binding.credit6

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShopCreditsBinding.inflate(inflater, container, false)

        // Item order fixes pack size: credit1 to credit6 map to CREDIT_100, 350, 600, 2000, 5000
        // and 15000, so reordering the layout items means changing these mappings too.
        credit1.setOnClickListener {
            viewModel.onCreditClicked(CREDIT_100)
        }
        credit2.setOnClickListener {
            viewModel.onCreditClicked(CREDIT_350)
        }
        credit3.setOnClickListener {
            viewModel.onCreditClicked(CREDIT_600)
        }
        credit4.setOnClickListener {
            viewModel.onCreditClicked(CREDIT_2000)
        }

        credit5.setOnClickListener {
            viewModel.onCreditClicked(CREDIT_5000)
        }

        credit6.setOnClickListener {
            viewModel.onCreditClicked(CREDIT_15000)
        }

        // Runs after the binding exists; the observer is tied to the view lifecycle, so it stops
        // when the view is destroyed.
        initViewModel()

        return binding.root
    }

    private fun initViewModel() {
        // Idle returns early, so resetEvent below runs only after a real event has been handled.
        viewModel.liveEvent.observe(this.viewLifecycleOwner) { event ->
            if (event == Event.Idle) return@observe

            when (event) {
                is LaunchPaymentFlow -> viewModel.billingClient.launchBillingFlow(
                    requireActivity(),
                    event.billingFlowParams
                )
                // Refreshes the balance on the activity-scoped view model rather than on this
                // fragment's own one.
                Event.CreditsBought -> sharedViewModel.refreshCredits()
                Event.Idle -> {}
            }
            // Without this reset, LiveData would redeliver its last value to a new observer, for
            // example after the view is recreated, and the same payment flow or refresh would run
            // again.
            viewModel.resetEvent()
        }
    }
}
