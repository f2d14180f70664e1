/*
 * Parcelable settings for a guide highlight: target view, paddings, offsets, corner radius,
 * colours, alpha and shape. writeToParcel() and the private Parcel constructor must handle the
 * fields in the same order, thirteen ints and then two bytes. targetView, autoDismiss, anchorX and
 * anchorY are not written, so an unparcelled copy has their defaults.
 */
package com.ralrilor.app.fitness.arms.widget.guideview;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class Configuration implements Parcelable {

  public View targetView = null;

  public int paddingLeft = 0;

  public int paddingTop = 0;

  public int paddingRight = 0;

  public int paddingBottom = 0;

  public int cornerRadius = 0;

  public boolean autoDismiss = false;

  /**
   * Opacity from 0 to 255; the builder's setAlpha replaces any value outside that range with 0.
   */
  public int alpha = 255;

  public int shadowColor = Color.WHITE;

  public int highlightColor = Color.WHITE;

  public int offsetY = 0;

  /** Pixels the highlight moves right (positive) or left. */
  public int offsetX = 0;

  /** Shape of the highlight: 0 a circle, 1 a rectangle with cornerRadius corners. */
  public int graphStyle = 1;

  public int gradientRadius = 0;

  /**
   * Holds a colour resource id, not a packed colour value like shadowColor and highlightColor.
   */
  public int maskColor = android.R.color.black;

  public boolean overlayEnabled = true;

  public boolean fullscreen = false;

  public int anchorX = -1;
  public int anchorY = -1;


  public Configuration() {

  }


  /**
   * Reads must match writeToParcel() field for field; a swapped pair would silently load one value
   * into the other.
   */
  private Configuration(Parcel in) {
    alpha = in.readInt();
    shadowColor = in.readInt();
    highlightColor = in.readInt();
    maskColor = in.readInt();
    offsetY = in.readInt();
    paddingLeft = in.readInt();
    paddingTop = in.readInt();
    paddingRight = in.readInt();
    paddingBottom = in.readInt();
    cornerRadius = in.readInt();
    gradientRadius = in.readInt();
    offsetX = in.readInt();
    graphStyle = in.readInt();
    // Booleans travel as bytes, with 1 meaning true.
    overlayEnabled = in.readByte() == 1;
    fullscreen = in.readByte() == 1;
  }

  public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
    @Override
    public Configuration createFromParcel(Parcel in) {
      return new Configuration(in);
    }

    @Override
    public Configuration[] newArray(int size) {
      return new Configuration[size];
    }
  };

  @Override
  public int describeContents() {
    // No file descriptors are written, so there are no content flags.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(alpha);
    dest.writeInt(shadowColor);
    dest.writeInt(highlightColor);
    dest.writeInt(maskColor);
    dest.writeInt(offsetY);
    dest.writeInt(paddingLeft);
    dest.writeInt(paddingTop);
    dest.writeInt(paddingRight);
    dest.writeInt(paddingBottom);
    dest.writeInt(cornerRadius);
    dest.writeInt(gradientRadius);
    dest.writeInt(offsetX);
    dest.writeInt(graphStyle);
    dest.writeByte((byte) (overlayEnabled ? 1 : 0));
    dest.writeByte((byte) (fullscreen ? 1 : 0));
  }
}
