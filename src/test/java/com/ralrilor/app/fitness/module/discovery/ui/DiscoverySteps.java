package com.ralrilor.app.fitness.module.discovery.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.nox.fitness.weight.loss.workout.R;

import app.start.FromStart;

/** The discovery area's shared steps: the Discovery tab with its page loaded, and its cards. */
final class DiscoverySteps {

    private DiscoverySteps() {
    }

    /** A new user's Discovery tab, once /page/find has filled the page and the plan cards. */
    static DiscoveryNewFragment discovery() throws Exception {
        return discovery(FromStart.visitorMain());
    }

    /** The main screen's Discovery tab, once /page/find has filled the page and the plan cards. */
    static DiscoveryNewFragment discovery(FragmentActivity main) throws Exception {
        DiscoveryNewFragment discovery = FromStart.tab(main, 1, DiscoveryNewFragment.class);
        FromStart.waitFor("the discovery page", () -> filled(discovery, R.id.rv_discovery) && filled(discovery, R.id.layout_discovery_recommend));
        return discovery;
    }

    private static boolean filled(DiscoveryNewFragment fragment, int id) {
        RecyclerView list = fragment.requireView().findViewById(id);
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0;
    }

    /** The items of one of the page's lists. */
    static java.util.List<Object> items(DiscoveryNewFragment fragment, int list) {
        return ((BaseBinderAdapter) ((RecyclerView) fragment.requireView().findViewById(list)).getAdapter()).getData();
    }

    /** The card at a position of one of the page's lists, scrolled into view. */
    static View card(DiscoveryNewFragment fragment, int list, int position) {
        RecyclerView view = fragment.requireView().findViewById(list);
        view.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = view.findViewHolderForAdapterPosition(position);
        assertNotNull("no card at " + position, holder);
        return holder.itemView;
    }

    /**
     * The first recommended plan (Flat belly in 7 days) joined from the Discovery tab: Join, then
     * the reminder's Save at the time shown; the plan's screen opens, loaded.
     */
    static TrainCustomizedActivity joinedPlan(DiscoveryNewFragment discovery) throws Exception {
        tap(card(discovery, R.id.layout_discovery_recommend, 0), R.id.iv_not_join_img_1);
        TrainNotCustomActivity join = FromStart.openNext(TrainNotCustomActivity.class);
        FromStart.tap(join, R.id.tv_join);
        FromStart.waitFor("the reminder screen", () -> join.findViewById(R.id.tv_save) != null);
        FromStart.tap(join, R.id.tv_save);
        return loaded(FromStart.openNext(TrainCustomizedActivity.class));
    }

    /** A plan's screen once /train/detail/v2 has filled it (its settings open then). */
    static TrainCustomizedActivity loaded(TrainCustomizedActivity plan) throws InterruptedException {
        FromStart.waitFor("the plan", () -> plan.findViewById(R.id.trainSetting) != null && plan.findViewById(R.id.trainSetting).isEnabled());
        return plan;
    }

    /** Taps a view of a card. */
    static void tap(View card, int id) {
        View view = card.findViewById(id);
        assertNotNull("no view " + card.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
