/*
 * Mutable rectangle holding an integer x and y position and a float width and height, all public.
 */
package app.util.geometry;

public final class Bounds {
   public float height;
   public float width;
   public int x;
   public int y;

   public Bounds(int x, int y, float width, float height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }
}
