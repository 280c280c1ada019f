/*
 * Hosts a collapsed and an expanded child view in one frame that slides vertically by
 * translationY: near the bottom of the screen only the collapsed bar shows, and at the top the
 * expanded view fills the screen. A pre-draw listener registered by configure sizes the host and
 * the expanded child from the screen height, then places the bar for the current state. Vertical
 * drags are tracked in onInterceptTouchEvent, moved by drag and settled into expand or collapse on
 * release, while expand, collapse and callToAction animate translationY. Each change of
 * playBarState goes to the registered listeners, and the rounded outline is recomputed from
 * translationY as the bar moves.
 */
package com.renvolia.framework.mvvvm.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.ui.binding.ViewsBinding
import app.log.LogUtils
import aim.ui.ext.PlayBarState as BackToStartBinding
import playbar.CollapsedView
import playbar.ExpandableView
import aim.ui.ext.PlayBar
import aim.ui.ext.PlayBarListener
import aim.ui.ext.animateVisibility
import app.generated.R.layout as LayoutIds
import resources.R
import view.corners.getActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.roundToInt

open class AIMExpandablePlayBar : FrameLayout, PlayBar {

    // region Fields
    private var binding: ViewsBinding? = null

    /**
     * Height of the collapsed bar, taken in updateLayoutSizes; also how far above its origin the
     * host sits when expanded.
     */
    private var barHeight: Int = 0
    /**
     * Usable screen height in pixels; stays 0 until updateLayoutSizes runs, and while it is 0 the
     * outline provider falls back to the full stroke inset.
     */
    private var screenHeight: Int = 0

    private var touchStartY: Float? = null
    private var touchStartX: Float? = null

    private var touchStartTime: Long? = null
    var vc: ViewConfiguration = ViewConfiguration.get(context)
    /**
     * Vertical distance in pixels a touch must move from its down position before it counts as a
     * drag.
     */
    var touchSlop: Int = vc.scaledTouchSlop
    private var dragging: Boolean = false
    private var fullScreen: Boolean = false

    private var expandedView: ExpandableView<*>? = null
    private var collapsedView: CollapsedView<*>? = null

    /**
     * Space kept below the collapsed bar: the configured spacing plus, in full-screen mode, the
     * decor strip below the visible frame (see updateTopInset).
     */
    private var topInset = 0

    private var outlineSpacing = 0

    // endregion

    // region Properties
    private var startTranslationY = translationY
    private val defaultOutlineSpacing: Int by lazy {
        context.resources.getDimension(R.dimen.aim_expandable_playbar_spacing).toInt()
    }
    private val defaultOutlineCornerRadius: Int by lazy {
            context.resources.getDimension(R.dimen.aim_expandable_playbar_corner_radius).toInt()
    }

    private var playBarState = BackToStartBinding.UNKNOWN
        set(newState) {
            // Listeners hear only real changes, and only after the field is updated, so a listener
            // reading state sees the new value; repeated drag moves set UNKNOWN but notify once.
            val stateHasChanged = newState != field
            field = newState
            if (stateHasChanged)
                listeners.forEach { it.onStateChanged(newState) }
        }
    /**
     * Copy-on-write lets a listener add or clear listeners while being notified without breaking
     * the forEach iteration.
     */
    private val listeners: MutableList<PlayBarListener> = CopyOnWriteArrayList()
    private val preDrawListener = ExpandablePlayBarPreDrawListener(this)
    // endregion

    // region Constructor
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AIMExpandablePlayBar)
        val topInset = a.getDimensionPixelSize(
                R.styleable.AIMExpandablePlayBar_barTopInset,
                0)
        val outlineSpacing = a.getDimensionPixelSize(
                R.styleable.AIMExpandablePlayBar_outlineSpacing,
                defaultOutlineSpacing)
        val outlineCornerRadius = a.getDimensionPixelSize(
                R.styleable.AIMExpandablePlayBar_outlineCornerRadius,
                defaultOutlineCornerRadius)
        val fullScreen = a.getBoolean(R.styleable.AIMExpandablePlayBar_fullScreen, false)
        a.recycle()

        inflateBinding()
        // Arguments are positional: the styled top inset becomes configure's spacing, and the
        // styled outline spacing becomes its outlineInset, which the outline provider uses as
        // stroke width.
        configure(topInset, outlineSpacing, outlineCornerRadius, fullScreen)
    }
    // endregion

    // region View Methods
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Exactly two direct children are expected; with any other count, or without one of each
        // kind, only a debug message is logged, and the ?. accesses elsewhere do nothing for a
        // missing child.
        if (childCount == 2) {
            children.forEach {
                if (it is ExpandableView<*>)
                    expandedView = it
                else if (it is CollapsedView<*>)
                    collapsedView = it
            }
            if (expandedView == null || collapsedView == null)
                LogUtils.logDebug(this, "Expandable playbar requires 2 children, one " +
                        "${CollapsedView::class.java.simpleName} and one " +
                        ExpandableView::class.java.simpleName)
            else {
                // Every attach starts from the collapsed look.
                expandedView?.visibility = View.GONE
                collapsedView?.visibility = View.VISIBLE
            }
        } else
            LogUtils.logDebug(this, "Expandable playbar requires 2 children, one " +
                    "${CollapsedView::class.java.simpleName} and one " +
                    ExpandableView::class.java.simpleName)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Kept so the code after the when can tell that a drag ended during this event.
        val wasDragging = dragging
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = ev.y
                touchStartX = ev.x
                touchStartTime = System.currentTimeMillis()
                // Baseline for deciding the drag direction on release.
                startTranslationY = translationY
            }
            MotionEvent.ACTION_MOVE -> {
                val touchStartY = touchStartY
                if (!dragging && touchStartY != null)
                    // Either vertical direction beyond touchSlop starts a drag; horizontal
                    // movement is not considered.
                    if (ev.y - touchStartY > touchSlop || ev.y - touchStartY < -touchSlop)
                        dragging = true
                if (dragging) {
                    // While the finger moves the bar the state is UNKNOWN, so a later expand or
                    // collapse is not skipped by their already-in-state check.
                    playBarState = BackToStartBinding.UNKNOWN
                    if (touchStartY != null)
                        // Passes the down Y and the current Y; drag moves the bar by their
                        // difference.
                        drag(touchStartY, ev.y)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    expandedView?.alpha = 1f
                    collapsedView?.alpha = 1f
                    // The release threshold depends on direction: moving up uses 70% of
                    // (screenHeight - topInset), moving down 30%. With screenHeight 2000 and
                    // topInset 100, an upward drag expands if translationY is at most 1330, and a
                    // downward one collapses once it passes 570.
                    val percentage = if (startTranslationY - translationY > 0) 0.7f else 0.3f
                    if (translationY <= screenHeight.minus(topInset).times(percentage)) {
                        expandedView?.visibility = View.VISIBLE
                        collapsedView?.visibility = View.GONE
                        expand()
                    } else {
                        expandedView?.visibility = View.GONE
                        collapsedView?.visibility = View.VISIBLE
                        collapse()
                    }
                    // Clearing the start point means a MOVE without a new DOWN cannot start
                    // another drag.
                    touchStartY = null
                    touchStartX = null
                    dragging = false
                }
            }
        }

        if (wasDragging != dragging)
            LogUtils.logVerbose(this, "Dragging = $dragging")
        // Returning true after a drag ends takes the UP or CANCEL away from the children, which
        // get ACTION_CANCEL instead, so the release is not handled as a tap on them.
        if (wasDragging && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL))
            return true

        // Downs and moves fall through to the default, so children keep receiving them while the
        // drag is tracked here.
        return super.onInterceptTouchEvent(ev)
    }
    // endregion

    // region Customise Methods
    open fun configure(spacing: Int, outlineInset: Int, cornerRadius: Int, fullScreen: Boolean) {
        // Only outlineSpacing and fullScreen are stored; updateLayoutSizes reads them later.
        this.outlineSpacing = spacing
        this.fullScreen = fullScreen

        isClickable = false

        // Clipping to the provider's outline trims the host and its children to a rounded shape
        // that follows translationY.
        outlineProvider = PlayBarOutlineProvider(outlineInset, this, cornerRadius)
        clipToOutline = true

        // Removing before adding leaves one registration even if configure runs again; the
        // listener calls updateLayoutSizes on the next pre-draw and then unregisters itself.
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    fun updateLayoutSizes() {
        // Read before the resize below takes effect, so this is the bar's own height rather than
        // the enlarged host height.
        barHeight = measuredHeight
        updateTopInset(outlineSpacing, fullScreen)
        if (fullScreen) {
            val activity = getActivity()
            val decorView: View? = activity?.window?.decorView
            // Without a window decor view, screenHeight keeps its previous value.
            if (decorView != null)
                screenHeight = decorView.bottom - decorView.top
        } else {
            val drawingRect = Rect()
            rootView.getWindowVisibleDisplayFrame(drawingRect)
            screenHeight = drawingRect.bottom - drawingRect.top
        }

        // Resize the host view
        layoutParams?.let {
            // The host becomes one bar taller than the screen; reassigning layoutParams makes the
            // view apply the new height.
            layoutParams.height = screenHeight + barHeight
            layoutParams = it
        }

        // Resize the expanded view to fill the screen
        expandedView?.apply {
            layoutParams?.let {
                it.height = screenHeight + barHeight
                this.layoutParams = it
            }
        }

        // translate the expanded view down so the collapsed view appears at the bottom
        expandedView?.apply {
            // Top padding of barHeight pairs with the expanded translationY of -barHeight. With
            // barHeight 200, the host sits 200 above its origin and the content starts 200 into
            // it, so the content begins at the top.
            this.setPadding(paddingLeft, barHeight, paddingRight, paddingBottom)
        }

        // check state and update translation y as required
        if (playBarState == BackToStartBinding.EXPANDED) {
            expandedView?.visibility = View.VISIBLE
            collapsedView?.visibility = View.GONE
            // Any state other than EXPANDED is placed at the collapsed rest, screenHeight -
            // barHeight - topInset, for example 2000 - 200 - 100 = 1700.
            translationY = -barHeight.toFloat()
        } else
            translationY = screenHeight.minus(barHeight).minus(topInset).toFloat()

        // Listeners are told each time sizes are applied, after the bar is in position.
        listeners.forEach {
            it.onPlayBarAttached(this)
        }
    }

    fun addListener(listener: PlayBarListener) {
        // Ensure we don't add the same listener twice
        if (listeners.contains(listener))
            return

        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    open fun expand() {
        if (playBarState == BackToStartBinding.EXPANDED)
            return // Already expanded

        LogUtils.logVerbose(this, "expand")
        // The state is set before the attachment check, so a detached call still records EXPANDED,
        // and updateLayoutSizes later places the bar there without animation.
        playBarState = BackToStartBinding.EXPANDED

        if (!isAttachedToWindow)
            return

        // Animates from the current position to -barHeight with the animator's default duration;
        // the outline depends on translationY, so it is refreshed on every frame and once more at
        // the end.
        val animator = ObjectAnimator.ofFloat(
                this,
                "translationY",
                translationY,
                -barHeight.toFloat()).apply {
            addUpdateListener { invalidateOutline() }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    invalidateOutline()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        animator.start()

        // The visibility swaps run alongside the slide, not after it.
        expandedView?.animateVisibility(View.VISIBLE)
        collapsedView?.animateVisibility(View.GONE)
    }

    open fun collapse() {
        if (playBarState == BackToStartBinding.COLLAPSED)
            return // Already collapsed

        LogUtils.logVerbose(this, "collapse")
        // As in expand, the state is recorded even when the view is detached.
        playBarState = BackToStartBinding.COLLAPSED

        // If the view isn't attached to the window, do not animate and exit here
        if (!isAttachedToWindow)
            return

        // The target is the collapsed rest, screenHeight - barHeight - topInset.
        val animator = ObjectAnimator.ofFloat(
                this,
                "translationY",
                translationY,
                screenHeight.minus(barHeight).minus(topInset).toFloat()).apply {
            addUpdateListener { invalidateOutline() }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    invalidateOutline()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        animator.start()
        expandedView?.animateVisibility(View.GONE)
        collapsedView?.animateVisibility(View.VISIBLE)
    }

    override fun callToAction() {
        if (!isAttachedToWindow) return
        LogUtils.logVerbose(this, "callToAction()")
        // The state becomes COLLAPSED at once, while both views stay visible until the animation
        // ends.
        playBarState = BackToStartBinding.COLLAPSED
        // Ensure all views visible
        expandedView?.visibility = View.VISIBLE
        collapsedView?.visibility = View.VISIBLE

        // Bounces the bar twice over 2000 ms: up to one barHeight above the collapsed rest, down
        // to the rest, up again and down. With screenHeight 2000, barHeight 200 and topInset 100,
        // the keyframes after the start are 1500, 1700, 1500, 1700.
        val animator = ValueAnimator.ofFloat(
                translationY,
                (screenHeight - barHeight * 2 - topInset).toFloat(),
                (screenHeight - barHeight - topInset).toFloat(),
                (screenHeight - barHeight * 2 - topInset).toFloat(),
                (screenHeight - barHeight - topInset).toFloat()
        ).apply {
            duration = 2000L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                // Cross-fade by position: at 1700 of 2000, the expanded view has alpha 0.15 and
                // the collapsed view 0.85.
                expandedView?.alpha = 1 - (value / screenHeight.toFloat())
                collapsedView?.alpha = (value / screenHeight.toFloat())
                translationY = value
                invalidateOutline()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Alphas are reset to 1 before the expanded view is hidden, so it is opaque
                    // when it is next shown.
                    expandedView?.alpha = 1f
                    collapsedView?.alpha = 1f

                    expandedView?.animateVisibility(View.GONE)
                    collapsedView?.animateVisibility(View.VISIBLE)
                    invalidateOutline()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        animator.start()
    }

    fun setState(state: BackToStartBinding) {
        when (state) {
            // UNKNOWN changes only the stored state and notifies listeners; the bar does not move.
            BackToStartBinding.UNKNOWN -> playBarState = BackToStartBinding.UNKNOWN
            BackToStartBinding.COLLAPSED -> collapse()
            BackToStartBinding.EXPANDED -> expand()
        }
    }

    override val state: BackToStartBinding get() = playBarState

    /**
     * UNKNOWN, as after a drag, counts as not expanded, so toggle expands.
     */
    override fun toggle() = if (playBarState == BackToStartBinding.EXPANDED) collapse() else expand()
    // endregion

    // region Private Methods
    private fun drag(dy: Float, translationY: Float) {
        if (!isEnabled) return

        expandedView?.visibility = View.VISIBLE
        collapsedView?.visibility = View.VISIBLE

        // dy is the down Y and translationY the current touch Y, so on every move event the offset
        // from the down position is subtracted from the current translation. A finger 50 px above
        // its down point lowers translationY by 50 on that event.
        val newTranslationY = this.translationY - (dy - translationY)
        // Alpha is computed from the translation before this move, and is applied even when the
        // move is rejected below.
        expandedView?.alpha = 1 - (this.translationY / screenHeight)
        collapsedView?.alpha = (this.translationY / screenHeight)

        // Moves outside 0..(screenHeight - barHeight - topInset) are dropped whole rather than
        // clamped, so dragging cannot reach the expanded position of -barHeight; the release step
        // animates there.
        if (newTranslationY < 0 || newTranslationY > screenHeight - barHeight - topInset)
            return

        this.translationY = newTranslationY

        invalidateOutline()
    }

    private fun inflateBinding() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        // attachToRoot is true, so the layout's root is added as a child of this view.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.expandable_play_bar, this, true)
    }

    private fun updateTopInset(spacing: Int, fullScreen: Boolean) {
        var topInset = 0
        if (fullScreen) {
            val drawingRect = Rect()
            val activity = getActivity()
            val decorView: View? = activity?.window?.decorView
            if (decorView != null) {
                rootView.getWindowVisibleDisplayFrame(drawingRect)
                // Full-screen mode adds the part of the decor view below the visible display frame
                // to the spacing; otherwise topInset is just the spacing.
                topInset = decorView.bottom - drawingRect.bottom
            }
        }
        this.topInset = spacing + topInset
    }

    private fun removePreDrawListener(listener: ViewTreeObserver.OnPreDrawListener) {
        viewTreeObserver.removeOnPreDrawListener(listener)
    }

    // Class Definitions
    private class ExpandablePlayBarPreDrawListener(
        private val bar: AIMExpandablePlayBar
    ) : ViewTreeObserver.OnPreDrawListener {
        /**
         * Sizes are applied, the listener removes itself, and returning true lets this frame draw.
         */
        override fun onPreDraw(): Boolean {
            bar.updateLayoutSizes()
            bar.removePreDrawListener(this)

            return true
        }
    }

    private class PlayBarOutlineProvider(
            private val strokeWidth: Int,
            private val bar: AIMExpandablePlayBar,
            private val cornerRadius: Int) : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            // The inset scales with position as strokeWidth * translationY / screenHeight, or is
            // the full strokeWidth while screenHeight is 0. With strokeWidth 16 at 1700 of 2000,
            // it is 14.
            val inset: Int = (
                    strokeWidth * (
                            if (bar.screenHeight > 0)
                                bar.translationY / bar.screenHeight.toFloat()
                            else 1f
                    )
                    ).roundToInt()

            // The bottom trim grows from 0 toward topInset as the bar nears the collapsed rest. It
            // is the full topInset at the rest or when the rest is not positive. At 850 of a 1700
            // rest with topInset 100, it is 50.
            val outsetInset: Int = (
                    bar.topInset * (
                            if (bar.screenHeight - bar.barHeight - bar.topInset > 0 && bar.translationY.roundToInt() != bar.screenHeight - bar.barHeight - bar.topInset)
                                bar.translationY / (bar.screenHeight - bar.barHeight - bar.topInset).toFloat() else 1f)
                    ).roundToInt()

            // The bottom works out to screenHeight - translationY - inset - outsetInset; at the
            // collapsed rest 1700 it is 200 - 14 + 100 - 100 = 186, so only the bar shows. Corners
            // are rounded only while translationY is positive, which leaves the expanded view
            // square.
            outline.setRoundRect(
                    inset,
                    inset,
                    view.width - inset,
                    bar.barHeight - inset + (bar.screenHeight - bar.barHeight - bar.translationY.roundToInt()) - outsetInset,
                    if (bar.translationY > 0) cornerRadius.toFloat() else 0f)
        }
    }
    // endregion
}
