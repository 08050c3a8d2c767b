/*
 * Chooses the view for a Video component and forwards its lifecycle to it. The view is picked
 * once: a player supplied through getPlayerView comes first, then the bundled PLYPlayerView if its
 * class can be loaded, and otherwise a blank View. Setup, display, hide and destroy are passed on
 * as setup, play, pause and release, but only when the chosen view implements PLYPlayerInterface,
 * so the blank fallback stays inert.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.Fenteno
import io.fenteno.views.template.interfaces.PLYPlayerInterface
import io.fenteno.views.template.models.Video

internal class VideoView(
    override val context: Context,
    override val component: Video
): ChildView<Video>(context, component) {

    override val view = if (hasProvidedPlayer) clientPlayerView else if (hasPlayerModule) PLYPlayerView else View(context)

    /**
     * A String is taken as a class name and instantiated with its Context constructor; on failure
     * it logs and falls back to a blank View. A View is used as is, and any other type gives a
     * blank View.
     */
    private val clientPlayerView: View
      get() {
          val playerView = Fenteno.getPlayerView()
          return when(playerView) {
              is String -> {
                  try {
                      val clazz = Class.forName(playerView)
                      val constructor = clazz.getDeclaredConstructor(Context::class.java)
                      constructor.newInstance(context) as View
                  } catch (e: Exception) {
                      PLYLogger.e("Unable to create instance of player view", e)
                      View(context)
                  }
              }
              is View -> playerView
              else -> View(context)
          }
      }

    /**
     * Builds a fresh instance on each read. A reflection failure is logged and yields a blank
     * View.
     */
    private val PLYPlayerView: View
        get() {
            return try {
                val clazz = Class.forName("io.fenteno.player.PLYPlayerView")
                val constructor = clazz.getDeclaredConstructor(Context::class.java)
                constructor.newInstance(context) as View
            } catch (e: Exception) {
                PLYLogger.e("Unable to create instance of PLYPlayerView", e)
                View(context)
            }
        }

    private val hasPlayerModule: Boolean
        get() {
            return try {
                Class.forName("io.fenteno.player.PLYPlayerView")
                true
            } catch (e: Exception) {
                false
            }
        }

    private val hasProvidedPlayer: Boolean
        get() = Fenteno.getPlayerView() != null

    override fun onDestroy() {
        super.onDestroy()

        if (view is PLYPlayerInterface) {
            (view as PLYPlayerInterface).release()
        }
    }

    override fun onDisplayed() {
        super.onDisplayed()

        if (view is PLYPlayerInterface) {
            (view as PLYPlayerInterface).play()
        }
    }

    override fun onHidden() {
        super.onHidden()

        if (view is PLYPlayerInterface) {
            (view as PLYPlayerInterface).pause()
        }
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        // Without a URL the player is left unconfigured. contentMode defaults to "fill" and muting
        // defaults to false.
        if (view is PLYPlayerInterface && component.videoUrl != null) {

            val player = view as PLYPlayerInterface
            player.setup(component.videoUrl, component.contentMode ?: "fill", component.isMuted ?: false)
        }
    }
}
