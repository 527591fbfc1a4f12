/*
 * Base fragment that places a subclass's content view in a frame with empty, error and loading
 * views and shows one of the four at a time. onCreateView builds the frame and can lift a title
 * bar out of the content; onViewCreated then finds the three state views and starts in the loading
 * state. Each show method fades out the current view, fades in its own, hides the rest and records
 * the new state. It does nothing when the fragment is detached or already in that state.
 * Subclasses supply the content view and may override reloadContent and onRetry.
 */
package com.bradavia.android.weixin.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.OperateSkillManager;
import com.tandy.android.fw2.utils.NetworkUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

public abstract class MultiStateFragment extends BaseFragment
{
	/**
	 * State codes run from 1 to 4; currentState starts at 0, which matches none of them, so the
	 * first transition fades nothing out.
	 */
	private final static int	STATE_CONTENT	= 0x00000001;
	private final static int	STATE_EMPTY		= 0x00000002;
	private final static int	STATE_ERROR		= 0x00000003;
	private final static int	STATE_LOADING	= 0x00000004;

	// 当前活动状态
	private int					currentState;

	/**
	 * The content view comes from the subclass in onCreateView; the three state views are found by
	 * id in the whole fragment view.
	 */
	private View				contentView;
	private View				emptyView;
	private View				errorView;
	private View				loadingView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		contentView = createContentView(inflater);
		if (TypeCheckUtils.isNull(contentView))
		{
			throw new IllegalStateException("content view can not be null");
		}
		// A new view needs its own state views, so the next bind looks them up again.
		currentState = 0;
		emptyView = null;
		errorView = null;
		loadingView = null;
		
		//设置View
		int contentId = getAboveContentId();
		View aboveContentView = null;
		// An id of 0, the default from getAboveContentId, means there is no title bar to move.
		if(contentId != 0){
			aboveContentView = contentView.findViewById(contentId);
		}
		RelativeLayout  mainLayout = (RelativeLayout)inflater.inflate(R.layout.frg_mult_state_base, container, false);
		FrameLayout contentViewLayout = (FrameLayout)mainLayout.findViewById(R.id.frl_mult_content);
		//修改父布局
		if(TypeCheckUtils.isNotNull(aboveContentView) && contentView instanceof ViewGroup){
			ViewGroup group = (ViewGroup) aboveContentView.getParent();
			group.removeView(aboveContentView);
			if(isTitleBarOverlay()){
				mainLayout.addView(aboveContentView);
			}else{
				mainLayout.addView(aboveContentView, 0);
				//修改位置
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentViewLayout.getLayoutParams();
				params.addRule(RelativeLayout.BELOW, getAboveContentId());
				contentViewLayout.setLayoutParams(params);
			}
		}
		//添加到视图
		contentViewLayout.addView(contentView, 0);
		return mainLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView has returned, so getView is the frame built there.
		bindStateViews();
	}

	@Override
	public void onDestroy()
	{
		// Drops the view references and resets the state when the fragment itself is destroyed;
		// onCreateView sets them up again for a new view.
		currentState = 0;
		loadingView = null;
		errorView = null;
		emptyView = null;
		contentView = null;
		super.onDestroy();
	}

	
	/**
	 * 
	* <p>
	* Title: getAboveContentId
	* </p>
	* <p>
	* Description: 描述:获取上级控件(标题栏)的ID
	* </p>
	 */
	protected int getAboveContentId(){
		// Subclasses return the id of a view inside their content so it is moved out as a title
		// bar.
		return 0;
	}
	
	/**
	 * 
	 * <p>
	 * Title: bindStateViews
	 * </p>
	 * <p>
	 * Description: 初始化状态页面
	 * </p>
	 */
	private void bindStateViews()
	{
		// Any missing reference triggers a full lookup; since onCreateView nulls the three state
		// views, this runs once for every new view.
		if (!TypeCheckUtils.isNotNull(contentView) || !TypeCheckUtils.isNotNull(emptyView) || !TypeCheckUtils.isNotNull(errorView) || !TypeCheckUtils.isNotNull(loadingView))
		{
			View rootView = getView();
			if (TypeCheckUtils.isNull(rootView))
			{
				throw new IllegalStateException("root view can not be null");
			}

			// 空View
			emptyView = rootView.findViewById(R.id.view_empty_container);
			if (TypeCheckUtils.isNull(emptyView))
			{
				throw new RuntimeException("empty view is null");
			}

			// 错误View
			errorView = rootView.findViewById(R.id.view_error_container);
			if (TypeCheckUtils.isNull(errorView))
			{
				throw new RuntimeException("error view is null");
			}

			// 载入View
			loadingView = rootView.findViewById(R.id.view_loading_container);
			if (TypeCheckUtils.isNull(loadingView))
			{
				throw new RuntimeException("loading view is null");
			}

			bindEmptyClick();
			bindErrorClick();
			// With currentState at 0, this first showLoading fades nothing out and leaves the
			// loading view as the only visible one.
			showLoading();
		}
	}

	/**
	 * 
	 * <p>
	 * Title: bindEmptyClick
	 * </p>
	 * <p>
	 * Description: 设置空页面监听
	 * </p>
	 */
	private void bindEmptyClick()
	{
		emptyView.setOnClickListener(new EmptyClickListener(this));
	}

	/**
	 * 
	 * <p>
	 * Title: bindErrorClick
	 * </p>
	 * <p>
	 * Description: 设置错误页面监听
	 * </p>
	 */
	private void bindErrorClick()
	{
		errorView.setOnClickListener(new ErrorClickListener(this));
	}

	/**
	 * 
	 * <p>
	 * Title: setEmptyHint
	 * </p>
	 * <p>
	 * Description: 设置空页面提示文字
	 * </p>
	 * 
	 * @param hint
	 *            提示文字
	 */
	private void setEmptyHint(String hint)
	{
		// Callers pass only a non-empty message or the network hint; the hint TextView itself is
		// optional and skipped when absent.
		if (TypeCheckUtils.isEmpty(hint))
		{
			throw new IllegalStateException("empty hint can not be empty");
		}

		TextView emptyHintView = (TextView) emptyView.findViewById(R.id.txv_empty_container_hint);

		if (!TypeCheckUtils.isNull(emptyHintView))
		{
			emptyHintView.setText(hint);
		}
	}

	/**
	 * 
	 * <p>
	 * Title: setErrorHint
	 * </p>
	 * <p>
	 * Description: 设置错误页面提示
	 * </p>
	 * 
	 * @param hint
	 *            提示文字
	 */
	private void setErrorHint(String hint)
	{
		if (TypeCheckUtils.isEmpty(hint))
		{
			throw new IllegalStateException("empty hint can not be empty");
		}

		TextView errorHintView = (TextView) errorView.findViewById(R.id.txv_error_container_hint);

		if (!TypeCheckUtils.isNull(errorHintView))
		{
			errorHintView.setText(hint);
		}
	}

	/**
	 * 
	 * <p>
	 * Title: showContent
	 * </p>
	 * <p>
	 * Description: 显示内容
	 * </p>
	 */
	public void showContent()
	{
		FragmentActivity activity = getActivity();
		// The state check stops the fade from replaying on a repeated call; a detached fragment
		// changes nothing.
		if (!TypeCheckUtils.isNull(activity) && currentState != STATE_CONTENT)
		{
			switch (currentState)
			{
			case STATE_EMPTY:
				emptyView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			case STATE_ERROR:
				errorView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			case STATE_LOADING:
				loadingView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			default:
				break;
			}

			contentView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
			contentView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			currentState = STATE_CONTENT;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: showEmpty
	 * </p>
	 * <p>
	 * Description: 显示空数据
	 * </p>
	 */
	public void showEmpty()
	{
		// An empty message leaves the current hint text in place when the device is online.
		showEmptyWithHint("");
	}

	/**
	 * 
	 * <p>
	 * Title: showEmpty
	 * </p>
	 * <p>
	 * Description: 显示空数据
	 * </p>
	 * 
	 * @param emptyMessage
	 *            空消息
	 */
	public void showEmptyWithHint(String emptyMessage)
	{
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity) && currentState != STATE_EMPTY)
		{
			switch (currentState)
			{
			case STATE_CONTENT:
				contentView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			case STATE_ERROR:
				errorView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			case STATE_LOADING:
				loadingView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			default:
				break;
			}

			emptyView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
			emptyView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			currentState = STATE_EMPTY;
			// Offline always wins: the network hint replaces any message. Online, a non-empty
			// message is shown, while an empty one keeps whatever hint the view last had.
			if (NetworkUtils.isConnected(activity))
			{
				if (TypeCheckUtils.isNotEmpty(emptyMessage))
				{
					setEmptyHint(emptyMessage);
				}
			}
			else
			{
				setEmptyHint(getString(R.string.hint_network_no_work));
			}
		}
	}

	/**
	 * 
	 * <p>
	 * Title: showError
	 * </p>
	 * <p>
	 * Description: 显示错误
	 * </p>
	 */
	public void showError()
	{
		showErrorWithHint("");
	}

	/**
	 * 
	 * <p>
	 * Title: showError
	 * </p>
	 * <p>
	 * Description: 显示错误
	 * </p>
	 * 
	 * @param errorMessage
	 *            错误消息
	 */
	public void showErrorWithHint(String errorMessage)
	{
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity) && currentState != STATE_ERROR)
		{
			switch (currentState)
			{
			case STATE_CONTENT:
				contentView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			case STATE_EMPTY:
				emptyView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			case STATE_LOADING:
				loadingView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			default:
				break;
			}

			errorView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
			errorView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			currentState = STATE_ERROR;
			// Same hint rule as the empty state: offline shows the network hint, online shows only
			// a non-empty message.
			if (NetworkUtils.isConnected(activity))
			{
				if (TypeCheckUtils.isNotEmpty(errorMessage))
				{
					setErrorHint(errorMessage);
				}
			}
			else
			{
				setErrorHint(getString(R.string.hint_network_no_work));
			}
		}
	}

	/**
	 * 
	 * <p>
	 * Title: showLoading
	 * </p>
	 * <p>
	 * Description: 显示加载动画
	 * </p>
	 */
	public void showLoading()
	{
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity) && currentState != STATE_LOADING)
		{
			switch (currentState)
			{
			case STATE_CONTENT:
				contentView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			case STATE_EMPTY:
				emptyView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			case STATE_ERROR:
				errorView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
				break;
			default:
				break;
			}

			// A new random hint is drawn each time loading is entered; an empty one hides the hint
			// line instead of showing blank text.
			String hint = OperateSkillManager.randomContent();
			TextView txvLoading = (TextView) loadingView.findViewById(R.id.txv_loading_operate_skill);
			if (TypeCheckUtils.isNotEmpty(hint))
			{
				txvLoading.setText(hint);
				txvLoading.setVisibility(View.VISIBLE);
			}
			else
			{
				txvLoading.setVisibility(View.GONE);
			}

			loadingView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			currentState = STATE_LOADING;
		}
	}

	/**
	 * 
	* <p>
	* Title: isTitleBarOverlay
	* </p>
	* <p>
	* Description: 返回true时上级控件不放在内容的上方
	* </p>
	 * @return
	 */
	protected boolean isTitleBarOverlay(){
		return false;
	}
	
	/**
	 * 
	 * <p>
	 * Title: createContentView
	 * </p>
	 * <p>
	 * Description: 创建内容
	 * </p>
	 * 
	 * @param inflater
	 *            LayoutInflater
	 * @return View View
	 */
	protected abstract View createContentView(LayoutInflater inflater);

	/**
	 * 
	 * <p>
	 * Title: reloadContent
	 * </p>
	 * <p>
	 * Description: 重新载入内容
	 * </p>
	 */
	protected void reloadContent()
	{
	}

	/**
	 * 点击空页面或错误页面时重试, 缺省重新载入内容
	 */
	protected void onRetry()
	{
		// Retries go to reloadContent, which does nothing here; BaseWebViewFragment overrides it
		// to load its URL again.
		reloadContent();
	}

	/**
	 * Public aliases that forward to showContent, showEmpty and showError.
	 */
	public void showContentView()
	{
		showContent();
	}

	public void showEmptyView()
	{
		showEmpty();
	}

	public void showErrorView()
	{
		showError();
	}
}
