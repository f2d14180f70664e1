package com.ralrilor.app.fitness.arms.widget.guideview;

import com.core.app.fitness.arms.widget.guideview.Guide;
import com.core.app.fitness.arms.widget.guideview.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class to build the guides.
 */
public class GuideBuilder {

  public List<GuideFragment> guides = new ArrayList<GuideFragment>();
  public Configuration configuration = new Configuration();
  public DismissListener listener;
  /**
   * Set by build(); from then on every setter throws BuildException.
   */
  public boolean created = false;

  public GuideBuilder() {

  }

  public GuideBuilder setAlpha(int alpha) {

    // do not allow rebuild
    if (created) {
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
    if (created) {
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
    if (created) {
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
    if (created) {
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

    GuideFragment[] items = new GuideFragment[guides.size()];
    guide.guides = guides.toArray(items);

    guide.configuration = configuration;
    guide.listener = listener;
    // Guides built here always start without a slide listener.
    guide.slideListener = null;

    // clear reference
    guides = null;
    configuration = null;
    listener = null;

    created = true;
    return guide;
  }

  public interface DismissListener {

    void onDismiss();

    void onShow();
  }

  public interface SlideListener {

    void onSlide(SlideState state);

  }

  public enum SlideState {
    UP, DOWN
  }

}
