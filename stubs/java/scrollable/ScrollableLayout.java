// Stand-in for ScrollableLayout of the "scrollable" header-scroll library (ru.noties.scrollable, under the package
// this app's copy uses). Children stack from the top; the last one is the scrolling content and is as tall as the
// layout. Dragging up first scrolls the children above it (the header) out of view; dragging down brings the header
// back once the content, asked through the ScrollDelegate, cannot scroll further towards its top.
package scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {

	private final int touchSlop;
	private ScrollDelegate scrollDelegate;
	private float lastY;
	private boolean dragging;

	public ScrollableLayout(Context context) {
		this(context, null);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setCanScrollVerticallyDelegate(ScrollDelegate delegate) {
		scrollDelegate = delegate;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		View content = getChildAt(count - 1);
		content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), content.getLayoutParams().width),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
	}

	/** How far the header can scroll: the height of every child above the content. */
	private int getMaxScrollY() {
		int count = getChildCount();
		return count == 0 ? 0 : getChildAt(count - 1).getTop() - getPaddingTop();
	}

	private boolean wantsDrag(float dy) {
		if (dy < 0) {
			return getScrollY() < getMaxScrollY();
		}
		return getScrollY() > 0 && (scrollDelegate == null || !scrollDelegate.canScroll(-1));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			if (Math.abs(dy) > touchSlop && wantsDrag(dy)) {
				dragging = true;
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			lastY = event.getY();
			scrollTo(0, Math.max(0, Math.min(getMaxScrollY(), getScrollY() - (int) dy)));
			return true;
		// A release leaves the header where it is; the library's layout flings on with the
		// finger's speed.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		}
		return super.onTouchEvent(event);
	}
}
