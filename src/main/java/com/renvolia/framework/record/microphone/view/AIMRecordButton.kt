/*
 * Provides a record button that inflates a layout holding a progress circle and an image button.
 * Touches on the button go through RecordButtonTouchListener, which reads the start and stop
 * listeners stored here. The image and colour methods build their drawables on the calling thread.
 * They then hand the result to the progress circle through post, so the view is updated on its UI
 * thread.
 */
package com.renvolia.framework.record.microphone.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.image3.tintDrawable
import com.renvolia.framework.mvvvm.view.AIMImageButton
import com.renvolia.framework.mvvvm.view.AIMProgressCircleImageView
import recording.R
import app.record.RecordActionListener
import app.record.RecordStateListener

class AIMRecordButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Null until initViews finds the view, and it stays null if the layout lacks that id. That is
     * why every use below goes through a safe call.
     */
    var prgCircleViewRecord: AIMProgressCircleImageView? = null
    var btnRecord: AIMImageButton? = null
    /**
     * Assigned before initViews runs in init. Swapping those two lines would attach a not-yet-set
     * listener to the button.
     */
    private val touchListener: View.OnTouchListener
    /**
     * The setter is private and the getter is internal, so RecordButtonTouchListener can read the
     * listener while only setOnStartListener can change it.
     */
    internal var onStartListener: RecordStateListener? = null
        private set
    internal var onStopListener: RecordActionListener? = null
        private set

    init {
        touchListener = RecordButtonTouchListener(this)
        initViews()
    }

    private fun initViews() {
        // Passing this as the root adds the inflated layout as children of this FrameLayout, so
        // findViewById below can find its views.
        inflate(context, R.layout.aim_record_button, this)
        prgCircleViewRecord = findViewById<AIMProgressCircleImageView>(R.id.progress_circle_view)


        btnRecord = findViewById<AIMImageButton>(R.id.btn_record)
        btnRecord?.setOnTouchListener(touchListener)

    }

    /**
     * Builds the layers bottom to top: an optional solid background colour, then the icon. For
     * example, a background and a tint colour give two layers, a ColorDrawable and then the tinted
     * icon. If tintDrawable returns null, the icon is left out. A drawable id that cannot be
     * loaded changes nothing.
     */
    fun showFinalImage(
        finalImageResource: Int,
        finalImageResourceColor: Int?,
        finalImageBackgroundColor: Int?
    ) {
        ContextCompat.getDrawable(context, finalImageResource)?.let { itDrawable ->
            val layers = arrayListOf<Drawable>()
            finalImageBackgroundColor?.let {
                layers.add(ColorDrawable(it))
            }

            if (finalImageResourceColor != null) {
                itDrawable.tintDrawable(finalImageResourceColor)?.let { itTint ->
                    layers.add(itTint)
                }
            } else {
                layers.add(itDrawable)
            }

            val finalDrawable = LayerDrawable(layers.toTypedArray())
            // Runs after the view's queued work on its UI thread, so this method can be called
            // from any thread.
            post {
                prgCircleViewRecord?.setFinalImage(
                    finalDrawable,
                    finalImageBackgroundColor
                )
            }
        }
    }

    /**
     * Mirrors showFinalImage but sets the image shown before the final state. It uses the same
     * layer order and the same rules for null values.
     */
    fun showInitialImage(
        initialImageResource: Int,
        initialImageResourceColor: Int?,
        initialImageBackgroundColor: Int?
    ) {
        ContextCompat.getDrawable(context, initialImageResource)?.let { itDrawable ->
            val layers = arrayListOf<Drawable>()
            initialImageBackgroundColor?.let {
                layers.add(ColorDrawable(it))
            }

            if (initialImageResourceColor != null) {
                itDrawable.tintDrawable(initialImageResourceColor)?.let { itTint ->
                    layers.add(itTint)
                }
            } else {
                layers.add(itDrawable)
            }

            val initialDrawable = LayerDrawable(layers.toTypedArray())
            post {
                prgCircleViewRecord?.setInitialImage(
                    initialDrawable,
                    initialImageBackgroundColor
                )
            }
        }
    }


    /**
     * The value is passed through unchanged, and it is applied later through post rather than at
     * once.
     */
    fun setProgress(value: Float) {
        post {
            prgCircleViewRecord?.progress = value
        }
    }

    fun setProgressFillColor(value: Int) {
        post {
            prgCircleViewRecord?.setProgressFillColor(value)
        }
    }

    fun setBorderColor(value: Int) {
        post {
            prgCircleViewRecord?.setBorderColor(value)
        }
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    fun setOnStartListener(listener: RecordStateListener) {
        onStartListener = listener
    }

    fun setOnStopListener(listener: RecordActionListener) {
        onStopListener = listener
    }
}
