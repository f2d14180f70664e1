package app.mine.evaluation;

import u.p.z_2;

/**
 * Declares no members of its own.
 */
public final class EvaluationViewModel2 extends z_2 {
}
