/*
 * Fades a single view in and out with alpha animations and can hide it after a delay. Delayed
 * hides are posted to a main-looper handler, and fadeIn cancels both the pending hide and any
 * running animation before showing the view. When the view detaches from its window, the
 * controller cancels its work, reports its tag through onDetached and unregisters its attach
 * listener.
 */
package drama.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.isVisible
import com.meldemex.hongbao.R

class ViewFadeController(
    private val view: View,
    private val tag: Any,
    private val onDetached: (Any) -> Unit,
) {
    private val fadeDurationMs = 400L
    private val handler = Handler(Looper.getMainLooper())
    private var fadeAnimation: AlphaAnimation? = null
    private var pendingHide: Runnable? = null

    var expired = false
        private set

    init {
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) = release()
        }
        // The listener is kept as a view tag so release can find it and remove it.
        view.setTag(R.id.T1, listener)
        view.addOnAttachStateChangeListener(listener)
    }

    /**
     * May run more than once, reporting the tag each time; the owner's removal ignores a
     * controller that is no longer stored.
     */
    fun release() {
        cancelPendingHide()
        cancelAnimation()
        onDetached(tag)
        (view.getTag(R.id.T1) as? View.OnAttachStateChangeListener)?.let {
            view.removeOnAttachStateChangeListener(it)
        }
    }

    fun fadeIn() {
        cancelPendingHide()
        // A running fade-out is cancelled first (its end callback sets GONE), so only a view that
        // is fully shown returns here.
        cancelAnimation()
        if (view.isVisible && view.alpha == 1f) return

        fadeAnimation = AlphaAnimation(0f, 1f).apply {
            duration = fadeDurationMs
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.VISIBLE
                }
                override fun onAnimationRepeat(animation: Animation?) = Unit
            })
        }
        view.clearAnimation()
        view.startAnimation(fadeAnimation)
        // Visibility is set immediately so the animation is drawn, and the end callback sets it
        // again.
        view.visibility = View.VISIBLE
    }

    /**
     * Replaces any earlier pending hide, so repeated calls restart the countdown; with the
     * default, the fade-out starts 2000 ms after the last call.
     */
    fun scheduleHide(delayMs: Long = 2000L) {
        expired = false
        cancelPendingHide()
        val runnable = Runnable { fadeOut() }
        handler.postDelayed(runnable, delayMs)
        pendingHide = runnable
    }

    fun fadeOut() {
        // A view that is INVISIBLE or GONE is left alone.
        if (!view.isVisible) return

        cancelAnimation()
        fadeAnimation = AlphaAnimation(1f, 0f).apply {
            duration = fadeDurationMs
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation?) = Unit
            })
        }
        view.clearAnimation()
        view.startAnimation(fadeAnimation)
    }

    fun cancelPendingHide() {
        // Removes only the runnable this controller posted, leaving other handler messages
        // untouched.
        pendingHide?.let(handler::removeCallbacks)
        pendingHide = null
    }

    fun cancelAnimation() {
        fadeAnimation?.cancel()
        view.clearAnimation()
        fadeAnimation = null
    }
}
