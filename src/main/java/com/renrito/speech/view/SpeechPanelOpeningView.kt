/*
 * Shows nine opening-line labels and, on a tap, sends the tapped label's current text to the
 * hosting input service's openingOnClick.
 */
package com.renrito.speech.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.renrito.speech.R
import com.renrito.speech.SpeechKeyboardMainService

/**
 * 话术开场白
 * */
class SpeechPanelOpeningView : RelativeLayout {

    constructor(context: Context, attributeSet: AttributeSet?)
            : super(context, attributeSet) {
        // Attaches the layout to this view so the labels below can be found by id.
        LayoutInflater.from(context).inflate(R.layout.speech_panel_opening, this, true)
        // Each label sends its own text read at click time, so changing a label's text in the
        // layout or at runtime changes what is sent.
        findViewById<TextView>(R.id.opening_label_a).let { label ->
            label.setOnClickListener { openingOnClick(label.text.toString()) }
        }
        findViewById<TextView>(R.id.opening_label_b).let { label ->
            label.setOnClickListener { openingOnClick(label.text.toString()) }
        }
        findViewById<TextView>(R.id.opening_label_c).let { label ->
            label.setOnClickListener { openingOnClick(label.text.toString()) }
        }
        findViewById<TextView>(R.id.opening_label_d).let { label ->
            label.setOnClickListener { openingOnClick(label.text.toString()) }
        }
        findViewById<TextView>(R.id.opening_label_e).let { label ->
            label.setOnClickListener { openingOnClick(label.text.toString()) }
        }
        findViewById<TextView>(R.id.opening_label_f).let { label ->
            label.setOnClickListener { openingOnClick(label.text.toString()) }
        }
        findViewById<TextView>(R.id.opening_label_g).let { label ->
            label.setOnClickListener { openingOnClick(label.text.toString()) }
        }
        findViewById<TextView>(R.id.opening_label_h).let { label ->
            label.setOnClickListener { openingOnClick(label.text.toString()) }
        }
        findViewById<TextView>(R.id.opening_label_i).let { label ->
            label.setOnClickListener { openingOnClick(label.text.toString()) }
        }
    }


    /**
     * Forwards only when this view's context is that service; with any other context the safe cast
     * gives null and the tap does nothing.
     */
    private fun openingOnClick(text: String) {
        (context as? SpeechKeyboardMainService)?.openingOnClick(text)
    }
}
