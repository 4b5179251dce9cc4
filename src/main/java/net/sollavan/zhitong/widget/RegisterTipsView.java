/*
 * Draws a row of short horizontal bars as a step indicator, colouring the bar at the zero-based
 * current step in stepColor and the rest grey. Count, current step and colour come from XML
 * attributes and can be changed by the setters. onMeasure sizes the view from the bar count, and
 * onDraw lays the bars out with the same widths and gaps.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import net.sollavan.zhitong.R;

public class RegisterTipsView extends View {

    private int default_width;//默认每一步宽度
    private int default_height;//默认高度
    private int default_padding;//每一步之间默认间距

    /**
     * Gap before the first bar, leaving room for the round cap, which reaches half the stroke
     * width past each line end.
     */
    private int paintGapMargin;//画笔边距

    private Paint mColorPaint;

    private int stepColor = Color.parseColor("#ff8832");//当前步骤颜色
    private int unStepColor = Color.parseColor("#bcbcbc");//其他步骤颜色
    private int stepPosition;//当前步骤
    private int stepCount = 4;//默认步骤数量

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public RegisterTipsView(Context context) {
        this(context, null);
    }

    /**
     * 构造器
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public RegisterTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造器
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 默认风格
     */
    public RegisterTipsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RegisterTipsView, 0, defStyle);
        // The XML position is taken as zero-based, unlike setStepPosition.
        stepPosition = typedArray.getInteger(R.styleable.RegisterTipsView_stepPosition, 0);
        stepCount = typedArray.getInteger(R.styleable.RegisterTipsView_stepCount, stepCount);
        stepColor = typedArray.getInteger(R.styleable.RegisterTipsView_stepColor, stepColor);
        typedArray.recycle();
        configViewAndPaint();
    }

    /**
     * 设置步骤位置
     *
     * @param position 步骤位置
     */
    public void setStepPosition(int position) {
        // Takes a one-based step and stores it zero-based, clamped at 0: 3 becomes 2, and 0 or
        // negatives become 0. A value at or beyond stepCount highlights no bar.
        this.stepPosition = Math.max(position - 1, 0);
        invalidate();
    }

    /**
     * 设置步骤数量
     *
     * @param stepCount 步骤总数
     */
    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        // Layout is requested, not just a redraw, because the measured width depends on the count.
        requestLayout();
    }

    /**
     * 配置视图和画笔
     */
    private void configViewAndPaint() {
        default_height = applyDimenData(3);
        default_width = applyDimenData(15);
        default_padding = applyDimenData(10);
        paintGapMargin = applyDimenData(2);
        mColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorPaint.setStyle(Paint.Style.FILL);
        mColorPaint.setStrokeCap(Paint.Cap.ROUND);
        mColorPaint.setColor(unStepColor);
        // Stroke width equals the 3 dp view height, so each line fills the view vertically.
        mColorPaint.setStrokeWidth(default_height);
    }

    /**
     * 应用尺寸数据
     *
     * @param dip 尺寸
     * @return 返回像素值
     */
    public int applyDimenData(int dip) {
        // Converts dp to pixels with truncation: at density 2.75, 3 dp gives 8.25 and returns 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int inScreenWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Natural width from bar widths, gaps and both edge margins: at density 1 with four steps,
        // 15*4 + 10*3 + 2*2 = 94 px.
        int interWidth = default_width * stepCount + default_padding * (stepCount - 1) + 2 * paintGapMargin;//实际宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;//最大屏幕宽度
        switch (widthSpecMode) {
            case MeasureSpec.EXACTLY:
                // The natural width is used only if it is larger than the exact width yet narrower
                // than the screen. Otherwise the bars are resized to fill the exact width: 200 px
                // and four steps give (200 - 40) / 4 = 40 px per bar. That width stays in
                // default_width for later passes and drawing.
                if (interWidth > inScreenWidth && interWidth < screenWidth) {
                    setMeasuredDimension(interWidth, default_height);
                } else {
                    default_width = (inScreenWidth - default_padding * stepCount) / (stepCount);
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(default_height, MeasureSpec.EXACTLY));
                }
                break;
            // The natural width is used even if it exceeds the parent's limit, as long as it is
            // narrower than the screen; in both branches the height is the 3 dp default.
            case MeasureSpec.AT_MOST:
                if (interWidth < screenWidth) {
                    setMeasuredDimension(interWidth, default_height);
                } else {
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(default_height, MeasureSpec.EXACTLY));
                }
                break;
            // UNSPECIFIED width defers entirely to View's default measuring with the original
            // height spec.
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars are drawn along the vertical centre; bar i starts at (padding + width) * i + margin
        // and spans one bar width.
        int defaultHeight = getHeight() / 2;//所有默认高度
        for (int i = 0; i < stepCount; ++i) {
            int startLeftPadding = default_padding * i + default_width * i + paintGapMargin;//线段起点
            int startPadding = startLeftPadding + default_width;//线段终点
            if (i == stepPosition) {
                mColorPaint.setColor(stepColor);
            } else {
                mColorPaint.setColor(unStepColor);
            }
            canvas.drawLine(startLeftPadding, defaultHeight, startPadding, defaultHeight, mColorPaint);
        }
    }


}
