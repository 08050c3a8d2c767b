/*
 * Hosts the profile editing screen. It forwards user input to EditProfileViewModel and draws the
 * states and one-off events that the view model publishes. onCreateView inflates the binding, logs
 * the screen name, wires listeners, registers observers and only then calls init on the view
 * model. Pressing the action button swaps the button for a loader. An Error event brings the
 * button back, and an Updated event closes the activity. Emoji choices come back from
 * EmojiBottomSelectDialog through onItemClicked.
 */
package com.pribeza.sutom.presentation.editprofile

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.databinding.FragmentEditProfileBinding
import com.pribeza.sutom.presentation.components.EmojiBottomSelectDialog
import com.pribeza.sutom.presentation.components.Header
import com.pribeza.sutom.presentation.components.SutomInput
import com.pribeza.sutom.utils.getEmoji
import com.pribeza.sutom.utils.logScreenName
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("TooManyFunctions")
class EditProfileFragment : Fragment(), EmojiBottomSelectDialog.BottomSheetItemListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var _binding: FragmentEditProfileBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, and every view accessor below
     * reads through it.
     */
    private val binding: FragmentEditProfileBinding
        get() = _binding!!

    private val header: Header
        get() = binding.header

    private val profileImage: AppCompatTextView
        get() = binding.profileImage

    private val usernameInput: SutomInput
        get() = binding.usernameInput

    private val descriptionInput: SutomInput
        get() = binding.descriptionInput

    private val emailInput: SutomInput
        get() = binding.emailInput

    private val actionButton: AppCompatButton
        get() = binding.actionButton

    private val editLoader: ProgressBar
        get() = binding.editLoader

    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this fragment rather than to
     * its view.
     */
    private val editProfileViewModel: EditProfileViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditProfileBinding.inflate(inflater, container, false)

        with(FirebaseAnalytics.getInstance(requireContext())) {
            logScreenName("ProfileEditionView", EditProfileFragment::class.java.simpleName)
        }

        initView()
        initViewModel()
        editProfileViewModel.init()
        return binding.root
    }

    private fun initView() {
        header.setOnStartIconClicked {
            // The back icon finishes the whole hosting activity instead of popping a fragment.
            requireActivity().finish()
        }

        profileImage.setOnClickListener {
            EmojiBottomSelectDialog.show(childFragmentManager)
        }

        usernameInput.editText.findFocus()
        usernameInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit sends the whole current username, not just the changed span.
                editProfileViewModel.onUsernameTextChanged(s.toString())
            }

            override fun afterTextChanged(editable: Editable?) { }
        })

        descriptionInput.editText.minLines = 4
        descriptionInput.editText.gravity = Gravity.TOP

        actionButton.setOnClickListener {
            // Show the loader in place of the button while the update runs
            editLoader.visibility = View.VISIBLE
            actionButton.visibility = View.INVISIBLE
            // Reads all three fields at click time. The button stays hidden until an Error event
            // comes back.
            editProfileViewModel.updateProfileInformation(
                usernameInput.editText.text.toString(),
                descriptionInput.editText.text.toString(),
                emailInput.editText.text.toString()
            )
        }
    }

    private fun initViewModel() {
        editProfileViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Nothing is drawn until the profile is loaded.
                EditProfileViewModel.State.InitialState -> {}
                is EditProfileViewModel.State.LoadedState -> {
                    profileImage.text = state.emoji
                    profileImage.backgroundTintList = ColorStateList.valueOf(state.iconShapeColor)
                    // setText fires the TextWatcher added in initView, so loading a profile also
                    // sends its name back through onUsernameTextChanged.
                    usernameInput.editText.setText(state.profileName)
                    // Puts the cursor after the last character; for example, the name "abc" gives
                    // selection 3.
                    usernameInput.editText.setSelection(state.profileName.length)
                    descriptionInput.editText.setText(state.bio)
                    emailInput.editText.setText(state.email)
                    // A disabled button is drawn at half opacity, so its state is visible as well
                    // as enforced.
                    actionButton.alpha = if (state.isActionButtonEnabled) 1f else 0.5F
                    actionButton.isEnabled = state.isActionButtonEnabled
                }
            }
        }
        editProfileViewModel.liveEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is EditProfileViewModel.Event.Error -> {
                    // Restores the button and removes the loader so the user can try again after
                    // the toast.
                    actionButton.visibility = View.VISIBLE
                    editLoader.visibility = View.GONE
                    Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
                }

                // A successful update leaves the screen by finishing the activity.
                EditProfileViewModel.Event.Updated -> requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shows the converted emoji at once in the preview, while the view model receives the
     * unconverted string picked in the dialog.
     */
    override fun onItemClicked(emoji: String) {
        profileImage.text = getEmoji(emoji)
        editProfileViewModel.setEmoji(emoji)
    }

}
