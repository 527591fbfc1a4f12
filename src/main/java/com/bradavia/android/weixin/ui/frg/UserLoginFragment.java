/*
 * Signs a user in through a social platform or WeChat and stores the server's answer in
 * UserSession. onCreate configures the Umeng social service with SSO handlers and registers a
 * local broadcast receiver, which onDestroy unregisters. authorize starts OAuth for a SHARE_MEDIA
 * platform and fetchPlatformInfo fetches its profile, each reporting to a listener object that
 * holds this fragment. WeChat instead uses startWechatLogin to send an auth request, and the
 * receiver takes a code from a local broadcast and hands it to a background task. The reply for
 * request 1209 is parsed by saveLoginResult: success notifies the session and leaves the page,
 * while failure clears the login and explains why.
 */
package com.bradavia.android.weixin.ui.frg;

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
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.entity.resp.UserLoginInfoRespEntity;
import com.bradavia.android.weixin.entity.resp.UserLoginRespEntity;
import com.bradavia.android.weixin.helper.ChannelNavigator;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.MessageDialog;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;

/**
 * 用户登录Fragment
 * 
 */
public class UserLoginFragment extends BaseFragment {
    //微博登录标识
	public static final String LOGIN_PLATFORM_SINA = "1";
    //QQ登录标识
    public static final String LOGIN_PLATFORM_QQ = "2";
    //微信登录标识
    public static final String LOGIN_PLATFORM_WECHAT = "3";

    // 友盟社会化组件的服务标识
    public static final String SHARE_ENTITY_KEY = "com.umeng.share";

    //微信登录广播接收对象
    private LoginReceiver loginReceiver;

    // 友盟分享SDK对象
    UMSocialService socialService = null;
    //登陆状态
    private int loginStatus = 0;
    //是否登陆中
    boolean loginInProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // socialService must be set here because onActivityResult, authorize and fetchPlatformInfo
        // use it without a null check.
        initSocialSdk();
        registerLoginReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loading dialog is dismissed on resume only while loginInProgress is set. The login
        // receiver clears the flag when a matching broadcast arrives.
        if (loginInProgress) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, through the LocalBroadcastManager instance for the
        // same activity used at registration.
        unregisterLoginReceiver();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_user_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 把授权结果交给对应的SSO处理器
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        // When no SSO handler is registered for requestCode, the result goes no further than the
        // superclass call above.
        if (ObjectUtils.isNotNull(ssoHandler)) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onRequestSuccess(int urlID, String rawData, Object... args) {
        // Replies that arrive after the page is no longer active are dropped but still reported as
        // handled.
        if (!isPageActive()) {
            return true;
        }

        switch (urlID) {
            // Only request id 1209 is handled; any other id skips the switch. This method returns
            // true on every path.
            case 1209:
                // saveLoginResult returns true only when the reply parses, carries a data object,
                // and reports success.
                if (saveLoginResult(rawData)) {
                    UserSession.notifyLogin();
                    goBack();
                } else {
                    LoadingDialog.dismiss();
                    // saveLoginResult can already have written uid, token and profile into
                    // UserSession before returning false, for example when success is false but
                    // data is present; this branch then calls clearLogin.
                    UserSession.clearLogin(getActivity());
                    showLoginFailure(rawData);
                }

                // Dismisses the dialog on both branches, including after goBack on success.
                LoadingDialog.dismiss();
                break;
        }

        return true;
    }

    @Override
    public boolean onRequestError(int urlID, String urlAction, VolleyError error, Object... args) {
        // An inactive page returns true here. An active page returns false for every error, unlike
        // onRequestSuccess.
        if (!isPageActive()) {
            return true;
        }

        switch (urlID) {
            case 1209:
                // For request 1209 the session is cleared and a generic failure toast is shown;
                // the error details are not inspected.
                LoadingDialog.dismiss();
                UserSession.clearLogin(getActivity());
                ToastUtils.show(R.string.hint_login_fail);
                LoadingDialog.dismiss();
                break;
        }

        return false;
    }

    /**
     * 注册广播接收对象
     */
    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // This action string must equal the one LoginReceiver.onReceive compares against, or
        // broadcasts are ignored.
        intentFilter.addAction("ACTION_WECHAT_USER_LOGIN");
        loginReceiver = new LoginReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, intentFilter);
    }

    /**
     * 注销广播接收
     */
    private void unregisterLoginReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
    }

    /**
     * 初始化UMeng配置信息
     */
    private void initSocialSdk() {
        socialService = UMServiceFactory.getUMSocialService(SHARE_ENTITY_KEY); // 获取实例
        socialService.getConfig().e(false);

        // 添加新浪SSO授权
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        // 添加腾讯微博SSO授权
        socialService.getConfig().setSsoHandler(new TencentWBSsoHandler());
        // 添加qq登陆
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";

        // The QQ handler is built with getActivity(), so this method must run while the fragment
        // is attached, as it is in onCreate.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), appId, appKey);
        socialService.getConfig().setSsoHandler(qqSsoHandler);
    }

    /**
     * 初始化界面控件
     * 
     * @param view
     */
    private void initViews(View view)
    {
        // The same clickListener instance, created when the fragment is constructed, handles all
        // four views.
        view.findViewById(R.id.lin_login_by_sina).setOnClickListener(clickListener);
        view.findViewById(R.id.lin_login_by_QQ).setOnClickListener(clickListener);
        view.findViewById(R.id.lin_login_by_wechat).setOnClickListener(clickListener);
        view.findViewById(R.id.imb_back).setOnClickListener(clickListener);
        ((TextView)view.findViewById(R.id.txv_back_title)).setText(R.string.title_login);
    }

    /**
     * 授权。如果授权成功，则获取用户信息
     * @param platform
     */
    void authorize(SHARE_MEDIA platform) {
        FragmentActivity activity = getActivity();
        if(ObjectUtils.isNull(getActivity()))
        {
            return;
        }
        // The loading dialog is shown before OAuth starts. If no activity can handle the
        // authorization, ActivityNotFoundException is caught and only logged.
        LoadingDialog.showWithHint(getActivity(), R.string.hint_login);

        try {
            // The authorization result goes to a new UserLoginAuthListener holding this fragment,
            // not back to this method.
            socialService.doOauthVerify(activity, platform, new UserLoginAuthListener(this));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e.toString());
        }
    }

    /**
     * 启动微信的引导流程
     */
    final void startWechatLogin() {
        FragmentActivity activity = getActivity();
        if(ObjectUtils.isNull(activity))
        {
            return;
        }
        // Without WeChat installed, only the download page is opened; no dialog is shown and no
        // request is sent.
        if (!ChannelNavigator.isWechatInstalled(activity)) {
            // 需要先下载微信客户端
            ChannelNavigator.openWechatDownload(activity);
        } else {
            LoadingDialog.showWithHint(getActivity(), R.string.hint_login);
            // If the broadcast that comes back has no code, LoginReceiver dismisses this dialog.
            sendWechatAuthRequest();
        }
    }

    /**
     * 获取用户信息
     * @param infoMap
     * @param platform
     */
    void fetchPlatformInfo(Bundle infoMap, SHARE_MEDIA platform) {
        FragmentActivity activity = getActivity();
        if(ObjectUtils.isNull(activity))
        {
            return;
        }
        // The listener receives the original infoMap and platform, so both are available alongside
        // the fetched profile data.
        socialService.getPlatformInfo(activity, platform, new UserLoginDataListener(this,infoMap,platform));
    }

    /**
     * 获取用户信息
     * @param key
     * @param dataMap
     * @param intentBundle
     * @return
     */
    String getUserInfoValue(String key, Map<String, Object> dataMap, Bundle intentBundle) {
        // Looks in dataMap first and falls back to intentBundle. For example, with key "uid", a
        // map without "uid" and a bundle holding "uid" as "7", the result is "7". An empty key, or
        // a null map with a null bundle, returns "".
        String value = "";
        if (ObjectUtils.isEmpty(key)) {
            return value;
        }

        Object rawValue = null;
        if (ObjectUtils.isNotNull(dataMap)) {
            rawValue = dataMap.get(key);
        }

        if (ObjectUtils.isNotNull(rawValue)) {
            value = rawValue.toString();
        } else if (ObjectUtils.isNotNull(intentBundle)) {
            // Bundle.getString returns null for an absent key, so this path can return null rather
            // than "".
            value = intentBundle.getString(key);
        }

        return value;
    }

    /**
     * 解析并保存登录结果
     * @param data 网络返回的数据
     * @return 是否登录成功
     */
    private boolean saveLoginResult(String data) {
        // Empty data, an unparsable reply, or a reply without a data object all return false
        // before UserSession is touched.
        if (ObjectUtils.isEmpty(data)) {
            return false;
        }

        UserLoginRespEntity respBean = JsonUtils.fromJson(data, new UserLoginResultCallback(this).getType());

        if (ObjectUtils.isNull(respBean)) {
            return false;
        }

        // success is read before the data check, and the session fields below are written whether
        // or not it is true.
        boolean isSuccess = respBean.getSuccess();

        UserLoginInfoRespEntity userLoginResult = respBean.getData();
        if (ObjectUtils.isNull(userLoginResult)) {
            return false;
        }

        UserSession.setUid(userLoginResult.getUid());
        UserSession.setToken(userLoginResult.getToken());
        UserSession.setGender(userLoginResult.getGender());
        UserSession.setNickname(userLoginResult.getNickname());
        UserSession.setAvatarUrl(userLoginResult.getAvatarurl());

        // The result reflects only the success flag, since a present data object has already been
        // stored by this point.
        return isSuccess;
    }

    /**
     * 获取登陆失败结果
     *@param data 登录结果
     */
    private void showLoginFailure(String data) {
        FragmentActivity activity = getActivity();
        if(ObjectUtils.isNull(activity))
        {
            return;
        }

        // Empty data, an unparsable reply, or an empty description each fall back to the generic
        // failure toast; only a non-empty description opens the dialog.
        if (ObjectUtils.isEmpty(data)) {
            ToastUtils.show(R.string.hint_login_fail);
            return;
        }

        // Parsed with the UserLoginRetryResultCallback type token rather than the one used in
        // saveLoginResult.
        UserLoginRespEntity respEntity = JsonUtils.fromJson(data, new UserLoginRetryResultCallback(this).getType());

        if (ObjectUtils.isNull(respEntity)) {
            ToastUtils.show(R.string.hint_login_fail);
            return;
        }

        String description = respEntity.getDescription();

        if (ObjectUtils.isEmpty(description)) {
            ToastUtils.show(R.string.hint_login_fail);
            return;
        }

        // The dialog shows the server's description as its message. Its OK button is wired to
        // UserLoginCancelListener with this fragment, and the negative button gets an empty label
        // and no listener.
        MessageDialog.Builder alert = new MessageDialog.Builder(activity);
        alert.setTitle("登录异常").setMessage(description);

        // 设置点击取消按钮的消息回调
        alert.setNegativeButton("", null);

        // 设置点击确定按钮的消息回调
        alert.setPositiveButtonRes(android.R.string.ok, new UserLoginCancelListener(this));

        // 创建上述的Alert对话框
        alert.create().show();
    }

    /**
     * 发送微信认证请求
     */
    private void sendWechatAuthRequest() {
        final SendAuth.Req req = new SendAuth.Req();
        // Requests the snsapi_userinfo scope. The state is a fixed string and sendReq goes through
        // the application's shared WeChat API object.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_test";

        ((ProjectApplication)ProjectApplication.getInstance()).getWxApi().sendReq(req);
    }

    /**
     * 使用获取到的微信code登录
     * @param code
     */
    private void loginWithWechatCode(String code) {
        FragmentActivity activity = getActivity();
        if(ObjectUtils.isNull(activity))
        {
            return;
        }

        // Each call starts a new thread running WechatTokenRequestTask with the code and activity,
        // so this method returns before that work finishes.
        new Thread(new WechatTokenRequestTask(this,code,activity)).start();
    }

    /**
     * 使用微信等第三方信息，登录
     * @param accessToken
     * @param openId
     */
    void loginWithThirdParty(final String accessToken, final String openId) {
        FragmentActivity activity = getActivity();
        if(ObjectUtils.isNull(activity))
        {
            return;
        }

        // Like loginWithWechatCode, this runs ThirdPartyLoginTask on a new thread and returns at
        // once; it does nothing when the fragment is detached.
        new Thread(new ThirdPartyLoginTask(this,accessToken,openId,activity)).start();
    }

    /**
     * 点击事件监听器
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);

    /**
     * 登录广播接收对象
     */
    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored, leaving loginInProgress unchanged.
            if (ObjectUtils.isNull(intent)) {
                return;
            }
            final String action = intent.getAction();
            if (!"ACTION_WECHAT_USER_LOGIN".equals(action)) {
                return;
            }

            // The flag is cleared before the code is checked, so onResume stops dismissing the
            // dialog whether or not a code arrived.
            loginInProgress = false;
            String code = intent.getStringExtra("KEY_WECHAT_USER_CODE");
            // A missing or empty code ends the attempt by only dismissing the dialog; no error is
            // shown.
            if (code == null || code.length() == 0) {
                LoadingDialog.dismiss();
                return;
            }

            loginWithWechatCode(code);
        }
    }
}
