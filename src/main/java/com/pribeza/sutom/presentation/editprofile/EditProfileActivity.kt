package com.pribeza.sutom.presentation.editprofile

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.BaseActivity

/** The profile editor in an activity of its own (the edit_profile destination): the screen's finish() ends it alone. */
class EditProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        (supportFragmentManager.findFragmentById(R.id.edit_profile_nav_host_fragment) as NavHostFragment)
            .navController.setGraph(R.navigation.edit_profile_navigation, intent.extras)
    }
}
