/*
 * Drives a progress bar that keeps moving while the real end is unknown. startAnimation eases it
 * from 0 to 40% over ten seconds, and then animateBetween halves the distance left to the maximum
 * again and again, each step lasting ten seconds. The animator field holds only the step that is
 * running now, so finishProgress and resetProgress remove its listeners and cancel it to stop the
 * chain. finishProgress fills the bar, and resetProgress empties it.
 */
package loadmore.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

class ProgressAnimator(private val progressBar: ProgressBar) {
    /**
     * Progress is counted in ten-thousandths, and init writes this value to the bar's max.
     */
    private val maxProgress = 10000
    private var animator: ValueAnimator? = null

    init {
        progressBar.max = maxProgress
    }

    fun startAnimation() {
        // Cancels any running chain first, so two chains never drive the bar at once.
        resetProgress()

        val firstPhaseDuration = 10000L
        val targetPercent = 0.4
        // 0.4 of 10000 gives 4000, the point where the halving steps take over.
        val targetProgress = (maxProgress * targetPercent).toInt()

        animator = ValueAnimator.ofInt(0, targetProgress).apply {
            duration = firstPhaseDuration
            interpolator = DecelerateInterpolator()
        }
        animator?.addUpdateListener {
            progressBar.progress = it.animatedValue as Int
        }
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animateBetween(targetProgress, maxProgress)
            }
        })
        animator?.start()
    }

    // Each step covers half of the remaining distance, so the bar keeps creeping towards the end
    fun animateBetween(from: Int, to: Int) {
        val diff = to - from
        if (diff < 1) return

        // Example: going from 4000 to 10000 gives 7000, then 8500, then 9250.
        val mid = from + diff / 2

        animator = ValueAnimator.ofInt(from, mid).apply {
            duration = 10000L
            addUpdateListener { progressBar.progress = it.animatedValue as Int }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animateBetween(mid, to)
                }
            })
        }
        animator?.start()
    }

    // cancel() also ends the animation, and the end listeners would start the next step, so they
    // are removed first.
    fun finishProgress() {
        animator?.removeAllListeners()
        animator?.cancel()
        progressBar.progress = maxProgress
    }

    fun resetProgress() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        progressBar.progress = 0
    }
}
