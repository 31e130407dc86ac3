// Stand-in for MPAndroidChart's LineChart (not served on Maven Central): keeps its data and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each line data set as a polyline, with optional fill, circles and values, over axis levels
 * and per-entry x grid lines and labels; all scaling comes from the entries and the left axis
 * alone.
 */
public class LineChart extends Chart<LineData> {

    private static final int LEVELS = 4;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders = false;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Each set is a polyline of its entries, scaled to the entries' x range and the left axis' y range. */
    @Override
    protected void drawData(Canvas canvas, LineData data, RectF content) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        // Like the library, 10% of the value range is left free above and below the data.
        float space = (yMax - yMin) * 0.1f;
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : yMin - space;
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : yMax + space;
        final float x0 = xMin, xRange = xMax > xMin ? xMax - xMin : 1f;
        final float y0 = yMin, yRange = yMax > yMin ? yMax - yMin : 1f;

        paint.setStrokeWidth(dp(1f));
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        // Both axes are labelled from the left axis' range, whereas the library computes the right
        // axis' range separately, so a custom minimum or maximum on the right axis has no effect
        // here.
        drawYAxis(canvas, axisLeft, content, content.left, Paint.Align.LEFT, y0, yRange);
        drawYAxis(canvas, axisRight, content, content.right, Paint.Align.RIGHT, y0, yRange);
        if (xAxis.isEnabled() && !data.getDataSets().isEmpty()) {
            LineDataSet first = data.getDataSets().get(0);
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            // One label and one grid line go at each entry of the first set, where the library
            // spaces its labels by its own label count.
            for (int i = 0; i < first.getEntryCount(); i++) {
                float ex = first.getEntryForIndex(i).getX();
                float px = content.left + (ex - x0) / xRange * content.width();
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    canvas.drawText(xAxis.getFormattedLabel(ex), px, content.bottom - dp(xAxis.getYOffset()), paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }

        for (LineDataSet set : data.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * phaseX);
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = content.left + (e.getX() - x0) / xRange * content.width();
                ys[i] = content.bottom - (e.getY() - y0) / yRange * content.height() * phaseY;
                if (i == 0) {
                    line.moveTo(xs[i], ys[i]);
                } else {
                    line.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xs[count - 1], content.bottom);
                fill.lineTo(xs[0], content.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    // Without a drawable, the fill here takes the line colour at alpha 85, whereas
                    // the library uses the set's separate fill colour.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()), paint);
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()) / 2f, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.BLACK);
                    paint.setTextSize(dp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(set.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY()),
                            xs[i], ys[i] - dp(set.getCircleRadius()) - dp(2f), paint);
                }
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF content, float x, Paint.Align align, float y0, float yRange) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        for (int k = 0; k <= LEVELS; k++) {
            float value = y0 + yRange * k / LEVELS;
            float py = content.bottom - content.height() * k / LEVELS;
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(value), x, py - dp(axis.getYOffset()), paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }
}
