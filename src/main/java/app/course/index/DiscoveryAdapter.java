/*
 * Renders a mixed discovery feed in which each item's class picks its row: banners, lists of
 * workouts, grids of covers and plain section titles. The constructor pairs each of the four item
 * classes with a QuickItemBinder. The adapter then calls that binder's convert whenever a row of
 * its class is bound, and getLayoutId supplies the row layout. The binders load images through the
 * app component's ImageLoader, mostly with 8 dp rounded corners. The grid and list binders choose
 * which sub-layouts show from the size of the item's list.
 */
package app.course.index;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrilor.app.fitness.arms.http.imageloader.ImageLoader;
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;
import app.splash.animation.CoroutineUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.nox.fitness.weight.loss.workout.R;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryAdapter extends BaseBinderAdapter {

    /**
     * Binds a DiscoveryBannerBean to a rounded banner image with its title and description; the
     * image view's tag remembers the last URL loaded into it.
     */
    public static final class DiscoveryBannerProvider extends QuickItemBinder {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            DiscoveryBannerBean discoveryBannerBean = (DiscoveryBannerBean) obj;
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(discoveryBannerBean, "data");
            // Texts are set before the early return, so they update even when the image load is
            // skipped.
            baseViewHolder.setText(R.id.tv_name, discoveryBannerBean.title);
            baseViewHolder.setText(R.id.tv_desc, discoveryBannerBean.desc);
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_banner);
            // Skip reloading when the banner already shows this image
            if (!CoroutineUtils.isContextValid(getContext()) || Intrinsics.areEqual(imageView.getTag(), (Object) discoveryBannerBean.imgUrl)) {
                return;
            }
            // The tag is written before the load starts, so a rebind with the same URL returns
            // early on the check above even if this load has not finished.
            imageView.setTag(discoveryBannerBean.imgUrl);
            ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
            Context context = getContext();
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            // dp2px converts density-independent pixels to pixels for the current screen; at a
            // density of 3.0, 8 dp becomes 24 px for both corner arguments.
            builder.corners(SizeUtils.dp2px(8.0f), SizeUtils.dp2px(8.0f));
            builder.url = discoveryBannerBean.imgUrl;
            builder.imageView = imageView;
            imageLoader.loadImage(context, builder.build());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_discovery_banner;
        }
    }

    /**
     * Binds a DiscoveryGridBean as either a row of three covers or a two-cell horizontal layout,
     * chosen by how many entries the list holds.
     */
    public static final class DiscoveryGridProvider extends QuickItemBinder {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            DiscoveryGridBean discoveryGridBean = (DiscoveryGridBean) obj;
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(discoveryGridBean, "data");
            baseViewHolder.setText(R.id.tv_title, discoveryGridBean.subtitle);
            // Fewer than three entries selects the horizontal style; three or more selects the
            // three-cell style, where only entries 0 to 2 are shown. Example: a list of 5 covers
            // shows its first three, and a list of 2 shows both in the horizontal cells.
            boolean fewItems = discoveryGridBean.list.size() < 3;
            if (fewItems) {
                // Exactly one of the two layouts shows.
                baseViewHolder.getView(R.id.layout_style_one).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.layout_style_two).setVisibility(View.VISIBLE);
                // list.get(0) is read on both branches, so the list must hold at least one entry.
                bindImageCell((TextView) baseViewHolder.getView(R.id.tv_title_h_1), (ImageView) baseViewHolder.getView(R.id.iv_img_h_1), discoveryGridBean.list.get(0).title, discoveryGridBean.list.get(0).coverUrl);
                // With a single entry, only the first horizontal cell is bound and the second
                // cell's caption and image are cleared.
                if (discoveryGridBean.list.size() == 2) {
                    TextView textView = (TextView) baseViewHolder.getView(R.id.tv_title_h_2);
                    ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_img_h_2);
                    String str = discoveryGridBean.list.get(1).title;
                    DiscoveryGridBean.DiscoveryGridItem discoveryGridItem = discoveryGridBean.list.get(1);
                    bindImageCell(textView, imageView, str, discoveryGridItem.coverUrl);
                    return;
                } else {
                    // Clearing matters when a row that last showed two entries is recycled for a
                    // one-entry grid; without it the old caption and cover would remain.
                    baseViewHolder.setText(R.id.tv_title_h_2, "");
                    ((ImageView) baseViewHolder.getView(R.id.iv_img_h_2)).setImageDrawable(null);
                    return;
                }
            } else if (!fewItems) {
                baseViewHolder.getView(R.id.layout_style_one).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.layout_style_two).setVisibility(View.GONE);
                bindImageCell((TextView) baseViewHolder.getView(R.id.tv_title_1), (ImageView) baseViewHolder.getView(R.id.iv_img_1), discoveryGridBean.list.get(0).title, discoveryGridBean.list.get(0).coverUrl);
                bindImageCell((TextView) baseViewHolder.getView(R.id.tv_title_2), (ImageView) baseViewHolder.getView(R.id.iv_img_2), discoveryGridBean.list.get(1).title, discoveryGridBean.list.get(1).coverUrl);
                TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv_title_3);
                ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.iv_img_3);
                String str2 = discoveryGridBean.list.get(2).title;
                DiscoveryGridBean.DiscoveryGridItem discoveryGridItem2 = discoveryGridBean.list.get(2);
                bindImageCell(textView2, imageView2, str2, discoveryGridItem2.coverUrl);
            }
        }

        /**
         * Sets the caption and starts a rounded load of the cover URL into the image view; unlike
         * the banner it has no tag check, so every bind loads again.
         */
        public final void bindImageCell(TextView textView, ImageView imageView, String str, String str2) {
            textView.setText(str);
            ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
            Context context = getContext();
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            builder.corners(SizeUtils.dp2px(8.0f), SizeUtils.dp2px(8.0f));
            builder.url = str2;
            builder.imageView = imageView;
            imageLoader.loadImage(context, builder.build());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_discovery_grid;
        }
    }

    /**
     * Binds a DiscoveryListBean as a coloured card with a top banner image and up to two workout
     * entries, each with title, thumbnail, action count and minutes.
     */
    public static final class DiscoveryListProvider extends QuickItemBinder {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            DiscoveryListBean discoveryListBean = (DiscoveryListBean) obj;
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(discoveryListBean, "data");
            // The entry count picks the layout. With 1 entry, only layout_one shows. With 2 or
            // more, layout_one and layout_two show entries 0 and 1, and later entries are not
            // shown. With 0, view_space and both entry layouts are hidden.
            if (discoveryListBean.list.size() == 1) {
                bindListItem(baseViewHolder, discoveryListBean);
                baseViewHolder.getView(R.id.layout_two).setVisibility(View.GONE);
            } else if (discoveryListBean.list.size() >= 2) {
                bindListItem(baseViewHolder, discoveryListBean);
                // layout_two is made visible only on this branch; the other branches hide
                // it.
                baseViewHolder.getView(R.id.layout_two).setVisibility(View.VISIBLE);
                // Each count is passed boxed as the single format argument of its string resource;
                // for example minutes 15 fills discovery_time_count with 15.
                baseViewHolder.setText(R.id.tv_action_2, getContext().getString(R.string.discovery_action_count, Integer.valueOf(discoveryListBean.list.get(1).actionCount)));
                baseViewHolder.setText(R.id.tv_time_2, getContext().getString(R.string.discovery_time_count, Integer.valueOf(discoveryListBean.list.get(1).minutes)));
                baseViewHolder.setText(R.id.tv_title_2, discoveryListBean.list.get(1).title);
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
                Context context = getContext();
                ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
                builder.corners(SizeUtils.dp2px(8.0f), SizeUtils.dp2px(8.0f));
                builder.url = discoveryListBean.list.get(1).imgUrl;
                builder.imageView = (ImageView) baseViewHolder.getView(R.id.iv_thumbnail_2);
                imageLoader.loadImage(context, builder.build());
            } else {
                // Hiding view_space and layout_one here undoes the VISIBLE that bindListItem set
                // if this row was last bound with entries.
                baseViewHolder.getView(R.id.view_space).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.layout_one).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.layout_two).setVisibility(View.GONE);
            }
            // The title, background and top banner are bound on every branch, including an empty
            // list.
            baseViewHolder.setText(R.id.tv_title, discoveryListBean.title);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // color must be in a form it accepts such as #RRGGBB; the bean defaults it to #FFFFFF.
            baseViewHolder.getView(R.id.view_bg).setBackground(new DrawableCreator.Builder().setCornersRadius(SizeUtils.dp2px(8.0f)).setSolidColor(Color.parseColor(discoveryListBean.color)).build());
            ImageLoader imageLoader2 = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
            Context context2 = getContext();
            ImageConfigImpl.Builder builder2 = ImageConfigImpl.builder();
            // corners(0, 0) loads the top banner without rounding, unlike the 8 dp entry
            // thumbnails.
            builder2.corners(0, 0);
            builder2.url = discoveryListBean.imgUrl;
            builder2.imageView = (ImageView) baseViewHolder.getView(R.id.iv_top_banner);
            imageLoader2.loadImage(context2, builder2.build());
        }

        /**
         * Shows view_space and layout_one and binds entry 0 into the first slot; convert calls it
         * only when the list is non-empty.
         */
        public final void bindListItem(BaseViewHolder baseViewHolder, DiscoveryListBean discoveryListBean) {
            baseViewHolder.getView(R.id.view_space).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.layout_one).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_title_1, discoveryListBean.list.get(0).title);
            baseViewHolder.setText(R.id.tv_action_1, getContext().getString(R.string.discovery_action_count, Integer.valueOf(discoveryListBean.list.get(0).actionCount)));
            baseViewHolder.setText(R.id.tv_time_1, getContext().getString(R.string.discovery_time_count, Integer.valueOf(discoveryListBean.list.get(0).minutes)));
            ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
            Context context = getContext();
            ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
            builder.corners(SizeUtils.dp2px(8.0f), SizeUtils.dp2px(8.0f));
            builder.url = discoveryListBean.list.get(0).imgUrl;
            builder.imageView = (ImageView) baseViewHolder.getView(R.id.iv_thumbnail_1);
            imageLoader.loadImage(context, builder.build());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_discovery_list;
        }
    }

    /**
     * Binds a TrainInfo to a single title line taken from its text field.
     */
    public static final class DiscoveryTitleProvider extends QuickItemBinder {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            TrainInfo trainInfo = (TrainInfo) obj;
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(trainInfo, "data");
            baseViewHolder.setText(R.id.tv_title, trainInfo.text);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_discovery_title;
        }
    }

    /**
     * Each addItemBinder call pairs an item class with its provider; there are four classes in all.
     */
    public DiscoveryAdapter() {
        super();
        addItemBinder(DiscoveryBannerBean.class, new DiscoveryBannerProvider(), null);
        addItemBinder(DiscoveryListBean.class, new DiscoveryListProvider(), null);
        addItemBinder(DiscoveryGridBean.class, new DiscoveryGridProvider(), null);
        addItemBinder(TrainInfo.class, new DiscoveryTitleProvider(), null);
    }
}
