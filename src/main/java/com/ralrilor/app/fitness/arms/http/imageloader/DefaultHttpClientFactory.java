/*
 * Loads an image into an ImageView with platform classes only. On the main thread, loadImage
 * answers from an LRU memory cache, or it records the request in pending, shows the placeholder
 * and queues work on a three-thread pool. There, decode reads the whole source through open and
 * downsamples it to the view's size, and round optionally clips the corners. The result is posted
 * back to the main thread, where pending decides whether the view still wants it; only successes
 * are cached.
 */
package com.ralrilor.app.fitness.arms.http.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Loads images with the platform alone: web URLs over HttpURLConnection, content URIs through the
 * content resolver, anything else as a file path. Decoding runs on background threads, scaled
 * down towards the view's size; the result is kept in memory and set on the main thread, unless
 * the view was given another image in the meantime. Must be called on the main thread.
 */
public final class DefaultHttpClientFactory implements TrackerModule {
    private static final int TIMEOUT_MILLIS = 15_000;

    /**
     * At most three loads run at once; daemon threads do not keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Decoded images by request key, bounded by size in kilobytes. */
    private final LruCache<String, Bitmap> memory =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                // Sizes are counted in kilobytes to match the capacity of one eighth of the
                // maximum heap; for example, a 256 MB heap gives 262144 / 8 = 32768 KB.
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };
    /** The request each view waits for; the views' own tags are left to the callers. */
    private final Map<ImageView, String> pending = new WeakHashMap<>();

    @Override
    public void loadImage(Context context, ImageConfigImpl config) {
        ImageView view = config.imageView;
        String url = config.url;
        if (url == null || url.isEmpty()) {
            pending.remove(view);
            setResource(view, config.fallback != 0 ? config.fallback : config.errorPic);
            return;
        }
        // The corner radii are part of the key, so "a.png#8,8" and "a.png#0,0" are cached as
        // different bitmaps.
        String key = url + '#' + config.cornerRadiusX + ',' + config.cornerRadiusY;
        Bitmap cached = memory.get(key);
        if (cached != null) {
            pending.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        // Recorded before the work is queued; a later call for the same view replaces or removes
        // this key, which makes this request's result stale.
        pending.put(view, key);
        setResource(view, config.placeholder);
        Context appContext = context.getApplicationContext();
        // Read here on the main thread; both are 0 before layout, which makes decode skip
        // downscaling.
        int width = view.getWidth();
        int height = view.getHeight();
        executor.execute(() -> {
            Bitmap bitmap = decode(appContext, url, width, height);
            if (bitmap != null && (config.cornerRadiusX > 0 || config.cornerRadiusY > 0)) {
                bitmap = round(bitmap, config.cornerRadiusX, config.cornerRadiusY);
            }
            Bitmap result = bitmap;
            mainHandler.post(() -> {
                // Drops the result when the view now waits for another key or for none, so a slow
                // load cannot replace a newer image.
                if (!key.equals(pending.get(view))) {
                    return;
                }
                pending.remove(view);
                if (result != null) {
                    memory.put(key, result);
                    view.setImageBitmap(result);
                } else {
                    setResource(view, config.errorPic);
                }
            });
        });
    }

    /**
     * Resource 0 means none and leaves the view's current drawable, so an unset errorPic keeps the
     * placeholder.
     */
    private static void setResource(ImageView view, int resource) {
        if (resource != 0) {
            view.setImageResource(resource);
        }
    }

    /** Null when the image cannot be read or decoded. */
    private static Bitmap decode(Context context, String url, int width, int height) {
        // The bytes are buffered whole because they are decoded twice, once for bounds and once
        // for pixels, and a network stream cannot be rewound.
        byte[] data;
        try (InputStream in = open(context, url)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            data = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            Timber.w(e, "Cannot read image %s", url);
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels. For data
        // that is not an image, outWidth is -1, the loop does not run and the final decode returns
        // null.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        // Halve while the image stays at least as large as the view; a view not laid out yet
        // gets the full image.
        while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            // Example: a 4000 x 3000 image for a 500 x 400 view goes 1, 2, 4 and stops because
            // 3000 / 8 = 375 < 400, so it decodes at about 1000 x 750.
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static InputStream open(Context context, String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Any status outside 200-299, such as 404 (404 / 100 = 4), ends as an IOException that
            // decode logs.
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return connection.getInputStream();
        }
        // Anything with a scheme, such as content: or file:, goes through the content resolver; a
        // null stream becomes an IOException.
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("No content at " + url);
            }
            return in;
        }
        return new FileInputStream(url);
    }

    /**
     * Draws the source through a clamped shader into a same-size ARGB_8888 bitmap, so the area
     * outside the rounded rectangle stays transparent.
     */
    private static Bitmap round(Bitmap source, int radiusX, int radiusY) {
        Bitmap rounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radiusX, radiusY, paint);
        return rounded;
    }
}
