/*
 * Contract for a player that can be set up from a URL, played, paused and released.
 */
package io.fenteno.views.template.interfaces

interface PLYPlayerInterface {
    fun setup(url: String, contentMode: String, isMuted: Boolean)
    fun play()
    fun pause()
    fun release()
}
