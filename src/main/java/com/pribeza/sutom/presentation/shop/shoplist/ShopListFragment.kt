/*
 * Shows the shop as one list and hands each row's action to ShopListViewModel, while the rewarded
 * ad, the review flow and the billing flow run here because they need the activity. The adapter is
 * created with the fragment and outlives each view, but the binding exists only between
 * onCreateView and onDestroyView. Observers tied to the view lifecycle push the header values, the
 * list and one-off events onto the view. Credits are reloaded after a purchase, a credit update or
 * a successful swap.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.pribeza.sutom.databinding.FragmentShopListBinding
import com.pribeza.sutom.presentation.Reward
import com.pribeza.sutom.presentation.shop.credits.ShopCreditsViewModel
import com.pribeza.sutom.utils.Ads
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The shop as one list (FragmentShopListBinding): credit packs and free credits, themes, shapes, swaps, chest, gifts. */
class ShopListFragment : Fragment() {

    /**
     * Holds the view's binding only while the view exists; onDestroyView sets it back to null.
     */
    private var _binding: FragmentShopListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the observers use
     * viewLifecycleOwner, so they stop before that.
     */
    private val binding get() = _binding!!
    private val viewModel: ShopListViewModel by viewModel()

    /**
     * Built once per fragment, so its lambdas read activity and viewModel when a row is clicked,
     * not when the fragment is constructed.
     */
    private val shopListAdapter = ShopListAdapter(
        onFreeCreditClicked = { callback ->
            RewardedAd.load(requireActivity(), Ads.adRewardedUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // The fragment may have lost its activity while the ad loaded; in that case
                    // nothing is shown and the row is told false.
                    val activity = activity
                    if (activity == null) {
                        callback(false)
                        return
                    }
                    // The listener runs when the reward is earned: the view model credits it, then
                    // the row's callback gets false, as it does on the other paths.
                    rewardedAd.show(activity) {
                        viewModel.onFreeCreditViewed()
                        callback(false)
                    }
                }

                // A failed load only resets the row through its callback.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    callback(false)
                }
            })
        },
        onCreditClicked = { viewModel.onCreditClicked(it) },
        onChestClicked = { viewModel.onCreditClicked(ShopCreditsViewModel.Credit.CREDIT_15000) },
        onRateClicked = { viewModel.rateApp() },
        onShapeClicked = { viewModel.onShapeClicked(it) },
        onThemesClicked = { viewModel.onThemesClicked(it) },
        onRefresh = { viewModel.refresh() },
        onSwapCreditsClicked = { viewModel.onSwapCreditsClicked(it) },
    )

    /**
     * attachToParent is false because the fragment manager adds the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShopListBinding.inflate(inflater, container, false)
        binding.shopList.adapter = shopListAdapter
        // Both buttons of the no-credits dialog only hide it.
        binding.noCreditsDialogView.btnNo.setOnClickListener { binding.noCreditsDialogView.isVisible = false }
        binding.noCreditsDialogView.btnOk.setOnClickListener { binding.noCreditsDialogView.isVisible = false }
        // Runs after the adapter is set, so the first list submitted lands in a RecyclerView that
        // already has it.
        initViewModel()
        return binding.root
    }

    private fun initViewModel() {
        viewModel.liveState.observe(viewLifecycleOwner) { state ->
            binding.profileHeaderItem.profileImage.text = state.icon
            binding.profileHeaderItem.profileImage.backgroundTintList = ColorStateList.valueOf(state.iconColorBackground)
            binding.creditsView.setValue(state.credits)
            binding.trophiesView.setValue(state.trophies)
        }
        viewModel.livePageState.observe(viewLifecycleOwner) { pageState ->
            shopListAdapter.submitList(pageState.shopList)
        }
        viewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Both a plain shortage and a failed swap show the same no-credits dialog.
                ShopListViewModel.Event.NoCreditsError,
                ShopListViewModel.Event.DisplayCreditSwapNotEnoughCreditDialog -> binding.noCreditsDialogView.isVisible = true
                ShopListViewModel.Event.UpdateCredits,
                ShopListViewModel.Event.CreditsBought -> viewModel.refreshCredits()
                // A successful swap shows its dialog and reloads the credits it changed.
                ShopListViewModel.Event.DisplayCreditSwapSuccessDialog -> {
                    binding.successCreditSwapDialog.isVisible = true
                    viewModel.refreshCredits()
                }
                is ShopListViewModel.Event.LaunchReview ->
                    ReviewManagerFactory.create(requireContext())
                        .launchReviewFlow(requireActivity(), event.reviewInfo).addOnCompleteListener {
                            // The completion listener fires whether or not the review was shown,
                            // so the rating reward is given in both cases.
                            viewModel.earnReward(Reward.RATE_APP)
                        }
                is ShopListViewModel.Event.LaunchPaymentFlow ->
                    viewModel.billingClient.launchBillingFlow(requireActivity(), event.billingFlowParams)
            }
        }
    }

    /**
     * super runs first; the binding is dropped after it, so nothing touches the old views later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
