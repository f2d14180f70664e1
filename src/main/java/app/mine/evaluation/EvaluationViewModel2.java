/*
 * An empty ViewModel that adds no state or behavior to the androidx base class.
 */
package app.mine.evaluation;

import androidx.lifecycle.ViewModel;

public final class EvaluationViewModel2 extends ViewModel {
}
