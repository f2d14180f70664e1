/*
 * Reacts to taps on the feedback picture grid, whose list in the activity mixes picked pictures
 * with an add placeholder. Tapping the placeholder opens the system image picker, first asking for
 * storage read permission where the runtime requires it. Tapping a picture removes it, makes sure
 * one placeholder remains, and then refreshes the adapter from the list.
 */
package app.feedback.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralrilor.app.fitness.module.mine.ui.FeedbackActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackItemChildClickListener implements OnItemClickListener {
    public final FeedbackActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        Intrinsics.checkParameterIsNotNull(baseQuickAdapter, "adapter");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The tapped position indexes the activity's picList directly, so the adapter must be
        // showing that same list.
        if (activity.picList.get(position) instanceof AddPicItem) {

            {
                FeedbackActivity activity = (FeedbackActivity) this.activity;
                // Below API 23, permissions are granted at install time, so only newer versions
                // check at runtime; 0 is PERMISSION_GRANTED.
                boolean granted = Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == 0;

                int i = activity.pickImageRequestCode;

                if (granted) {
                    Intent intent = new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    // The chosen image comes back to the activity's onActivityResult under
                    // pickImageRequestCode.
                    activity.startActivityForResult(intent, i);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    // Nothing is picked yet; the user's answer goes to the activity's permission
                    // callback under permissionRequestCode.
                    activity.requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE}, activity.permissionRequestCode);
                }
            }
            return;
        }
        activity.picList.remove(position);

        // 列表中已没有添加项时补回一个
        boolean z = true;

        List<?> iterable = activity.picList;
        // z stays true only when no AddPicItem is left, for example after removing one picture
        // from a list that held only pictures. A placeholder is then appended at the end.
        if (iterable == null || !iterable.isEmpty()) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof AddPicItem) {
                    z = false;
                    break;
                }
            }
        }

        if (z) {
            activity.picList.add(new AddPicItem());
        }

        // Setting the list and then notifying redraws the grid from picList after the removal and
        // any appended placeholder.
        activity.getPicAdapter().setList((Collection) activity.picList);
        activity.getPicAdapter().notifyDataSetChanged();
    }

    public FeedbackItemChildClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
