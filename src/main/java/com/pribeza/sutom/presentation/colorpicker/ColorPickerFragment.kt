/*
 * Shows the four game colours (default, correct, missed, text) as previews, lets the user change
 * each one through a colour dialog, and saves or resets them through ColorPickerViewModel.
 * onViewCreated wires the back icon, then registers observers on the view model's state and event
 * before calling init. Each LoadedState repaints the previews and rebinds every click listener, so
 * each dialog opens with the colour from that state as its preset. A dialog's positive result
 * comes back to onResult, which routes the picked colour by dialog tag to the matching setter. Any
 * event from the view model pops the back stack.
 */
package com.pribeza.sutom.presentation.colorpicker

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentColorPickerBinding
import com.pribeza.sutom.presentation.BaseFragment
import com.pribeza.sutom.presentation.components.setVibrateOnClickListener
import eltos.simpledialogfragment.SimpleDialog
import eltos.simpledialogfragment.color.SimpleColorDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ColorPickerFragment : BaseFragment(), SimpleDialog.OnDialogResultListener {

    /**
     * onResult tells the four dialogs apart only by these tags, so each tag must stay distinct and
     * match the tag passed to show.
     */
    companion object {
        private const val PICKER_DEFAULT_TAG = "picker_default_tag"
        private const val PICKER_TEXT_TAG = "picker_text_tag"
        private const val PICKER_MISSED_TAG = "picker_missed_tag"
        private const val PICKER_CORRECT_TAG = "picker_correct_tag"
    }

    /**
     * The view model is supplied by Koin for this fragment, so it keeps its state across view
     * recreation.
     */
    private val colorPickerViewModel by viewModel<ColorPickerViewModel>()

    private var _binding: FragmentColorPickerBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * These getters go through binding on every call, so the same lifetime rule applies to each of
     * them.
     */
    private val backIcon get() = binding.backIcon

    private val colorDefaultLayout get() = binding.colorDefaultLayout
    private val colorDefaultPreview get() = binding.colorDefaultPreview
    private val colorCorrectLayout get() = binding.colorCorrectLayout
    private val colorCorrectPreview get() = binding.colorCorrectPreview
    private val colorMissedLayout get() = binding.colorMissedLayout
    private val colorMissedPreview get() = binding.colorMissedPreview
    private val colorMissedPreviewBgd get() = binding.colorMissedPreviewBgd
    private val colorTextLayout get() = binding.colorTextLayout
    private val colorTextPreview get() = binding.colorTextPreview
    private val resetButton get() = binding.resetButton
    private val saveButton get() = binding.saveButton

    override fun onCreateView(

        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentColorPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaves the screen without calling save, so unsaved colour changes are dropped.
        backIcon.setVibrateOnClickListener(false) { Navigation.findNavController(it).popBackStack() }
        initViewModel()
    }

    private fun initViewModel() {

        // The event's value is ignored: any emission, whatever it carries, closes the screen.
        colorPickerViewModel.liveEvent.observe(viewLifecycleOwner) {
            Navigation.findNavController(backIcon).popBackStack()
        }

        colorPickerViewModel.liveState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ColorPickerViewModel.State.InitialState -> {
                }
                is ColorPickerViewModel.State.LoadedState -> {

                    // Labels and listeners are set again on every LoadedState; setOnClickListener
                    // replaces the earlier listener, so nothing is added twice.
                    saveButton.buttonIcon.visibility = View.GONE
                    saveButton.buttonText.text = "Enregistrer"
                    saveButton.setOnClickListener {
                        colorPickerViewModel.saveGameStyleType()
                    }

                    resetButton.buttonIcon.visibility = View.GONE
                    resetButton.buttonText.text = "Réinitialiser"
                    resetButton.setOnClickListener {
                        colorPickerViewModel.resetGameStyleType()
                    }

                    // The missed colour fills both the missed preview and the view behind it, and
                    // the text colour is both the letter colour of three previews and the fill of
                    // the text swatch.
                    colorDefaultPreview.backgroundTintList = ColorStateList.valueOf(state.gameStyleModel.defaultColor)
                    colorMissedPreview.backgroundTintList = ColorStateList.valueOf(state.gameStyleModel.missedColor)
                    colorMissedPreviewBgd.backgroundTintList = ColorStateList.valueOf(state.gameStyleModel.missedColor)
                    colorCorrectPreview.backgroundTintList = ColorStateList.valueOf(state.gameStyleModel.correctColor)
                    colorDefaultPreview.setTextColor(state.gameStyleModel.textColor)
                    colorCorrectPreview.setTextColor(state.gameStyleModel.textColor)
                    colorMissedPreview.setTextColor(state.gameStyleModel.textColor)
                    colorTextPreview.backgroundTintList = ColorStateList.valueOf(state.gameStyleModel.textColor)

                    // The lambda captures this state's colours. A later LoadedState rebinds the
                    // listener, so the preset always reflects the newest state.
                    colorDefaultLayout.setOnClickListener {
                        // Passing this fragment to show makes the library deliver the result to
                        // onResult under the given tag.
                        SimpleColorDialog.build()
                            .title("Choisir une couleur")
                            .choiceMode(1)
                            .colors(requireContext(), R.array.material_pallet)
                            .colorPreset(state.gameStyleModel.defaultColor)
                            .allowCustom(true)
                            .showOutline(0xFFFFFF)
                            .show(this, PICKER_DEFAULT_TAG)
                    }

                    colorCorrectLayout.setOnClickListener {
                        SimpleColorDialog.build()
                            .title("Choisir une couleur")
                            .choiceMode(1)
                            .colors(requireContext(), R.array.material_pallet)
                            .colorPreset(state.gameStyleModel.correctColor)
                            .allowCustom(true)
                            .showOutline(0xFFFFFF)
                            .show(this, PICKER_CORRECT_TAG)
                    }

                    colorMissedLayout.setOnClickListener {
                        SimpleColorDialog.build()
                            .title("Choisir une couleur")
                            .choiceMode(1)
                            .colors(requireContext(), R.array.material_pallet)
                            .colorPreset(state.gameStyleModel.missedColor)
                            .allowCustom(true)
                            .showOutline(0xFFFFFF)
                            .show(this, PICKER_MISSED_TAG)
                    }

                    colorTextLayout.setOnClickListener {
                        SimpleColorDialog.build()
                            .title("Choisir une couleur")
                            .choiceMode(1)
                            .colors(requireContext(), R.array.material_pallet)
                            .colorPreset(state.gameStyleModel.textColor)
                            .allowCustom(true)
                            .showOutline(0xFFFFFF)
                            .show(this, PICKER_TEXT_TAG)
                    }

                }
            }
        }

        // Called after both observers are registered, so the state and event it produces reach
        // this fragment.
        colorPickerViewModel.init()
    }


    /**
     * Returns true only when the positive button was pressed on one of the four known tags. For
     * example, a cancel gives a which other than BUTTON_POSITIVE, so no setter runs and false is
     * returned; an unknown tag also returns false.
     */
    override fun onResult(dialogTag: String, which: Int, extras: Bundle): Boolean {
        var result = false
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Bundle.getInt yields 0 if the key is absent, so a missing colour would be passed on
            // as 0.
            val color = extras.getInt("SimpleColorDialog.color")
            when (dialogTag) {
                PICKER_MISSED_TAG -> {
                    colorPickerViewModel.setMissedColor(color)
                    result = true
                }
                PICKER_TEXT_TAG -> {
                    colorPickerViewModel.setTextColor(color)
                    result = true
                }
                PICKER_DEFAULT_TAG -> {
                    colorPickerViewModel.setDefaultColor(color)
                    result = true
                }
                PICKER_CORRECT_TAG -> {
                    colorPickerViewModel.setCorrectColor(color)
                    result = true
                }
            }
        }
        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed. A new binding
        // is created in onCreateView.
        _binding = null
    }

}
