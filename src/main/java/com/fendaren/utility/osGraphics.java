package com.fendaren.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Small chart drawer of the statistics page. A chart is filled with curves or pie slices and then
 * drawn into a new bitmap that is set on an ImageView. Curve i and slice i take the colour of event
 * type i, so the page's type labels serve as legend. NaN (and infinite) values draw nothing.
 */
public class osGraphics
{
	public enum CurveType
	{
		ctLINEPOINT
	}

	// Bitmap size used while the ImageView is not laid out yet and reports a 0 size
	private static final int	DEFAULT_WIDTH	= 480;
	private static final int	DEFAULT_HEIGHT	= 240;
	// Event type colours as the app draws them: Activity, Sport, Private, Business
	private static final int[]	TYPE_COLORS		= { Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED };
	private static final int	AXIS_COLOR		= Color.LTGRAY;
	private static final int	TITLE_COLOR		= Color.WHITE;
	// Number of values written along an axis that has no names
	private static final int	VALUE_COUNT		= 5;

	private String				title;
	private String				xAxisTitle;
	private String				yAxisTitle;
	private String				xFormat			= "%.1f";
	private String				yFormat			= "%.1f";
	private boolean				xAxisStatus		= true;
	private boolean				yAxisStatus		= true;
	private boolean				fitAxis			= true;
	private double				yMin			= 0;
	private double				yMax			= 1;
	private boolean				showBarTitle	= false;
	private ArrayList<String>	xNames			= null;
	private ArrayList<String>	yNames			= null;
	private final ArrayList<ArrayList<PointF>>	curves	= new ArrayList<ArrayList<PointF>>();
	private final ArrayList<Float>				pies	= new ArrayList<Float>();

	public osGraphics(String title, String xAxisTitle, String yAxisTitle)
	{
		this.title = title;
		this.xAxisTitle = xAxisTitle;
		this.yAxisTitle = yAxisTitle;
	}

	// String.format patterns for the values written along the axes
	public void SetAxisFormat(String xFormat, String yFormat)
	{
		this.xFormat = xFormat;
		this.yFormat = yFormat;
	}

	// Whether each axis is written with its names (or values when it has no names)
	public void SetAxisStatus(boolean x, boolean y)
	{
		xAxisStatus = x;
		yAxisStatus = y;
	}

	// true fits the y range to the points; the last of FitAxis and SetYAxis called wins
	public void FitAxis(boolean fit)
	{
		fitAxis = fit;
	}

	public void SetYAxis(double min, double max)
	{
		yMin = min;
		yMax = max;
		fitAxis = false;
	}

	// Only line and point curves exist; the name is not drawn as there is no legend.
	public void AddCurve(CurveType type, String name)
	{
		curves.add(new ArrayList<PointF>());
	}

	public void AddPointToCurve(int curve, PointF point)
	{
		curves.get(curve).add(new PointF(point.x, point.y));
	}

	// Names written along the axes, spread evenly from the first point's x to one step past the
	// last point's; either may be null
	public void AddAxisNames(ArrayList<String> xNames, ArrayList<String> yNames)
	{
		this.xNames = xNames;
		this.yNames = yNames;
	}

	// 0, the only size called, means no legend, and no legend is drawn
	public void SetLegendSize(int size)
	{
	}

	public void AddPie(String name, float sweepDegrees)
	{
		pies.add(sweepDegrees);
	}

	// Writes each bar's value over it with the y format
	public void ShowTitleForBar(boolean show)
	{
		showBarTitle = show;
	}

	// Each curve as lines joining its points in the order added, with a dot on each point
	public void DrawArea(ImageView imageView)
	{
		Bitmap bitmap = CreateBitmap(imageView);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = CreatePaint(bitmap);
		double[] yRange = GetYRange();

		// x range of the finite points; a single x position is drawn in the middle
		double[] xRange = GetPointRange(true);
		double xMin = (xRange[0] > xRange[1]) ? 0 : xRange[0];
		double xSpan = (xRange[0] > xRange[1]) ? 1 : xRange[1] - xRange[0];

		ArrayList<String> xTexts = new ArrayList<String>();
		if (xNames != null && !xNames.isEmpty())
		{
			// Names mark steps of the axis, which runs one step past the last point
			xTexts.addAll(xNames);
			xSpan += 1;
		}
		else if (xSpan == 0) xTexts.add(FormatValue(xFormat, xMin));
		else for (int i = 0; i < VALUE_COUNT; i++)
			xTexts.add(FormatValue(xFormat, xMin + xSpan * i / (VALUE_COUNT - 1)));

		RectF plot = DrawFrame(canvas, paint, xTexts, false, yRange);
		float radius = Math.max(2f, bitmap.getHeight() / 80f);
		canvas.save();
		canvas.clipRect(plot.left - radius, plot.top - radius, plot.right + radius, plot.bottom + radius);
		for (int c = 0; c < curves.size(); c++)
		{
			paint.setColor(GetColor(c));
			boolean hasLast = false;
			float lastX = 0, lastY = 0;
			for (PointF p : curves.get(c))
			{
				if (!IsFinite(p.x) || !IsFinite(p.y)) continue;
				float px = (xSpan == 0) ? plot.centerX() : plot.left + (float) ((p.x - xMin) / xSpan * plot.width());
				float py = MapY(p.y, yRange, plot, false);
				if (hasLast) canvas.drawLine(lastX, lastY, px, py, paint);
				canvas.drawCircle(px, py, radius, paint);
				hasLast = true;
				lastX = px;
				lastY = py;
			}
		}
		canvas.restore();
		imageView.setImageBitmap(bitmap);
	}

	// Slices one after another clockwise from the top; NaN, infinite, 0 or negative sweeps are skipped
	public void DrawPie(ImageView imageView)
	{
		Bitmap bitmap = CreateBitmap(imageView);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = CreatePaint(bitmap);
		float pad = paint.getTextSize() / 2;
		float top = pad;
		float bottom = bitmap.getHeight() - pad;
		if (!title.isEmpty())
		{
			DrawText(canvas, paint, title, TITLE_COLOR, bitmap.getWidth() / 2f, pad + paint.getTextSize());
			top += paint.getTextSize() + pad;
		}
		float size = Math.min(bitmap.getWidth() - 2 * pad, bottom - top);
		if (size > 0)
		{
			float cx = bitmap.getWidth() / 2f;
			float cy = (top + bottom) / 2;
			RectF oval = new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
			float start = -90;
			for (int i = 0; i < pies.size(); i++)
			{
				float sweep = pies.get(i);
				if (!IsFinite(sweep) || sweep <= 0) continue;
				paint.setColor(GetColor(i));
				canvas.drawArc(oval, start, sweep, true, paint);
				start += sweep;
			}
		}
		imageView.setImageBitmap(bitmap);
	}

	// slots groups along x; a point's x (rounded down) is its slot, curves side by side inside it
	public void DrawBar(ImageView imageView, int slots)
	{
		Bitmap bitmap = CreateBitmap(imageView);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = CreatePaint(bitmap);
		double[] yRange = GetYRange();

		ArrayList<String> xTexts = new ArrayList<String>();
		if (xNames != null && !xNames.isEmpty()) xTexts.addAll(xNames);
		else for (int i = 0; i < slots; i++)
			xTexts.add(FormatValue(xFormat, i));

		RectF plot = DrawFrame(canvas, paint, xTexts, true, yRange);
		float slotWidth = plot.width() / slots;
		float barWidth = slotWidth * 0.8f / Math.max(1, curves.size());
		// Bars grow from 0, or from the range end nearest to 0 when 0 is outside the range
		float base = MapY(0, yRange, plot, true);
		float pad = paint.getTextSize() / 2;
		for (int c = 0; c < curves.size(); c++)
		{
			for (PointF p : curves.get(c))
			{
				if (!IsFinite(p.x) || !IsFinite(p.y) || p.y == 0) continue;
				int slot = (int) Math.floor(p.x);
				if (slot < 0 || slot >= slots) continue;
				float left = plot.left + slot * slotWidth + slotWidth * 0.1f + c * barWidth;
				float y = MapY(p.y, yRange, plot, true);
				paint.setColor(GetColor(c));
				canvas.drawRect(left, Math.min(y, base), left + barWidth, Math.max(y, base), paint);
				if (showBarTitle)
				{
					float textY = (y <= base) ? y - pad : y + pad + paint.getTextSize();
					textY = Math.max(paint.getTextSize(), Math.min(bitmap.getHeight() - pad, textY));
					DrawText(canvas, paint, FormatValue(yFormat, p.y), TITLE_COLOR, left + barWidth / 2, textY);
				}
			}
		}
		imageView.setImageBitmap(bitmap);
	}

	// Draws titles, axis lines and axis texts and returns the plot rectangle left inside them.
	// slotTexts centres the x texts in equal slots instead of spreading them edge to edge.
	private RectF DrawFrame(Canvas canvas, Paint paint, ArrayList<String> xTexts, boolean slotTexts, double[] yRange)
	{
		float width = canvas.getWidth();
		float height = canvas.getHeight();
		float textSize = paint.getTextSize();
		float pad = textSize / 2;

		ArrayList<String> yTexts = new ArrayList<String>();
		if (yNames != null && !yNames.isEmpty()) yTexts.addAll(yNames);
		else for (int i = 0; i < VALUE_COUNT; i++)
			yTexts.add(FormatValue(yFormat, yRange[0] + (yRange[1] - yRange[0]) * i / (VALUE_COUNT - 1)));

		float left = pad, top = pad, right = width - pad, bottom = height - pad;
		if (!title.isEmpty()) top += textSize + pad;
		if (!xAxisTitle.isEmpty()) bottom -= textSize + pad;
		if (!yAxisTitle.isEmpty()) left += textSize + pad;
		if (yAxisStatus)
		{
			float yTextWidth = 0;
			for (String s : yTexts)
				yTextWidth = Math.max(yTextWidth, paint.measureText(s));
			left += yTextWidth + pad;
			top = Math.max(top, pad + textSize / 2);
		}
		if (xAxisStatus)
		{
			bottom -= textSize + pad;
			// Room for the halves of the first and last texts centred on the plot edges
			if (!slotTexts && !xTexts.isEmpty())
			{
				left = Math.max(left, pad + paint.measureText(xTexts.get(0)) / 2);
				right = Math.min(right, width - pad - paint.measureText(xTexts.get(xTexts.size() - 1)) / 2);
			}
		}
		RectF plot = new RectF(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));

		if (!title.isEmpty()) DrawText(canvas, paint, title, TITLE_COLOR, width / 2, pad + textSize);
		if (!xAxisTitle.isEmpty()) DrawText(canvas, paint, xAxisTitle, TITLE_COLOR, plot.centerX(), height - pad);
		if (!yAxisTitle.isEmpty())
		{
			canvas.save();
			canvas.rotate(-90, pad + textSize, plot.centerY());
			DrawText(canvas, paint, yAxisTitle, TITLE_COLOR, pad + textSize, plot.centerY());
			canvas.restore();
		}

		paint.setColor(AXIS_COLOR);
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);

		int n = xTexts.size();
		if (xAxisStatus)
			for (int i = 0; i < n; i++)
			{
				float x = slotTexts ? plot.left + plot.width() * (i + 0.5f) / n : (n == 1) ? plot.centerX() : plot.left + plot.width() * i / (n - 1);
				DrawText(canvas, paint, xTexts.get(i), AXIS_COLOR, x, plot.bottom + pad + textSize);
			}
		n = yTexts.size();
		if (yAxisStatus)
			for (int i = 0; i < n; i++)
			{
				float y = (n == 1) ? plot.centerY() : plot.bottom - plot.height() * i / (n - 1);
				DrawText(canvas, paint, yTexts.get(i), AXIS_COLOR, plot.left - pad, y + textSize / 3, Paint.Align.RIGHT);
			}
		return plot;
	}

	// y range of the chart: fitted to the finite points or set, 0..1 without finite values, never empty
	private double[] GetYRange()
	{
		double[] range = fitAxis ? GetPointRange(false) : new double[] { yMin, yMax };
		if (!IsFinite(range[0]) || !IsFinite(range[1])) return new double[] { 0, 1 };
		double min = Math.min(range[0], range[1]), max = Math.max(range[0], range[1]);
		// A flat range is opened upwards so that no division by zero happens
		if (!(max > min)) max = min + Math.max(1.0, Math.abs(min));
		return new double[] { min, max };
	}

	// Smallest and largest x (or y) of the points whose x and y are both finite; min > max without any
	private double[] GetPointRange(boolean x)
	{
		double[] range = { Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY };
		for (ArrayList<PointF> curve : curves)
			for (PointF p : curve)
				if (IsFinite(p.x) && IsFinite(p.y))
				{
					range[0] = Math.min(range[0], x ? p.x : p.y);
					range[1] = Math.max(range[1], x ? p.x : p.y);
				}
		return range;
	}

	// Pixel row of value v; with clamp true values outside the range are kept on the plot edges
	private static float MapY(double v, double[] yRange, RectF plot, boolean clamp)
	{
		if (clamp) v = Math.max(yRange[0], Math.min(yRange[1], v));
		return plot.bottom - (float) ((v - yRange[0]) / (yRange[1] - yRange[0]) * plot.height());
	}

	// Bitmap of the view's size, or of the fixed size before layout
	private static Bitmap CreateBitmap(ImageView imageView)
	{
		boolean laidOut = imageView.getWidth() > 0 && imageView.getHeight() > 0;
		return Bitmap.createBitmap(laidOut ? imageView.getWidth() : DEFAULT_WIDTH, laidOut ? imageView.getHeight() : DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);
	}

	private static Paint CreatePaint(Bitmap bitmap)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(Math.max(10f, bitmap.getHeight() / 16f));
		paint.setStrokeWidth(Math.max(1f, bitmap.getHeight() / 120f));
		return paint;
	}

	// Text with its baseline at y, centred on x
	private static void DrawText(Canvas canvas, Paint paint, String text, int color, float x, float y)
	{
		DrawText(canvas, paint, text, color, x, y, Paint.Align.CENTER);
	}

	private static void DrawText(Canvas canvas, Paint paint, String text, int color, float x, float y, Paint.Align align)
	{
		paint.setTextAlign(align);
		paint.setColor(color);
		canvas.drawText(text, x, y, paint);
	}

	private static String FormatValue(String format, double value)
	{
		return String.format(format, value);
	}

	private static int GetColor(int index)
	{
		return TYPE_COLORS[index % TYPE_COLORS.length];
	}

	private static boolean IsFinite(double v)
	{
		return !Double.isNaN(v) && !Double.isInfinite(v);
	}
}
