/*
 * Shows debug points in a RecyclerView, one row per DebugMainPoint, through a single item binder
 * registered in the constructor. For each row, the binder splits the point's title into lines for
 * a nested list. It then loads an icon, preferring a file in the local resource directory over the
 * point's remote url. The image is requested only when the binder's context passes the validity
 * check.
 */
package app.debug.action;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.fitness.arms.http.imageloader.ImageLoader;
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;
import app.splash.animation.CoroutineUtils;
import app.share.adapter.TipsShareAdapter;
import com.ralrilor.app.fitness.module.exercise.resource.ActionResourceManager;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.debug.DebugMainPoint;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

public final class DebugMainAdapter extends BaseBinderAdapter {

    public static final class DebugMainPointProvider extends QuickItemBinder {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            DebugMainPoint debugMainPoint = (DebugMainPoint) obj;
            Intrinsics.checkParameterIsNotNull(baseViewHolder, "holder");
            Intrinsics.checkParameterIsNotNull(debugMainPoint, "data");
            String title = debugMainPoint.getTitle();
            RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_desc);
            // A new inner adapter is created on every bind, so a recycled row never shows the
            // previous point's lines.
            BaseQuickAdapter<Object, BaseViewHolder> tipsShareAdapter = new TipsShareAdapter();
            recyclerView.setAdapter(tipsShareAdapter);
            ArrayList arrayList = new ArrayList();
            // Splits on "\n" with no limit and drops empty lines, so a title "Warm up\n\nStretch"
            // yields two rows.
            for (Object line : StringsKt.split(title, new String[]{"\n"}, false, 0)) {
                if (((String) line).length() > 0) {
                    arrayList.add(line);
                }
            }
            // When every line is empty, the fresh adapter is left with no data.
            if (!arrayList.isEmpty()) {
                tipsShareAdapter.setNewInstance(TypeIntrinsics.asMutableList(arrayList));
            }
            ActionResourceManager actionResourceManager = ActionResourceManager.INSTANCE;
            // The value from getLocal is resolved as a path relative to the resource directory.
            File file = new File(ActionResourceManager.getResourceDir(), debugMainPoint.getLocal());
            // Prefer the locally stored image, fall back to the remote url
            String url;
            if (file.exists()) {
                url = file.getAbsolutePath();
                Intrinsics.checkExpressionValueIsNotNull(url, "file.absolutePath");
            } else {
                url = debugMainPoint.getUrl();
            }
            // When the context is not valid, no load is requested and the icon view is left as it
            // is.
            if (CoroutineUtils.isValidContext(getContext())) {
                ImageLoader imageLoader = ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader();
                Context context = getContext();
                ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
                builder.url = url;
                builder.imageView = (ImageView) baseViewHolder.getView(R.id.iv_icon);
                imageLoader.loadImage(context, builder.build());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_action_essential;
        }
    }

    public DebugMainAdapter() {
        super();
        // Registers the only binder, so DebugMainPoint is the only item class this adapter binds.
        addItemBinder(DebugMainPoint.class, new DebugMainPointProvider(), null);
    }
}
