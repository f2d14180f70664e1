package com.ralrilor.app.fitness.arms.http.imageloader.glide;

import android.widget.ImageView;

/**
 * One image to load: where from, into which view, the resources shown meanwhile or instead, and
 * the corner radii. Built with {@link #builder()}.
 */
public final class ImageConfigImpl {
    /** A web URL, a content URI or a file path. */
    public final String url;
    public final ImageView imageView;
    /** Shown while the image loads; 0 for none. */
    public final int placeholder;
    /** Shown when the image cannot be loaded; 0 keeps the placeholder. */
    public final int errorPic;
    /** Shown when there is no URL; 0 shows errorPic. */
    public final int fallback;
    public final int cornerRadiusX;
    public final int cornerRadiusY;

    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.error;
        this.fallback = builder.fallback;
        this.cornerRadiusX = builder.cornerRadiusX;
        this.cornerRadiusY = builder.cornerRadiusY;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String url;
        public ImageView imageView;
        public int placeholder;
        public int error;
        public int fallback;
        private int cornerRadiusX;
        private int cornerRadiusY;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.error = errorPic;
            return this;
        }

        public Builder fallback(int fallback) {
            this.fallback = fallback;
            return this;
        }

        /** Rounds the image's corners with these radii in pixels; 0, 0 leaves them square. */
        public Builder corners(int radiusX, int radiusY) {
            this.cornerRadiusX = radiusX;
            this.cornerRadiusY = radiusY;
            return this;
        }

        public ImageConfigImpl build() {
            if (imageView == null) {
                throw new IllegalStateException("An ImageConfigImpl needs an imageView");
            }
            return new ImageConfigImpl(this);
        }
    }
}
