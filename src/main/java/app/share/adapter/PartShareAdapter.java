/*
 * Binds Part items into a RecyclerView list, each row showing the part's image in iv_part.
 * PartShareAdapter registers PartItemBinder for the Part class. For every bound row the binder
 * picks an image source, either a file under ActionResourceManager's resource directory or the
 * part's URL. It then hands that source to the app component's ImageLoader.
 */
package app.share.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Part;

import com.ralrilor.app.fitness.module.exercise.resource.ActionResourceManager;
import app.splash.animation.CoroutineUtils;
import com.ralrilor.app.fitness.arms.http.imageloader.ImageLoader;
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;

import java.io.File;

public final class PartShareAdapter extends BaseBinderAdapter {

    public static final class PartItemBinder extends QuickItemBinder<Part> {

        @Override
        public int getLayoutId() {
            return R.layout.item_part_list;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Part part) {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_part);
            String resourceDir = ActionResourceManager.instance.getResourceDir();
            File file = new File(resourceDir, part.getLocal());
            // prefer the downloaded local file, otherwise load from the remote url
            if (file.exists()) {
                String absolutePath = file.getAbsolutePath();
                // resourceDir is reused to hold the chosen image source: the full file path here,
                // and the URL in the other branch.
                resourceDir = absolutePath;
            } else {
                resourceDir = part.getUrl();
            }
            // When this check fails nothing is loaded, so the ImageView keeps whatever it
            // displayed before.
            if (CoroutineUtils.isContextValid(getContext())) {
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
                Context context = getContext();
                ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
                builder.url = resourceDir;
                builder.imageView = imageView;
                imageLoader.loadImage(context, builder.build());
            }
        }
    }

    public PartShareAdapter() {
        // No initial list is passed; the binder registered below is what lets the adapter route
        // Part items to a row layout.
        super(null);
        addItemBinder(Part.class, new PartItemBinder(), null);
    }
}
