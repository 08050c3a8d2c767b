/*
 * Base class for views that hold other FentenoView children: a subclass supplies the ViewGroup,
 * and addChild puts each child's view (or a given wrapper) into it and records the child once in
 * childList. The lifecycle calls onDisplayed, onHidden and onDestroy, and also updateState, run on
 * the container first and then on each recorded child in the order they were added. Because nested
 * containers do the same, each of these calls reaches the whole subtree. updateLabels walks the
 * same list recursively to refresh label text.
 */
package io.fenteno.views.template.containers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.fenteno.common.getDeviceType
import io.fenteno.ext.ComponentState
import io.fenteno.views.template.PLYViewController
import io.fenteno.views.template.children.LabelView
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.views.FentenoView

abstract class ContainerView<T: Component>(override val context: Context, override val component: T) : FentenoView<T>(context, component) {

    abstract val view: ViewGroup

    override val componentView: View
        get() = this.view

    /**
     * Children in the order they were added; the children property exposes this list read-only.
     */
    private val childList = mutableListOf<FentenoView<out Component>>()
    val children: List<FentenoView<out Component>>
        get() = childList


    /**
     * When container is non-null, that wrapper is added to view in place of the child's own
     * componentView. The child is still recorded, so lifecycle and state calls reach it either
     * way.
     */
    fun addChild(child: FentenoView<*>, container: ViewGroup? = null) {
        // Register nested containers with the view controller
        if (child is ContainerView<*>) {
            PLYViewController.addContainer(child)
        }
        if (container != null) {
            view.addView(container)
        } else {
            view.addView(child.componentView)
        }
        // The contains check keeps one child from being recorded twice, so it never gets forwarded
        // calls twice.
        if (!childList.contains(child)) {
            childList.add(child)
        }
    }

    override fun applyDimensionsConstraints() {
        super.applyDimensionsConstraints()
    }

    override fun onDestroy() {
        super.onDestroy()
        for (child in childList) {
            child.onDestroy()
        }
    }

    override fun onDisplayed() {
        super.onDisplayed()
        for (child in childList) {
            child.onDisplayed()
        }
    }

    override fun onHidden() {
        super.onHidden()
        for (child in childList) {
            child.onHidden()
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        // On TV, clipping is turned off so children may draw outside this container's bounds and
        // padding.
        if (context.getDeviceType() == "TV") {
            view.clipChildren = false
            view.clipToPadding = false
        }
    }

    /**
     * Recursively updates text of all LabelView children, including those nested
     * inside containers.
     */
    fun updateLabels() {
        // The when has no else branch, so children that are neither containers nor labels are
        // skipped.
        for (child in childList) {
            when (child) {
                is ContainerView<*> -> child.updateLabels()
                is LabelView -> child.updateText()
            }
        }
    }

    override fun updateState(state: ComponentState) {
        super.updateState(state)
        for (child in childList) {
            child.updateState(state)
        }
    }

}
