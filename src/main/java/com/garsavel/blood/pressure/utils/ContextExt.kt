/*
 * Kotlin extensions on Context: a color resource resolved through ContextCompat, and dp or sp
 * turned into pixels with the display metrics.
 */
package com.garsavel.blood.pressure.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * toInt truncates: 1.5dp at density 2.625 is 3.9375, which becomes 3 px.
 */
fun Context.dp2px(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

fun Context.sp2px(sp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics).toInt()
