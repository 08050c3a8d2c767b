package com.pribeza.sutom.utils

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Navigates only when the current destination knows the action (a double tap would otherwise crash). */
@JvmName("navigateSafeExtension")
fun NavController.navigateSafe(direction: NavDirections) {
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}

fun navigateSafe(navController: NavController, direction: NavDirections) = navController.navigateSafe(direction)
