package com.ralrilor.app.fitness.arms.widget.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows one state of a screen (loading, error, empty ...) over its content. Each state has a
 * binder registered in itemBinders; its view is created on first use, bound, and shown while the
 * state is current. CONTENT, or a state with no binder, hides the overlay.
 */
public class StateView extends FrameLayout {

  /** The binder of each state. */
  public final Map<ViewType, BaseItemBinder> itemBinders = new EnumMap<>(ViewType.class);
  private final Map<ViewType, BaseViewHolder2> holders = new EnumMap<>(ViewType.class);
  private ViewType viewType = ViewType.CONTENT;

  public StateView(Context context) {
    super(context);
  }

  public StateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The holder of a state's view, created by the state's binder on first use. */
  @SuppressWarnings("unchecked")
  public BaseViewHolder2 itemFor(ViewType type) {
    BaseViewHolder2 holder = holders.get(type);
    BaseItemBinder binder = itemBinders.get(type);
    if (holder == null && binder != null) {
      holder = binder.onCreateViewHolder(LayoutInflater.from(getContext()), this);
      holders.put(type, holder);
      addView(holder.loadingView);
    }
    return holder;
  }

  public ViewType getViewType() {
    return viewType;
  }

  /** Shows the given state: its view is bound and made visible, the others are hidden. */
  @SuppressWarnings("unchecked")
  public void setViewType(ViewType type) {
    viewType = type;
    BaseViewHolder2 current = type == ViewType.CONTENT ? null : itemFor(type);
    if (current != null) {
      itemBinders.get(type).bind(current);
    }
    for (BaseViewHolder2 holder : holders.values()) {
      holder.loadingView.setVisibility(holder == current ? VISIBLE : GONE);
    }
    setVisibility(current != null ? VISIBLE : GONE);
  }

  /** Creates and binds the view of one state. */
  public abstract static class BaseItemBinder<VH extends BaseViewHolder2> {
    public abstract VH onCreateViewHolder(LayoutInflater inflater, android.view.ViewGroup parent);

    public abstract void onBindViewHolder(VH holder);

    /** Binds the holder again, when there is one. It must be one this binder created. */
    @SuppressWarnings("unchecked")
    public void bind(BaseViewHolder2 holder) {
      if (holder != null) {
        onBindViewHolder((VH) holder);
      }
    }
  }

  /** Holds the root view of one state; the error state's retry goes to retryListener. */
  public static class BaseViewHolder2 {
    public final View loadingView;
    public ErrorRetryListener retryListener;

    public BaseViewHolder2(View itemView) {
      this.loadingView = itemView;
    }
  }

  /** Told when the user asks to load again from the error state. */
  public interface ErrorRetryListener {
    void onRetry();
  }
}
