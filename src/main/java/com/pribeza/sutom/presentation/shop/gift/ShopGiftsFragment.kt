/*
 * Shows the shop's gift screen, where the player earns rewards by watching a rewarded ad, rating
 * the app, or following social accounts. Each item's tint and clickability come from the
 * ShopGiftsViewModel state, and granted rewards are passed to the shared ShopViewModel. Rating and
 * link opening arrive as one-shot events from the view model, while ads are loaded on demand with
 * the Google Mobile Ads SDK and report back through onUserEarnedReward. The binding exists only
 * between onCreateView and onDestroyView, so ad callbacks that finish later check it before
 * touching views.
 */
package com.pribeza.sutom.presentation.shop.gift

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentGetCreditsBinding
import com.pribeza.sutom.presentation.Reward
import com.pribeza.sutom.presentation.components.onClickDebounced
import com.pribeza.sutom.presentation.shop.ShopViewModel
import com.pribeza.sutom.presentation.shop.credits.CreditInfoFragment
import com.pribeza.sutom.utils.Ads
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopGiftsFragment : Fragment(), OnUserEarnedRewardListener {
  private var _binding: FragmentGetCreditsBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView.
   */
  private val binding: FragmentGetCreditsBinding
    get() = _binding!!
  private val infoItem get() = binding.infoItem
  private val watchAdItem get() = binding.watchAdItem
  private val rateAppItem get() = binding.rateAppItem
  private val instagramItem get() = binding.shareInstagramAdItem
  private val facebookItem get() = binding.shareFacebookAdItem
  private val giftLoader get() = binding.giftLoader


  /**
   * Activity-scoped through Koin, so rewards earned here reach the other shop screens that share
   * ShopViewModel; the viewModel below belongs to this fragment alone.
   */
  private val sharedViewModel by sharedViewModel<ShopViewModel>()
  private val viewModel by viewModel<ShopGiftsViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentGetCreditsBinding.inflate(inflater, container, false)
    // Both setup steps read views through binding, so they must run after inflate has set
    // _binding.
    initOnClicks()
    initViewModel()
    return binding.root
  }

  private fun initOnClicks() {
    infoItem.onClickDebounced {
      parentFragmentManager.beginTransaction()
        .replace(R.id.shop_fragment_root, CreditInfoFragment.newInstance())
        .addToBackStack(null)
        .commit()
    }

    watchAdItem.onClickDebounced {
      loadAd()
    }

    rateAppItem.onClickDebounced {
      viewModel.rateApp()
    }

    // The item is greyed and disabled at once, instead of waiting for the next state emission, and
    // the reward is granted before the view model is told of the follow.
    instagramItem.setOnClickListener {
      instagramItem.setBackgroundTint(
        ContextCompat.getColor(requireContext(), R.color.disabled_grey))
      instagramItem.isClickable = false
      sharedViewModel.earnReward(Reward.FOLLOW_INSTAGRAM)
      viewModel.onFollowInstagram()
    }

    facebookItem.setOnClickListener {
      facebookItem.setBackgroundTint(
        ContextCompat.getColor(requireContext(), R.color.disabled_grey))
      facebookItem.isClickable = false
      sharedViewModel.earnReward(Reward.FOLLOW_FACEBOOK)
      viewModel.onFollowFacebook()
    }
  }

  private fun launchUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
  }

  private fun initViewModel() {
    // Each availability flag drives both the tint and isClickable of its item, so an unavailable
    // reward is shown grey and ignores taps.
    viewModel.liveState.observe(viewLifecycleOwner) { state ->
      watchAdItem.setBackgroundTint(ContextCompat.getColor(
        requireContext(),
        if (state.isVideoRewardAvailable) R.color.blue else R.color.disabled_grey
      ))
      watchAdItem.isClickable = state.isVideoRewardAvailable
      instagramItem.setBackgroundTint(ContextCompat.getColor(
        requireContext(),
        if (state.isInstagramAvailable) R.color.instagram else R.color.disabled_grey
      ))
      instagramItem.isClickable = state.isInstagramAvailable
      facebookItem.setBackgroundTint(ContextCompat.getColor(
        requireContext(),
        if (state.isFacebookAvailable) R.color.facebook else R.color.disabled_grey
      ))
      facebookItem.isClickable = state.isFacebookAvailable
      rateAppItem.setBackgroundTint(ContextCompat.getColor(
        requireContext(),
        if (state.isRatingRewardAvailable) R.color.yellow else R.color.disabled_grey
      ))
      rateAppItem.isClickable = state.isRatingRewardAvailable
    }

    viewModel.liveEvent.observe(viewLifecycleOwner) {
      when (it) {
        is ShopGiftsViewModel.Event.LaunchReview -> {
          // RATE_APP is granted when the review flow completes, and the listener never inspects
          // the task result.
          ReviewManagerFactory.create(requireContext())
            .launchReviewFlow(requireActivity(), it.reviewInfo).addOnCompleteListener { _ ->
              sharedViewModel.earnReward(Reward.RATE_APP)
            }
        }
        is ShopGiftsViewModel.Event.LaunchUrl ->
          launchUrl(it.url)
      }
    }
  }

  /**
   * The ad is fetched at tap time rather than preloaded, and the loader is hidden whether loading
   * succeeds or fails.
   */
  private fun loadAd() {
    val adRequest = AdRequest.Builder().build()
    RewardedAd.load(requireActivity(), Ads.adRewardedUnitId, adRequest, object : RewardedAdLoadCallback() {
      override fun onAdLoaded(rewardedAd: RewardedAd) {
        // These callbacks only log; the reward itself is handled in onUserEarnedReward.
        rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
          override fun onAdClicked() {
            Log.d("Sutom", "onAdClicked")
          }

          override fun onAdDismissedFullScreenContent() {
            Log.d("Sutom", "onAdDismissedFullScreenContent")
          }

          override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d("Sutom", "adError: $adError")
          }

          override fun onAdImpression() {
            Log.d("Sutom", "onAdImpression")
          }

          override fun onAdShowedFullScreenContent() {
            Log.d("Sutom", "onAdShowedFullScreenContent")
          }
        }
        // If the view was destroyed while the ad loaded, the ad is dropped without being shown.
        if (_binding == null) return
        giftLoader.visibility = View.GONE
        // Passing this fragment makes onUserEarnedReward the listener for the reward.
        rewardedAd.show(requireActivity(), this@ShopGiftsFragment)
      }

      override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Safe calls are used here because the view may already be destroyed when loading fails.
        _binding?.giftLoader?.visibility = View.GONE
        Log.d("Sutom", loadAdError.toString())
      }
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the binding so the view hierarchy is not held after the view is destroyed.
    _binding = null
  }

  /**
   * Grants VIEW_AD through the shared model, records it in the local one, and disables the ad item
   * without waiting for a state update.
   */
  override fun onUserEarnedReward(rewardItem: RewardItem) {
    sharedViewModel.earnReward(Reward.VIEW_AD)
    viewModel.onRewardEarned()
    watchAdItem.setBackgroundTint(
      ContextCompat.getColor(requireContext(), R.color.disabled_grey))
    watchAdItem.isClickable = false
  }

}
