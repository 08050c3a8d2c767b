/*
 * Runs the battle menu screen, where the user can find an opponent, create a group, invite a
 * friend, open a battle or turn on notifications. onCreateView inflates the binding, wires clicks
 * and pull-to-refresh, starts observing the view model's state and one-shot events, then asks it
 * to load the page. Each handled event is followed by a reset. Each state update stops the refresh
 * spinner, sets the loader and submits the list. Turning on notifications checks the runtime
 * permission on Android 13 and later, and offers a settings shortcut when it is refused.
 */
package com.pribeza.sutom.presentation.battles

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import androidx.navigation.Navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentBattlesBinding
import com.pribeza.sutom.presentation.battles.createbattle.CreateBattleFragment
import com.pribeza.sutom.utils.logScreenName
import com.pribeza.sutom.utils.navigateSafe
import com.pribeza.sutom.utils.observeWithLifecycle
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BattlesFragment : Fragment() {

    companion object {
        /**
         * Request code passed with the share chooser started in onInviteFriendClicked.
         */
        private const val INVITE_FRIEND_REQUEST_CODE = 42
    }

    /**
     * Koin's sharedViewModel takes the view model from the host activity, so other fragments of
     * that activity see the same instance.
     */
    private val battlesViewModel: BattlesViewModel by sharedViewModel()
    private var _binding: FragmentBattlesBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val backIcon get() = binding.backIcon
    private val loader: ProgressBar get() = binding.loader
    private val homeBattleListRefresh: SwipeRefreshLayout get() = binding.homeBattleListRefresh
    private val homeBattleList: RecyclerView get() = binding.homeBattleList
    /**
     * Built with the fragment, before any view exists; the callbacks read binding only when
     * clicked, so they depend on the view being alive at that moment.
     */
    private val adapter: HomeBattleAdapter = HomeBattleAdapter(
        battleActionsListener = object : HomeBattleAdapter.BattleActionsListener {
            override fun onFindBattleClicked() {
                battlesViewModel.findOpponent()
            }

            override fun onCreateGroupClicked() {
                navigateSafe(
                    findNavController(binding.root),
                    BattlesFragmentDirections.actionBattlesToCreateBattleFragment()
                )
            }

            override fun onInviteFriendClicked() {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.battle_invite_friend_msg))
                sendIntent.type = "text/plain"

                // Wraps the plain-text invite in a system chooser titled with share_result_text,
                // so the user picks the app to share through.
                startActivityForResult(Intent.createChooser(sendIntent, resources.getText(R.string.share_result_text)), INVITE_FRIEND_REQUEST_CODE)
            }
        },
        onNotificationClicked = {
            battlesViewModel.onActivateNotifications()
        },
        onBattleClicked = { battleId, battleType ->
            navigateSafe(
                findNavController(binding.root),
                BattlesFragmentDirections.actionBattlesToBattleDashboardFragment(battleId)
            )
        }
    )

    /**
     * Assigned in onCreateView; checkNotificationStatus launches it through a null check.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBattlesBinding.inflate(inflater, container, false)
        FirebaseAnalytics.getInstance(requireContext()).logScreenName("BattleMenuView", BattlesFragment::class.java.simpleName)

        initView()
        initViewModel()
        // Called after initViewModel has registered the observers, and again on every view
        // creation, so returning to this screen reloads the list.
        battlesViewModel.loadPage()

        // The bundle must hold a CreateBattleInfo under EXTRA_CREATE_BATTLE_INFO; if it does not,
        // the !! below throws.
        setFragmentResultListener("CreateBattleFragment") { key, bundle ->
            val info: CreateBattleFragment.CreateBattleInfo? = bundle.getParcelable("EXTRA_CREATE_BATTLE_INFO")
            battlesViewModel.createBattle(info!!.name, info.friendIds)
        }

        // Register the launcher and result handler
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Permission is granted. Continue activation process.
                battlesViewModel.activateNotifications()
            } else {
                // On refusal, the snackbar action opens this app's details page in system
                // settings, where the user can still grant notifications.
                Snackbar.make(binding.root, getString(R.string.enable_notifications_message), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.enable_notifications_action)) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = Uri.fromParts("package", "com.pribeza.sutom", null)
                        startActivity(intent)
                    }.show()
            }
        }

        return binding.root
    }

    private fun initView() {
        backIcon.setOnClickListener {
            Navigation.findNavController(it).popBackStack()
        }
        homeBattleList.adapter = adapter
        // The spinner started by the gesture is cleared by the next state emission in
        // initViewModel, not here.
        homeBattleListRefresh.setOnRefreshListener {
            battlesViewModel.loadPage()
        }
    }

    private fun initViewModel() {
        val event = battlesViewModel.event
        event.observeWithLifecycle(
            lifecycleOwner = this@BattlesFragment,
            minActiveState = Lifecycle.State.STARTED,
        ) { uiEvent ->
            if (uiEvent != BattlesViewModel.Event.Idle) {
                // Each non-Idle event is handled once and then resetEvent is called, so the same
                // event is not acted on a second time if it is still held.
                when (uiEvent) {
                    // Never reached, because of the Idle check above.
                    BattlesViewModel.Event.Idle -> Unit
                    is BattlesViewModel.Event.LaunchBattle -> navigateSafe(
                        findNavController(binding.root),
                        BattlesFragmentDirections.actionBattlesToBattleDashboardFragment(uiEvent.battle.id)
                    )
                    // Sent by the view model after onActivateNotifications, which is triggered
                    // from the adapter's notification click.
                    BattlesViewModel.Event.CheckNotificationStatus -> checkNotificationStatus()
                }
                battlesViewModel.resetEvent()
            }
        }

        val state = battlesViewModel.state
        state.observeWithLifecycle(
            lifecycleOwner = this@BattlesFragment,
            minActiveState = Lifecycle.State.STARTED,
        ) { uiState ->
            homeBattleListRefresh.isRefreshing = false
            loader.isVisible = uiState.isLoading
            adapter.submitList(uiState.homeBattleList)
        }
    }

    private fun checkNotificationStatus() {
        // Below API 33 (TIRAMISU) POST_NOTIFICATIONS is not a runtime permission, so the value is
        // true. For example, API 32 activates directly, while API 34 without the grant goes on to
        // the permission request.
        val areNotificationsEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        if (areNotificationsEnabled) {
            battlesViewModel.activateNotifications()
        } else {
            // Launch the runtime request
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The ?. skips the request if the launcher has not been registered yet.
                requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy.
        _binding = null
    }


}
