/*
 * Lets the player choose a difficulty from four checkable buttons and save the choice. A click
 * only reports its difficulty to the view model. The state observer then checks the one button
 * that matches the loaded state and unchecks the rest, so the buttons show the view model's choice
 * rather than their own click state. Saving also goes through the view model, and its saved event
 * closes the screen.
 */
package com.pribeza.sutom.presentation.difficultypicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty.EASY
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty.EXPERT
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty.HARD
import com.pribeza.sutom.data.repository.MotusRepository.Difficulty.MEDIUM
import com.pribeza.sutom.databinding.FragmentDifficultyPickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DifficultyPickerFragment : Fragment() {

    private var _binding: FragmentDifficultyPickerBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * These are getters, not stored views, so each access reads the current binding.
     */
    private val novice get() = binding.novice
    private val disciple get() = binding.disciple
    private val pro get() = binding.pro
    private val expert get() = binding.expert
    private val saveButton get() = binding.saveButton

    private val difficultyPickerViewModel: DifficultyPickerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDifficultyPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        novice.setOnClickListener { difficultyPickerViewModel.selectDifficulty(EASY) }
        disciple.setOnClickListener { difficultyPickerViewModel.selectDifficulty(MEDIUM) }
        pro.setOnClickListener { difficultyPickerViewModel.selectDifficulty(HARD) }
        expert.setOnClickListener { difficultyPickerViewModel.selectDifficulty(EXPERT) }
        saveButton.setOnClickListener { difficultyPickerViewModel.saveDifficulty() }

        // In the initial state, before the stored difficulty arrives, the buttons are left
        // untouched.
        difficultyPickerViewModel.liveState.observe(viewLifecycleOwner) { state ->
            if (state is DifficultyPickerViewModel.State.LoadedState) {
                novice.setChecked(state.selectedDifficulty == EASY)
                disciple.setChecked(state.selectedDifficulty == MEDIUM)
                pro.setChecked(state.selectedDifficulty == HARD)
                expert.setChecked(state.selectedDifficulty == EXPERT)
            }
        }
        // Any saved event pops this screen; observing with viewLifecycleOwner stops delivery once
        // the view is gone.
        difficultyPickerViewModel.liveEvent.observe(viewLifecycleOwner) {
            Navigation.findNavController(view).popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, for example on the back stack, and
        // would otherwise keep the old views.
        _binding = null
    }
}
