package com.xt.matisse.internal.ui.widget

import android.content.Context
import android.util.AttributeSet

/** The preview's mark of whether the photo shown is selected. */
class CheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CheckRadioView(context, attrs)
