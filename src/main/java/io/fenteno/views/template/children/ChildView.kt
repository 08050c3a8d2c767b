package io.fenteno.views.template.children

import android.content.Context
import android.view.View
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.views.FentenoView

/**
 * Subclasses supply one concrete widget through view, and getComponentView returns that same
 * instance to the FentenoView base.
 */
internal abstract class ChildView<T: Component>(context: Context, component: T) : FentenoView<T>(context, component) {
    abstract val view: View

    override fun getComponentView(): View  = view
}
