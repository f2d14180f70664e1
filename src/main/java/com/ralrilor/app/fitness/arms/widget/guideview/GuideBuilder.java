package com.ralrilor.app.fitness.arms.widget.guideview;

import android.view.View;

import app.jalrenix.guide.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class to build the guides.
 */
public class GuideBuilder {

  public List<GuidePage> components = new ArrayList<GuidePage>();
  public Configuration configuration = new Configuration();
  public DismissListener listener;
  /**
   * Set by build(); from then on every setter throws BuildException.
   */
  public boolean built = false;

  public GuideBuilder() {

  }

  public GuideBuilder setAlpha(int alpha) {

    // do not allow rebuild
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }

    // Out-of-range values are replaced with 0, not clamped: 300 and -5 both become 0.
    if (alpha < 0 || alpha > 255) {
      alpha = 0;
    }

    this.configuration.alpha = alpha;
    return this;
  }

  public GuideBuilder setOffsetY(int offset) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    // Negative offsets become 0.
    if (offset < 0) {
      offset = 0;
    }
    configuration.offsetY = offset;
    return this;
  }

  public GuideBuilder setPaddingTop(int padding) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    // Negative padding becomes 0; setPaddingBottom does the same.
    if (padding < 0) {
      padding = 0;
    }
    configuration.paddingTop = padding;
    return this;
  }

  public GuideBuilder setPaddingBottom(int padding) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    if (padding < 0) {
      padding = 0;
    }
    configuration.paddingBottom = padding;
    return this;
  }


  /**
   * The Guide receives this builder's configuration object itself, not a copy. The builder then
   * drops its references and marks itself created.
   */
  public Guide build() {

    Guide guide = new Guide();

    GuidePage[] items = new GuidePage[components.size()];
    guide.guides = components.toArray(items);

    guide.configuration = configuration;
    guide.listener = listener;
    // Guides built here always start without a slide listener.
    guide.slideListener = null;

    // clear reference
    components = null;
    configuration = null;
    listener = null;

    built = true;
    return guide;
  }

  /** The same as build(). */
  public Guide createGuide() {
    return build();
  }

  /** The view the guide highlights. */
  public GuideBuilder setTargetView(View targetView) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    configuration.targetView = targetView;
    return this;
  }

  /** Corner radius of the highlight, in pixels. */
  public GuideBuilder setCorner(int corner) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    configuration.cornerRadius = Math.max(corner, 0);
    return this;
  }

  /** The same as setCorner. */
  public GuideBuilder setHighTargetCorner(int corner) {
    return setCorner(corner);
  }

  /** Widens the highlight on the left; a negative value narrows it. */
  public GuideBuilder setHighTargetPaddingLeft(int padding) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    configuration.paddingLeft = padding;
    return this;
  }

  /** Widens the highlight on the right; a negative value narrows it. */
  public GuideBuilder setHighTargetPaddingRight(int padding) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    configuration.paddingRight = padding;
    return this;
  }

  /** Shape of the highlight: 0 a circle, 1 a rounded rectangle. */
  public GuideBuilder setHighTargetGraphStyle(int style) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    configuration.graphStyle = style;
    return this;
  }

  /** Told when the guide shows and when it is dismissed. */
  public GuideBuilder setOnVisibilityChangedListener(DismissListener listener) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    this.listener = listener;
    return this;
  }

  /** Adds a page shown beside the highlight. */
  public GuideBuilder addComponent(GuidePage page) {
    if (built) {
      throw new BuildException("Already created. rebuild a new one.");
    }
    components.add(page);
    return this;
  }

  public interface DismissListener {

    void onDismiss();

    void onShown();
  }

  public interface SlideListener {

    void onSlide(SlideState state);

  }

  public enum SlideState {
    UP, DOWN
  }

}
