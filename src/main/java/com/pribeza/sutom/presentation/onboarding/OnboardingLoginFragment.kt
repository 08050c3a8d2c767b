/*
 * Runs the Play Games sign-in step of onboarding. On view creation it asks Play Games whether the
 * user is already authenticated. If so, it fetches the current player and hands the id and display
 * name to OnboardingLoginViewModel.createPlayer; otherwise it reveals the login button, which
 * starts an interactive sign-in through signInUser that feeds the same player lookup. The view
 * model reports the outcome through liveEvent, whose PlayerCreated and Error events toggle the
 * loader, loaded group, login button, error layout and next button. Retry asks the view model to
 * try again, and next ends onboarding through the activity.
 */
package com.pribeza.sutom.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.google.android.gms.games.GamesSignInClient
import com.google.android.gms.games.PlayGames
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentOnboardingLoginBinding
import com.pribeza.sutom.presentation.onboarding.OnboardingLoginViewModel.Event
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingLoginFragment : Fragment() {

    private var _binding: FragmentOnboardingLoginBinding? = null
    private val binding get() = _binding!!

    private val loader: ProgressBar
        get() = binding.loader

    private val loginButton: AppCompatTextView
        get() = binding.loginButton

    private val description: AppCompatTextView
        get() = binding.description

    private val next: AppCompatTextView
        get() = binding.next

    private val loadedGroup: Group
        get() = binding.loadedGroup

    private val errorLayout: ConstraintLayout
        get() = binding.errorLayout

    private val retry: AppCompatTextView
        get() = binding.retry

    /**
     * The Koin viewModel delegate resolves the view model lazily, on first access.
     */
    private val onboardingLoginViewModel: OnboardingLoginViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates first, then wires views, then starts observing, because both init methods read
        // the binding.
        _binding = FragmentOnboardingLoginBinding.inflate(inflater, container, false)
        initView()
        initViewModel()
        return binding.root
    }

    private fun initView() {
        next.setOnClickListener {
            (requireActivity() as OnboardingActivity).endOnboarding()
        }

        // Obtained once and captured by the login button listeners, so later sign-in attempts
        // reuse the same client.
        val gamesSignInClient = PlayGames.getGamesSignInClient(requireActivity())

        // The check is asynchronous, so its callback can arrive after the view has been destroyed.
        gamesSignInClient.isAuthenticated().addOnCompleteListener { isAuthenticatedTask ->
            val isAuthenticated =
                isAuthenticatedTask.isSuccessful && isAuthenticatedTask.result.isAuthenticated
            // The short-circuiting && keeps result from being read when the task failed, since
            // reading the result of a failed Task throws. A failed check is therefore treated as
            // not authenticated.
            if (isAuthenticated) {
                // Continue with Play Games Services
                PlayGames.getPlayersClient(requireActivity()).currentPlayer.addOnCompleteListener {
                    // On success, further UI changes wait for the view model's liveEvent. Only the
                    // failure branch updates the views directly.
                    if (it.isSuccessful) {
                        onboardingLoginViewModel.createPlayer(
                            it.result.playerId,
                            it.result.displayName
                        )
                    } else if (_binding != null) {
                        // This branch runs only while _binding is non-null, because binding would
                        // throw if the callback lands after onDestroyView.
                        loader.visibility = View.GONE
                        loadedGroup.visibility = View.VISIBLE
                        next.visibility = View.VISIBLE
                        // The login button gets its listener only here or in the branch below, so
                        // tapping it does nothing until this check settles without a player.
                        loginButton.setOnClickListener { signInUser(gamesSignInClient) }
                    }
                }
            } else {
                // Same fallback as the failed player lookup: reveal the login UI and bind the
                // button to an interactive sign-in.
                if (_binding != null) {
                    loader.visibility = View.GONE
                    loadedGroup.visibility = View.VISIBLE
                    next.visibility = View.VISIBLE
                    loginButton.setOnClickListener { signInUser(gamesSignInClient) }
                }
            }
        }
    }

    /**
     * Hides the loader and loaded group, then launches the interactive sign-in. On success it runs
     * the same currentPlayer lookup as initView. On any failure it shows the loaded group and next
     * again and rebinds the login button to itself so the user can retry.
     */
    private fun signInUser(client: GamesSignInClient) {
        loader.visibility = View.GONE
        loadedGroup.visibility = View.GONE
        client.signIn().addOnCompleteListener { isAuthenticatedTask ->
            val isAuthenticated =
                isAuthenticatedTask.isSuccessful && isAuthenticatedTask.result.isAuthenticated
            if (isAuthenticated) {
                // Continue with Play Games Services
                PlayGames.getPlayersClient(requireActivity()).currentPlayer.addOnCompleteListener {
                    if (it.isSuccessful) {
                        onboardingLoginViewModel.createPlayer(
                            it.result.playerId,
                            it.result.displayName
                        )
                    } else {
                        loader.visibility = View.GONE
                        loadedGroup.visibility = View.VISIBLE
                        next.visibility = View.VISIBLE
                        // Rebinding with the same client keeps every retry on one
                        // GamesSignInClient.
                        loginButton.setOnClickListener { signInUser(client) }
                    }
                }
            } else {
                loader.visibility = View.GONE
                loadedGroup.visibility = View.VISIBLE
                next.visibility = View.VISIBLE
                loginButton.setOnClickListener { signInUser(client) }
            }
        }
    }

    private fun initViewModel() {
        // Observing with viewLifecycleOwner ties the subscription to the view's lifecycle rather
        // than the fragment's.
        onboardingLoginViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Keeps the loaded group visible but hides the login button and replaces the
                // description with the success text.
                Event.PlayerCreated -> {
                    loader.visibility = View.GONE
                    loadedGroup.visibility = View.VISIBLE
                    loginButton.visibility = View.GONE
                    description.text = getString(R.string.onboarding_login_success)
                    next.visibility = View.VISIBLE
                }

                // Error reveals errorLayout and next so the user can retry or skip, and hides the
                // login button.
                Event.Error -> {
                    loader.visibility = View.GONE
                    loginButton.visibility = View.GONE
                    next.visibility = View.VISIBLE
                    errorLayout.visibility = View.VISIBLE
                }
            }
        }
        // Shows the loader and hides the error and next views while the view model retries. The
        // new result arrives again through liveEvent.
        retry.setOnClickListener {
            loader.visibility = View.VISIBLE
            errorLayout.visibility = View.GONE
            next.visibility = View.GONE
            onboardingLoginViewModel.refreshCreatePlayer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the asynchronous callbacks guarded by _binding != null can detect that the
        // view is gone.
        _binding = null
    }
}
