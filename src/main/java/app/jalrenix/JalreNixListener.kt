/*
 * Shows each animation frame's value, rounded to one decimal, between the text view's h and i.
 */
package app.jalrenix

import android.animation.ValueAnimator
import com.ralrilor.app.fitness.arms.widget.JalreNixTextView
import java.math.BigDecimal

class JalreNixListener(private val textView: JalreNixTextView) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must run over BigDecimal values; any other type throws ClassCastException.
        val v = valueAnimator.animatedValue as BigDecimal
        val bigDecimal = v.setScale(1, BigDecimal.ROUND_HALF_UP) //保留1位小数
        textView.text = textView.h + bigDecimal + textView.i
    }
}
