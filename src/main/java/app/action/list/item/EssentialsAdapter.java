/*
 * Binds essential-tip entries into a list. Each row gets a nested list of the title's text lines
 * and an icon. The icon comes from a local resource file when that file exists, and from the
 * item's remote URL otherwise. The binder builds a fresh TipsShareAdapter for the nested
 * RecyclerView on every bind and feeds it the non-empty lines. It requests the icon only while the
 * context passes isContextAlive.
 */
package app.action.list.item;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Essentials;

import com.ralrilor.app.fitness.module.exercise.resource.ActionResourceManager;
import app.share.adapter.TipsShareAdapter;
import app.splash.animation.CoroutineUtils;
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class EssentialsAdapter extends BaseBinderAdapter {
    public EssentialsAdapter() {
        addItemBinder(Essentials.class, new EssentialsProvider(), null);
    }

    public static final class EssentialsProvider extends QuickItemBinder {
        @Override
        public int getLayoutId() {
            return R.layout.item_action_essential;
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {
            Essentials data = (Essentials) o;
            String title = data.getTitle();
            RecyclerView rv_desc=(RecyclerView)holder.getView(R.id.rv_desc);
            // A new adapter per bind replaces whatever adapter the recycled row's nested list
            // held, so lines from an earlier item do not carry over.
            TipsShareAdapter adapter1=new TipsShareAdapter();
            rv_desc.setAdapter(adapter1);
            // 按行拆分描述，去掉空行
            String[] spilt=new String(title)
                    .split("\n");
            List<Object> list = new ArrayList<>();
            for (String s : spilt) {
                if (s.length() > 0) {
                    list.add(s);
                }
            }
            // For a title such as "Warm up\n\nBreathe", the list holds two lines. When every line
            // is empty, setNewInstance is skipped and the new adapter keeps its default data.
            if(!list.isEmpty()){
                adapter1.setNewInstance(list);
            }
            String local = data.getLocal();
            // The local name is resolved against the action resource directory. If that file
            // exists, its absolute path is used; otherwise the item's URL is used.
            File file = new File(ActionResourceManager.getDir(), local);
            String croppedUrl = null;
            if (file.exists()) {
                croppedUrl = file.getAbsolutePath();
            }
            if (croppedUrl == null) {
                croppedUrl = data.getUrl();
            }
            // Only a context that passes isContextAlive gets an image request. Otherwise the icon
            // view is left untouched in this bind.
            if (CoroutineUtils.isContextAlive(getContext())) {
                ImageConfigImpl.Builder builder = ImageConfigImpl.builder();
                builder.url = croppedUrl;
                builder.imageView = (ImageView) holder.getView(R.id.iv_icon);
                ArmsUtils.obtainAppComponentFromContext(getContext()).imageLoader().loadImage(getContext(), builder.build());
            }
        }
    }

}
