/*
 * Each chained setter stores a drawing setting and asks for a redraw. onBoundsChange turns the
 * view's bounds into the card rectangle, and draw paints that rectangle twice: first with a shadow
 * layer, then plain on top. The inset reads shadowRadius and shadowDy only when the bounds change,
 * so those two are set before the drawable gets its bounds.
 */
package app.common.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded card background in the shape colour with a soft shadow under it (the view needs a
 * software layer for the shadow). The shadow colour's alpha is scaled by the shadow effect
 * (0..255), and the shadow is moved down by shadowDy.
 */
public final class ShadowDrawable extends Drawable {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int cornerRadius;
    private int shadowColor = Color.parseColor("#33000000");
    private int shadowRadius;
    private int shadowEffect = 255;
    private int shadowDy;

    public static ShadowDrawable newInstance() {
        return new ShadowDrawable();
    }

    public ShadowDrawable setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
        return this;
    }

    public ShadowDrawable setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidateSelf();
        return this;
    }

    public ShadowDrawable setShapeColor(int shapeColor) {
        shapePaint.setColor(shapeColor);
        invalidateSelf();
        return this;
    }

    public ShadowDrawable setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        invalidateSelf();
        return this;
    }

    public ShadowDrawable setShadowEffect(int shadowEffect) {
        // Clamped to 0..255, so 300 becomes 255 and -5 becomes 0; draw divides it by 255, making
        // it a fraction of the colour's alpha.
        this.shadowEffect = Math.max(0, Math.min(255, shadowEffect));
        invalidateSelf();
        return this;
    }

    public ShadowDrawable setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        invalidateSelf();
        return this;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Inset by the shadow radius on every side and lifted by shadowDy, leaving room for the
        // blur and its downward offset; bounds 0,0,200,100 with radius 10 and dy 4 give
        // 10,6,190,86.
        bounds.set(rect.left + shadowRadius, rect.top + shadowRadius - shadowDy,
                rect.right - shadowRadius, rect.bottom - shadowRadius - shadowDy);
    }

    @Override
    public void draw(Canvas canvas) {
        // Integer maths: a colour alpha of 51 with effect 128 gives 51*128/255 = 25.
        int alpha = Color.alpha(shadowColor) * shadowEffect / 255;
        int color = Color.argb(alpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        // The shadow pass fills with the shape colour so the layer has a body to cast from; the
        // second pass covers that body.
        shadowPaint.setColor(shapePaint.getColor());
        shadowPaint.setShadowLayer(shadowRadius, 0, shadowDy, color);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shapePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only shapePaint takes the alpha, but draw copies shapePaint's colour, alpha included, to
        // the shadow pass.
        shapePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
