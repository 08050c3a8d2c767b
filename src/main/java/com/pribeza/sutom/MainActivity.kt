package com.pribeza.sutom

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.presentation.onboarding.OnboardingActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The launcher: hosts the main nav graph, whose start is the game list, and the view model its games share. */
class MainActivity : AppCompatActivity() {

    private val mainViewModel: MainViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mainViewModel.init()
        // a first start shows the onboarding over the hub
        lifecycleScope.launch { if (!get<MotusRepository>().hasSeenOnBoarding()) OnboardingActivity.launch(this@MainActivity) }
    }
}
