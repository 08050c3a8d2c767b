/*
 * Sets up the onboarding introduction screen. It inflates its view binding, styles the MotusLayout
 * with colours taken from resources, gives it a fixed sample board, and makes the next button
 * advance the hosting OnboardingActivity. The binding exists only between onCreateView and
 * onDestroyView, and every view accessor reads through it. initView therefore has to run after
 * inflation, which onCreateView guarantees by calling it right after inflate.
 */
package com.pribeza.sutom.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.FragmentOnboardingIntroductionBinding
import com.pribeza.sutom.presentation.components.MotusLayout
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State.CORRECT
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State.EMPTY
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State.PLACEHOLDER
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State.WRONG_PLACE
import com.pribeza.sutom.presentation.components.SingleCharTextView

class OnboardingIntroductionFragment : Fragment() {

    /**
     * Holds the view binding. It is cleared in onDestroyView so the fragment does not keep the
     * destroyed view hierarchy while the fragment itself lives on.
     */
    private var _binding: FragmentOnboardingIntroductionBinding? = null
    /**
     * Non-null accessor built on !!. It throws NullPointerException if used before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * This getter re-reads the binding on every access, so it always returns the current view and
     * never a cached one.
     */
    private val motusLayout: MotusLayout
        get() = binding.motusLayout

    private val next: AppCompatTextView
        get() = binding.next

    /**
     * Sample board with six rows of five MotusChar each. Each entry pairs a letter with a state,
     * and every MotusWord gets false as its second argument. For example, the first row marks F as
     * CORRECT, R and S as WRONG_PLACE, and O and M as EMPTY.
     */
    val wordEnglish: List<MotusWord> = listOf(
        MotusWord(
            arrayListOf(
                MotusChar("F", CORRECT),
                MotusChar("O", EMPTY),
                MotusChar("R", WRONG_PLACE),
                MotusChar("M", EMPTY),
                MotusChar("S", WRONG_PLACE)
            ),
            false
        ),
        MotusWord(
            arrayListOf(
                MotusChar("F", CORRECT),
                MotusChar("O", EMPTY),
                MotusChar("R", WRONG_PLACE),
                MotusChar("T", EMPTY),
                MotusChar("H", CORRECT)
            ),
            false
        ),
        MotusWord(
            arrayListOf(
                MotusChar("F", CORRECT),
                MotusChar("R", CORRECT),
                MotusChar("E", CORRECT),
                MotusChar("T", EMPTY),
                MotusChar("S", WRONG_PLACE)
            ),
            false
        ),
        MotusWord(
            arrayListOf(
                MotusChar("F", EMPTY),
                MotusChar("R", PLACEHOLDER),
                MotusChar("E", PLACEHOLDER),
                MotusChar(".", PLACEHOLDER),
                MotusChar("S", PLACEHOLDER)
            ),
            false
        ),
        MotusWord(
            arrayListOf(
                MotusChar("", EMPTY),
                MotusChar("", EMPTY),
                MotusChar("", EMPTY),
                MotusChar("", EMPTY),
                MotusChar("", EMPTY)
            ),
            false
        ),
        MotusWord(
            arrayListOf(
                MotusChar("", EMPTY),
                MotusChar("", EMPTY),
                MotusChar("", EMPTY),
                MotusChar("", EMPTY),
                MotusChar("", EMPTY)
            ),
            false
        )
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentOnboardingIntroductionBinding.inflate(inflater, container, false)
        // Runs before the root is returned, so the style, the board and the listener are in place
        // before the view is shown.
        initView()
        return binding.root
    }

    private fun initView() {
        // Default and wrongPlace both use blue text on white, and correct uses red text on white.
        // The shape is circle_fill tinted with the yellow resource.
        motusLayout.setStyle(
            SingleCharTextView.Style(
                id = "",
                default = SingleCharTextView.Style.Colors(
                    textColor = ContextCompat.getColor(requireContext(), R.color.blue),
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.white)
                ),
                correct = SingleCharTextView.Style.Colors(
                    textColor = ContextCompat.getColor(requireContext(), R.color.red),
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.white)
                ),
                wrongPlace = SingleCharTextView.Style.Colors(
                    textColor = ContextCompat.getColor(requireContext(), R.color.blue),
                    backgroundColor = ContextCompat.getColor(requireContext(), R.color.white)
                ),
                shape = R.drawable.circle_fill,
                shapeColor = ContextCompat.getColor(requireContext(), R.color.yellow)
            )
        )

        // Passes the sample list together with null, false and an empty trailing lambda, so
        // invoking that callback does nothing here.
        motusLayout.setMotusWordList(
            wordEnglish,
            null,
            false
        ) {

        }

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // OnboardingActivity.
        next.setOnClickListener {
            (requireActivity() as OnboardingActivity).toNext()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the binding does not outlive the view.
        _binding = null
    }
}
