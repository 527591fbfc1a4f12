package com.bradavia.android.weixin.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.GestureResultImpl;
import com.bradavia.android.weixin.impl.GestureResultImpl.GestureDirection;
import com.bradavia.android.weixin.impl.SkinChangeableImpl;
import com.bradavia.android.weixin.ui.act.ArticleDetailActivity;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for app fragments. It provides analytics calls on resume and pause, request
 * handlers that report whether the page is still active, day/night skin dispatch, and right-swipe to close the host activity.
 */
public abstract class BaseFragment extends Fragment implements GestureResultImpl, RequestCallback, SkinChangeableImpl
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
		if (ObjectUtils.isEmpty(tagName))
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
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onPause()
	{
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// 视图已建立, 夜间模式切换时通知本页面
		NightModeHelper.register(this);
	}

	@Override
	public void onDestroyView()
	{
		NightModeHelper.unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * 页面是否仍在显示(已附加到Activity), 否则丢弃迟到的请求结果
	 */
	public boolean isPageActive()
	{
		return isAdded() && ObjectUtils.isNotNull(getActivity()) && !isDetached();
	}

	@Override
	public boolean onRequestSuccess(int action, String flag, Object... objs)
	{
		// Returns whether the page is still active; subclasses go on only when it is.
		return isPageActive();
	}

	@Override
	public boolean onRequestError(int errorType, String action, VolleyError error, Object... objs)
	{
		return isPageActive();
	}

	@Override
	public void changeSkinMode()
	{
		if (NightModeHelper.isNightMode())
		{
			invokedNightSkin();
		}
		else
		{
			invokedDaySkin();
		}
	}

	@Override
	public void invokedDaySkin()
	{
	}

	@Override
	public void invokedNightSkin()
	{
	}

	/**
	 * 标题栏颜色(状态栏着色用)
	 */
	protected int getTitleBarColor()
	{
		return getResources().getColor(NightModeHelper.isNightMode() ? R.color.bg_title_bar_normal_night : R.color.bg_title_bar_normal);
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
		// A right swipe finishes the host activity unless interceptBackGesture returns true,
		// and does nothing when detached. A left swipe only asks interceptLeftGesture and
		// ignores the result. Other directions are ignored.
		if (GestureDirection.Right == direction)
		{
			boolean is = interceptBackGesture();
			Activity act = this.getActivity();
			if (!is && ObjectUtils.isNotNull(act))
			{
				//finish
				act.finish();
			}
		}
		else if (GestureDirection.Left == direction)
		{
			interceptLeftGesture();
		}
	}

	/**
	 * 
	* <p>
	* Title: goBack
	* </p>
	* <p>
	* Description: 结束Activity; 文章页的页面栈上只关闭本页, 与返回键相同
	* </p>
	 */
	public void goBack(){
		Activity activity = getActivity();
		if (activity instanceof ArticleDetailActivity)
		{
			activity.onBackPressed();
		}
		else if (!ObjectUtils.isNull(activity))
		{
			activity.finish();
		}
	}
	
	/**
	 * 
	 * <p>
	 * Title: interceptBackGesture
	 * </p>
	 * <p>
	 * Description: 是否消费 手势右移事件
	 * </p>
	 * 
	 * @return boolean 返回true则处理,否则结束Activity
	 */
	protected boolean interceptBackGesture()
	{
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: interceptLeftGesture
	 * </p>
	 * <p>
	 * Description: 是否消费 手势左移事件
	 * </p>
	 * 
	 * @return boolean
	 */
	protected boolean interceptLeftGesture()
	{
		return false;
	}
}
