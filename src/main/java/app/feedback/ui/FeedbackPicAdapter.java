/*
 * Recycler adapter for the feedback picture grid that chooses a row layout by each item's class.
 * SelectPicBean items show the picked image, and AddPicItem items show the add tile. Both binders
 * are registered in the constructor; items of other classes have no binder.
 */
package app.feedback.ui;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;

import com.ralrilor.app.fitness.arms.http.imageloader.ImageLoader;
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackPicAdapter extends BaseBinderAdapter {

    public FeedbackPicAdapter() {
        super();
        addItemBinder(SelectPicBean.class, new PicItemProvider(), null);
        addItemBinder(AddPicItem.class, new AddPicItemProvider(), null);
    }

    /**
     * Binder for the add tile; convert only checks its arguments because the tile's layout shows
     * nothing item-specific.
     */
    public static final class AddPicItemProvider extends QuickItemBinder {

        @Override
        public int getLayoutId() {
            return R.layout.item_feedback_add_pic;
        }

        @Override
        public void convert(BaseViewHolder helper, Object obj) {
            AddPicItem item = (AddPicItem) obj;
            Intrinsics.checkParameterIsNotNull(helper, "holder");
            Intrinsics.checkParameterIsNotNull(item, "data");
        }
    }

    /**
     * Binder for a picked picture, drawn through the app's image loader rather than set on the
     * view directly.
     */
    public static final class PicItemProvider extends QuickItemBinder {
        @Override
        public int getLayoutId() {
            return R.layout.item_feedback_select_pic;
        }

        @Override
        public void convert(BaseViewHolder helper, Object obj) {
            SelectPicBean item = (SelectPicBean) obj;
            Intrinsics.checkParameterIsNotNull(helper, "holder");
            Intrinsics.checkParameterIsNotNull(item, "data");

            // Loader and context both come from the provider's getContext().
            ImageLoader with = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
            Context context = getContext();

            // The builder collects the image's address string, the corner radii and the row's
            // ImageView before loadImage draws the image.
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            builder.url = item.img.toString();
            // Both corner values are 13dp converted to pixels, so the rounding keeps the same
            // visual size on screens of any density.
            builder.corners(SizeUtils.dp2px(13.0f), SizeUtils.dp2px(13.0f));
            builder.imageView = (ImageView) helper.getView(R.id.iv_pic);
            with.loadImage(context, builder.build());
        }
    }
}
