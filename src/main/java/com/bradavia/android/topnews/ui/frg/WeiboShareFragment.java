/*
 * Weibo share editor: the arguments supply a title, a link and a platform type, and initViews
 * prefills the text from a template, shows how many of 140 characters remain and picks the Umeng
 * platform from the type. Sending appends the link to the trimmed text and hands it to
 * WechatShareHelper with this fragment as the ShareImp callback, so shareSuccess closes the
 * screen. ShareContentWatcher is built with this fragment to follow edits. onActivityResult routes
 * SSO authorization results to the handler registered for the request code.
 */
package com.bradavia.android.topnews.ui.frg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.helper.WechatShareHelper;
import com.bradavia.android.topnews.impl.ShareImp;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.ToastHelper;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * FUNC:微博分享
 */
public class WeiboShareFragment extends BaseFragment implements View.OnClickListener, ShareImp {

	// 友盟分享key
	public static final String		UMENG_SHARE_KEY			= "com.umeng.share";

	/* views */
	private TextView					cancelView;
	private TextView					sendView;

	private String						shareTitle				= "";
	private String						shareUrl				= "";
	/**
	 * The default of 1 selects Sina when no arguments bundle is given.
	 */
	private int							shareType				= 1;
	private String						shareTemplate			= "【%s】（分享来自#微信精选#）";

	/** 分享平台 */
	SHARE_MEDIA						shareMedia;

	private UMSocialService				shareService			= null;

	EditText							contentEdit;
	// 剩余字数
	TextView							countView;

	/** 最大字数 */
	private static final int			MAX_CONTENT_LENGTH		= 140;
	/** 剩余字数 */
	private int							remainingCount;
	/** 标题 */
	private TextView					titleView;

	/** 输入内容监听事件 */
	private TextWatcher					textWatcher				= new ShareContentWatcher(this);

	// implements
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (TypeCheckUtils.isNotNull(bundle)) {
			// A missing key yields null for the strings and 0 for the type; a type of 0 matches no
			// case below, so shareMedia stays null.
			shareTitle = bundle.getString("title");
			shareUrl = bundle.getString("url");
			shareType = bundle.getInt("type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frg_weibo_share, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	/**
	 * FUNC:初始化视图
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		// 分享接口初始加载
		initShareService();

		cancelView = (TextView) view.findViewById(R.id.txv_share_cancle);
		sendView = (TextView) view.findViewById(R.id.txv_share_send);
		titleView = (TextView) view.findViewById(R.id.txv_share_title);
		contentEdit = (EditText) view.findViewById(R.id.edt_share_content);
		countView = (TextView) view.findViewById(R.id.txv_share_num);

		// 初始化具体数据
		String content = String.format(shareTemplate, shareTitle);
		contentEdit.setText(content);
		// The template adds 14 characters around the title; for example, a 20-character title
		// gives a 34-character text and 106 remaining.
		remainingCount = MAX_CONTENT_LENGTH - content.length();
		countView.setText(String.valueOf(remainingCount));

		// 监听事件
		contentEdit.addTextChangedListener(textWatcher);
		cancelView.setOnClickListener(this);
		sendView.setOnClickListener(this);

		switch (shareType) {
			case 1:// 新浪
				shareMedia = SHARE_MEDIA.SINA;
				titleView.setText("分享到新浪微博");
				break;
			case 2:// 腾讯
				shareMedia = SHARE_MEDIA.TENCENT;
				titleView.setText("分享到腾讯微博");
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.txv_share_cancle:
				finishActivity();
				break;
			case R.id.txv_share_send:
				String content = contentEdit.getText().toString().trim();
				// The limit is checked on the trimmed text before the link is added, so the sent
				// text can be longer than 140 by the link plus one space.
				if (content.length() > 140) {
					ToastHelper.show("分享内容大于140字！");
				} else {
					content = content + " " + shareUrl;
					WechatShareHelper.share(getActivity(), shareService, shareMedia, content, this);
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 交给对应的SSO授权回调处理
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (TypeCheckUtils.isNotNull(ssoHandler)) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	// private methods
	/**
	 * FUNC:分享接口初始加载
	 */
	private void initShareService() {
		// Same key and handler setup as the login screen, so both screens get their service from
		// UMServiceFactory under the same key.
		shareService = UMServiceFactory.getUMSocialService(UMENG_SHARE_KEY);
		shareService.getConfig().e(false);
		// 新浪，腾讯
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		shareService.getConfig().setSsoHandler(new UMQQSsoHandler(getActivity(), "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"));
	}

	@Override
	public void shareSuccess() {
		finishActivity();
	}

	@Override
	public void shareFail() {

	}
}
