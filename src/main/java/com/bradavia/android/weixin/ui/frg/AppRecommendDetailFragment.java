/*
 * Shows the detail page of one recommended app, whose integer id comes from the fragment
 * arguments. initViews binds the widgets and sends an AppDetailRequest. onRequestSuccess parses
 * the reply and calls bindData, which fills every field and the screenshot gallery and switches
 * the base multi-state view to content or error. The download button opens the app if its package
 * is installed. Otherwise it acts on the DownloadManager task keyed by the id string, or starts a
 * new download after a network check. Tapping a screenshot opens a full-size pager dialog, and
 * tapping a page there moves the inline gallery to that page.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.adapter.ImagePagerAdapter;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.google.gson.reflect.TypeToken;
import com.bradavia.android.weixin.entity.resp.AppRecommendDetailDataResEntity;
import com.bradavia.android.weixin.entity.resp.AppRecommendDetailResEntity;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.task.AppDetailRequest;
import com.bradavia.android.weixin.request.task.AppDownloadCountRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.MessageDialog;
import com.bradavia.android.weixin.helper.ConnectivityMonitor;
import com.bradavia.android.weixin.helper.ConnectivityMonitor;
import com.bradavia.android.weixin.widget.NestedViewPager;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.DialogUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

/**
 * 应用推荐详情
 * 
 */
public class AppRecommendDetailFragment extends MultiStateFragment implements View.OnClickListener,
		ImagePagerAdapter.ImageClickCallback, CropPagerAdapter.OnCropPageListener {
	// field
	int appId;// 应用ID
	/**
	 * Set in bindData and passed to startDownload, which returns early while it is null.
	 */
	String appName;// 应用名
	AppRecommendDetailDataResEntity appDetail;// 应用详情
	// ui
	private TextView titleText;// 标题名称
	private ImageView iconView;// 图标
	private RatingBar ratingBar;// 推荐的星级
	private TextView sizeText;// 大小
	private TextView versionText;// 版本
	private TextView downloadCountText;// 下载量
	NestedViewPager imageGallery; // 图片轮播
	private LinearLayout indicatorLayout; // 指示点
	RelativeLayout containerLayout;// 图片容器
	private TextView descText;// 描述
	private TextView languageText;// 语言
	private TextView systemText;// 系统要求

	Button downloadButton;// 下载
	/**
	 * Stays null until bindData finds a non-empty images string.
	 */
	String[] imageUrls;// 图片url
	// listener
	private View.OnTouchListener touchListener = new TouchListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	// dialog
	int imageCount;// 图片个数
	Dialog dialog;
	// download
	DownloadTask2 downloadTask;// 下载任务
	private String pkgName;// 包名

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires an arguments bundle; Bundle.getInt yields 0 when the key is absent.
		appId = getArguments().getInt("KEY_APP_RECOMMEND_ID");
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_app_recommend_detail, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	/**
	 * init view
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		// top
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		TextView txvBackTitle = (TextView) view.findViewById(R.id.txv_back_title);
		txvBackTitle.setText(getString(R.string.title_app_recommend_detail));
		// app name
		titleText = (TextView) view.findViewById(R.id.txv_app_detail_title);
		iconView = (ImageView) view.findViewById(R.id.imv_app_detail_icon);
		ratingBar = (RatingBar) view.findViewById(R.id.rb_app_detail_start);
		sizeText = (TextView) view.findViewById(R.id.txv_app_detail_size);
		versionText = (TextView) view.findViewById(R.id.txv_app_detail_version);
		downloadCountText = (TextView) view.findViewById(R.id.txv_app_detail_download_total);
		imageGallery = (NestedViewPager) view.findViewById(R.id.vip_app_detail_pager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.lin_app_detail_indicator);
		containerLayout = (RelativeLayout) view.findViewById(R.id.rel_app_detail_container);
		descText = (TextView) view.findViewById(R.id.txv_app_detail_desc);
		languageText = (TextView) view.findViewById(R.id.txv_app_detail_download_language);
		systemText = (TextView) view.findViewById(R.id.txv_app_detail_download_system);
		downloadButton = (Button) view.findViewById(R.id.btn_app_detail_download);
		downloadButton.setOnClickListener(this);
		// pager
		float density = getResources().getDisplayMetrics().density;
		// The margin is 8 dp in pixels: density 2.0 gives 16 px, and density 1.5 gives 12 px.
		imageGallery.setPageMargin((int) (8f * density));
		// Keeps up to three pages on each side of the current one alive, so nearby screenshots are
		// not recreated while swiping.
		imageGallery.setOffscreenPageLimit(3);
		imageGallery.setOnPageChangeListener(pageChangeListener);
		containerLayout.setOnTouchListener(touchListener);
		// The request is sent only after every widget is bound, because the reply writes into
		// them; reloadContent sends the same request again.
		loadAppDetail();
	}

	@Override
	public void reloadContent() {
		loadAppDetail();
	}

	@Override
	public boolean onRequestSuccess(int eventId, String jsonString, Object... params) {
		AppRecommendDetailResEntity appRecommendDetailResEntity = JsonUtils.fromJson(
				jsonString, new TypeToken<AppRecommendDetailResEntity>() {}.getType());

		// A null entity or null data switches to the error state instead of binding.
		if (TypeCheckUtils.isNotNull(appRecommendDetailResEntity)
				&& TypeCheckUtils.isNotNull(appRecommendDetailResEntity.getData())) {
			AppRecommendDetailDataResEntity dataResEntity = appRecommendDetailResEntity.getData();
			// bindData parses numeric strings, so a malformed value throws. The exception is
			// logged, and fields set before it, including the shown content state, remain.
			try {
				bindData(dataResEntity);
			} catch (Exception e) {
				ErrorLogger.log(e.toString());
			}

		} else {
			showError();
		}

		// The base class result is returned on both branches.
		return super.onRequestSuccess(eventId, jsonString, params);
	}

	private void loadAppDetail() {
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setRequest(new AppDetailRequest(appId)).setListener(this).execute();
	}

	/**
	 * 绑定展现
	 * 
	 * @param appDetail
	 * @throws Exception
	 */
	private void bindData(AppRecommendDetailDataResEntity appDetail) throws Exception {
		FragmentActivity context = getActivity();
		if (TypeCheckUtils.isNull(context)) {
			return;
		}
		if (TypeCheckUtils.isNull(appDetail)) {
			showError();
			return;
		}
		this.appDetail = appDetail;
		showContent();
		// 应用名
		appName = appDetail.getName();
		titleText.setText(appDetail.getName());
		// The icon is fetched only when its URL is non-empty and image loading is enabled.
		if (TypeCheckUtils.isNotEmpty(appDetail.getIcon()) && ImageLoadSettings.isImageLoadEnabled()) {
			com.squareup.picasso.Picasso.with(getActivity()).load(appDetail.getIcon()).into(iconView);
		}
		pkgName = appDetail.getPkgname();
		// An installed package gets "打开" (open); otherwise the text follows the download task's
		// state.
		if (DeviceIdUtils.isAppInstalled(context, pkgName)) {
			downloadButton.setText("打开");
		} else {
			showDownloadState();
		}
		Resources resources = getResources();
		// The rating is a float string, so "4.5" gives four and a half stars. The size string is
		// parsed as bytes and formatted into a human-readable size.
		ratingBar.setRating(Float.parseFloat(appDetail.getTstart()));
		sizeText.setText(String.format(resources.getString(R.string.label_app_recommend_size),
				Formatter.formatFileSize(getActivity(), Long.parseLong(appDetail.getSize()))));
		versionText.setText(String.format(resources.getString(R.string.label_app_recommend_version),
				appDetail.getVersion()));
		downloadCountText.setText(String.format(resources.getString(R.string.label_app_recommend_dnum),
				appDetail.getDnum()));
		// Splits on runs of two or more whitespace characters, so "a  b   c" yields three
		// segments.
		String desc[] = appDetail.getDescription().split("\\s{2,}");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < desc.length; i++) {
			sb.append(desc[i]);
			if (i != 0) {
				sb.append("\n");
			}
		}

		descText.setText(sb.toString());

		// Only the value "1" selects the Chinese label; any other value shows English.
		if (appDetail.getLang().equals("1")) {
			languageText.setText(String.format(resources.getString(R.string.label_app_recommend_launage), "中文"));
		} else {
			languageText.setText(String.format(resources.getString(R.string.label_app_recommend_launage), "英文"));
		}
		// A maxsdk of "-1" shows the no-limit text; any other value shows the minimum SDK text.
		if (appDetail.getMaxsdk().equals("-1")) {
			systemText.setText(String.format(resources.getString(R.string.label_app_recommend_system, "无限制")));
		} else {
			systemText.setText(String.format(resources.getString(R.string.label_app_recommend_system_min,
					appDetail.getMinsdk())));
		}
		String images = appDetail.getImages();
		if (TypeCheckUtils.isNotEmpty(images)) {
			// '$' is escaped because split takes a regex; "u1$u2$u3" yields three URLs.
			imageUrls = images.split("\\$");
		}
		// Called even when imageUrls is null; loadImages then hides the gallery.
		loadImages(imageUrls);

	}

	/**
	 * 根据下载情况显示文字
	 */
	private void showDownloadState() {
		// Tasks are keyed by the app id as a string, so id 42 looks up "42".
		DownloadTask2 downloadTask = DownloadManager.getInstance().getTask(appId + "");
		if (TypeCheckUtils.isNull(downloadTask)) {
			downloadButton.setText("立即下载");
		} else {
			this.downloadTask = downloadTask;
			if (downloadTask.getState() == DownloadTask2.STATE_COMPLETED) {
				downloadButton.setText("安装");
			} else if (downloadTask.getState() == DownloadTask2.STATE_FAILED) {
				downloadButton.setText("下载失败");
			} else if (downloadTask.getState() == DownloadTask2.STATE_PAUSED) {
				downloadButton.setText("暂停");
			} else if (downloadTask.getState() == DownloadTask2.STATE_DOWNLOADING) {
				// While downloading, the button text is left to a ButtonDownloadListener
				// registered with the manager for this key.
				DownloadManager.getInstance().addListener(
						new ButtonDownloadListener(downloadButton, appId + ""));
			} else {
				downloadButton.setText("立即下载");
			}
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param imageUrls
	 */
	private void loadImages(final String[] imageUrls) {
		// A null or empty array hides the gallery; otherwise the work moves to a background thread
		// running LoadImagesRunnable.
		if (TypeCheckUtils.isEmpty(imageUrls)) {
			imageGallery.setVisibility(View.GONE);
			return;
		}
		Thread thread = new Thread(new LoadImagesRunnable(this, imageUrls));
		thread.start();
	}

	@Override
	public boolean onRequestError(int eventId, String jsonResString, VolleyError volleyError, Object... params) {
		showError();
		return super.onRequestError(eventId, jsonResString, volleyError, params);
	}

	@Override
	protected int getAboveContentId() {
		return R.id.lin_title_back;
	}

	/**
	 * 更新指示点 position
	 */
	final void updatePageIndicator(int position) {
		// The dots are rebuilt from scratch on each call: with imageCount 4 and position 1 they
		// read gray, green, gray, gray.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < imageCount; i++) {
			ImageView imageView = new ImageView(getActivity());
			// 设置绿/灰点
			if (i == position) {
				imageView.setBackgroundResource(R.drawable.ic_point_green);
			} else {
				imageView.setBackgroundResource(R.drawable.ic_point_gray);

			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The 10 is raw pixels, not dp, so the dot spacing varies with screen density.
			layoutParams.setMargins(10, 0, 10, 0);// 设置点的间距
			imageView.setLayoutParams(layoutParams);
			indicatorLayout.addView(imageView);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imb_back:
				goBack();
				break;
			case R.id.btn_app_detail_download:
				// Installation is checked at click time, so an app installed after binding still
				// opens.
				boolean isExsit = DeviceIdUtils.isAppInstalled(getActivity(), pkgName);
				if (isExsit) {
					DeviceIdUtils.launchApp(getActivity(), pkgName);
				} else {
					handleDownloadClick();
				}
			default:
				break;
		}
	}

	/**
	 * 按钮事件绑定
	 */
	private void handleDownloadClick() {
		// With an existing task, a completed task installs its file, a downloading task pauses,
		// and a paused task resumes.
		if (TypeCheckUtils.isNotNull(downloadTask)) {
			// States other than completed, downloading and paused do nothing on click.
			switch (downloadTask.getState()) {
				case DownloadTask2.STATE_COMPLETED:
					EventTracker.installApk(getActivity(), downloadTask.getFilePath());
					break;
				case DownloadTask2.STATE_DOWNLOADING:
					DownloadManager.getInstance().pauseTask(downloadTask);
					break;
				case DownloadTask2.STATE_PAUSED:
					DownloadManager.getInstance().resumeTask(downloadTask);
					break;
			}
		} else {
			if (!ConnectivityMonitor.getInstance(getActivity()).isConnected()) {
				ToastUtils.show("无网络状态");
			}
			// On a connection that is not Wi-Fi, a confirmation dialog appears, and downloading
			// proceeds only through ConfirmDownloadListener; on Wi-Fi, startDownload runs
			// directly.
			if (ConnectivityMonitor.getInstance(getActivity()).isConnected() && !ConnectivityMonitor.getInstance(getActivity()).isWifi()) {
				MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(getActivity());
				dialogBuilder.setTitle("温馨提示").setMessage("当前不是wifi状态,继续下载将会产生流量费用")
						.setNegativeButton("取消", new CancelDownloadListener(this))
						.setPositiveButton("下载", new ConfirmDownloadListener(this));
				dialogBuilder.create().show();
			} else {
				startDownload(appId, appName, downloadButton);
			}

		}

	}

	/**
	 * 开始下载
	 * 
	 * @param id
	 * @param name
	 * @param downloadButton
	 */
	void startDownload(int id, String name, Button downloadButton) {
		if (TypeCheckUtils.isNull(Integer.valueOf(id)) || TypeCheckUtils.isNull(downloadButton)
				|| TypeCheckUtils.isNull(name)) {
			return;
		}
		// Records a tracking event, then sends an AppDownloadCountRequest whose result goes to a
		// listener built with the app name and button.
		EventTracker.trackEvent(R.string.event_type_app_recommend, R.string.event_name_app_recommend_detail_download);
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setRequest(new AppDownloadCountRequest(id)).setListener(
				new DownloadRequestListener(this, name, downloadButton)).execute();
	}

	@Override
	public void onItemClick(int position) {
		showCropDialog(position);
	}

	private void showCropDialog(final int position) {
		FragmentActivity context = getActivity();
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_app_recommend_crop, null);
		LinearLayout indicator = (LinearLayout) dialogView
				.findViewById(R.id.lin_dlg_recommend_detail_crop_indicator);
		ViewPager viewPager = (ViewPager) dialogView.findViewById(R.id.vip_dlg_recommend_detail_crop);
		// The dialog builds its own dot row with the same green and gray rule as
		// updatePageIndicator, highlighting the tapped screenshot.
		for (int i = 0; i < imageCount; i++) {
			ImageView imageView = new ImageView(getActivity());
			// 设置绿/灰点
			if (i == position) {
				imageView.setBackgroundResource(R.drawable.ic_point_green);
			} else {
				imageView.setBackgroundResource(R.drawable.ic_point_gray);

			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 0, 10, 0);// 设置点的间距
			imageView.setLayoutParams(layoutParams);
			indicator.addView(imageView);
		}
		// adapter + listener
		CropPagerAdapter adapter = new CropPagerAdapter(getActivity(), this, imageUrls);
		viewPager.setAdapter(adapter);
		// An IndexOutOfBoundsException is caught and printed, so the dialog is still shown.
		try {
			viewPager.setCurrentItem(position, false);
		} catch (IndexOutOfBoundsException exception) {
			exception.printStackTrace();
		}
		viewPager.setOnPageChangeListener(new CropPageChangeListener(this, indicator));
		// The dialog is stored so onCropPageClick can dismiss it.
		dialog = DialogUtils.showDialog(getActivity(), dialogView, Gravity.CENTER, 1.0f);
	}

	@Override
	public void onCropPageClick(int position) {
		// Dismisses only a dialog that is showing, then clears the field, and moves the inline
		// gallery to the tapped page without animation.
		if (TypeCheckUtils.isNotNull(dialog) && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		imageGallery.setCurrentItem(position, false);
	}
}
