/*
 * Draws a circular image that fills from the bottom with a second image as progress rises, with a
 * track arc and a fill arc drawn around the edge. setInitialImage sets the base image through the
 * inherited image view, while setFinalImage turns the second image into a rotated bitmap shader
 * kept in imagePaint. onDraw converts progress, a percentage, into a fill height and the arc angle
 * that matches it. The border, track and outline paints and radii come from CircleImageBase, and
 * changing the progress or the fill colour invalidates the view so the next draw uses the new
 * value.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.image3.asBitmap as toBitmap
import kotlin.math.acos
import aim.ui.ext.CircleImageBase

class AIMProgressCircleImageView : CircleImageBase {

    private val arcBounds = RectF()
    private val progressFillPaint = Paint()
    private val imagePaint = Paint()
    private val clipRect = Rect()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * onDraw paints the fill with the canvas turned 180 degrees, so the shader bitmap is turned
     * first to make the image appear upright.
     */
    private fun rotate180(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(180f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Centres the source on a bitmap the size of the view, without scaling it; the view needs a
     * non-zero laid-out size, since Bitmap.createBitmap rejects zero dimensions.
     */
    private fun createCircleBitmap(
        sourceBitmap: Bitmap,
        backgroundColor: Int,
        addBackground: Boolean
    ): Bitmap {

        val sourceBitmapHeight = sourceBitmap.height
        val sourceBitmapWidth = sourceBitmap.width

        val backgroundBitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // A recycled source gives back the blank, view-sized bitmap.
        if (sourceBitmap.isRecycled) return backgroundBitmap

        val centerWidth = width / 2
        val centerHeight = height / 2
        val inputBitmap =
            Bitmap.createBitmap(width, height, sourceBitmap.config)
        val toReturn = inputBitmap
        val canvas = Canvas(inputBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        // Offsets centre the source: in a view 200 wide, a source 100 wide is drawn with its left
        // edge at 50.
        canvas.drawBitmap(
            sourceBitmap,
            (centerWidth - sourceBitmapWidth / 2).toFloat(),
            (centerHeight - sourceBitmapHeight / 2).toFloat(), null
        )
        // The background colour is drawn under the image only when the caller supplied one.
        if (addBackground) {
            val backgroundCanvas = Canvas(backgroundBitmap)
            backgroundCanvas.drawColor(backgroundColor)

            // create a mutable mockup bitmap
            val mutableBitmap = Bitmap.createBitmap(
                inputBitmap.width,
                inputBitmap.height,
                inputBitmap.config
            )

            // canvas to draw to the mutable mockup bitmap
            val mutableCanvas = Canvas(mutableBitmap)
            // draw the background to the mutable one
            mutableCanvas.drawBitmap(
                backgroundBitmap,
                Matrix(), null
            )
            // draw the centred image over it
            mutableCanvas.drawBitmap(
                inputBitmap, 0.toFloat(), 0.toFloat(),
                null
            )
            return mutableBitmap
        } else return toReturn
    }

    /**
     * A null colour means no background layer; the white passed along is then never drawn.
     */
    fun setFinalImage(finalImage: Drawable, finalImageBackgroundColor: Int?) {
        val bitmap = finalImage.toBitmap()
        if (bitmap != null) {
            val circleBitmap = createCircleBitmap(
                bitmap,
                finalImageBackgroundColor ?: Color.WHITE,
                finalImageBackgroundColor != null
            )
            val shader = BitmapShader(
                rotate180(circleBitmap),
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
            imagePaint.isAntiAlias = true
            imagePaint.shader = shader
            invalidate()
        }
    }

    fun setInitialImage(initialImage: Drawable, initialImageBackgroundColor: Int?) {
        val bitmap = initialImage.toBitmap()
        if (bitmap != null) {
            val circleBitmap = createCircleBitmap(
                bitmap,
                initialImageBackgroundColor ?: Color.WHITE,
                initialImageBackgroundColor != null
            )
            setImageBitmap(circleBitmap)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until the base class holds an image.
        if (image == null) return
        if (borderWidth != 0) {
            canvas.drawCircle(width / 2f, height / 2f, borderRadius, borderPaint)
        }

        // The arcs use the current clip bounds as their oval.
        canvas.getClipBounds(clipRect)
        arcBounds.set(clipRect)

        canvas.save()
        // Converts the percentage to a fraction: 25 becomes 0.25.
        val corrProg = progress / 100f
        val p = if (corrProg == 1f) {
            1f
        } else {
            corrProg
        }
        // Worked example: height and width 200 at 25% give a fill height of 50 and acos((100 - 50)
        // / 100) = 60 degrees.
        val progressScale = height * p
        val innerRadius = width / 2f
        val progressAngle =
            acos(((innerRadius - progressScale) / innerRadius).toDouble()).times(
                180
            ).div(Math.PI).toFloat()

        // Android measures angles clockwise from three o'clock, so 90 is the bottom: with 60
        // degrees, the track runs from 150 through 240 degrees over the top, leaving the bottom 30
        // to 150 for the fill.
        canvas.drawArc(
            arcBounds,
            90 + progressAngle,
            360 - progressAngle.times(2),
            false,
            trackPaint
        ) // this draws the background track arc
        canvas.restore()

        canvas.save()
        canvas.rotate(180f, (width / 2).toFloat(), (height / 2).toFloat())
        // On the rotated canvas, 210 to 330 is the top, which lands on the screen's bottom 30 to
        // 150 arc and meets the track exactly.
        canvas.drawArc(
            arcBounds,
            270 - progressAngle,
            progressAngle.times(2),
            false,
            progressFillPaint
        ) // this draws the progress fill arc

        // draw inverted image
        canvas.restore()

        canvas.save()
        canvas.rotate(180f, (width / 2).toFloat(), (height / 2).toFloat())
        // On the rotated canvas this strip from y 0 to the fill height lies at the top, so on
        // screen it covers the bottom progressScale pixels.
        canvas.drawRect(0f, 0f, width.toFloat(), progressScale, imagePaint)
        canvas.restore()

        // draw outline
        if (outlineWidth != 0) {
            canvas.drawCircle(width / 2f, height / 2f, outlineRadius, outlinePaint)
        }
    }

    fun setProgressFillColor(color: Int) {
        progressFillPaint.color = color
        invalidate()
    }

    /**
     * Read in onDraw as a percentage, where 100 fills the whole height.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
}
