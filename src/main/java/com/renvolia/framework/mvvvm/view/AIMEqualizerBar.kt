/*
 * Equalizer slider on the volume_control data binding, inflated in the constructor before any
 * setter touches binding. setLevel turns a dB value into seek bar progress and label text,
 * frequencyBand writes its own label, and the top-level functions forward bound values to these
 * members.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.VolumeControlBinding
import app.generated.R.layout as LayoutIds
import kotlin.math.roundToInt

class AIMEqualizerBar : FrameLayout {

    interface EqualizerListener {

    }
    private lateinit var inflater: LayoutInflater

    lateinit var binding: VolumeControlBinding

    var range: Int? = null
    var maxDB: Int? = null
    var minDB: Int? = null
    var dB: Int? = null
    var frequencyBand: Int? = null
        set(band) {
            field = band
            // A null band is written as the text nullHz.
            binding.verticalText = "${band.toString()}Hz"
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateBinding()
    }

    fun inflateBinding() {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<VolumeControlBinding>(
            inflater, LayoutIds.volume_control, this, true
        )

    }

    fun setLevel(newDB: Int?, newMaxDB: Int?, newMinDB: Int?) {
        // If any argument is null, nothing changes at all.
        if (newDB != null && newMaxDB != null && newMinDB != null) {
            val range = newMaxDB.minus(newMinDB)
            // Example: min -12, max 12, dB 3 gives (3 + 12) / 24 * 100 = 62.5, rounded to 63; a
            // zero or negative range leaves progress as it was, though label and fields still
            // update.
            if (range > 0) {
                // Level as a percentage of the min..max range
                binding.seekBar.progress = ((newDB.toFloat() - newMinDB) / range * 100f).roundToInt()
            }
            binding.labelText = "${newDB}dB"
            this.dB = newDB
            this.maxDB = newMaxDB
            this.minDB = newMinDB
            this.range = range
        }
    }

    fun setOnSeekBarChangeListener(listener: ((Int) -> Unit)?) {
        binding.seekBar.setOnProgressChangeListener(listener)
    }

}

fun setFrequencyBand(bar: AIMEqualizerBar, band: Int?) {
    bar.frequencyBand = band
}

fun bindSeekBarListener(bar: AIMEqualizerBar, listener: ((Int) -> Unit)?) = bar.setOnSeekBarChangeListener(listener)

/**
 * Takes minDB, maxDB, dB but passes them to setLevel as dB, maxDB, minDB.
 */
fun setEqualizerValues(bar: AIMEqualizerBar, minDB: Int?, maxDB: Int?, dB: Int?) = bar.setLevel(dB, maxDB, minDB)
