/*
 * Lets the user edit and post a share to Sina or Tencent Weibo. onCreate reads title, url and type
 * from the arguments. initViews configures the Umeng service, fills the editor with the title
 * placed in a template, shows how many of 140 characters remain, and picks the platform from the
 * type. Sending trims the text, rejects it above 140 characters, appends the url after a space,
 * and passes it to ShareHelper.share with this fragment as the ShareImp callback. shareSuccess
 * closes the page and shareFail does nothing.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.ShareHelper;
import com.bradavia.android.weixin.impl.ShareImp;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 微博分享Fragment
 * 
 */
public class WeiboShareFragment extends BaseFragment implements View.OnClickListener, ShareImp {
	/** 分享内容的最大字数 */
	private static final int MAX_SHARE_LENGTH = 140;
	// 友盟社会化组件的服务标识
	public static final String SHARE_ENTITY_KEY = "com.umeng.share";

	/**
	 * Set only by the switch in initViews; a type other than 1 or 2 leaves it unassigned.
	 */
	SHARE_MEDIA shareMedia;
	/**
	 * The default of 1 applies only without arguments; with arguments, getInt returns 0 for a
	 * missing "type" key.
	 */
	private int shareType = 1;
	private String shareTitle = "";
	private String shareUrl = "";
	private UMSocialService socialService = null;
	private TextView cancelView;
	private TextView sendView;
	private TextView titleView;
	EditText contentEdit;
	private String shareTemplate = "【%s】（分享来自#微信精选#）";
	TextView numView;
    private int remainingChars;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_weibo_share, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (ObjectUtils.isNotNull(args)) {
			// Bundle.getString returns null for a missing key, which replaces the empty-string
			// defaults.
			shareTitle = args.getString("title");
			shareUrl = args.getString("url");
			shareType = args.getInt("type");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews(view);
	}

	private void initViews(View view) {
		// Runs from onViewCreated, so getActivity() used for the QQ handler is already attached.
		initSocialSdk();

		cancelView = (TextView) view.findViewById(R.id.txv_share_cancle);
		sendView = (TextView) view.findViewById(R.id.txv_share_send);
		titleView = (TextView) view.findViewById(R.id.txv_share_title);
		contentEdit = (EditText) view.findViewById(R.id.edt_share_content);
		numView = (TextView) view.findViewById(R.id.txv_share_num);
		// 设置默认分享内容
		String defaultContent = String.format(shareTemplate, shareTitle);
		contentEdit.setText(defaultContent);
		// The template without %s has 14 characters, so a 3-character title gives 17 and a count
		// of 123. A title over 126 characters makes the count negative.
		remainingChars = MAX_SHARE_LENGTH - defaultContent.length();
		numView.setText(String.valueOf(remainingChars));

		// The watcher is attached after setText, so the default content does not trigger it.
		contentEdit.addTextChangedListener(textWatcher);
		cancelView.setOnClickListener(this);
		sendView.setOnClickListener(this);

		// Only types 1 and 2 set shareMedia and the title text; any other value leaves both as
		// they were.
		switch (shareType) {
			case 1:
				shareMedia = SHARE_MEDIA.SINA;
				titleView.setText("分享到新浪微博");
				break;

			case 2:
				shareMedia = SHARE_MEDIA.TENCENT;
				titleView.setText("分享到腾讯微博");
				break;
		}
	}

	/* 监听输入内容变化 */
	private TextWatcher textWatcher = new ShareContentWatcher(this);

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			// 取消
			case R.id.txv_share_cancle:
				goBack();
				break;
			// 发布
			case R.id.txv_share_send:
				String contentStr = contentEdit.getText().toString().trim();
				// The limit applies to the trimmed text before the url is added, so 140 characters
				// plus the url still pass, and 141 are rejected with a toast.
				if (contentStr.length() > MAX_SHARE_LENGTH) {
					ToastUtils.show("分享内容大于140字！");
					return;
				}
				// 设置分享内容
				String content = contentStr + " " + shareUrl;
				// 执行分享
				ShareHelper.share(getActivity(), socialService, shareMedia, content, this);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 把授权结果交给对应的SSO处理器
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		// When no SSO handler is registered for requestCode, the result goes no further than the
		// superclass call.
		if (ObjectUtils.isNotNull(ssoHandler)) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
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

		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), appId, appKey);
		socialService.getConfig().setSsoHandler(qqSsoHandler);
	}

	@Override
	public void shareSuccess() {
		// Called through the ShareImp interface after ShareHelper reports a completed share, and
		// it closes the page.
		goBack();
	}

	@Override
	public void shareFail() {

	}
}
