/*
 * Builds the footer row for the load-more lists: a small spinner and a hint text, centred inside
 * an inner layout. The owner switches the look with setState and may set that inner layout's
 * bottom margin or visibility. Any state other than STATE_LOADING, including unknown numbers,
 * gives the normal look. hide and show change only the inner layout, so the footer row itself
 * stays in the list.
 */
package com.bradavia.android.weixin.widget.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row of the load-more lists: a hint text, with a spinner while loading.
 * States: 0 normal ("load more"), 2 loading.
 */
public class LoadingFooterView extends LinearLayout {

	public static final int STATE_NORMAL = 0;

	public static final int STATE_LOADING = 2;

	private final LinearLayout contentView;

	private final ProgressBar progressBar;

	private final TextView hintView;

	public LoadingFooterView(Context context) {
		super(context);
		// 12 dp converted to pixels; at density 2 the padding is 24 px, and the hint's left
		// padding is half of that, 12 px, as its gap from the spinner.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		contentView = new LinearLayout(context);
		contentView.setGravity(Gravity.CENTER);
		contentView.setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		hintView = new TextView(context);
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		hintView.setPadding(padding / 2, 0, 0, 0);
		contentView.addView(progressBar);
		contentView.addView(hintView);
		addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The footer starts in the normal look, with the spinner gone.
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		if (state == STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
			hintView.setText("正在加载...");
		} else {
			progressBar.setVisibility(View.GONE);
			hintView.setText("点击加载更多");
		}
	}

	public void setBottomMargin(int bottomMargin) {
		// The cast holds because contentView was added with LinearLayout params in the
		// constructor.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// Negative values are clamped, so -30 becomes a margin of 0.
		lp.bottomMargin = Math.max(bottomMargin, 0);
		contentView.setLayoutParams(lp);
	}

	public void hide() {
		contentView.setVisibility(View.GONE);
	}

	public void show() {
		contentView.setVisibility(View.VISIBLE);
	}
}
