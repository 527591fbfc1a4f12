/*
 * Turns ad banners, push messages and in-app actions into screen launches. Most methods put their
 * inputs into a Bundle under fixed keys and pass a fragment class name to startFragment.
 * startFragment wraps both into an Intent for DetailFragmentActivity or ArticleDetailActivity. A
 * static flag shared by all callers picks which of the two hosts is used: it turns on the first
 * time an article detail opens and stays on until setArticleDetailOpen clears it. Banner and push
 * routing also record events, queue APK downloads with listeners that install the file when done,
 * and afterwards report the click or the opened notification.
 */
package com.bradavia.android.weixin.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleHitRequest;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.download.DownloadCountService;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.entity.resp.PushEntity;
import com.bradavia.android.weixin.ui.act.ArticleDetailActivity;
import com.bradavia.android.weixin.ui.act.DetailFragmentActivity;
import com.bradavia.android.weixin.ui.act.ImageShowActivity;
import com.bradavia.android.weixin.ui.frg.AbountMeFragment;
import com.bradavia.android.weixin.ui.frg.AppRecommendDetailFragment;
import com.bradavia.android.weixin.ui.frg.AppRecommendFragment;
import com.bradavia.android.weixin.ui.frg.ArticleDetailFragment;
import com.bradavia.android.weixin.ui.frg.ArticleSpecialDetailFragment;
import com.bradavia.android.weixin.ui.frg.CommonNestedFragment;
import com.bradavia.android.weixin.ui.frg.CommonWebViewFragment;
import com.bradavia.android.weixin.ui.frg.FeedBackFragment;
import com.bradavia.android.weixin.ui.frg.FindApplyIncludeFragment;
import com.bradavia.android.weixin.ui.frg.FindMicroNoCategroyListFragment;
import com.bradavia.android.weixin.ui.frg.FindMicroNoDetailFragment;
import com.bradavia.android.weixin.ui.frg.FindMicroNoSearchFragment;
import com.bradavia.android.weixin.ui.frg.FindMicroNoSearchMoreFragment;
import com.bradavia.android.weixin.ui.frg.FindPushInformationFragment;
import com.bradavia.android.weixin.ui.frg.FindWeeklySpecialDetailFragment;
import com.bradavia.android.weixin.ui.frg.FindWeeklySpecialFragment;
import com.bradavia.android.weixin.ui.frg.MicrnoArticleListFragment;
import com.bradavia.android.weixin.ui.frg.MyCommentContainerFragment;
import com.bradavia.android.weixin.ui.frg.PushIdsArticleListFragment;
import com.bradavia.android.weixin.ui.frg.QRHelperFragment;
import com.bradavia.android.weixin.ui.frg.UserLoginFragment;
import com.bradavia.android.weixin.ui.frg.WeiboShareFragment;
import com.bradavia.android.weixin.ui.frg.FindMicroNoIndexFragment;
import com.bradavia.android.weixin.ui.frg.MyCollectedArticleListFragment;
import com.bradavia.android.weixin.ui.frg.SettingFragment;
import com.bradavia.android.weixin.ui.frg.CitySelectFragment;
import com.bradavia.android.weixin.ui.frg.RssManagetFragment;

import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 
 * com.bradavia.android.weixin.helper.PageRouter.java 
 * Page Router Helper
 */
public class PageRouter {

	/**
	 * Shared by every caller in the process. startFragment reads and sets it, and only
	 * setArticleDetailOpen clears it. While it is true, every fragment launched here goes to
	 * ArticleDetailActivity.
	 */
	private static boolean articleDetailOpen;

	/**
	 * Used only as a prefix so the banner's operatecontent parses as a query string that
	 * getQueryParameter can read. The resulting Uri is never opened.
	 */
	private static final String NAME_SPACE = "http://www.baidu.com?";

	/**
	 * 处理广告点击跳转
	 * 
	 * @param context
	 * @param banner
	 */
	public static void routeBanner(Context context, BannerItemResEntity banner) {
		try {
			// A null banner or an empty operatecontent does nothing at all, not even the hit
			// report below.
			if (ObjectUtils.isNull(banner)
					|| ObjectUtils.isEmpty(banner.getOperatecontent())) {
				return;
			}
			// Example: operatecontent "id=42" yields a Uri whose query is id=42.
			// getQueryParameter("id") then returns "42", and code 11 opens article 42.
			Uri ownUri = Uri.parse(String.format("%s%s", NAME_SPACE,
					banner.getOperatecontent()));

			// Operate codes not listed here open nothing, but the hit report below is still sent.
			switch (banner.getOperate()) {
			case 11:
				EventTracker.trackEvent(R.string.event_type_ad, R.string.event_name_ad_pager);
				// If the key is missing, Integer.parseInt receives null and throws
				// NumberFormatException. The catch below prints it, and the hit report is skipped.
				PageRouter.openArticleDetail(context,
						Integer.parseInt(ownUri.getQueryParameter("id")));
				break;
			case 18:
				EventTracker.trackEvent(R.string.event_type_ad, R.string.event_name_ad_article_special_detail);
				PageRouter.openArticleSpecialDetail(context,
						Integer.parseInt(ownUri.getQueryParameter("id")));
				break;
			case 14:
				EventTracker.trackEvent(R.string.event_type_ad, R.string.event_name_ad_specil_detail);
				PageRouter.openWeeklySpecialDetail(context,
						Integer.parseInt(ownUri.getQueryParameter("id")));
				break;
			case 12:
				EventTracker.trackEvent(R.string.event_type_ad, R.string.event_name_ad_micrno_detail);
				// Codes 12 and 15 read wxuserid instead of id from the parsed query.
				PageRouter.openMicrnoDetail(context,
						Integer.parseInt(ownUri.getQueryParameter("wxuserid")));
				break;
			case 15:
				EventTracker.trackEvent(R.string.event_type_ad, R.string.event_name_ad_wx_detail);
				PageRouter.openMicrnoArticles(context,
						Integer.parseInt(ownUri.getQueryParameter("wxuserid")));
				break;
			case 13:
				EventTracker.trackEvent(R.string.event_type_ad, R.string.event_name_ad_app_detail);
				PageRouter.openAppRecommendDetail(context,
						Integer.parseInt(ownUri.getQueryParameter("id")));
				break;
			case 3:
				EventTracker.trackEvent(R.string.event_type_ad, R.string.event_name_ad_outter_web);
				// Codes 3 and 1 use operatecontent itself as the URL, not the prefixed Uri.
				PageRouter.openUrlInBrowser(context, banner.getOperatecontent());
				break;
			case 1:
				EventTracker.trackEvent(R.string.event_type_ad, R.string.event_name_ad_inner_web);
				PageRouter.openCommonWeb(context, banner.getOperatecontent());
				break;
			case 2:
				EventTracker.trackEvent(R.string.event_type_ad, R.string.event_name_ad_app_download);
				// getRemark is used as the package name to check. If that app is installed, the
				// method returns early and skips both the download and the hit report.
				if(EventTracker.isAppInstalled(context, banner.getRemark())){
					ToastUtils.show("该软件已安装");
					return;
				}
				DownloadTask2 downloadTask = new DownloadTask2();
				downloadTask.setUrl(banner.getOperatecontent());
				downloadTask.setTitle(banner.getTitle());
				// The task id is the string form of whatever ObjectUtils.randomInt(300) returns;
				// it does not come from the banner.
				downloadTask.setId(String.valueOf(ObjectUtils.randomInt(300)));
				// The listener keeps the context so it can start the APK install when the download
				// finishes.
				DownloadManager.getInstance().addTask(downloadTask,new AdDownloadListener(context));
				context.startService(new Intent(context,DownloadCountService.class));
				break;
			}

			// Runs after any code, handled or not, unless an early return or exception happened
			// first. A banner with an empty id sends no report.
			if (ObjectUtils.isNotEmpty(banner.getId())) {
				new RequestBuilder()
						.setRequest(new ArticleHitRequest(banner.getId())).execute();
			}
		} catch (Exception e) {
			// Every failure in routing, including parse errors, is printed and swallowed here, so
			// the caller never sees it.
			e.printStackTrace();
		}
	}
	
	/**
	 * 处理点击跳转
	 * 
	 * @param pushEntity
	 */
	public static void routePush(Context context, PushEntity pushEntity,String msgId) {
		try {
			// Unlike routeBanner, this also checks for a null context. The early return skips the
			// notification report as well.
			if (ObjectUtils.isNull(context)||ObjectUtils.isNull(pushEntity)) {
				return;
			}

			// operate arrives as a string. A non-numeric value throws here and is caught below, so
			// nothing is opened or reported.
			switch (Integer.parseInt(pushEntity.getOperate())) {
			case 1:
				// For page 0 the push information list is launched first and the article second,
				// so the article is started last. Any other page opens only the article.
				if(pushEntity.getPage()==0){
					PageRouter.startFragment(context,
							FindPushInformationFragment.class.getName(), null);
					PageRouter.openArticleDetail(context,
							Integer.parseInt(pushEntity.getId()));
				}else{
					PageRouter.openArticleDetail(context,
							Integer.parseInt(pushEntity.getId()));
				}
				break;
			case 2:
				PageRouter.openMicrnoDetail(context,
						Integer.parseInt(pushEntity.getWxuserid()));
				break;
			case 3:
				// The package comes from getPackagename. If it is installed, the method returns
				// before the notification is reported as opened.
				if(EventTracker.isAppInstalled(context, pushEntity.getPackagename())){
					ToastUtils.show("该软件已安装");
					return;
				}
				// Unlike the banner download, this task gets no title.
				DownloadTask2 downloadTask = new DownloadTask2();
				downloadTask.setUrl(pushEntity.getUrl());
				downloadTask.setId(String.valueOf(ObjectUtils.randomInt(300)));
				// Unlike the ad listener, this listener leaves the task state unchanged on
				// progress.
				DownloadManager.getInstance().addTask(downloadTask,new PushDownloadListener(context));
				context.startService(new Intent(context,DownloadCountService.class));
				break;
			case 4:
				PageRouter.openAppRecommendDetail(context,
						Integer.parseInt(pushEntity.getId()));
				
				break;
			case 5:
				PageRouter.openCommonWeb(context, pushEntity.getUrl());
				break;
			case 6:
				PageRouter.openUrlInBrowser(context, pushEntity.getUrl());
				break;
			// Always uses the same two-step launch as code 1 with page 0, ending on the special
			// detail instead of an article.
			case 7:
				PageRouter.startFragment(context,
						FindPushInformationFragment.class.getName(), null);
				PageRouter.openArticleSpecialDetail(context,
						Integer.parseInt(pushEntity.getId()));
				break;
			case 8:
				PageRouter.openWeeklySpecialDetail(context,
						Integer.parseInt(pushEntity.getId()));
				
				break;
			case 9:
				// The ids string is passed on unparsed under KEY_PUSH_ARTICLE_IDS.
				Bundle argument = new Bundle();
				argument.putString("KEY_PUSH_ARTICLE_IDS", pushEntity.getIds());
				PageRouter.startFragment(context,
						PushIdsArticleListFragment.class.getName(), argument);
				break;
			}
			// Reached only when no early return or exception came first. This includes unknown
			// operate codes, which open nothing but are still reported.
			JPushInterface.reportNotificationOpened(context, msgId);
		} catch (Exception e) {
			// Swallowed after printing, so a bad push payload never reaches the caller.
			e.printStackTrace();
		}
	}
	
	/**
	 * 微博分享
	 */
	public static void openWeiboShare(Context context,String content,String imgUrl,int articleId){
		// Both the text and the image URL are required. If either is empty, the method returns
		// without launching anything.
		if(ObjectUtils.isEmpty(content)
				||ObjectUtils.isEmpty(imgUrl)){
			return;
		}
		Bundle arguments=new Bundle();
		arguments.putString("title", content);
		arguments.putString("url", imgUrl);
		// articleId is stored under the key "type", next to "title" and "url".
		arguments.putInt("type", articleId);
		PageRouter.startFragment(context, WeiboShareFragment.class.getName(),
				arguments);
	}

	/**
	 * 跳转图片查看Actvity
	 * 
	 * @param context
	 * @param strings
	 * @param imgPosition
	 */
	public static void openImageShow(Context context,
			ArrayList<String> strings, String imgPosition) {
		// A null context, an empty list or an empty position each return without launching.
		if (ObjectUtils.isNull(context) || ObjectUtils.isEmptyList(strings)
				|| ObjectUtils.isEmpty(imgPosition)) {
			return;
		}
		Intent intent = new Intent();
		intent.putStringArrayListExtra("infos", strings);
		// imgPosition must be numeric. For example, "3" opens the viewer at index 3. A non-numeric
		// value makes parseInt throw NumberFormatException, which nothing here catches.
		intent.putExtra("index", Integer.parseInt(imgPosition));
		intent.setClass(context, ImageShowActivity.class);
		// NEW_TASK lets a non-Activity context start the viewer. startFragment adds no such flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 关于
	 * 
	 * @param context
	 */
	public static void openAbout(Context context) {
		PageRouter
				.startFragment(context, AbountMeFragment.class.getName(), null);
		EventTracker.trackEvent(R.string.event_type_setting, R.string.event_name_setting_about);
	}

	/**
	 * 二维码
	 * 
	 * @param context
	 * @param url
	 */
	public static void openQRHelper(Context context, String url) {
		if (ObjectUtils.isEmpty(url)) {
			return;
		}
		Bundle arguments = new Bundle();
		// The QR page gets its url under the same key the web view pages use.
		arguments.putString("KEY_WEB_URL", url);
		PageRouter.startFragment(context, QRHelperFragment.class.getName(),
				arguments);
	}

	/**
	 * 反馈
	 * 
	 * @param context
	 */
	public static void openFeedBack(Context context, String nick) {
		if (ObjectUtils.isEmpty(nick)) {
			return;
		}
		Bundle arguments = new Bundle();
		// nick is stored under KEY_WEB_URL. startFeedBack passes a fixed feedback address through
		// this parameter.
		arguments.putString("KEY_WEB_URL", nick);
		PageRouter.startFragment(context, FeedBackFragment.class.getName(),
				arguments);
	}

	/**
	 * 我的评论
	 * 
	 * @param context
	 */
	public static void openMyComments(Context context) {
		// startFragment repeats this null check, so this one only returns earlier.
		if (ObjectUtils.isNull(context)) {
			return;
		}
		PageRouter.startFragment(context,
				MyCommentContainerFragment.class.getName(), null);
	}

	/**
	 * 软件详情
	 * 
	 * @param context
	 * @param id
	 */
	public static void openAppRecommendDetail(Context context, int id) {
		// The id is passed unchecked, so 0 or a negative value goes through as is. The detail
		// event is recorded after the launch is requested.
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_APP_RECOMMEND_ID", id);
		PageRouter.startFragment(context,
				AppRecommendDetailFragment.class.getName(), arguments);
		
		EventTracker.trackEvent(R.string.event_type_app_recommend, R.string.event_name_app_recommend_detail);
	}

	/**
	 * 软件列表
	 * 
	 * @param context
	 * @param type
	 */
	public static void openAppRecommend(Context context, int type) {
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_APP_RECOMMEND_TYPE", type);
		PageRouter.startFragment(context,
				AppRecommendFragment.class.getName(), arguments);
	}

	/**
	 * 查看把公号文章
	 * 
	 * @param context
	 * @param id
	 */
	public static void openMicrnoArticles(Context context, int id) {
		// Forwards with 0 as the system id, so only the wx user id carries a value.
		openMicrnoArticleList(context, id, 0);
	}

	/**
	 * 公众号文章列表
	 * 
	 * @param context
	 * @param wxUserId
	 * @param id
	 */
	public static void openMicrnoArticleList(Context context, int wxUserId,
			int id) {
		Bundle arguments = new Bundle();
		// Both keys are always set, even when a value is 0.
		arguments.putInt("KEY_MICRONO_ID", wxUserId);
		arguments.putInt("KEY_SYSTEM_MICRNO_ID", id);
		PageRouter.startFragment(context,
				MicrnoArticleListFragment.class.getName(), arguments);
	}

	/**
	 * 高级查询
	 * 
	 * @param context
	 */
	public static void openMicrnoSearchMore(Context context, int type,
			String raw) {
		// An empty search word cancels the launch.
		if (ObjectUtils.isEmpty(raw)) {
			return;
		}
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_MICRONO_SEARCH_TYPE", type);
		arguments.putString("KEY_MICRONO_SEARCH_WORD", raw);
		PageRouter.startFragment(context,
				FindMicroNoSearchMoreFragment.class.getName(), arguments);
	}

	/**
	 * 公众号搜索
	 * 
	 * @param context
	 * @param raw
	 */
	public static void openMicrnoSearch(Context context, String raw) {
		// With no search word, the search page opens with no arguments extra. The search event is
		// recorded either way.
		if (ObjectUtils.isNotEmpty(raw)) {
			Bundle arguments = new Bundle();
			arguments.putString("KEY_MICRONO_SEARCH_WORD", raw);
			PageRouter.startFragment(context,
					FindMicroNoSearchFragment.class.getName(), arguments);
		} else {
			PageRouter.startFragment(context,
					FindMicroNoSearchFragment.class.getName(), null);
		}
		EventTracker.trackEvent(R.string.event_type_search,
				R.string.event_name_search_find);
	}

	/**
	 * 公众号列表分类
	 * 
	 * @param context
	 * @param id
	 * @param name
	 */
	public static void openMicrnoCategory(Context context, String id,
			String name) {
		// Both the category id and the name must be non-empty, or nothing opens.
		if (ObjectUtils.isEmpty(id) || ObjectUtils.isEmpty(name)) {
			return;
		}
		Bundle arguments = new Bundle();
		arguments.putString("KEY_MICRONO_CATEGROY_ID", id);
		arguments.putString("KEY_MICRONO_CATEGROY_NAME", name);
		PageRouter.startFragment(context,
				FindMicroNoCategroyListFragment.class.getName(), arguments);
	}

	/**
	 * 公众号详情
	 * 
	 * @param context
	 * @param wxuserId
	 */
	public static void openMicrnoDetail(Context context, int wxuserId) {
		// The wx user id is passed unchecked. routeBanner code 12 and routePush code 2 both arrive
		// here.
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_MICRONO_WXUSERID", wxuserId);
		PageRouter.startFragment(context,
				FindMicroNoDetailFragment.class.getName(), arguments);
	}

	/**
	 * 周边特刊详情
	 * 
	 * @param context
	 * @param id
	 */
	public static void openWeeklySpecialDetail(Context context, int id) {
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_MICRONO_SPECIEAL_ID", id);
		PageRouter.startFragment(context,
				FindWeeklySpecialDetailFragment.class.getName(), arguments);
		
		EventTracker.trackEvent(R.string.event_type_find, R.string.event_name_find_micrno_detail);
	}

	/**
	 * 周边特刊列表
	 * 
	 * @param context
	 */
	public static void openWeeklySpecial(Context context) {
		PageRouter.startFragment(context,
				FindWeeklySpecialFragment.class.getName(), null);
		
		EventTracker.trackEvent(R.string.event_type_find, R.string.event_name_find_week_special);
	}

	/**
	 * 申请收录
	 * 
	 * @param context
	 */
	public static void openApplyInclude(Context context) {
		PageRouter.startFragment(context,
				FindApplyIncludeFragment.class.getName(), null);
	}

	/**
	 * 用户登录
	 * 
	 * @param context
	 */
	public static void openUserLogin(Context context) {
		PageRouter.startFragment(context,
				UserLoginFragment.class.getName(), null);
	}

	/**
	 * 文章详情
	 * 
	 * @param context
	 * @param id
	 */
	public static void openArticleDetail(Context context, int id) {
		// Launching this fragment turns on articleDetailOpen inside startFragment, which sends
		// every later launch to ArticleDetailActivity.
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_ARTICLE_ID", id);
		PageRouter.startFragment(context,
				ArticleDetailFragment.class.getName(), arguments);
	}

	/**
	 * 文章详情
	 * 
	 * @param context
	 * @param id
	 */
	public static void openArticleSpecialDetail(Context context, int id) {
		// This fragment does not turn on articleDetailOpen; only the plain article detail class
		// does.
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_ARTICLE_SPECIAL_ID", id);
		PageRouter.startFragment(context,
				ArticleSpecialDetailFragment.class.getName(), arguments);
	}

	/**
	 * 浏览器打开
	 * 
	 * @param url
	 */
	public static void openUrlInBrowser(Context context, String url) {
		// Only the context is checked. The url goes straight to Uri.parse.
		if (ObjectUtils.isNull(context)) {
			return;
		}
		try {
			Intent intent = new Intent();
			// A plain VIEW intent, so the system picks the app that handles the URI.
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no app can handle the URI, the failure is logged instead of crashing. Other
			// exceptions propagate to the caller.
			ErrorLogger.log(e.toString());
		}
	}

	/**
	 * 应用内打开
	 * 
	 * @param context
	 * @param url
	 */
	public static void openCommonWeb(Context context, String url) {
		// The url is not checked, so an empty value still opens the web view page.
		Bundle arguments = new Bundle();
		arguments.putString("KEY_WEB_URL", url);
		PageRouter.startFragment(context, CommonWebViewFragment.class.getName(),
				arguments);
	}
	
	/**
	 * 应用内打开
	 * 
	 * @param context
	 * @param url
	 */
	public static void openCommonWebWithTitle(Context context, String url,String title) {
		Bundle arguments = new Bundle();
		arguments.putString("KEY_WEB_URL", url);
		// Same page as openCommonWeb, with an extra title entry.
		arguments.putString("KEY_WEB_TITLE", title);
		PageRouter.startFragment(context, CommonWebViewFragment.class.getName(),
				arguments);
	}

	/**
	 * 应用内标准打开Activity管理
	 * 
	 * @param context
	 */
	public static void openCommonNested(Context context, Bundle arguments) {
		// The caller's bundle is passed unchanged. A null bundle leaves out the arguments extra.
		PageRouter.startFragment(context, CommonNestedFragment.class.getName(),
				arguments);
	}

	/**
	 * 设置文章详情打开
	 * 
	 * @param articleDetailOpen
	 */
	public static void setArticleDetailOpen(boolean articleDetailOpen) {
		// The only way to clear the redirect flag. Passing true forces the ArticleDetailActivity
		// host just as opening an article would.
		PageRouter.articleDetailOpen = articleDetailOpen;
	}

	/**
	 * 启动Fragment
	 * 
	 * @param context
	 * @param fragmentName
	 * @param arguments
	 */
	public static void startFragment(Context context, String fragmentName,
			Bundle arguments) {
		// A null context or an empty fragment name launches nothing.
		if (ObjectUtils.isNull(context) || ObjectUtils.isEmpty(fragmentName)) {
			return;
		}
		try {
			Intent intent = null;
			// once an article detail has been opened, all pages go through ArticleDetailActivity
			if (ArticleDetailFragment.class.getName().equals(fragmentName)
					|| articleDetailOpen) {
				// Setting the flag here makes it stick. For example, opening an article and then
				// settings also sends settings to ArticleDetailActivity, until
				// setArticleDetailOpen(false) is called.
				articleDetailOpen = true;
				intent = new Intent(context, ArticleDetailActivity.class);
			} else {
				intent = new Intent(context, DetailFragmentActivity.class);
			}
			// The fragment class name and the optional bundle travel as extras under these keys.
			// With a null bundle, the arguments extra is left out entirely.
			intent.putExtra("KEY_FRAGMENT_NAME", fragmentName);
			if (ObjectUtils.isNotNull(arguments)) {
				intent.putExtra("KEY_FRAGMENT_ARGUMENTS", arguments);
			}
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Only a missing activity is caught and logged. Any other exception reaches the
			// caller.
			ErrorLogger.log(e.toString());
		}
	}

	/**
	 * 下载广告应用（与routeBanner的应用下载相同）
	 */
	public static void downloadApk(Context context, BannerItemResEntity banner) {
		// Same download path as routeBanner's code 2, but without the ad event, the hit report or
		// the surrounding try-catch. A null context or banner does nothing.
		if (ObjectUtils.isNull(context) || ObjectUtils.isNull(banner)) {
			return;
		}
		if (EventTracker.isAppInstalled(context, banner.getRemark())) {
			ToastUtils.show("该软件已安装");
			return;
		}
		DownloadTask2 downloadTask = new DownloadTask2();
		downloadTask.setUrl(banner.getOperatecontent());
		downloadTask.setTitle(banner.getTitle());
		downloadTask.setId(String.valueOf(ObjectUtils.randomInt(300)));
		DownloadManager.getInstance().addTask(downloadTask, new AdDownloadListener(context));
		context.startService(new Intent(context, DownloadCountService.class));
	}

	/**
	 * 公众号分类页（tab为FindMicroNoIndexFragment的页序号，1为分类）
	 */
	public static void openCategoryTab(Context context, int tab) {
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_TAB_INDEX", tab);
		PageRouter.startFragment(context, FindMicroNoIndexFragment.class.getName(), arguments);
	}

	/**
	 * 设置
	 */
	public static void startSettings(Context context) {
		PageRouter.startFragment(context, SettingFragment.class.getName(), null);
	}

	/**
	 * 我的收藏
	 */
	public static void startCollection(Context context) {
		PageRouter.startFragment(context, MyCollectedArticleListFragment.class.getName(), null);
	}

	/**
	 * 推送消息
	 */
	public static void startPushInformation(Context context) {
		PageRouter.startFragment(context, FindPushInformationFragment.class.getName(), null);
	}

	/**
	 * 意见反馈
	 */
	public static void startFeedBack(Context context) {
		// Goes through openFeedBack with a fixed address, which ends up under KEY_WEB_URL.
		openFeedBack(context, "http://feedback.example/feedback?ispic=1");
	}

	/**
	 * The methods from here on only forward to methods above, so they share those methods' checks
	 * and argument keys.
	 */
	public static void startMyComment(Context context) {
		openMyComments(context);
	}

	public static void startLogin(Context context) {
		openUserLogin(context);
	}

	public static void openLogin(Context context) {
		openUserLogin(context);
	}

	public static void openWebPage(Context context, String url) {
		openCommonWeb(context, url);
	}

	public static void openFragment(Context context, String fragmentName, Bundle arguments) {
		startFragment(context, fragmentName, arguments);
	}

	public static void openSearchMore(Context context, int type, String raw) {
		openMicrnoSearchMore(context, type, raw);
	}

	public static void openAppDetail(Context context, int id) {
		openAppRecommendDetail(context, id);
	}

	public static void openMicroNoDetail(Context context, int wxuserId) {
		openMicrnoDetail(context, wxuserId);
	}

	public static void showMicroNoDetail(Context context, int wxuserId) {
		openMicrnoDetail(context, wxuserId);
	}

	public static void openMicrnoInfo(Context context, int wxuserId) {
		openMicrnoDetail(context, wxuserId);
	}

	public static void openMicrnoPage(Context context, int wxuserId) {
		openMicrnoDetail(context, wxuserId);
	}

	public static void showWeeklySpecialDetail(Context context, int id) {
		openWeeklySpecialDetail(context, id);
	}

	/**
	 * 栏目（订阅）管理
	 */
	public static void openRssManager(Context context) {
		PageRouter.startFragment(context, RssManagetFragment.class.getName(), null);
	}

	/**
	 * 选择城市
	 */
	public static void openCitySelect(Context context) {
		PageRouter.startFragment(context, CitySelectFragment.class.getName(), null);
	}

	/**
	 * Behaves exactly like routeBanner, including its event, download and hit report.
	 */
	public static void openArticle(Context context, BannerItemResEntity banner) {
		routeBanner(context, banner);
	}
}
