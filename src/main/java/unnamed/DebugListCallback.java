/*
 * Replaces the contents of DebugListFragment's adapter with each debug-action list emitted by an
 * observed LiveData. Modes 0 and 1 run the same steps, and any other mode throws a
 * NullPointerException on the first change.
 */
package unnamed;

import com.ralrilor.app.fitness.module.debug.DebugListFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.lifecycle.Observer;

public final class DebugListCallback<T> implements Observer<T> {
    public final int mode;
    /**
     * Cast to DebugListFragment on every change. A null value makes onChanged throw before the
     * adapter is touched.
     */
    public final Object fragment;

    public DebugListCallback(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        int i = this.mode;
        if (i == 0) {
            List list = (List) t;
            Intrinsics.checkNotNullParameter(list, "debugAction");
            DebugListFragment debugListFragment = (DebugListFragment) this.fragment;
            if (debugListFragment == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(list, "debugAction");
            // The adapter field may still be null when a value arrives. In that case the update is
            // skipped without error and that list is not shown.
            BaseQuickAdapter baseQuickAdapter = debugListFragment.adapter;
            if (baseQuickAdapter != null) {
                // The list goes through TypeIntrinsics.asMutableList to match the mutable list
                // type that setNewInstance takes.
                baseQuickAdapter.setNewInstance(TypeIntrinsics.asMutableList(list));
            }
        } else if (i == 1) {
            List list2 = (List) t;
            Intrinsics.checkNotNullParameter(list2, "debugAction");
            DebugListFragment debugListFragment2 = (DebugListFragment) this.fragment;
            if (debugListFragment2 == null) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(list2, "debugAction");
            BaseQuickAdapter baseQuickAdapter2 = debugListFragment2.adapter;
            if (baseQuickAdapter2 != null) {
                baseQuickAdapter2.setNewInstance(TypeIntrinsics.asMutableList(list2));
            }
        } else {
            throw null;
        }
    }
}
