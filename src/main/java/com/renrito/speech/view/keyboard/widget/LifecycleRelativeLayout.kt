package com.renrito.speech.view.keyboard.widget

import android.content.Context
import android.widget.RelativeLayout

/**
 * The RelativeLayout that the keyboard's main view is built on.
 */
open class LifecycleRelativeLayout(context: Context) : RelativeLayout(context)
