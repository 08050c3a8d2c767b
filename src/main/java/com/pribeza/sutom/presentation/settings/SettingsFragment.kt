/*
 * Shows the settings screen and keeps its switches in step with SettingsViewModel. The fragment
 * observes the view model's state and events through LiveData tied to the view lifecycle. Each
 * LoadedState sets the switch values, the dictionary refresh controls, the support email action
 * and an optional restart countdown. Clicks on switches send the negation of the current checked
 * value back to the view model, so what the switches show always comes from the next state.
 * Navigation items move through the nav graph, and the notification switch may first ask for the
 * runtime notification permission.
 */
package com.pribeza.sutom.presentation.settings

import android.Manifest
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import com.pribeza.sutom.MainViewModel
import com.pribeza.sutom.R
import com.pribeza.sutom.SutomApplication
import com.pribeza.sutom.databinding.FragmentSettingsBinding
import com.pribeza.sutom.presentation.components.CountdownDialog
import com.pribeza.sutom.presentation.onboarding.OnboardingActivity
import com.pribeza.sutom.utils.getScreenSizeInches
import com.pribeza.sutom.utils.navigateSafe
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView. The non-null getter below
     * throws outside that window, and so does every view getter that goes through it.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    private val backIcon get() = binding.backIcon
    private val adRemoveBanner get() = binding.adRemoveBanner
    private val emailNavigationLinkItemView get() = binding.emailNavigationLinkItemView
    private val languagesNavigationItemView get() = binding.languagesNavigationItemView
    private val difficultyNavigationItemView get() = binding.difficultyNavigationItemView
    private val backgroundNavigationItemView get() = binding.backgroundNavigationItemView
    private val timerSwitchItemView get() = binding.timerSwitchItemView
    private val previewSwitchItemView get() = binding.previewSwitchItemView
    private val partnershipColorSwitchItemView get() = binding.partnershipColorSwitchItemView
    private val notificationSwitchItemView get() = binding.notificationSwitchItemView
    private val soundSwitchItemView get() = binding.soundSwitchItemView
    private val sutomKeyboardSwitchItemView get() = binding.sutomKeyboardSwitchItemView
    private val languageNavigationItemView get() = binding.languageNavigationItemView
    private val recoveryNavigationItemView get() = binding.recoveryNavigationItemView
    private val refreshDictionary get() = binding.refreshDictionary
    private val refreshDictionaryLoader get() = binding.refreshDictionaryLoader
    /**
     * Scoped to the host activity through Koin's sharedViewModel, while settingsViewModel below is
     * scoped to this fragment.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    private val settingsViewModel: SettingsViewModel by viewModel()
    /**
     * Set during view creation, so it exists before any click on the notification switch can call
     * launch.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)

        // The callback runs only after a permission request from the notification switch. A grant
        // turns notifications on directly. A denial offers a shortcut to this app's system details
        // page, where the user can enable notifications by hand.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if(granted) {
                settingsViewModel.setIsNotificationOn(true)
            }
            else {
                Snackbar.make(binding.root, getString(R.string.enable_notifications_message), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.enable_notifications_action)) {
                        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                        intent.data = Uri.fromParts("package", "com.pribeza.sutom", null)
                        startActivity(intent)
                    }
                    .show()
            }
        }

        adRemoveBanner.setOnClickListener {
            settingsViewModel.purchaseNoAds(requireActivity())
        }
        // The application's noAds flag is read once per view creation. A purchase made while this
        // view is showing does not hide the banner here.
        adRemoveBanner.visibility = if((requireActivity().application as SutomApplication).noAds) GONE else VISIBLE

        settingsViewModel.liveState.observe(viewLifecycleOwner) { state ->
            if(state != SettingsViewModel.State.InitialState) {
                if(state is SettingsViewModel.State.LoadedState) {
                    handleLoadedState(state)
                }
            }
        }

        // Only the two purchase outcomes lead to feedback, shown as a short toast. Any other event
        // is ignored.
        settingsViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            if(event == SettingsViewModel.Event.NoAdError) {
                Toast.makeText(requireContext(), R.string.no_ads_purchase_error, LENGTH_SHORT).show()
            }
            else if(event == SettingsViewModel.Event.NoAdSuccess) {
                Toast.makeText(requireContext(), R.string.no_ads_purchase_success, LENGTH_SHORT).show()
            }
        }

        // Runs on every view creation, including when the view is rebuilt after a back-stack
        // return. The observers above are already attached by then.
        settingsViewModel.init()
        initOnClicks()

        return binding.root
    }

    private fun launchOnboarding(view: View) {
        OnboardingActivity.launch(requireContext())
    }

    private fun initOnClicks() {
        // The fragment can be hosted by SettingsActivity on its own, where back closes the
        // activity, or inside a nav graph, where back pops this destination.
        backIcon.setOnClickListener { view ->
            if(requireActivity() is SettingsActivity) {
                requireActivity().finish()
            } else {
                findNavController(view).popBackStack()
            }
        }
        partnershipColorSwitchItemView.setOnClickListener {
            // Sends the toggled value rather than setting isChecked here. The switch is set back
            // from the next LoadedState.
            settingsViewModel.setPartnershipColorActivated(!partnershipColorSwitchItemView.isChecked)
        }
        notificationSwitchItemView.setOnClickListener {
            // An unchecked switch means the user is turning notifications on. Only that direction
            // can need a permission. Turning them off goes straight to the view model.
            if(!notificationSwitchItemView.isChecked) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33 on. Older versions
                // turn the switch on without a request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(requireContext(),
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PERMISSION_GRANTED
                    ) {
                        settingsViewModel.setIsNotificationOn(!notificationSwitchItemView.isChecked)
                    } else {
                        requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                } else {
                    settingsViewModel.setIsNotificationOn(!notificationSwitchItemView.isChecked)
                }
            }
            else {
                settingsViewModel.setIsNotificationOn(!notificationSwitchItemView.isChecked)
            }
        }
        languagesNavigationItemView.setOnClickListener { view ->
            val direction = SettingsFragmentDirections.actionSettingsToLanguages()
            findNavController(view).navigateSafe(direction)
        }
        difficultyNavigationItemView.setOnClickListener { view ->
            val direction = SettingsFragmentDirections.actionSettingsToDifficulty()
            findNavController(view).navigateSafe(direction)
        }
        backgroundNavigationItemView.setOnClickListener { view ->
            val direction = SettingsFragmentDirections.actionSettingsToBackgroundPicker()
            findNavController(view).navigateSafe(direction)
        }
        timerSwitchItemView.setOnClickListener {
            settingsViewModel.setTimer(!timerSwitchItemView.isChecked)
        }
        previewSwitchItemView.setOnClickListener {
            settingsViewModel.setPreview(!previewSwitchItemView.isChecked)
        }
        soundSwitchItemView.setOnClickListener {
            settingsViewModel.setSound(!soundSwitchItemView.isChecked)
        }
        sutomKeyboardSwitchItemView.setOnClickListener {
            settingsViewModel.setSutomKeyboard(!sutomKeyboardSwitchItemView.isChecked)
        }
        languageNavigationItemView.setOnClickListener {
        }
        recoveryNavigationItemView.setOnClickListener { view ->
            val direction = SettingsFragmentDirections.actionSettingsToRecoveryByEmail()
            findNavController(view).navigateSafe(direction)
        }
        refreshDictionary.setOnClickListener {
            settingsViewModel.refreshDictionary()
        }
        refreshDictionary.buttonIcon.apply {
            visibility = VISIBLE
            setImageResource(R.drawable.ic_refresh)
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
        }
        // initOnClicks is also called for each LoadedState. setOnClickListener replaces the
        // earlier listener, so listeners do not pile up, but the icon and text are set again each
        // time.
        refreshDictionary.buttonText.setText(R.string.settings_page_refresh_dictionary_text)
    }

    private fun handleLoadedState(state: SettingsViewModel.State.LoadedState) {
        // Any exception while setting the switches is swallowed, and the rest of the state is
        // still applied.
        try {
            timerSwitchItemView.isChecked = state.isTimerOn
            previewSwitchItemView.isChecked = state.isPreviewOn
            notificationSwitchItemView.isChecked = state.notificationOn
            soundSwitchItemView.isChecked = state.soundOn
            partnershipColorSwitchItemView.isChecked = state.dailyColorOn
            sutomKeyboardSwitchItemView.isChecked = state.isSutomKeyboardActive
        }
        catch (_: Exception) {
        }

        initOnClicks()

        // Exactly one of the refresh button and its loader is visible. While a refresh runs, the
        // button is hidden, so it cannot be pressed again.
        refreshDictionary.visibility = if (state.dictionaryRefreshing) GONE else VISIBLE
        refreshDictionaryLoader.visibility = if(state.dictionaryRefreshing) VISIBLE else GONE

        // Set anew for each LoadedState, so the subject uses the playerId of the latest state.
        emailNavigationLinkItemView.setOnClickListener {
            val sendIntent = Intent(Intent.ACTION_SENDTO)
            sendIntent.data = Uri.parse("mailto:")
            sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@mail.example"))
            val os = "${Build.MANUFACTURER} ${Build.MODEL} 3.17.0"
            val osVersion = resources.displayMetrics.densityDpi
            // If no view with id container is found, the safe calls make both parts the text null,
            // giving nullxnull.
            val resolution = "${requireActivity().window.decorView.findViewById<View>(R.id.container)?.height}x${requireActivity().window.decorView.findViewById<View>(R.id.container)?.width}"
            val screenSize = getScreenSizeInches(resources.displayMetrics)
            val userId = state.playerId
            // Device details, scrambled with a fixed seed, sent as the mail subject
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Code: ${"$os $osVersion $resolution $screenSize $userId".replace(" ", "-").toMutableList().also { it.shuffle(Random(6662)) }.joinToString("")}")
            // The chooser lets the user pick the mail app. The mailto data limits the choices to
            // apps that handle that scheme.
            startActivity(Intent.createChooser(sendIntent, "Email..."))
        }
        // A new CountdownDialog is shown for each LoadedState with restarting set. The restart is
        // asked for only when the dialog is dismissed.
        if(state.restarting) {
            val dialog = CountdownDialog(requireContext())
            dialog.setOnDismissListener {
                settingsViewModel.restartApplication(requireContext())
            }
            dialog.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive. The LiveData
        // observers stop on their own, since they are bound to viewLifecycleOwner.
        _binding = null
    }
}
