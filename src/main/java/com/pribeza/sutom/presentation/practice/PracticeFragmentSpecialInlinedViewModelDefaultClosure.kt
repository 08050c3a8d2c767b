/*
 * Supplies the wrapped fragment wherever a fragment producer is needed.
 */
package com.pribeza.sutom.presentation.practice

import androidx.fragment.app.Fragment

class PracticeFragmentSpecialInlinedViewModelDefaultClosure(
  private val fragment: Fragment
) : () -> Fragment {
  override operator fun invoke() = fragment
}
