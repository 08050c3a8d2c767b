package io.fenteno.views.template.containers

import kotlinx.coroutines.CoroutineScope

/**
 * Rotates the carousel to [targetPosition]: sets the automatic-rotation flag,
 * jumps back to the first page (and resets the page indicator) or smoothly
 * scrolls to any other page.
 */
internal class CarouselViewStartRotationClosure1x1(
    private val carouselView: CarouselView,
    private val targetPosition: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before any scroll starts, so callbacks raised by this move already see
        // it as automatic.
        carouselView.isAutomaticRotation = true

        // Page 0 is reached with an instant jump and the indicator is set to 0 here; other pages
        // scroll smoothly and leave the indicator alone.
        if (targetPosition == 0) {
            carouselView.viewPager.scrollToPosition(targetPosition)
            carouselView.pagerIndicator.setCurrentItem(0)
        } else {
            carouselView.viewPager.smoothScrollToPosition(targetPosition)
        }
    }
}
