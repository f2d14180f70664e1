/*
 * Once per fragment, reveals the week title and scrolls the course list so a given course sits
 * just under that title. HomeFragment.isLoaded records that the attempt was made.
 */
package app.home.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import java.util.List;

public final class ScrollToCourseRunnable implements Runnable {
    public final HomeFragment fragment;
    public final List courses;
    public final Course course;

    @Override
    public final void run() {
        if (!this.fragment.isLoaded) {
            View weekTitle = this.fragment.findCachedView(R.id.week_title);
            if (weekTitle != null) {
                weekTitle.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = (RecyclerView)this.fragment.findCachedView(R.id.rv_reduce);
                LinearLayoutManager manager = (LinearLayoutManager)(recyclerView != null ? recyclerView.getLayoutManager() : null);
                if (manager != null) {
                    // The offset is the title's height, so the course's row starts that many
                    // pixels below the list's top. For example, a course at index 3 with a 48 px
                    // title lands at y = 48.
                    manager.scrollToPositionWithOffset(this.courses.indexOf(this.course), weekTitle.getHeight());
                }
            }

            // This is set even when the title or layout manager is missing, so the scroll is
            // attempted only once.
            this.fragment.isLoaded = true;
        }

    }

    public ScrollToCourseRunnable(HomeFragment fragment, List courses, Course course) {
        this.fragment = fragment;
        this.courses = courses;
        this.course = course;
    }
}
