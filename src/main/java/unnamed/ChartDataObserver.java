/*
 * Forwards each chart-item list emitted by an observed LiveData to
 * TrainHistoryDetailFragment.bindDateList, along with the fragment held in fragment. Modes 0, 1
 * and 2 run the same steps. Any other mode throws a NullPointerException when a value arrives, not
 * when the observer is built.
 */
package unnamed;

import com.ralrilor.app.fitness.module.history.ui.TrainHistoryDetailFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class ChartDataObserver<T> implements Observer<T> {
    /**
     * Picks the branch in onChanged, and only 0 to 2 are accepted.
     */
    public final int mode;
    /**
     * Held as Object and cast to TrainHistoryDetailFragment on every change, so a different type
     * fails there with ClassCastException.
     */
    public final Object fragment;

    public ChartDataObserver(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        int i = this.mode;
        if (i == 0) {
            List list = (List) t;
            TrainHistoryDetailFragment trainHistoryDetailFragment = (TrainHistoryDetailFragment) this.fragment;
            // A null list fails here with a Kotlin null-check exception, before bindDateList is
            // reached.
            Intrinsics.checkNotNullParameter(list, "chartAdapterItemBean");
            TrainHistoryDetailFragment.bindDateList(trainHistoryDetailFragment, list);
        } else if (i == 1) {
            List list2 = (List) t;
            TrainHistoryDetailFragment trainHistoryDetailFragment2 = (TrainHistoryDetailFragment) this.fragment;
            Intrinsics.checkNotNullParameter(list2, "chartAdapterItemBean");
            TrainHistoryDetailFragment.bindDateList(trainHistoryDetailFragment2, list2);
        } else if (i == 2) {
            List list3 = (List) t;
            TrainHistoryDetailFragment trainHistoryDetailFragment3 = (TrainHistoryDetailFragment) this.fragment;
            Intrinsics.checkNotNullParameter(list3, "chartAdapterItemBean");
            TrainHistoryDetailFragment.bindDateList(trainHistoryDetailFragment3, list3);
        } else {
            throw null;
        }
    }
}
