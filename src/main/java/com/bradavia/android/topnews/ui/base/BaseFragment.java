package com.bradavia.android.topnews.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.impl.GestureResultImpl;
import com.bradavia.android.topnews.widget.SwipeGestureDetector.GestureDirection;
import com.tandy.android.fw2.net.ResponseHandler;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for app fragments. It provides analytics calls on resume and pause, no-op event and error
 * handlers, and right-swipe to close the host activity.
 */
public abstract class BaseFragment extends Fragment implements GestureResultImpl, ResponseHandler
{

	private String	tagName	= null;

	/**
	 * <p>
	 * Title: getTagName
	 * </p>
	 * <p>
	 * Description: 获得当前Fragment标志
	 * </p>
	 * 
	 * @return String tagName
	 */
	public String getTagName()
	{
		// A null or empty tag falls back to the class name, which is computed once and then kept.
		if (TypeCheckUtils.isEmpty((Object) tagName))
		{
			tagName = getDefaultTag();
		}

		return tagName;
	}

	/**
	 * <p>
	 * Title: getDefaultTag
	 * </p>
	 * <p>
	 * Description: 缺省标志为当前 Fragment名
	 * </p>
	 * 
	 * @return String tag
	 */
	protected String getDefaultTag()
	{
		return this.getClass().getName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The same simple class name is passed here after super and in onPause before super. Keep
		// the two calls in step.
		MobclickAgent.a(this.getClass().getSimpleName());
	}

	@Override
	public void onPause()
	{
		MobclickAgent.b(this.getClass().getSimpleName());
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean handleEvent(int action, String flag, Object... objs)
	{
		// Returns false because nothing is handled here; subclasses override this.
		return false;
	}

	@Override
	public boolean handleError(int errorType, String action, VolleyError error, Object... objs)
	{
		return false;
	}

	/**
	 * 
	 * <p>Description: 仅针对左右滑动的事件</p>
	 * 
	 * @param direction
	 */
	@Override
	public void onGestureResult(GestureDirection direction)
	{
		// A right swipe finishes the host activity unless shouldConsumeRightGesture returns true,
		// and does nothing when detached. A left swipe only asks shouldConsumeLeftGesture and
		// ignores the result. Other directions are ignored.
		if (GestureDirection.Right == direction)
		{
			boolean is = shouldConsumeRightGesture();
			Activity act = this.getActivity();
			if (!is && TypeCheckUtils.isNotNull(act))
			{
				//finish
				act.finish();
			}
		}
		else if (GestureDirection.Left == direction)
		{
			shouldConsumeLeftGesture();
		}
	}

	/**
	 * 
	* <p>
	* Title: finishActivity
	* </p>
	* <p>
	* Description: 结束Activity
	* </p>
	 */
	public void finishActivity(){
		Activity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity))
		{
			activity.finish();
		}
	}
	
	/**
	 * 
	 * <p>
	 * Title: shouldConsumeRightGesture
	 * </p>
	 * <p>
	 * Description: 是否消费 手势右移事件
	 * </p>
	 * 
	 * @return boolean 返回true则处理,否则结束Activity
	 */
	protected boolean shouldConsumeRightGesture()
	{
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: shouldConsumeLeftGesture
	 * </p>
	 * <p>
	 * Description: 是否消费 手势左移事件
	 * </p>
	 * 
	 * @return boolean
	 */
	protected boolean shouldConsumeLeftGesture()
	{
		return false;
	}
}
