/*
 * Shows a one-time guide overlay over the home screen's lose-weight card. It first checks an
 * ObjectBox boolean stored under "has_show_home_guide", then confirms that the home fragment is
 * the page on screen in its parent MainTabFragment and that the course list exists. It then
 * records the flag, sizes the highlighted area from the first one or two course rows and the
 * screen height, and shows the guide on the activity. Dismissing the overlay calls
 * HomeFragment.showGuideView.
 */
package app.home.dialog;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.dao.KVBooleanDao;
import com.ralrilor.app.fitness.arms.dao.KVBooleanDao_;
import com.ralrilor.app.fitness.arms.widget.guideview.BuildException;
import com.ralrilor.app.fitness.arms.widget.guideview.GuideBuilder;
import com.ralrilor.app.fitness.module.home.model.entity.HomeListEntity;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.home.ui.fragment.MainTabFragment;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import app.home.course.LoseWeightGuidePage;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeGuideRunnable implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        // With no BoxStore, no box or no matching row, the list is null or empty, and the guide is
        // treated as not yet shown.
        BoxStore boxStore = DatabaseHolder.boxStore;
        Box box;
        if (boxStore != null) {
            box = boxStore.boxFor(KVBooleanDao.class);
        } else {
            box = null;
        }
        List list;
        if (box != null) {
            list = box.query().equal(KVBooleanDao_.key, "has_show_home_guide", QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
        } else {
            list = null;
        }
        // Skip when the guide has already been shown
        if ((list != null && !list.isEmpty() ? 0 : 1) != 0 ? false : ((KVBooleanDao) CollectionsKt.first(list)).getValue()) {
            return;
        }
        Fragment parentFragment = this.fragment.getParentFragment();
        if (parentFragment != null) {
            // The parent is assumed to be a MainTabFragment; any other parent type throws
            // ClassCastException here.
            MainTabFragment mainTab = (MainTabFragment)parentFragment;
            List<Fragment> fragments = mainTab.fragments;
            if (fragments == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentMap");
                throw null;
            }

            // This return happens before the flag is written, so a later run can still show the
            // guide once the home page is current.
            if (!(fragments.get(mainTab.currentPage) instanceof HomeFragment)) {
                return;
            }
        }

        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            if ((RecyclerView)this.fragment.findCachedView(R.id.rv_reduce) == null) {
                return;
            }
            // The flag is stored as soon as the list view exists, before the rows are measured.
            // Any later run returns at the check above, even if this run finds fewer than two
            // rows.
            ObjectBoxHelper.put("has_show_home_guide", true);
            Resources resources = this.fragment.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // Screen height in dp; for example, 1920 px at density 3.0 is 640 dp.
            float heightDp = displayMetrics.heightPixels / displayMetrics.density;
            GuideBuilder builder = new GuideBuilder();
            // Row heights come from laid-out children, so the guide only appears when rv_reduce
            // has at least two children.
            View firstChild = ((RecyclerView)this.fragment.findCachedView(R.id.rv_reduce)).getChildAt(0);
            if (firstChild != null) {
                int height = firstChild.getHeight();
                View secondChild = ((RecyclerView)this.fragment.findCachedView(R.id.rv_reduce)).getChildAt(1);
                if (secondChild != null) {
                    int secondHeight = secondChild.getHeight();
                    ConstraintLayout layout = (ConstraintLayout)this.fragment.findCachedView(R.id.cl_lose_weight);
                    // Each change below is guarded by builder.built and throws BuildException once
                    // that flag is set.
                    if (builder.built) {
                        throw new BuildException("Already created. rebuild a new one.");
                    }
                    builder.configuration.targetView = layout;
                    builder.setAlpha(150);
                    builder.setCorner(20);
                    builder.setPaddingTop(-20);
                    builder.setPaddingBottom(-20);
                    if (builder.built) {
                        throw new BuildException("Already created. rebuild a new one.");
                    }
                    builder.configuration.offsetX = 0;
                    // Taller screens leave room to cover the second row as well
                    if (heightDp > 650) {
                        height += secondHeight;
                    } else {
                        height += 10;
                    }
                    int offsetY = height + 0;
                    if (builder.built) {
                        throw new BuildException("Already created. rebuild a new one.");
                    }
                    if (offsetY < 0) {
                        builder.configuration.offsetY = 0;
                    }
                    builder.configuration.offsetY = offsetY;
                    GuideBuilder.DismissListener listener = new GuideBuilder.DismissListener() {
                        @Override
                        public void onShown() {
                        }

                        @Override
                        public void onDismiss() {
                            HomeGuideRunnable.this.fragment.showGuideView();
                        }
                    };
                    if (builder.built) {
                        throw new BuildException("Already created, rebuild a new one.");
                    }
                    builder.listener = listener;
                    HomeListEntity homeListEntity;
                    // The page is built with the loaded course count, or 30 while homeListEntity
                    // is null.
                    LoseWeightGuidePage page = new LoseWeightGuidePage((homeListEntity = this.fragment.homeListEntity) != null ? homeListEntity.getCourseCount() : 30);
                    if (builder.built) {
                        throw new BuildException("Already created, rebuild a new one.");
                    }
                    builder.components.add(page);
                    builder.createGuide().show(activity);
                }
            }
        }
    }

    public HomeGuideRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
