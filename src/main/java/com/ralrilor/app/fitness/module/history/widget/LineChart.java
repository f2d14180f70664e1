/*
 * Draws a horizontally scrollable line chart of timestamped values, with a Y scale, day and month
 * labels, an optional dashed target line, a gradient fill, dots and a value tooltip for one
 * selected point. setData copies the points, and updateVisibleRange sorts them, picks the window
 * [startIndex, endIndex) of the newest points and selects the last non-zero one. onDraw maps
 * values to Y through getMaxLeft, getMinLeft and getLeftDiffValue over that window. It maps points
 * to X through getLeftSpace, getBottomItemSpace, scrolledCount and scrollOffset. A drag changes
 * scrollOffset and shifts the window by whole items, and a press selects a non-zero point near the
 * touch; the setters do not redraw, so notDraw must follow them.
 */
package com.ralrilor.app.fitness.module.history.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nox.fitness.weight.loss.workout.R;

import com.blankj.utilcode.util.TimeUtils;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 基本盖折线图
 */
public final class LineChart extends View {
  
  private final String mTag;
  public TextPaint yLabelPaint;
  public TextPaint xLabelPaint;
  public Paint linePaint;
  public Paint fillPaint;
  public TextPaint valueTextPaint;
  public Paint tooltipPaint;
  public Paint gridPaint;
  public Paint standardLinePaint;
  public Paint dotPaint;
  public Paint selectedRingPaint;
  public TextPaint targetTextPaint;
  /**
   * Loaded with linePath in onDraw; when the line is stroked, it copies that measured contour back
   * into the reset linePath.
   */
  public PathMeasure pathMeasure = new PathMeasure();
  /**
   * Both paths are reset and rebuilt from the window on each draw; fillPath follows the same
   * points as linePath, then drops to the baseline and closes, giving the area under the line.
   */
  public Path linePath = new Path();
  public Path fillPath = new Path();
  
  //颜色配置
  public int yLabelColor = Color.GRAY;
  public int xLabelColor = Color.GRAY;
  public int gridColor = Color.GRAY;
  public int lineColor = Color.RED;
  public int valueTextColor = Color.WHITE;
  public int tooltipColor = Color.GRAY;
  public int dotStrokeColor = Color.RED;
  public int targetColor = Color.RED;
  public int gradientColor = Color.RED;
  public int standardLineColor = Color.RED;
  public int backgroundColor = Color.WHITE;
  
  //尺寸配置
  public float yLabelTextSize = 10f;
  public float xLabelTextSize = 10f;
  public float valueTextSize = 10f;
  public float targetTextSize = 10f;
  public float titleTextSize = 10f;
  //画线的宽度
  public float lineStrokeWidth = 5f;
  //网格线宽度
  public float gridStrokeWidth = 2f;
  //标准线虚线一段的宽度
  public int dashInterval = SizeUtils.dp2px(5f);
  //圆角
  public float cornerRadius = SizeUtils.dp2px(2.5f);
  //提示Toast和圆点距离
  public float tooltipOffsetY = SizeUtils.dp2px(2.5f);
  //toast内边距
  public float tooltipPadding = SizeUtils.dp2px(7.5f);
  
  //数据项
  public float standardValue; //标准值
  /**
   * Measured from the top Y label in onSizeChanged, but replaced by the width of "00.0" at the
   * start of every draw; getLeftSpace reserves one and a half times it for the Y labels.
   */
  public float labelWidth;//Y轴文字宽度
  /**
   * Width of "00/00", used as the width of one X label when fitting items and computing item
   * spacing.
   */
  public float bottomLabelWidth;//底部文字宽度
  //画折线点整个经过的点
  public List<DataPoint2> data = new ArrayList<>();
  //实际可以绘制的宽度
  public int contentWidth; // 内容宽度
  public int contentHeight; // 内容高度
  /**
   * Raw screen coordinates of the last move seen by dispatchTouchEvent, used to tell horizontal
   * drags from vertical ones.
   */
  public float lastX;
  public float lastY;
  //上次触摸的横坐标
  public float downX;
  //纵轴差值的额外偏移
  public float valueOffset;
  //横向滑动的偏移量
  public float scrollOffset;
  //选中的数据索引
  public int selectedIndex;
  public int visibleCount = 7; //可见的item个数
  public int yLabelCount = 6; // 纵向高度分割数
  
  //无数据时的纵轴最小值和最大值
  public int defaultMinValue = 40;
  public int defaultMaxValue = 85;
  public int startIndex; //左侧显示的第一个索引
  /**
   * Exclusive end of the visible window; together with startIndex it bounds the X labels, the dots
   * and the Y range.
   */
  public int endIndex;
  /**
   * The window widened by one point on each side where data allows, so the line runs past the plot
   * edges and the clip cuts it off.
   */
  public int drawStartIndex;
  public int drawEndIndex;
  /**
   * Number of whole item spacings contained in scrollOffset; when it grows, startIndex and
   * endIndex move toward older points.
   */
  public int scrolledCount; //已经滚动过的item数
  /**
   * Reused for text measurements; its height, taken from the first digit of a Y label, serves as
   * the vertical text offset throughout onDraw.
   */
  public Rect textBounds = new Rect();
  public RectF tooltipRect = new RectF();
  public float dotStrokeWidth = 10f;//选中点的描边宽度
  public float fillStrokeWidth = 10f;//实心点的画笔宽度
  
  /**
   * Each constructor builds all paints through loadAttributes before the first layout or draw;
   * this one passes no attribute set.
   */
  public LineChart(Context context) {
    super(context);
    mTag = this.getClass().getSimpleName();
    loadAttributes(null, 0);
  }
  
  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTag = this.getClass().getSimpleName();
    loadAttributes(attrs, 0);
  }
  
  public LineChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mTag = this.getClass().getSimpleName();
    loadAttributes(attrs, defStyle);
  }
  
  /**
   * Reads each attribute with the current field value as its default, then builds the paints from
   * the resulting colors and sizes. The paints keep copies of these values, so changing a color or
   * size field later has no effect until this method runs again.
   */
  public final void loadAttributes(AttributeSet attrs, int defStyle) {
    //  加载 attr 中的对象
    TypedArray a = getContext().obtainStyledAttributes(attrs, com.nox.fitness.weight.loss.workout.R.styleable.LineChart, defStyle, 0);
    
    //颜色配置
    yLabelColor = a.getColor(R.styleable.LineChart_chart_left_label_color, yLabelColor);
    xLabelColor = a.getColor(R.styleable.LineChart_chart_bottom_label_color, xLabelColor);
    gridColor = a.getColor(R.styleable.LineChart_chart_grid_color, gridColor);
    lineColor = a.getColor(R.styleable.LineChart_chart_line_color, lineColor);
    valueTextColor = a.getColor(R.styleable.LineChart_chart_line_value_color, valueTextColor);
    tooltipColor = a.getColor(R.styleable.LineChart_chart_line_tip_color, tooltipColor);
    dotStrokeColor = a.getColor(R.styleable.LineChart_chart_line_dot_color, dotStrokeColor);
    targetColor = a.getColor(R.styleable.LineChart_chart_target_color, targetColor);
    gradientColor = a.getColor(R.styleable.LineChart_chart_value_gradient_color, gradientColor);
    standardLineColor = a.getColor(R.styleable.LineChart_chart_value_standard_color, standardLineColor);
    backgroundColor = a.getColor(R.styleable.LineChart_chart_background_color, backgroundColor);
    
    //尺寸配置
    yLabelTextSize = a.getDimension(R.styleable.LineChart_chart_left_label_size, yLabelTextSize);
    valueTextSize = a.getDimension(R.styleable.LineChart_chart_content_text_size, valueTextSize);
    // Reads the same attribute as valueTextSize, so the value text and the target text share one
    // configured size.
    targetTextSize = a.getDimension(R.styleable.LineChart_chart_content_text_size, targetTextSize);
    xLabelTextSize = a.getDimension(R.styleable.LineChart_chart_bottom_label_size, xLabelTextSize);
    titleTextSize = a.getDimension(R.styleable.LineChart_chart_title_text_size, titleTextSize);
    lineStrokeWidth = a.getDimension(R.styleable.LineChart_chart_line_width, lineStrokeWidth);
    gridStrokeWidth = a.getDimension(R.styleable.LineChart_chart_grid_stroke_width, gridStrokeWidth);
    // Dimensions come back as floats; the dash length is rounded to whole pixels and is used for
    // both the dash and the gap.
    dashInterval =
        kotlin.math.MathKt.roundToInt(a.getDimension(R.styleable.LineChart_chart_dash_interval, dashInterval));
    dotStrokeWidth = a.getDimension(R.styleable.LineChart_chart_circle_stroke_width, dotStrokeWidth);
    fillStrokeWidth = a.getDimension(R.styleable.LineChart_chart_curve_fill_width, fillStrokeWidth);
    defaultMinValue = a.getInteger(R.styleable.LineChart_chart_value_floor, defaultMinValue);
    defaultMaxValue = a.getInteger(R.styleable.LineChart_chart_value_ceiling, defaultMaxValue);
    a.recycle();//对应于  obtainStyledAttributes() ,一般是成对存在的
    
    //Y轴值
    yLabelPaint = new TextPaint();
    yLabelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    yLabelPaint.setTextAlign(Paint.Align.LEFT);
    yLabelPaint.setTextSize(yLabelTextSize);
    yLabelPaint.setColor(yLabelColor);
    
    //X轴值
    xLabelPaint = new TextPaint();
    xLabelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    xLabelPaint.setTextAlign(Paint.Align.LEFT);
    xLabelPaint.setColor(xLabelColor);
    xLabelPaint.setTextSize(xLabelTextSize);
    
    //画线
    linePaint = new Paint();
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    linePaint.setTextAlign(Paint.Align.LEFT);
    linePaint.setStrokeWidth(lineStrokeWidth);
    // Rounds the joints of the line by cornerRadius, the same value used as the dot radius and as
    // a margin in the item spacing.
    linePaint.setPathEffect(new CornerPathEffect(cornerRadius));
    linePaint.setColor(lineColor);
    
    //折线下方的填充
    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    fillPaint.setTextAlign(Paint.Align.LEFT);
    fillPaint.setStrokeWidth(lineStrokeWidth);
    fillPaint.setColor(lineColor);
    
    //圆点
    selectedRingPaint = new Paint();
    // onDraw sets its style and color again for each selected point, because drawing that point
    // leaves the paint as a white fill.
    selectedRingPaint.setStyle(Paint.Style.STROKE);
    selectedRingPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    selectedRingPaint.setTextAlign(Paint.Align.LEFT);
    selectedRingPaint.setStrokeWidth(dotStrokeWidth);
    selectedRingPaint.setColor(lineColor);
    
    //点
    dotPaint = new Paint();
    dotPaint.setStyle(Paint.Style.FILL);
    dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    dotPaint.setTextAlign(Paint.Align.LEFT);
    dotPaint.setStrokeWidth(fillStrokeWidth);
    dotPaint.setColor(lineColor);
    
    //数值文字
    valueTextPaint = new TextPaint();
    valueTextPaint.setStyle(Paint.Style.FILL);
    valueTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    valueTextPaint.setTextAlign(Paint.Align.LEFT);
    valueTextPaint.setColor(valueTextColor);
    valueTextPaint.setTextSize(valueTextSize);
    
    //数字背景
    tooltipPaint = new Paint();
    tooltipPaint.setStyle(Paint.Style.FILL);
    tooltipPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    tooltipPaint.setColor(tooltipColor);
    
    standardLinePaint = new Paint();
    standardLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    standardLinePaint.setTextAlign(Paint.Align.LEFT);
  
    //网格
    gridPaint = new Paint();
    gridPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    gridPaint.setTextAlign(Paint.Align.LEFT);
    gridPaint.setStrokeWidth(gridStrokeWidth);
    gridPaint.setColor(gridColor);
    
    //标准线
    standardLinePaint = new Paint();
    standardLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    standardLinePaint.setTextAlign(Paint.Align.LEFT);
    standardLinePaint.setStrokeWidth(gridStrokeWidth);
    standardLinePaint.setColor(standardLineColor);
    standardLinePaint.setPathEffect(new DashPathEffect(new float[] {
        (float) dashInterval,
        (float) dashInterval
    }, 0.0f));
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  
    //目标值文字
    targetTextPaint = new TextPaint();
    targetTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    targetTextPaint.setTextAlign(Paint.Align.LEFT);
    targetTextPaint.setTextSize(targetTextSize);
    targetTextPaint.setColor(lineColor);
    
    //初始化需要绘制的区域
    updateVisibleRange();
  }
  
  /**
   * Top of the Y scale: the largest value in the window (or defaultMaxValue when the window is
   * empty), raised to standardValue if that is larger, truncated to int, then increased by
   * yLabelCount plus 30. Example: a window maximum of 64.5 with standardValue 60 gives 64 + 6 + 30
   * = 100; an empty window with standardValue 0 gives 85 + 36 = 121.
   */
  private int getMaxLeft() {
    List<DataPoint2> subList = startIndex < endIndex ? data.subList(startIndex, endIndex) : new ArrayList<DataPoint2>();
    int maxValue;
    DataPoint2 maxItem = null;
    for (DataPoint2 sub : subList) {
      if (maxItem == null || Float.compare(maxItem.value, sub.value) < 0) {
        maxItem = sub;
      }
    }
    
    //取标准数值和最大值比较
    if (maxItem == null) {
      if (defaultMaxValue > standardValue) {
        maxValue = defaultMaxValue;
      } else {
        maxValue = (int) standardValue;
      }
    } else {
      if (maxItem.value > standardValue) {
        maxValue = (int) maxItem.value;
      } else {
        maxValue = (int) standardValue;
      }
    }
    return maxValue + yLabelCount + 30;
  }
  
  /**
   * Bottom of the Y scale, taken from the smallest non-zero value in the window, or
   * defaultMinValue when there is none. A non-zero standardValue below that value replaces it, so
   * the target line stays in range; the int result is then lowered by yLabelCount if it exceeds
   * yLabelCount. Example: a minimum of 50 with standardValue 55 gives 44; a minimum of 50 with
   * standardValue 45 gives 39.
   */
  private int getMinLeft() {
    List<DataPoint2> subList = startIndex < endIndex ? data.subList(startIndex, endIndex) : new ArrayList<DataPoint2>();
    List<DataPoint2> filter = new ArrayList<>();
    for (DataPoint2 dataPoint2 : subList) {
      if (dataPoint2.value != 0) {
        filter.add(dataPoint2);
      }
    }
    DataPoint2 minItem = null;
    for (DataPoint2 sub : filter) {
      if (minItem == null || Float.compare(minItem.value, sub.value) > 0) {
        minItem = sub;
      }
    }
    int minValue;
    if (minItem == null) {
      if (defaultMinValue > standardValue && standardValue != 0) {
        minValue = (int) standardValue;
      } else {
        minValue = defaultMinValue;
      }
    } else {
      if (minItem.value > standardValue && standardValue != 0) {
        minValue = (int) standardValue;
      } else {
        minValue = (int) minItem.value;
      }
    }
    if (minValue > yLabelCount) {
      minValue = minValue - yLabelCount;
    }
    return minValue;
  }
  
  /**
   * Value step between Y labels: the rounded span divided by yLabelCount and rounded again.
   * Example: a span of 56 over 6 labels gives 9.33, rounded to 9.
   */
  private float getIntervalLeft() {
    return kotlin.math.MathKt.roundToLong(getLeftDiffValue() / yLabelCount);
  }
  
  /**
   * Rounded Y span, max minus min plus valueOffset; points, dots and the tooltip map value v to
   * contentHeight * (getMaxLeft() - v) / span. Example: max 100, min 44 and no offset give a span
   * of 56.
   */
  private float getLeftDiffValue() {
    return kotlin.math.MathKt.roundToLong(getMaxLeft() - getMinLeft() + valueOffset);
  }
  
  /**
   * Horizontal distance between neighbouring points: the content width left after the Y label
   * area, one X label width and two corner radii, divided by visibleCount - 1 gaps, or by 2 when
   * one point is visible. Example: 1000 px of content, 60 px left space, a 50 px label and radius
   * 5 leave 880 px; with 5 visible points that gives 220 px.
   */
  private float getBottomItemSpace() {
    float wholeWith;
    float itemCount;
    if (visibleCount != 1) {
      wholeWith = contentWidth - getLeftSpace() - bottomLabelWidth - cornerRadius * 2;
      itemCount = visibleCount - 1;
    } else {
      wholeWith = contentWidth - getLeftSpace() - bottomLabelWidth - cornerRadius * 2;
      itemCount = 2;
    }
    return wholeWith / itemCount;
  }
  
  /**
   * Number of X labels that fit. It takes the current view width minus padding and left space,
   * removes one label width and two radii, divides by one label width plus two radii and
   * truncates. Example: 1000 px wide, no padding, 60 px left space, a 50 px label and radius 5
   * give 880 / 60, truncated to 14.
   */
  private int getDefaultMaxBottomCount() {
    float wholeWith = getWidth() - getPaddingRight() - getPaddingLeft() - getLeftSpace();
    float itemWidth = bottomLabelWidth;
    return (int) ((wholeWith - bottomLabelWidth - cornerRadius * 2) / (itemWidth + 2 * cornerRadius));
  }
  
  private float getLeftSpace() {
    return labelWidth * 3f / 2;
  }
  
  /**
   * Measures the label widths and the content area for the new size, then refits visibleCount and
   * startIndex so the newest points stay in view; endIndex is left unchanged.
   */
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
  
    labelWidth = yLabelPaint.measureText(String.valueOf(getMaxLeft()));
    bottomLabelWidth = xLabelPaint.measureText("00/00");
    // Takes the bounds of only the first character of the top Y label; their height becomes the
    // text-height offset used in onDraw.
    yLabelPaint.getTextBounds(String.valueOf(getMaxLeft()), 0, 1, textBounds);
    
    contentHeight = h - getPaddingTop() - getPaddingBottom();
    contentWidth = w - getPaddingLeft() - getPaddingRight();
    
    visibleCount = (data.size() > getDefaultMaxBottomCount()) ? getDefaultMaxBottomCount() : data.size();
    
    //起始索引应该是固定的
    startIndex = (data.size() > visibleCount) ? (data.size() - visibleCount) : 0;
  }
  
  /**
   * Draws in layers: the rebuilt paths, the background, the Y labels and grid, the X labels, the
   * month labels and month-start lines, the target line and text, the line and fill, then the
   * tooltip and dots. Scrolled layers are translated by scrollOffset, and a point's X is leftSpace
   * plus (i - startIndex - scrolledCount) item spacings plus half its day label width.
   */
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();
    int paddingRight = getPaddingRight();
    int paddingBottom = getPaddingBottom();
    // 计算实际内容区域
    contentWidth = getWidth() - paddingLeft - paddingRight;
    contentHeight = getHeight() - paddingTop - paddingBottom;
    //左侧文字宽度按固定长度计算
    labelWidth = yLabelPaint.measureText("00.0");
    
    float leftSpace = getLeftSpace();
    
    //生成填充数据的path
    linePath.reset();
    fillPath.reset();
    
    //多绘制可见区域前后各一个点，遇到空值时停止
    drawStartIndex = (startIndex - 1 >= 0) ? startIndex - 1 : startIndex;
    drawEndIndex = (endIndex + 1 <= data.size()) ? endIndex + 1 : endIndex;
    // Each pass adds a segment from point i to point i + 1, so the highest index reached is
    // drawEndIndex - 1.
    for (int i = drawStartIndex; i < drawEndIndex - 1; i++) {
      if (data.get(i).value == 0) {
        break;
      }
      // Only the first pass starts the two contours; later passes continue from the end of the
      // previous segment.
      if (i == drawStartIndex && data.get(i).value != 0) {
        linePath.moveTo(leftSpace
            + (i - startIndex - scrolledCount) * getBottomItemSpace()
            + xLabelPaint.measureText(data.get(i).getDayText()) / 2, contentHeight * (getMaxLeft() - data.get(i).value) / getLeftDiffValue() - textBounds.height() / 2);
        
        fillPath.moveTo(leftSpace
            + (i - startIndex - scrolledCount) * getBottomItemSpace()
            + xLabelPaint.measureText(data.get(i).getDayText()) / 2, contentHeight * (getMaxLeft() - data.get(i).value) / getLeftDiffValue() - textBounds.height() / 2);
      }
      // The X of point i + 1 adds half the width of point i's day label; Y is contentHeight * (max
      // - value) / span, raised by half a text height.
      linePath.lineTo(leftSpace
          + (i + 1 - startIndex - scrolledCount) * getBottomItemSpace()
          + xLabelPaint.measureText(data.get(i).getDayText()) / 2, contentHeight * (getMaxLeft() - data.get(i + 1).value) / getLeftDiffValue() - textBounds.height() / 2);
      
      fillPath.lineTo(leftSpace
          + (i + 1 - startIndex - scrolledCount) * getBottomItemSpace()
          + xLabelPaint.measureText(data.get(i).getDayText()) / 2, contentHeight * (getMaxLeft() - data.get(i + 1).value) / getLeftDiffValue() - textBounds.height() / 2);
    }
    // Closes the area under the line: it drops at the X of index drawEndIndex - 1 to the baseline
    // (contentHeight minus half a text height), then runs along the baseline back to the first X.
    if (drawEndIndex - 1 >= 0 && !fillPath.isEmpty()) {
      fillPath.lineTo(leftSpace
          + (drawEndIndex - 1 - startIndex - scrolledCount) * getBottomItemSpace()
          + xLabelPaint.measureText(data.get(drawEndIndex - 1).getDayText()) / 2, contentHeight - textBounds.height() / 2);
      fillPath.lineTo(leftSpace
          + (drawStartIndex - startIndex - scrolledCount) * getBottomItemSpace()
          + xLabelPaint.measureText(data.get(drawEndIndex - 1).getDayText()) / 2, contentHeight - textBounds.height() / 2);
    }
    fillPath.close();
    // Loads the finished line into pathMeasure; the line layer below copies it back out into
    // linePath.
    pathMeasure.setPath(linePath, false);
    
    canvas.drawColor(backgroundColor);
    // 绘制Y轴项
    for (int j = 1; j <= yLabelCount; j++) {
      if (j == 1) {
        // Remeasures the text height from the first printed label, so the grid and the later
        // offsets match the current labels.
        yLabelPaint.getTextBounds(String.valueOf(kotlin.math.MathKt.roundToLong(getMaxLeft() - getIntervalLeft() * j)), 0, 1, textBounds);
      }
      canvas.drawText(String.valueOf(kotlin.math.MathKt.roundToLong(getMaxLeft() - getIntervalLeft() * j)), 0, (contentHeight * j) / yLabelCount, yLabelPaint);
      if (standardValue != 0) { //避免左侧轴和目标值相等
        float floatValue = standardValue - (getMaxLeft() - getIntervalLeft() * j);
        // A grid row within 0.1 of the target value is skipped, so the dashed target line is not
        // covered by a solid one.
        if (Math.abs(floatValue) > 0.1f) {
          canvas.drawLine(labelWidth * 3 / 2, (contentHeight * j) / yLabelCount - textBounds.height() / 2, contentWidth, contentHeight * j / yLabelCount - textBounds.height() / 2, gridPaint);
        }
      } else {
        canvas.drawLine(labelWidth * 3 / 2, (contentHeight * j) / yLabelCount - textBounds.height() / 2, contentWidth, contentHeight * j / yLabelCount - textBounds.height() / 2, gridPaint);
      }
    }
    
    //底部X轴
    {
      canvas.save();
      // 按滑动距离平移画布
      float canvasTranslateX = (visibleCount == 1) ? getBottomItemSpace() + scrollOffset : scrollOffset;
      canvas.translate(canvasTranslateX,
          contentHeight * yLabelCount / yLabelCount + textBounds.height() * 2);
      for (int i = startIndex; i < endIndex; i++) {
        String dataBottom = this.data.get(i).getDayText();
        canvas.drawText(dataBottom, leftSpace + (i - startIndex - scrolledCount) * getBottomItemSpace(), 0, xLabelPaint);
      }
      canvas.restore();
    }
    //底部备注和生成竖线
    {
      canvas.save();
      // Clips off the Y label area, so scrolled month labels and lines cannot draw over it.
      canvas.clipRect(getLeftSpace(), 0, getWidth(), getHeight());
      
      // 按滑动距离平移画布
      float canvasTranslateX = (visibleCount == 1) ? getBottomItemSpace() + scrollOffset : scrollOffset;
      canvas.translate(canvasTranslateX, 0);
      // Runs to drawEndIndex, so month labels and month-start lines are also drawn for the point
      // just right of the window.
      for (int i = startIndex; i < drawEndIndex; i++) {
        if (i == startIndex) {
          String month;
          // The window's first month label is placed at getLeftSpace() - scrollOffset, which
          // cancels the translation and pins the label to the left edge; with one visible point,
          // the extra minus one spacing also cancels that shift. getMonth() returns 1 to 12, hence
          // the - 1 index.
          if (visibleCount == 1) {
            month =
                getContext().getResources().getStringArray(R.array.month_string_array)[data.get(i).getMonth() - 1];
            canvas.drawText(month, (getLeftSpace() - scrollOffset) - getBottomItemSpace(), contentHeight / yLabelCount - textBounds.height(), xLabelPaint);
          } else {
            month =
                getContext().getResources().getStringArray(R.array.month_string_array)[data.get(i).getMonth() - 1];
            canvas.drawText(month, getLeftSpace() - scrollOffset, contentHeight / yLabelCount - textBounds.height(), xLabelPaint);
          }
        } else if (data.get(i).getMonth() != data.get(i - 1).getMonth()) {
          String month = getContext().getResources().getStringArray(R.array.month_string_array)[data.get(i).getMonth() - 1];
          canvas.drawText(month, leftSpace + (i - startIndex - scrolledCount) * getBottomItemSpace(), contentHeight / yLabelCount - textBounds.height(), xLabelPaint);
        }
        // On the first day of a month, a vertical line is drawn just right of the label start,
        // spanning the grid. With h the text height, startY works out to contentHeight - h/2, the
        // last grid row, and stopY to contentHeight - h/2 -
        // contentHeight*(yLabelCount-1)/yLabelCount, about the first grid row.
        if ("01".equals(data.get(i).getDayText())) {
          float startX = leftSpace + (i - startIndex - scrolledCount) * getBottomItemSpace() + xLabelPaint.measureText("0");
          float startY = ((contentHeight * yLabelCount) / yLabelCount + textBounds.height() * 2) - textBounds.height() / 2 - textBounds.height() * 2;
          float stopX = leftSpace + (i - startIndex - scrolledCount) * getBottomItemSpace() + xLabelPaint.measureText("0");
          float stopY = ((contentHeight * yLabelCount) / yLabelCount + textBounds.height() * 2)
              - textBounds.height() / 2 - contentHeight * (yLabelCount - 1) / yLabelCount - textBounds.height() * 2;
          canvas.drawLine(startX, startY, stopX, stopY, gridPaint);
        }
      }
      canvas.restore();
    }
    
    //标准线+文字
    if (standardValue != 0) {
      float startX = getLeftSpace();
      // Target Y divides by getMaxLeft() - getMinLeft(), which equals getLeftDiffValue() while
      // valueOffset is 0, since both are then the same whole number.
      float startY = contentHeight * (getMaxLeft() - standardValue) / (getMaxLeft() - getMinLeft()) - textBounds.height() / 2;
      float stopX = contentWidth;
      float stopY = contentHeight * (getMaxLeft() - standardValue) / (getMaxLeft() - getMinLeft()) - textBounds.height() / 2;
      canvas.drawLine(startX, startY, stopX, stopY, standardLinePaint);
      
      //画文字
      float textX;
      float textY;
      // When the selected point is the window's last point (and is not index 0), the target text
      // moves to the left edge; otherwise it is right-aligned at the content edge. In both cases
      // it goes below the line when the point at that end is at or above the target, and above the
      // line otherwise.
      if (selectedIndex != 0 && selectedIndex == endIndex - 1) {
        textX = getLeftSpace();
        if (data.get(startIndex).value >= standardValue) {
          textY = (contentHeight) * (getMaxLeft() - standardValue) / (getMaxLeft() - getMinLeft()) + textBounds.height();
        } else {
          textY = (contentHeight) * (getMaxLeft() - standardValue) / (getMaxLeft() - getMinLeft()) - textBounds.height();
        }
      } else {
        textX = contentWidth - targetTextPaint.measureText(getResources().getText(R.string.target).toString());
        if ((endIndex - 1 < data.size()) && (endIndex == 0 || data.get(endIndex - 1).value >= standardValue)) {
          textY = (contentHeight) * (getMaxLeft() - standardValue) / (getMaxLeft() - getMinLeft()) + textBounds.height();
        } else {
          textY = (contentHeight) * (getMaxLeft() - standardValue) / (getMaxLeft() - getMinLeft()) - textBounds.height();
        }
      }
      canvas.drawText(getResources().getText(R.string.target).toString(), textX, textY, targetTextPaint);
    }
    
    // 绘制折线
    {
      canvas.save();
      canvas.clipRect(getLeftSpace(), 0, getWidth(), getHeight());
      
      // 按滑动距离平移画布
      float canvasTranslateX = (visibleCount == 1) ? getBottomItemSpace() + scrollOffset : scrollOffset;
      canvas.translate(canvasTranslateX, 0);
      
      linePath.reset();
      // getSegment over the full measured length copies the built contour back into linePath,
      // starting with a move.
      pathMeasure.getSegment(0, pathMeasure.getLength(), linePath, true);
      canvas.drawPath(linePath, linePaint);
  
      //显示分段渐变
      Shader linearGradient = new LinearGradient(
          0, 0,
          0, getHeight() - textBounds.height() * 3,
          Color.parseColor("#60FF5D4B"), Color.parseColor("#00FF5D4B"),
          Shader.TileMode.CLAMP);
      fillPaint.setShader(linearGradient);
      canvas.drawPath(fillPath, fillPaint);
      canvas.restore();
    }
    // 绘制顶上的文字提示
    {
      // The tooltip and the dots are drawn only for a valid selection, so with selectedIndex -1
      // neither appears.
      if (data.size() != 0 && selectedIndex >= 0 && selectedIndex < data.size()) {
        canvas.save();
        // This layer clips at labelWidth rather than at getLeftSpace(), so it can reach further
        // left than the line layer.
        canvas.clipRect(labelWidth, 0, getWidth(), getHeight());
        // 按滑动距离平移画布
        float canvasTranslateX = (visibleCount == 1) ? getBottomItemSpace() + scrollOffset : scrollOffset;
        canvas.translate(canvasTranslateX, 0);
        // Position of the selection in item spacings from the left, counted the same way as the
        // path points.
        int showIndex = selectedIndex - startIndex - scrolledCount;
        // The tooltip sits above the point when it is the first point or is not lower than the
        // point before it, and below the point otherwise. Its box is the value text width plus
        // tooltipPadding on each side, centred on the point, with corner radius tooltipPadding.
        if (selectedIndex == 0 || data.get(selectedIndex).value >= data.get(selectedIndex - 1).value) {
          // Rect
          tooltipRect.set(getLeftSpace() + getBottomItemSpace() * showIndex + xLabelPaint.measureText(data.get(selectedIndex).getDayText()) / 2 - valueTextPaint.measureText(String.valueOf(data.get(selectedIndex).value)) / 2 - tooltipPadding,
              contentHeight * (getMaxLeft() - data.get(selectedIndex).value) / getLeftDiffValue() - textBounds.height() * 2 - cornerRadius - tooltipOffsetY,
              getLeftSpace() + getBottomItemSpace() * showIndex + xLabelPaint.measureText(data.get(selectedIndex).getDayText()) / 2 + valueTextPaint.measureText(String.valueOf(data.get(selectedIndex).value)) / 2 + tooltipPadding,
              contentHeight * (getMaxLeft() - data.get(selectedIndex).value) / getLeftDiffValue() - textBounds.height() - cornerRadius + tooltipOffsetY);
          
          // Rect bg
          canvas.drawRoundRect(tooltipRect, tooltipPadding, tooltipPadding, tooltipPaint);
          
          // Text
          canvas.drawText(String.valueOf(data.get(selectedIndex).value),
              (getLeftSpace() + getBottomItemSpace() * showIndex + xLabelPaint.measureText(data.get(selectedIndex).getDayText()) / 2) - valueTextPaint.measureText(String.valueOf(data.get(selectedIndex).value)) / 2, contentHeight * (getMaxLeft() - data.get(selectedIndex).value) / getLeftDiffValue() - textBounds.height() - cornerRadius, valueTextPaint);
        } else {
          // Rect
          tooltipRect.set(getLeftSpace() + getBottomItemSpace() * showIndex + xLabelPaint.measureText(data.get(selectedIndex).getDayText()) / 2 - valueTextPaint.measureText(String.valueOf(data.get(selectedIndex).value)) / 2 - tooltipPadding,
              contentHeight * (getMaxLeft() - data.get(selectedIndex).value) / getLeftDiffValue() + cornerRadius - tooltipOffsetY,
              getLeftSpace() + getBottomItemSpace() * showIndex + xLabelPaint.measureText(data.get(selectedIndex).getDayText()) / 2 + valueTextPaint.measureText(String.valueOf(data.get(selectedIndex).value)) / 2 + tooltipPadding,
              contentHeight * (getMaxLeft() - data.get(selectedIndex).value) / getLeftDiffValue() + textBounds.height() + cornerRadius + tooltipOffsetY);
          
          // Rect bg
          canvas.drawRoundRect(tooltipRect, tooltipPadding, tooltipPadding, tooltipPaint);
          
          // Text
          canvas.drawText(String.valueOf(data.get(selectedIndex).value),
              (getLeftSpace() + getBottomItemSpace() * showIndex + xLabelPaint.measureText(data.get(selectedIndex).getDayText()) / 2) - valueTextPaint.measureText(String.valueOf(data.get(selectedIndex).value)) / 2, contentHeight * (getMaxLeft() - data.get(selectedIndex).value) / getLeftDiffValue() + textBounds.height() + cornerRadius, valueTextPaint);
        }
        //绘制圆点
        for (int i = startIndex; i < endIndex; i++) {
          float dotX;
          float dotY;
          Paint paint;
          // The selected point gets a lineColor ring of radius cornerRadius, then a white filled
          // circle of the same radius, drawn by the shared call below.
          if (i == selectedIndex) {
            selectedRingPaint.setStyle(Paint.Style.STROKE);
            selectedRingPaint.setColor(lineColor);
            dotX = getLeftSpace() + getBottomItemSpace() * (i - startIndex - scrolledCount) + xLabelPaint.measureText(data.get(i).getDayText()) / 2;
            dotY = contentHeight * (getMaxLeft() - data.get(i).value) / getLeftDiffValue() - textBounds.height() / 2;
            canvas.drawCircle(dotX, dotY, cornerRadius, selectedRingPaint);
            
            selectedRingPaint.setStyle(Paint.Style.FILL);
            selectedRingPaint.setColor(Color.WHITE);
            dotX = getLeftSpace() + getBottomItemSpace() * (i - startIndex - scrolledCount) + xLabelPaint.measureText(data.get(i).getDayText()) / 2;
            dotY = contentHeight * (getMaxLeft() - data.get(i).value) / getLeftDiffValue() - textBounds.height() / 2;
            paint = selectedRingPaint;
          } else {
            dotX = getLeftSpace() + getBottomItemSpace() * (i - startIndex - scrolledCount) + xLabelPaint.measureText(data.get(i).getDayText()) / 2;
            dotY = contentHeight * (getMaxLeft() - data.get(i).value) / getLeftDiffValue() - textBounds.height() / 2;
            paint = dotPaint;
          }
          canvas.drawCircle(dotX, dotY, cornerRadius, paint);
        }
        canvas.restore();
      }
    }
  }
  
  /**
   * Claims the gesture on press. On each move, the parent is kept from intercepting while
   * horizontal movement is at least as large as vertical movement, and may take over otherwise.
   * lastX and lastY are not set on press, so the first move compares against the last stored
   * values.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev != null ? ev.getAction() : -1) {
      case MotionEvent.ACTION_DOWN: {
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        float x = 0F + (ev.getRawX() - this.lastX);
        float y = 0F + (ev.getRawY() - this.lastY);
        this.lastX = ev.getRawX();
        this.lastY = ev.getRawY();
        boolean disallowIntercept = !(Math.abs(x) < Math.abs(y));
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        break;
      }
      default: {
      }
    }
    return super.dispatchTouchEvent(ev);
  }
  
  /**
   * Returns true for every event, so the chart receives the rest of the gesture.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event != null ? event.getAction() : -1) {
      case MotionEvent.ACTION_DOWN: {
        //标记上次点击坐标
        downX = event.getRawX();
        float downY = event.getRawY();
        //判断离点击位置最近的items
        float tempDisParent = getBottomItemSpace();
        float tempDistance;
        for (int i = startIndex; i < endIndex; i++) {
          tempDistance = (event.getX() - (getLeftSpace() + getBottomItemSpace() * (i - startIndex)));
          if (Math.abs(tempDistance) < tempDisParent) {
            if (data.get(i).value != 0) {
              selectedIndex = i;
              tempDisParent = tempDistance;
            }
          }
        }
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        // 根据手指移动更新滑动偏移
        scrollOffset -= downX - event.getRawX();
        //滑动偏移限制在数据范围内
        if (scrollOffset >= (data.size() - visibleCount) * getBottomItemSpace()) {
          // Dragging right increases scrollOffset; it is clamped between 0 and one spacing per
          // point beyond the visible count.
          scrollOffset = (data.size() - visibleCount) * getBottomItemSpace();
        } else if (scrollOffset < 0) {
          scrollOffset = 0;
        }
        downX = event.getRawX();
        if (scrolledCount != (int) (scrollOffset / getBottomItemSpace())) { //滑过了整数个item则更新可见区间
          scrolledCount = (int) (scrollOffset / getBottomItemSpace());
          //先从总数据中找到终点 再推断初始点
          endIndex = data.size() - scrolledCount;
          // Example: 20 points, 7 visible, spacing 100 and scrollOffset 250 give scrolledCount 2,
          // endIndex 18 and startIndex 11.
          endIndex = (endIndex > data.size()) ? data.size() : endIndex;
          startIndex = endIndex - visibleCount;
          startIndex = (startIndex < 0) ? 0 : startIndex;
        }
        invalidate();
        break;
      }
      default: {
      }
    }
    return true;
  }
  
  /**
   * 更新当前应该绘制的区域参数
   */
  public final void updateVisibleRange() {
    //按时间排序，默认显示最右侧的数据
    if (data.size() > 1) {
      // Sizes the window to [data.size() - visibleCount, data.size()) and selects the last
      // non-zero point; scrollOffset and scrolledCount are not reset here.
      kotlin.collections.CollectionsKt.sortWith(data, new DateComparator());
    }
    visibleCount = (data.size() > getDefaultMaxBottomCount()) ? getDefaultMaxBottomCount() : data.size();
    startIndex = (data.size() > visibleCount) ? (data.size() - visibleCount) : 0;
    endIndex = data.size();
    int emptyIndex = 0;
    if (data.size() > 0) {
      //默认选中最后一个非空的点，没有则为-1
      emptyIndex = -1;
      // Walks backward from the end; after previous() returns a match, nextIndex() is that
      // element's index. Example: values 5, 0, 7, 0 select index 2. An empty list leaves the
      // selection at 0.
      ListIterator<DataPoint2> iterator = data.listIterator(data.size());
      while (iterator.hasPrevious()) {
        if (iterator.previous().value != 0) {
          emptyIndex = iterator.nextIndex();
          break;
        }
      }
    }
    selectedIndex = emptyIndex;
  }
  
  /**
   * Copies the list, so the sort in updateVisibleRange does not reorder the caller's list; call
   * notDraw afterwards to redraw.
   */
  public final void setData(List<DataPoint2> list) {
    data = new ArrayList<>(list);
    updateVisibleRange();
  }
  
  public final void setLastX(float lastX) {
    this.lastX = lastX;
  }
  
  public final void setLastY(float lastY) {
    this.lastY = lastY;
  }
  
  /** Draws the chart again with the data and standard value set since the last draw. */
  public final void notDraw() {
    invalidate();
  }

  /**
   * A value of 0 hides the target line and text and makes getMinLeft ignore the target; notDraw is
   * needed to show the change.
   */
  public final void setStandardValue(float stand) {
    this.standardValue = stand;
  }
  
  public final float getLastX() {
    return this.lastX;
  }
  
  public final float getLastY() {
    return this.lastY;
  }
  
  /**
   * One chart point: a millisecond timestamp and its value, where 0 means no value.
   */
  public final static class DataPoint2 {
    
    public long timestamp;
    public float value;
    
    public DataPoint2(long timestamp, float value) {
      this.timestamp = timestamp;
      this.value = value;
    }
    
    /**
     * Two-digit day of month of the timestamp, used as the X label and to detect the first day of
     * a month.
     */
    public final String getDayText() {
      String format = TimeUtils.getSafeDateFormat("dd").format(timestamp);
      return format;
    }
    
    /**
     * Month number from 1 to 12, taken from the timestamp and used as a 1-based index into the
     * month names.
     */
    public final int getMonth() {
      return Integer.parseInt(TimeUtils.getSafeDateFormat("MM").format(timestamp));
    }
    
    @Override
    public String toString() {
      return new StringBuilder().append("LineChartBean(bottom=")
          .append(this.timestamp)
          .append(", data=")
          .append(this.value)
          .append(" ,bottomString=")
          .append(this.getDayText())
          .append(')')
          .toString();
    }
    
  }
  
}
