/*
 * Shows a screen where the player picks one of six languages, logs the screen view to Firebase
 * Analytics and passes each tap to the view model's setLanguage. Taps do not change the highlight
 * directly: the fragment observes the view model's liveState and, on each LoadedState, clears all
 * six items and then marks the one matching selectedLanguage. The view binding exists only between
 * onCreateView and onDestroyView, so the view getters may only be read in that window.
 */
package com.pribeza.sutom.presentation.languagepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage.ENGLISH
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage.FRENCH
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage.GERMAN
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage.ITALIAN
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage.PORTUGUESE
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage.SPANISH
import com.pribeza.sutom.databinding.FragmentLanguagePickerBinding
import com.pribeza.sutom.presentation.components.SelectableItemView
import com.pribeza.sutom.utils.logScreenName
import eltos.simpledialogfragment.SimpleDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguagePickerFragment : Fragment(), SimpleDialog.OnDialogResultListener {

    private var _binding: FragmentLanguagePickerBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null at those times.
     */
    private val binding get() = _binding!!

    /**
     * These getters read binding on every access, so after the view is recreated they return the
     * new views and never keep old ones.
     */
    private val backIcon: AppCompatImageView get() = binding.backIcon
    private val languageFrench: SelectableItemView get() = binding.languageFrench
    private val languageEnglish: SelectableItemView get() = binding.languageEnglish
    private val languageGerman: SelectableItemView get() = binding.languageGerman
    private val languageSpanish: SelectableItemView get() = binding.languageSpanish
    private val languageItalian: SelectableItemView get() = binding.languageItalian
    private val languagePortuguese: SelectableItemView get() = binding.languagePortuguese

    private val languagePickerViewModel: LanguagePickerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLanguagePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        mFirebaseAnalytics.logScreenName("DictionarySelectionView", LanguagePickerFragment::class.java.simpleName)

        backIcon.setOnClickListener { Navigation.findNavController(it).popBackStack() }

        // A tap only asks the view model to change the language; the item is highlighted later,
        // when liveState emits the new state.
        languageFrench.setOnClickListener { languagePickerViewModel.setLanguage(FRENCH) }
        languageEnglish.setOnClickListener { languagePickerViewModel.setLanguage(ENGLISH) }
        languageGerman.setOnClickListener { languagePickerViewModel.setLanguage(GERMAN) }
        languageSpanish.setOnClickListener { languagePickerViewModel.setLanguage(SPANISH) }
        languageItalian.setOnClickListener { languagePickerViewModel.setLanguage(ITALIAN) }
        languagePortuguese.setOnClickListener { languagePickerViewModel.setLanguage(PORTUGUESE) }

        initViewModel()
    }

    private fun initViewModel() {
        // Tying the observer to viewLifecycleOwner rather than the fragment stops delivery once
        // the view is destroyed, so the callback does not reach the null binding.
        languagePickerViewModel.liveState.observe(viewLifecycleOwner) { state ->
            if (state is LanguagePickerViewModel.State.LoadedState) {
                // A new language needs its own branch here and a line in setAllUnSelected; without
                // that line, its item would stay highlighted after another language is chosen.
                when (state.selectedLanguage) {
                    FRENCH -> {
                        // Clearing first leaves exactly one item selected; for example, going from
                        // FRENCH to GERMAN unmarks French before German is marked.
                        setAllUnSelected()
                        languageFrench.isSelected(true)
                    }
                    ENGLISH -> {
                        setAllUnSelected()
                        languageEnglish.isSelected(true)
                    }
                    GERMAN -> {
                        setAllUnSelected()
                        languageGerman.isSelected(true)
                    }
                    SPANISH -> {
                        setAllUnSelected()
                        languageSpanish.isSelected(true)
                    }
                    ITALIAN -> {
                        setAllUnSelected()
                        languageItalian.isSelected(true)
                    }
                    PORTUGUESE -> {
                        setAllUnSelected()
                        languagePortuguese.isSelected(true)
                    }
                }
            }
        }
    }

    private fun setAllUnSelected() {
        languageFrench.isSelected(false)
        languageEnglish.isSelected(false)
        languageGerman.isSelected(false)
        languageSpanish.isSelected(false)
        languageItalian.isSelected(false)
        languagePortuguese.isSelected(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // itself stays alive, for example on the back stack.
        _binding = null
    }

    /**
     * Returns false for every dialog tag and button, so this fragment handles no dialog result.
     */
    override fun onResult(dialogTag: String, which: Int, extras: Bundle): Boolean {
        return false
    }

}
