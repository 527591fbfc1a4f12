// Stand-in for oak.svg.AnimatedSvgView of the OAK library (no served artifact has the members the app calls).
// A View that traces the outlines of SVG path glyphs, then fills them, and reports each state: playAnimation() runs
// trace, fill and finish on timers, so the states reach the end whether or not the view is drawn.
package oak.svg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.PathParser;
import android.view.View;

public class AnimatedSvgView extends View {

	private static final int STATE_NOT_STARTED = 0;
	private static final int STATE_TRACE_STARTED = 1;
	private static final int STATE_FILL_STARTED = 2;
	private static final int STATE_FINISHED = 3;

	private static final long TRACE_TIME = 2000;
	private static final long FILL_START = 1200;
	private static final long FILL_TIME = 1000;

	private String[] glyphStrings = new String[0];
	private int[] fillAlphas = {255};
	private int[] fillReds = {0};
	private int[] fillGreens = {0};
	private int[] fillBlues = {0};
	private int[] traceColors = {0xff000000};
	private int[] traceResidueColors = {0x32000000};

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path[] glyphPaths;
	private float[] glyphLengths;

	private OnStateChangeListener onStateChangeListener;
	private int state = STATE_NOT_STARTED;
	private long startTime;

	public AnimatedSvgView(Context context) {
		super(context);
		init();
	}

	public AnimatedSvgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AnimatedSvgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	public void setGlyphStrings(String[] glyphStrings) {
		this.glyphStrings = glyphStrings;
		glyphPaths = null;
	}

	/** Fill colour of each glyph as ARGB parts; a glyph past the end of the arrays takes the last colour. */
	public void setFillPaints(int[] alphas, int[] reds, int[] greens, int[] blues) {
		fillAlphas = alphas;
		fillReds = reds;
		fillGreens = greens;
		fillBlues = blues;
	}

	public void setTraceColors(int[] colors) {
		traceColors = colors;
	}

	public void setTraceResidueColors(int[] colors) {
		traceResidueColors = colors;
	}

	public void setOnStateChangeListener(OnStateChangeListener listener) {
		onStateChangeListener = listener;
	}

	/** Starts tracing; the fill starts FILL_START ms later and the animation finishes FILL_TIME ms after that. */
	public void playAnimation() {
		startTime = SystemClock.uptimeMillis();
		changeState(STATE_TRACE_STARTED);
		postDelayed(new StateStep(STATE_FILL_STARTED), FILL_START);
		postDelayed(new StateStep(STATE_FINISHED), FILL_START + FILL_TIME);
		postInvalidateOnAnimation();
	}

	private void changeState(int newState) {
		if (state == newState) {
			return;
		}
		state = newState;
		if (onStateChangeListener != null) {
			onStateChangeListener.onStateChange(newState);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		glyphPaths = null;
	}

	/** Parses the glyphs and scales them, as one drawing, to fit the view and sit in its middle. */
	private void buildGlyphs() {
		glyphPaths = new Path[glyphStrings.length];
		glyphLengths = new float[glyphStrings.length];
		RectF bounds = new RectF();
		RectF glyphBounds = new RectF();
		for (int i = 0; i < glyphStrings.length; i++) {
			glyphPaths[i] = PathParser.createPathFromPathData(glyphStrings[i]);
			glyphPaths[i].computeBounds(glyphBounds, true);
			if (i == 0) {
				bounds.set(glyphBounds);
			} else {
				bounds.union(glyphBounds);
			}
		}
		float scale = Math.min(getWidth() / Math.max(bounds.width(), 1f), getHeight() / Math.max(bounds.height(), 1f));
		Matrix matrix = new Matrix();
		matrix.setTranslate(-bounds.centerX(), -bounds.centerY());
		matrix.postScale(scale, scale);
		matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
		for (int i = 0; i < glyphPaths.length; i++) {
			glyphPaths[i].transform(matrix);
			PathMeasure measure = new PathMeasure(glyphPaths[i], false);
			do {
				glyphLengths[i] = Math.max(glyphLengths[i], measure.getLength());
			} while (measure.nextContour());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (state == STATE_NOT_STARTED || glyphStrings.length == 0) {
			return;
		}
		if (glyphPaths == null) {
			buildGlyphs();
		}
		long t = state == STATE_FINISHED ? FILL_START + FILL_TIME : SystemClock.uptimeMillis() - startTime;
		// All glyphs trace at once here; the library's view starts each glyph's trace a little
		// after the one before and draws a glowing marker at its tip.
		float tracePhase = Math.min(1f, t / (float) TRACE_TIME);
		float fillPhase = Math.max(0f, Math.min(1f, (t - FILL_START) / (float) FILL_TIME));
		for (int i = 0; i < glyphPaths.length; i++) {
			float length = glyphLengths[i];
			strokePaint.setColor(pick(t < FILL_START ? traceColors : traceResidueColors, i));
			strokePaint.setPathEffect(new DashPathEffect(new float[]{tracePhase * length, length + 1}, 0));
			canvas.drawPath(glyphPaths[i], strokePaint);
			if (fillPhase > 0) {
				fillPaint.setARGB((int) (pick(fillAlphas, i) * fillPhase), pick(fillReds, i), pick(fillGreens, i),
						pick(fillBlues, i));
				canvas.drawPath(glyphPaths[i], fillPaint);
			}
		}
		if (state != STATE_FINISHED) {
			postInvalidateOnAnimation();
		}
	}

	private static int pick(int[] values, int index) {
		return values[Math.min(index, values.length - 1)];
	}

	public interface OnStateChangeListener {

		void onStateChange(int state);
	}

	private final class StateStep implements Runnable {
		private final int nextState;

		StateStep(int nextState) {
			this.nextState = nextState;
		}

		@Override
		public void run() {
			changeState(nextState);
			invalidate();
		}
	}
}
