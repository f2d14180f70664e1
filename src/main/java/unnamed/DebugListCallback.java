package unnamed;

import com.ralrilor.app.fitness.module.debug.DebugListFragment;

import java.util.List;

/**
 * Observer that hands a list of debug actions to the fragment's adapter. Modes 0 and 1 run the
 * same code; any other mode throws.
 */
public final class DebugListCallback<T> implements u.p.s<T> {
    public final int mode;
    public final Object fragment;

    public DebugListCallback(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    @Override // u.p.s
    public final void a(T t) {
        int i = this.mode;
        if (i == 0) {
            List list = (List) t;
            a0.r.b.g.d(list, "debugAction");
            DebugListFragment debugListFragment = (DebugListFragment) this.fragment;
            if (debugListFragment == null) {
                throw null;
            }
            a0.r.b.g.d(list, "debugAction");
            d.b.a.a.a.a baseQuickAdapter = debugListFragment.adapter;
            // With no adapter set yet, the incoming list is dropped rather than kept for later.
            if (baseQuickAdapter != null) {
                baseQuickAdapter.c(a0.r.b.l.a(list));
            }
        } else if (i == 1) {
            List list2 = (List) t;
            a0.r.b.g.d(list2, "debugAction");
            DebugListFragment debugListFragment2 = (DebugListFragment) this.fragment;
            if (debugListFragment2 == null) {
                throw null;
            }
            a0.r.b.g.d(list2, "debugAction");
            d.b.a.a.a.a baseQuickAdapter2 = debugListFragment2.adapter;
            if (baseQuickAdapter2 != null) {
                baseQuickAdapter2.c(a0.r.b.l.a(list2));
            }
        } else {
            throw null;
        }
    }
}
