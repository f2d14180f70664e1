package com.ralrilor.app.fitness.module.common.utils

import app.splash.animation.CoroutineUtils

/**
 * Number formats for display: values are kept to one decimal (half up) and shown without a
 * trailing ".0".
 */
object FormatUtils {

    /** The value rounded to one decimal. */
    @JvmStatic
    fun round(value: Float): Float = CoroutineUtils.round(value)

    @JvmStatic
    fun formatFloat(value: Float?): Float = CoroutineUtils.round(value ?: 0f)

    /** The value as text with at most one decimal: 2.5 gives "2.5", 3.0 gives "3". */
    @JvmStatic
    fun formatDecimal(value: Float?): String = CoroutineUtils.formatFloat(value)

    @JvmStatic
    fun format(value: Float?): String = CoroutineUtils.formatFloat(value)
}

/** One decimal: 12.34 gives 12.3. */
fun Float.roundOneDecimal(): Float = CoroutineUtils.round(this)

/** Text with at most one decimal ("12.3", "70"). */
fun Float.oneDecimalString(): String = CoroutineUtils.formatFloat(this)

fun Float?.formatCal(): String = CoroutineUtils.formatFloat(this)

fun Float.formatWeight(): String = CoroutineUtils.formatFloat(this)

/** Calories kept to one decimal. */
@JvmName("roundCalories")
fun Float.formatCalories(): Float = CoroutineUtils.round(this)

/** Calories as text with at most one decimal. */
fun formatCalories(calories: Float): String = CoroutineUtils.formatFloat(calories)

fun formatNumber(value: Number?): String = CoroutineUtils.formatFloat(value?.toFloat())

fun Float.kgToLb(): Float = CoroutineUtils.kgToLb(this)

fun Float.lbToKg(): Float = CoroutineUtils.lbToKg(this)

fun Float.cmToIn(): Float = CoroutineUtils.cmToIn(this)

fun Float.inToCm(): Float = CoroutineUtils.inToCm(this)

fun toPounds(kg: Float): Float = CoroutineUtils.kgToLb(kg)

/** BMI of this weight in kg for a height in metres. */
fun Float.calcBmi(heightM: Float): Float = CoroutineUtils.calculateBmi(this, heightM)

fun calculateBmi(weightKg: Float?, heightM: Float?): Float = CoroutineUtils.calculateBmi(weightKg, heightM)

/** The number in this text, null when it is not one. */
fun String?.parseFloat(): Float? = CoroutineUtils.parseFloat(this)

fun ozToMl(oz: Float): Float = CoroutineUtils.ozToMl(oz)

/** An amount entered in ounces, in millilitres. */
fun Int.convertVolume(): Float = CoroutineUtils.ozToMl(toFloat())
