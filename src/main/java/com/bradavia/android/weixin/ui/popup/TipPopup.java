/*
 * Shows a short text tip over an anchor view and removes it after a fixed delay. show() wraps a
 * TextView in a LinearLayout and adds it to a new full-size container appended to the anchor's
 * parent. It then styles the tip for day or night and slides it in. A Handler posts
 * TipDismissTask, which slides the tip out and, through TipAnimationListener, calls
 * removeContainer. Each call creates its own container, so separate tips do not share views.
 */
package com.bradavia.android.weixin.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Doc 提示气泡
 */
public class TipPopup
{

	/**
	 * Treated as scaled pixels, because TextView.setTextSize with a bare float uses that unit.
	 */
	private static final int TEXT_SIZE = 14;

	/**
	 * How long the tip stays on screen before the hide animation starts.
	 */
	private static final long DISPLAY_DURATION_MS = 1000;

	/**
	 * @Doc 显示气泡</br>
	 * 默认显示持续时间：{@link #DISPLAY_DURATION_MS}
	 * @param anchorView 锚定的视图
	 * @param text 显示文字
	 */
	public static void show(View anchorView, String text)
	{
		if (!ObjectUtils.isNull(anchorView)
				&& !ObjectUtils.isNull(anchorView.getContext()) && !ObjectUtils.isEmpty(text))
		{
			Context context = anchorView.getContext();

			if (!ObjectUtils.isNull(context))
			{
				TextView txvTip = new TextView(context);

				txvTip.setText(text);
				txvTip.setTextSize(TEXT_SIZE);
				txvTip.setGravity(Gravity.CENTER);
				LayoutParams llParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

				LayoutParams llInParams = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				llParams.setMargins(0, 0, 0, 0);
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.setLayoutParams(llParams);
				txvTip.setLayoutParams(llInParams);
				linearLayout.setGravity(Gravity.CENTER);
				linearLayout.addView(txvTip);
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				// Converts 8 dp to pixels for the vertical padding; for example, at density 2.0
				// this is 16 px.
				int offset = (int) (8 * metrics.density);
				txvTip.setPadding(0, offset, 0, offset);
				// These defaults are always overwritten below by the day or night styling.
				txvTip.setBackgroundResource(R.drawable.bg_article_list_item_night_normal);
				txvTip.setTextColor(context.getResources().getColor(R.color.text_title_bar_night));

				ViewGroup container = createContainer(anchorView, context);
				container.addView(linearLayout);

				if (NightModeHelper.isNightMode())
				{
					txvTip.setBackgroundDrawable(anchorView.getResources().getDrawable(R.drawable.bg_article_list_item_night_normal));
					txvTip.setTextColor(anchorView.getResources().getColor(R.color.txt_article_item_title_night));
				}
				else
				{
					// Day mode uses a mostly opaque white background given as an ARGB hex string.
					txvTip.setBackgroundColor(Color.parseColor("#E6FFFFFF"));
					txvTip.setTextColor(anchorView.getResources().getColor(R.color.txt_article_item_title));
				}

				Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
				txvTip.startAnimation(showAnim);

				// new Handler() binds to the calling thread's Looper, so show must be called from
				// a thread that has one, normally the UI thread.
				new Handler().postDelayed(new TipDismissTask(context, container, txvTip), DISPLAY_DURATION_MS);
			}
		}
	}

	/**
	 * @param anchorView 锚定的视图
	 * @param context 上下文
	 * @return 动画容器
	 */
	private static ViewGroup createContainer(View anchorView, Context context)
	{
		// The anchor's parent must be a ViewGroup. The container uses match-parent (-1) for both
		// sizes and is added as the parent's last child.
		ViewGroup parentView = (ViewGroup) anchorView.getParent();

		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

		parentView.addView(container);

		return container;
	}

	/**
	 * @param container 需要移除的动画容器
	 */
	static void removeContainer(ViewGroup container)
	{
		// Removes the container from whatever parent it has when the hide animation finishes.
		if (!ObjectUtils.isNull(container) && !ObjectUtils.isNull(container.getContext()))
		{
			ViewGroup parent = (ViewGroup) container.getParent();
			parent.removeView(container);
		}
	}
}
