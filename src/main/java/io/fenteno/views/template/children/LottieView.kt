/*
 * Shows a Lottie animation when the Lottie library is on the classpath, driving it entirely
 * through reflection, and otherwise shows an empty ImageView. setup defers its configuration with
 * post, loads the animation from the component URL, sets repeat and scaling, then starts playback.
 * onDisplayed resumes playback, and onHidden and onDestroy pause it. Every reflective call is
 * guarded, so a missing method only logs a warning.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import io.fenteno.ext.PLYLogger
import io.fenteno.views.template.models.Lottie

internal class LottieView(
    override val context: Context,
    override val component: Lottie
) : ChildView<Lottie>(context, component) {

    // Lottie is an optional dependency, so it is only reached through reflection
    override val view: ImageView = if (hasLottie) lottieAnimationView else ImageView(context)

    /**
     * Creates a new instance on every read, so only the view initializer reads it. Any reflection
     * failure yields a plain ImageView.
     */
    private val lottieAnimationView: ImageView
        get() {
            return try {
                val clazz = Class.forName("com.airbnb.lottie.LottieAnimationView")
                val constructor = clazz.getDeclaredConstructor(Context::class.java)
                constructor.newInstance(context) as ImageView
            } catch (e: Exception) {
                ImageView(context)
            }
        }

    /**
     * Repeats the class lookup on each read. play, stop and setup all check it, so nothing is
     * invoked reflectively on a plain ImageView.
     */
    private val hasLottie: Boolean
        get() {
            return try {
                Class.forName("com.airbnb.lottie.LottieAnimationView")
                true
            } catch (e: Exception) {
                false
            }
        }

    override fun onDestroy() {
        stop()
    }

    override fun onDisplayed() {
        play()
    }

    override fun onHidden() {
        stop()
    }

    fun play() {
        if (hasLottie) {
            try {
                val method = view.javaClass.getDeclaredMethod("playAnimation")
                method.invoke(view)
            } catch (e: Exception) {
                PLYLogger.w("Unable to call Lottie method playAnimation", e)
            }
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        if (hasLottie) {
            // Posted so the configuration runs later on the UI thread rather than inside setup.
            view.post {
                // Zero or negative bounds count as unset and leave the ImageView limits alone.
                if (componentMaxHeight > 0)
                    view.maxHeight = componentMaxHeight
                if (componentMaxWidth > 0)
                    view.maxWidth = componentMaxWidth

                // One try covers all four calls, so a failure skips the remaining ones, but the
                // scaling and playback below still run.
                try {
                    var method = view.javaClass.getDeclaredMethod("setAnimationFromUrl", String::class.java)
                    method.invoke(view, component.animationUrl)

                    method = view.javaClass.getDeclaredMethod("enableMergePathsForKitKatAndAbove", Boolean::class.java)
                    method.invoke(view, true)

                    method = view.javaClass.getDeclaredMethod("setRepeatMode", Int::class.java)
                    method.invoke(view,1)

                    method = view.javaClass.getDeclaredMethod("setRepeatCount", Int::class.java)
                    // A null repeat flag counts as false and gives a repeat count of 0.
                    method.invoke(view, if (component.repeat == true) -1 else 0)
                } catch (e: Exception) {
                    PLYLogger.w("Unable to call Lottie method", e)
                }

                if (component.zoomToFill == true)
                    view.scaleType = ImageView.ScaleType.CENTER_CROP

                play()
            }
        }
    }

    fun stop() {
        if (hasLottie) {
            try {
                val method = view.javaClass.getDeclaredMethod("pauseAnimation")
                method.invoke(view)
            } catch (e: Exception) {
                PLYLogger.w("Unable to call Lottie method pauseAnimation", e)
            }
        }
    }
}
