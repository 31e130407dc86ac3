// Stand-in for MPAndroidChart's RadarChart (not served on Maven Central): keeps its data and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Draws each radar set as a closed polygon over spokes spaced evenly clockwise from the top,
 * scaled from the y axis' minimum (zero unless set) to its maximum (the largest value unless set),
 * with spoke labels outside.
 */
public class RadarChart extends Chart<RadarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** Spokes start at the top and go clockwise; each set is a polygon of its values on them. */
    @Override
    protected void drawData(Canvas canvas, RadarData data, RectF content) {
        int spokes = 0;
        float dataMax = 0f;
        for (IRadarDataSet set : data.getDataSets()) {
            spokes = Math.max(spokes, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                dataMax = Math.max(dataMax, set.getEntryForIndex(i).getValue());
            }
        }
        if (spokes == 0) {
            return;
        }
        float labelSize = dp(xAxis.getTextSize());
        float labelSpace = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? labelSize * 2f : 0f;
        float cx = content.centerX();
        float cy = content.centerY();
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - labelSpace);
        float min = yAxis.isAxisMinCustom() ? yAxis.getAxisMinimum() : 0f;
        float max = yAxis.isAxisMaxCustom() ? yAxis.getAxisMaximum() : dataMax;
        float factor = max > min ? radius / (max - min) : 0f;
        double sliceAngle = 2 * Math.PI / spokes;

        // Only the spokes are drawn here, without the library's inner web of rings, and the y axis
        // only sets the range and gets no labels.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < spokes; i++) {
            double angle = -Math.PI / 2 + sliceAngle * i;
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), paint);
        }

        for (IRadarDataSet set : data.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float r = (set.getEntryForIndex(i).getValue() - min) * factor * phaseY;
                double angle = -Math.PI / 2 + sliceAngle * i * phaseX;
                xs[i] = cx + (float) (r * Math.cos(angle));
                ys[i] = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2.5f));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            if (set.isDrawValuesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < count; i++) {
                    String text = set.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getValue());
                    canvas.drawText(text, xs[i], ys[i] - dp(5f), paint);
                }
            }
        }

        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(labelSize);
            paint.setTextAlign(Paint.Align.CENTER);
            float labelRadius = radius + dp(xAxis.getXOffset()) + labelSize / 2f;
            for (int i = 0; i < spokes; i++) {
                double angle = -Math.PI / 2 + sliceAngle * i;
                canvas.drawText(xAxis.getFormattedLabel(i),
                        cx + (float) (labelRadius * Math.cos(angle)),
                        cy + (float) (labelRadius * Math.sin(angle)) + labelSize / 2f - dp(xAxis.getYOffset()), paint);
            }
        }
    }
}
