/*
 * Shows a player's profile in a full-screen dialog that slides up and can be dragged down to
 * close. Its contents come from the observed view-model state, which it asks for with the optional
 * player id from the navigation arguments. A null id logs a different analytics screen name. The
 * drag works in two steps: the gesture detector's onDown records where the touch started, and then
 * handleTouch moves the content against that point. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.pribeza.sutom.presentation.profile

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentProfileNewBinding
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileNewFragment : DialogFragment() {

    private val profileViewModel: ProfileNewViewModel by viewModel()

    private val args: ProfileNewFragmentArgs by navArgs()

    private var _binding: FragmentProfileNewBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it, so
     * every getter below has the same limit.
     */
    private val binding get() = _binding!!

    private val playerIcon get() = binding.playerIcon
    private val playerIconLoader get() = binding.playerIconLoader
    private val editButton get() = binding.editBtn
    private val battleUserBtn get() = binding.battleUserBtn
    private val playerName get() = binding.playerName
    private val playerBio get() = binding.playerBio
    private val playerInfo get() = binding.playerInfo
    private val otherUserGroup get() = binding.otherUserGroup
    private val addFriendBtn get() = binding.addFriendBtn
    private val closeIcon get() = binding.closeIcon
    private val languageViewPager: ViewPager get() = binding.languageViewPager

    /**
     * Created in initView and used by the root touch listener, so it must exist before onResume
     * installs that listener.
     */
    private lateinit var gestureDetector: GestureDetector
    private lateinit var constraintSet: ConstraintSet
    /**
     * Finger offset from the content's current translation, set on each touch-down so a drag
     * continues from where the content already is.
     */
    private var initialY = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets the dialog window draw outside the usual screen limits, so the full-screen style
        // can reach the screen edges.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        dialog!!.window!!.attributes?.windowAnimations = R.style.DialogSlideUpAnimation
        _binding = FragmentProfileNewBinding.inflate(inflater, container, false)

        // A null playerId logs the screen as "MeProfileView"; any other value logs "ProfileView".
        if (args.playerId == null) {
            FirebaseAnalytics.getInstance(requireContext()).logScreenName(
                "MeProfileView",
                ProfileNewFragment::class.java.simpleName
            )
        } else {
            FirebaseAnalytics.getInstance(requireContext()).logScreenName(
                "ProfileView",
                ProfileNewFragment::class.java.simpleName
            )
        }
        initView()
        initViewModel()
        return binding.root
    }

    private fun initView() {
        editButton.setOnClickListener {
            val action = ProfileNewFragmentDirections.actionProfileNewToEditProfile()
            // Navigates through the parent fragment's NavController, since this dialog is hosted
            // by that parent.
            Navigation.findNavController(requireParentFragment().requireView()).navigateSafe(action)
        }
        battleUserBtn.setOnClickListener {
        }
        constraintSet = ConstraintSet()
        // Copies the layout's current constraints so they can be changed and applied back later.
        constraintSet.clone(binding.constraintLayout)
        closeIcon.setOnClickListener {
            dismissNow()
        }
        gestureDetector =
            GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // Example: a touch goes down at rawY 800 while translationY is 0, so initialY
                    // is 800; a move to 950 then gives newY 150 in handleTouch.
                    initialY = e.rawY - binding.constraintLayoutContent.translationY
                    // Returning true claims the touch, so the detector keeps receiving the rest of
                    // this gesture.
                    return true
                }
            })
    }

    // Drags the content down with the finger and dismisses once it is pulled far enough.
    private fun handleTouch(event: MotionEvent): Boolean {
        val newY = event.rawY - initialY
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Checks y, which is the layout position plus the translation, not the translation
                // alone, so the dismiss point depends on where the layout placed the content.
                if (binding.constraintLayoutContent.y >= 500f) {
                    dismissNow()
                } else if (newY > 0) {
                    binding.constraintLayoutContent.translationY = newY
                }
            }
            MotionEvent.ACTION_UP -> {
                // Releasing the finger before the dismiss point snaps the content back to its
                // resting place.
                binding.constraintLayoutContent.translationY = 0f
            }
        }
        // Every event is consumed, so the root keeps getting the move and up events of each drag.
        return true
    }

    override fun onResume() {
        super.onResume()
        binding.root.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            handleTouch(event)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the profile is loaded again each time the dialog becomes
        // visible.
        profileViewModel.init(args.playerId)
    }

    private fun moveContentDown() {
        constraintSet.setTranslationY(R.id.constraint_layout_content, 100f)
        constraintSet.applyTo(binding.constraintLayout)
    }

    private fun initViewModel() {
        profileViewModel.getLiveState().observe(viewLifecycleOwner) { state ->
            languageViewPager.adapter =
                ProfileActivityPagerAdapter(childFragmentManager, state.playerId)
            // While the icon is blank, the loader stays shown and the icon stays hidden.
            if (state.icon.isNotBlank()) {
                playerIconLoader.visibility = View.GONE
                playerIcon.visibility = View.VISIBLE
                playerIcon.text = state.icon
            }
            if (state.iconColorBackground != null) {
                playerIcon.backgroundTintList = ColorStateList.valueOf(state.iconColorBackground)
            }
            playerName.text = state.playerName
            playerBio.text = state.bio
            playerInfo.text = state.info
            when (state.isMyProfile) {
                true -> {
                    editButton.visibility = View.VISIBLE
                    otherUserGroup.visibility = View.GONE
                }
                false -> {
                    editButton.visibility = View.GONE
                    otherUserGroup.visibility = View.VISIBLE
                    // Set again on each emission, which replaces the earlier listener.
                    addFriendBtn.setOnClickListener {
                        profileViewModel.onFriendClicked()
                    }
                    addFriendBtn.text =
                        if (state.isFriend) getString(R.string.unfriend_profile_button)
                        else getString(R.string.add_profile_button)
                }
                else -> {
                    editButton.visibility = View.GONE
                    otherUserGroup.visibility = View.GONE
                }
            }
        }
        profileViewModel.init(args.playerId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't held; the binding getter throws after
        // this.
        _binding = null
    }

}
