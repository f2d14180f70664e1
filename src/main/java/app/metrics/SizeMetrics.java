package app.metrics;

/**
 * Plain mutable holder of pixel sizes, scale factors and a row and column count.
 */
public final class SizeMetrics {
    public int columns;
    public int heightPx;
    public float heightScale;
    public int rows;
    public int widthPx;
    public float widthScale;
}
