/*
 * Builds a Theme from a GridSet's colours. Each missing colour or shape id gets a fixed default,
 * and each colour string is given a leading '#' if it lacks one. The whole build sits in a try, so
 * a null colors name or id makes it return null instead of throwing.
 */
package com.pribeza.sutom.presentation.mapper

import com.pribeza.sutom.data.model.GridSet
import com.pribeza.sutom.presentation.components.dailytheme.model.Theme

fun GridSet.toTheme(): Theme? {
    return try {
        Theme(
            name = this.colors.name!!,
            id = this.colors.id!!,
            matched = Theme.Colors(
                bg = this.colors.matched?.bg?.let {
                    // For example, "C95861" becomes "#C95861", while "#FFFFFF" is kept unchanged.
                    if (it.startsWith("#")) it else "#" + it
                } ?: "#C95861",
                txt = this.colors.matched?.txt?.let {
                    if (it.startsWith("#")) it else "#" + it
                } ?: "#FFFFFF",
            ),
            misplaced = Theme.Colors(
                bg = this.colors.misplaced?.bg?.let {
                    if (it.startsWith("#")) it else "#" + it
                } ?: "#247BA0",
                txt = this.colors.misplaced?.txt?.let {
                    if (it.startsWith("#")) it else "#" + it
                } ?: "#FFFFFF",
            ),
            none = Theme.Colors(
                bg = this.colors.none?.bg?.let {
                    if (it.startsWith("#")) it else "#" + it
                } ?: "#247BA0",
                txt = this.colors.none?.txt?.let {
                    if (it.startsWith("#")) it else "#" + it
                } ?: "#FFFFFF",
            ),
            shape = Theme.Shape(
                bg = this.colors.misplaced?.shape?.let {
                    if (it.startsWith("#")) it else "#" + it
                } ?: "#EAC379",
                id = this.shape?.id?.let {
                    it
                } ?: "circle.fill",
            ),
        )
    } catch (e: Throwable) {
        // Any Throwable, including the NullPointerException from `!!`, ends here, so callers must
        // handle a null Theme.
        null
    }
}
