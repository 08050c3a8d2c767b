package io.fenteno.views.template.children

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import coil.load
import io.fenteno.common.isTV
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.template.models.Image

internal class ImageView(override val context: Context, override val component: Image) :
    ChildView<Image>(context, component) {

    override val view: android.widget.ImageView = if (context.isTV()) {
        android.widget.ImageView(context)
    } else {
        AppCompatImageView(context)
    }

    private fun getImageUrl(width: Int, height: Int) : String {
        // Without a sizes list, the default imageUrl is returned unchanged.
        val sizes = component.sizes ?: return component.imageUrl

        // Only variants at least as large as the target in both dimensions are kept, and variants
        // with a null width or height are dropped.
        val size = sizes.filter {
            it.width != null && it.width >= width &&
                    it.height != null && it.height >= height
        }
            .sortedBy {
                // A landscape target picks the smallest fitting height, otherwise the smallest
                // fitting width; e.g. a 300x200 target with 400x250 and 600x400 candidates picks
                // 400x250.
                if (width > height) it.height
                else it.width
            }
            .firstOrNull()

        // Falls back to imageUrl when no variant is large enough.
        return size?.url ?: component.imageUrl
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        // Deferring via post lets the measured size be read once the view has been laid out.
        this.view.post {

            // A zero or negative maximum leaves the view's own limit untouched.
            if (getComponentMaxHeight() > 0) {
                view.maxHeight = getComponentMaxHeight()
            }

            if (getComponentMaxWidth() > 0) {
                view.maxWidth = getComponentMaxWidth()
            }

            view.adjustViewBounds = true
            // The component's contentMode overrides the style's, and any other or null value
            // crops.
            view.scaleType = when (component.contentMode ?: component.style().contentMode) {
                "fit" -> android.widget.ImageView.ScaleType.FIT_CENTER
                "center" -> android.widget.ImageView.ScaleType.CENTER_INSIDE
                else -> android.widget.ImageView.ScaleType.CENTER_CROP
            }
            // If the view has no measured size yet, the target comes from the style's width and
            // height instead.
            val imageUrl = getImageUrl(
                width = if (this.view.measuredWidth > 0) this.view.measuredWidth else view.computeWidth(component.style().width, -1),
                height = if (this.view.measuredHeight > 0) this.view.measuredHeight else view.computeHeight(component.style().height, -1)
            )

            // Use Coil to load the image
            view.load(imageUrl)
        }
    }
}
