/*
 * Abstract fragment base that lazily injects a MotusRepository through Koin and gives subclasses a
 * vibration flag, off by default.
 */
package com.pribeza.sutom.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pribeza.sutom.data.repository.MotusRepository
import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment() {

    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val motusRepository: MotusRepository by inject()

    protected var vibrationOn = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
