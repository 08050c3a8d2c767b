package io.fenteno.views.template.containers

import kotlinx.coroutines.CoroutineScope

/**
 * Applies the selection of the carousel's current child.
 */
internal class CarouselViewSetupOnScrollStateChangedClosure4x2(
    private val carouselView: CarouselView
) : suspend (CoroutineScope) -> Unit {

    /**
     * The coroutine scope is unused; the whole job is one selection call on the carousel.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        carouselView.applySelectionOfChild(carouselView.component)
    }
}
