/*
 * Third-party login screen: onLoginClick starts WeChat authorization, and performSsoLogin and
 * performOAuth drive the Umeng SSO flow for the other platforms. The resulting WeChat code or
 * platform credentials are submitted on a new thread by task objects that receive this fragment. A
 * successful login response then runs a chain through handleEvent: the user list request, paged
 * lists into MicrnoCache, and paged collected articles into CollectedArticleCache, after which the
 * loading dialog closes and the activity finishes. pageIndex is shared by both paging loops and
 * reset to 0 between them, which also makes the cache methods clear old data before storing the
 * first page. WeChat results arrive through a local broadcast receiver registered in onCreate and
 * unregistered in onDestroy.
 */
package com.bradavia.android.topnews.ui.frg;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.app.ProjectApplication;
import com.bradavia.android.topnews.cache.CollectedArticleCache;
import com.bradavia.android.topnews.cache.MicrnoCache;
import com.bradavia.android.topnews.cache.SubscribedMicrnoCache;
import com.bradavia.android.topnews.debug.Logger;
import com.bradavia.android.topnews.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.topnews.entity.resp.CollectedArticleListRespEntity;
import com.bradavia.android.topnews.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.topnews.entity.resp.MicrnoResEntity;
import com.bradavia.android.topnews.entity.resp.UserLoginInfoRespEntity;
import com.bradavia.android.topnews.entity.resp.UserLoginRespEntity;
import com.bradavia.android.topnews.helper.AttentionHelper;
import com.bradavia.android.topnews.manager.LoginManager;
import com.bradavia.android.topnews.manager.RequestBuilder;
import com.bradavia.android.topnews.manager.request.CollectedArticleListRequest;
import com.bradavia.android.topnews.manager.request.MicrnoListRequest;
import com.bradavia.android.topnews.manager.request.UserMicrnoListRequest;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.bradavia.android.topnews.ui.widget.CommonDialog;
import com.bradavia.android.topnews.ui.widget.LoadingDialog;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ToastHelper;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

/**
 * FUNC:用户登陆
 */
public class UserLoginFragment extends BaseFragment {

	// 友盟分享key
	public static final String	UMENG_SHARE_KEY		= "com.umeng.share";

	// 用户类型
	public static final String	LOGIN_TYPE_1		= "1";
	public static final String	LOGIN_TYPE_2		= "2";
	public static final String	LOGIN_TYPE_3		= "3";

	/**
	 * Created in onCreate and read by onActivityResult to route SSO results, so it must exist
	 * before any authorization starts.
	 */
	UMSocialService				shareService		= null;

	/** 当前页序号 */
	private int					pageIndex			= 0;

	/**
	 * Kept so onDestroy unregisters the same instance that onCreate registered.
	 */
	private WechatLoginReceiver	wechatLoginReceiver;

	/** 是否正在等待微信授权返回 */
	boolean						waitingWechatCode	= false;
	/** 点击监听 */
	private View.OnClickListener		buttonClickListener	= new LoginClickListener(this);

	// implements
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both run before the view exists and depend only on getActivity(), which is attached by
		// onCreate.
		initSocialSdk();
		registerLoginReceiver();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the user comes back from the WeChat app while no code has yet arrived, the dialog
		// from onLoginClick is closed; the receiver clears this flag once a broadcast arrives.
		if (waitingWechatCode) {
			// 从微信登录界面返回时关闭加载框
			LoadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering happens before super.onDestroy, while getActivity() still supplies the
		// context for LocalBroadcastManager.
		unregisterLoginReceiver();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frg_user_login, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bindViews(view);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Umeng keys SSO handlers by request code; a result whose code matches no registered
		// handler is ignored.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (TypeCheckUtils.isNotNull(ssoHandler)) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean handleEvent(int eventCode, String dataKey, Object... params) {
		switch (eventCode) {
			// Collected articles are paged while each page stores at least one item; the first
			// empty or unparsable page ends the whole login chain by closing the dialog and the
			// activity.
			case 1201:
				// 已收藏文章列表
				if (cacheCollectedArticles(dataKey)) {
					pageIndex++;
					requestCollectedArticles();
				} else {
					LoadingDialog.dismiss();
					finishActivity();
				}
				break;
			// Same paging loop for MicrnoCache. Example: pages 0 and 1 hold items and page 2 is
			// empty, so pages 0, 1 and 2 are requested, then pageIndex returns to 0 and
			// collected-article page 0 follows, which clears that cache first.
			case 1202:
				// 微聊列表分页
				if (cacheMicrnoPage(dataKey)) {
					pageIndex++;
					requestMicrnoList();
				} else {
					pageIndex = 0;
					requestCollectedArticles();
				}
				break;
			// The boolean from cacheMicrnoList is ignored; paging always starts at 0, which makes
			// cacheMicrnoPage clear MicrnoCache before storing.
			case 1207:
				cacheMicrnoList(dataKey);
				pageIndex = 0;
				requestMicrnoList();
				break;
			// On success, saveLoginInfo has already stored uid and token before the login state is
			// saved and the chain begins; on failure, stored login info is cleared and the
			// server's description is shown if there is one.
			case 1209:
				// 登录结果
				if (saveLoginInfo(dataKey)) {
					LoginManager.saveLoginState();
					requestUserInfo();
				} else {
					LoadingDialog.dismiss();
					LoginManager.clearLoginInfo(getActivity());
					showLoginError(dataKey);
				}
				break;
		}
		// Returns true for every event code, including ones no case handles.
		return true;
	}

	@Override
	public boolean handleError(int eventCode, String dataKey, VolleyError error, Object... params) {
		// Errors mostly keep the chain moving: a failed list request still starts paging, and a
		// failed page moves on to collected articles; only collected-article and login errors stop
		// it.
		switch (eventCode) {
			case 1201:
				LoadingDialog.dismiss();
				finishActivity();
				break;
			case 1202:
				cacheMicrnoPage(dataKey);
				pageIndex = 0;
				requestCollectedArticles();
				break;
			case 1207:
				cacheMicrnoList(dataKey);
				pageIndex = 0;
				requestMicrnoList();
				break;
			case 1209:
				LoadingDialog.dismiss();
				LoginManager.clearLoginInfo(getActivity());
				ToastHelper.show(R.string.hint_login_fail);
				break;
		}

		return false;
	}

	// private methods
	private void registerLoginReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// The same action string is compared again in WechatLoginReceiver.onReceive, so both
		// places must match what the broadcaster sends.
		intentFilter.addAction("ACTION_WECHAT_USER_LOGIN");
		wechatLoginReceiver = new WechatLoginReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wechatLoginReceiver, intentFilter);
	}

	private void unregisterLoginReceiver() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wechatLoginReceiver);
	}

	/**
	 * 初始化分享sdk
	 */
	private void initSocialSdk() {
		shareService = UMServiceFactory.getUMSocialService(UMENG_SHARE_KEY);
		shareService.getConfig().e(false);
		// These registrations are what onActivityResult looks up by request code to finish an SSO
		// authorization.
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		shareService.getConfig().setSsoHandler(new UMQQSsoHandler(getActivity(), "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"));
	}

	/**
	 * 操作ui等
	 * 
	 * @param view
	 */
	private void bindViews(View view) {
		View sinaButton = view.findViewById(R.id.btn_login_by_sina);
		sinaButton.setOnClickListener(buttonClickListener);
		View qqButton = view.findViewById(R.id.btn_login_by_QQ);
		qqButton.setOnClickListener(buttonClickListener);
		View wechatButton = view.findViewById(R.id.btn_login_by_wechat);
		wechatButton.setOnClickListener(buttonClickListener);

		TextView titleView = (TextView) view.findViewById(R.id.txv_back_title);
		titleView.setText(R.string.title_login);
		view.findViewById(R.id.imb_back).setOnClickListener(buttonClickListener);
	}

	/**
	 * 登录接口
	 * 
	 * @param type
	 */
	private void performSsoLogin(SHARE_MEDIA type) {
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(getActivity())) {
			LoadingDialog.show(getActivity(), R.string.hint_login);
			try {
				// The loading dialog is shown first; an ActivityNotFoundException from starting
				// the OAuth screen is only logged.
				shareService.doOauthVerify(activity, type, new SsoLoginListener(this));
			} catch (ActivityNotFoundException exception) {
				Logger.log(exception.toString());
			}
		}

	}

	/**
	 * 点击登录
	 */
	final void onLoginClick() {
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)) {
			// Without WeChat installed, the user is prompted to install it and no loading dialog
			// is shown.
			if (AttentionHelper.isWechatInstalled(activity)) {
				LoadingDialog.show(getActivity(), R.string.hint_login);
				requestWechatAuth();
			} else {
				AttentionHelper.promptInstallWechat(activity);
			}

		}
	}

	/**
	 * QQ，新浪登录
	 * 
	 * @param platform
	 */
	private void performOAuth(SHARE_MEDIA platform) {
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)) {
			// Fetches the profile for the given platform; OAuthResultListener is given that
			// platform together with this fragment.
			shareService.getPlatformInfo(activity, platform, new OAuthResultListener(this, platform));

		}
	}

	/**
	 * 请求用户信息
	 */
	private void requestUserInfo() {
		// This fragment is the listener, so each response comes back through handleEvent or
		// handleError.
		new RequestBuilder().setRequest(new UserMicrnoListRequest()).setListener(this).execute();
	}

	/**
	 * 请求微聊列表
	 */
	private void requestMicrnoList() {
		// pageIndex is read when the request is built, so callers update or reset it before
		// calling.
		new RequestBuilder().setRequest(new MicrnoListRequest(pageIndex)).setListener(this).execute();
	}

	/**
	 * 请求已收藏文章列表
	 */
	private void requestCollectedArticles() {
		new RequestBuilder().setRequest(new CollectedArticleListRequest(pageIndex)).setListener(this).execute();
	}

	/**
	 * 保存登录信息
	 * 
	 * @param dataKey
	 */
	private boolean saveLoginInfo(String dataKey) {
		boolean isSuccess = false;
		// Success needs non-empty JSON, a parsed entity, its success flag and a non-null data
		// block; uid and token are stored whenever data is present, even if the flag is false.
		if (!TypeCheckUtils.isEmpty((Object) dataKey)) {
			UserLoginRespEntity responseEntity = JsonUtils.fromJson(dataKey, new UserLoginTypeToken(this).getType());
			if (!TypeCheckUtils.isNull(responseEntity)) {
				isSuccess = responseEntity.getSuccess();
				UserLoginInfoRespEntity infoRespEntity = responseEntity.getData();
				if (TypeCheckUtils.isNull(infoRespEntity)) {
					isSuccess = false;
				} else {
					LoginManager.saveUid(infoRespEntity.getUid());
					LoginManager.saveToken(infoRespEntity.getToken());
				}
			}
		}
		return isSuccess;
	}

	/**
	 * FUNC:显示登录异常提示框
	 * 
	 * @param dataKey
	 */
	private void showLoginError(String dataKey) {
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)) {
			// Falls back to the generic failure toast for empty input, unparsable JSON or an empty
			// description; only a real description gets a dialog.
			if (TypeCheckUtils.isEmpty((Object) dataKey)) {
				ToastHelper.show(R.string.hint_login_fail);
			} else {
				UserLoginRespEntity responseEntity = JsonUtils.fromJson(dataKey, new LoginErrorTypeToken(this).getType());
				if (TypeCheckUtils.isNull(responseEntity)) {
					ToastHelper.show(R.string.hint_login_fail);
				} else {
					String description = responseEntity.getDescription();
					if (TypeCheckUtils.isEmpty((Object) description)) {
						ToastHelper.show(R.string.hint_login_fail);
					} else {
						CommonDialog.Builder builder = new CommonDialog.Builder(activity);
						builder.setTitle("登录异常");
						builder.setMessage(description);
						builder.setNegativeButton("", null);
						builder.setPositiveButton(android.R.string.ok, new LoginErrorConfirmListener(this));
						builder.create().show();
					}
				}
			}

		}
	}

	/**
	 * 缓存微聊列表
	 * 
	 * @param dataKey
	 */
	private boolean cacheMicrnoList(String dataKey) {
		boolean isSuccess = false;
		if (!TypeCheckUtils.isEmpty((Object) dataKey)) {
			MicrnoResEntity responseEntity = JsonUtils.fromJson(dataKey, new UserMicrnoTypeToken(this).getType());
			if (!TypeCheckUtils.isNull(responseEntity)) {
				// The cache is cleared as soon as a response parses, so a response with no items
				// leaves it empty.
				SubscribedMicrnoCache.getInstance().clear(getActivity());
				isSuccess = responseEntity.getSuccess();
				List<MicrnoItemResEntity> itemRespEntities = responseEntity.getData();
				if (!TypeCheckUtils.isEmpty(itemRespEntities)) {
					SubscribedMicrnoCache.getInstance().save(itemRespEntities);
					// A non-empty list counts as success even when the response's own success flag
					// was false.
					isSuccess = true;
				}
			}
		}
		return isSuccess;
	}

	/**
	 * FUNC:缓存微聊列表分页结果，首页时先清空旧数据
	 * 
	 * @param dataKey
	 */
	private boolean cacheMicrnoPage(String dataKey) {
		boolean isSuccess = false;
		if (!TypeCheckUtils.isEmpty((Object) dataKey)) {
			MicrnoResEntity responseEntity = JsonUtils.fromJson(dataKey, new MicrnoPageTypeToken(this).getType());
			if (!TypeCheckUtils.isNull(responseEntity)) {
				// Only the first page clears old entries, so later pages add to what is stored.
				if (0 == pageIndex) {
					MicrnoCache.getInstance().clear(getActivity());
				}
				List<MicrnoItemResEntity> recommendItemRespEntities = responseEntity.getData();
				if (!TypeCheckUtils.isEmpty(recommendItemRespEntities)) {
					MicrnoCache.getInstance().save(recommendItemRespEntities);
					isSuccess = true;
				}
			}
		}
		return isSuccess;
	}

	/**
	 * FUNC:缓存已收藏文章列表
	 * 
	 * @param dataKey
	 */
	private boolean cacheCollectedArticles(String dataKey) {
		boolean isSuccess = false;
		if (!TypeCheckUtils.isEmpty((Object) dataKey)) {
			CollectedArticleListRespEntity respEntity = JsonUtils.fromJson(dataKey, new CollectedArticlesTypeToken(this).getType());
			if (!TypeCheckUtils.isNull(respEntity)) {
				// As with the paging above, page 0 clears the cache and later pages add to it.
				if (0 == pageIndex) {
					CollectedArticleCache.getInstance().clear(getActivity());
				}
				List<ArticleItemRespEntity> itemRespEntities = respEntity.getData();
				if (!TypeCheckUtils.isEmpty(itemRespEntities)) {
					CollectedArticleCache.getInstance().save(itemRespEntities);
					isSuccess = true;
				}
			}
		}
		return isSuccess;
	}

	/**
	 * 微信授权
	 */
	private void requestWechatAuth() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_login_test";
		((ProjectApplication) ProjectApplication.getInstance()).createWxApi().sendReq(req);
	}

	/**
	 * 使用微信code进行登录
	 * 
	 * @param code
	 */
	private void loginWithWechatCode(final String code) {
		final FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)) {
			// The submission runs on a new thread off the main thread, and the task receives the
			// activity captured here.
			new Thread(new WechatCodeLoginTask(this, code, activity)).start();
		}
	}

	/**
	 * 在后台线程中提交登录信息
	 * 
	 * @param userId
	 * @param userName
	 */
	private void loginWithCredentials(final String userId, final String userName) {
		final FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)) {
			// Same pattern as the WeChat code login: a new thread runs a task given this fragment,
			// both values and the current activity.
			new Thread(new PlatformLoginTask(this, userId, userName, activity)).start();
		}
	}

	// inner classes
	/**
	 * FUNC:微信登录结果的广播处理
	 */
	class WechatLoginReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (TypeCheckUtils.isNull(intent)) {
				return;
			}
			// The flag is cleared whenever this broadcast arrives; a null or empty code only
			// closes the dialog, while a real one starts the login.
			if ("ACTION_WECHAT_USER_LOGIN".equals(intent.getAction())) {
				waitingWechatCode = false;
				String code = intent.getStringExtra("KEY_WECHAT_USER_CODE");
				if (null == code || code.length() == 0) {
					// 没有拿到code,隐藏加载框
					LoadingDialog.dismiss();
				} else {
					loginWithWechatCode(code);
				}

			}
		}
	}
}
