/*
 * Shows a long-duration snackbar with a rounded background, centred at the bottom and sized to 95%
 * of the screen width, with an optional action.
 */
package app.ui.snackbar

import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import com.google.android.material.snackbar.Snackbar
import com.nox.fitness.weight.loss.workout.R
import com.blankj.utilcode.util.ScreenUtils

object SnackbarHelper {

    fun showSnackbar(view: View, message: String, action: String, listener: () -> Unit) {
        val duration = Snackbar.LENGTH_LONG
        val snackBar =
            Snackbar.make(view, message, duration)
        // An empty action label means no action button is shown.
        if (action.isNotEmpty()) {
            snackBar.setAction(action) {
                listener.invoke()
            }
        }
        snackBar.view.apply {
            setBackgroundResource(R.drawable.shape_corner_12)
            updateLayoutParams<CoordinatorLayout.LayoutParams> {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                anchorGravity = Gravity.BOTTOM
                val width = (ScreenUtils.getScreenWidth() * 0.95).toInt()
                // For example, a 1080-pixel screen gives 1026; a result that is not positive keeps
                // the default width.
                if (width > 0) {
                    this.width = width
                }
            }
        }
        snackBar.show()
    }

}
