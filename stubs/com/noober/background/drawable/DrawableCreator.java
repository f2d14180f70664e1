// Stand-in for BackgroundLibrary (com.noober.background), which no registry here serves: builds a
// rounded, solid-coloured GradientDrawable from the corner radii and colour the app sets.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a rectangle GradientDrawable with the colour and uniform radius only when set; per-corner
 * radii, reordered top-left clockwise, apply last and override the uniform one.
 */
public final class DrawableCreator {
    private DrawableCreator() {
    }

    public static final class Builder {
        private Integer solidColor;
        private float cornersRadius = -1;
        private float[] cornerRadii;

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        /** The library's argument order: bottom-left, bottom-right, top-left, top-right. */
        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            this.cornerRadii = new float[] {
                    topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (cornersRadius >= 0) {
                drawable.setCornerRadius(cornersRadius);
            }
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            return drawable;
        }
    }
}
