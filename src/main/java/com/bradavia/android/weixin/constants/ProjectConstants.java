/*
 * Gathers the app's shared constants in nested static classes: server and share URLs, broadcast
 * action names, Bundle and preference keys, request-type codes, list and banner types, and image
 * ratios. The only logic is the pair of Url accessors, which read and replace the one mutable API
 * host string. Most fields are final with constant initializers, so the compiler copies their
 * values into calling code, and a changed value reaches a caller only once that caller is
 * recompiled. API_HOST and the WeiBo and OperateType ints are not final, so they are read at run
 * time and can be reassigned by any code. Most String keys equal their own field names, and the
 * integer codes are compared by value.
 */
package com.bradavia.android.weixin.constants;

/**
 * All project constants definitions
 * @Description: 项目常量
 */
public class ProjectConstants {
	
	/**
	 * Held as a String, not an int, so it is used as text as it stands; any arithmetic needs
	 * Integer.parseInt first, which yields 20.
	 */
	public final static String PAGE_SIZE="20";
	public final static String WECHAT_PACKAGE_NAME="com.tencent.mm";
	public final static String WECHAT_DOWNLOAD_URL="http://weixin.qq.com/d";
	
	/**
	 * Groups the API host with format templates that must go through String.format before use.
	 * ACCESS_TOKEN_URL takes the authorization code as its single %s. ACCESS_USRINFO_URL takes the
	 * access token and the openid by position, %1$s then %2$s, so the order of the arguments
	 * passed to String.format matters.
	 */
	public static final class Url{
		
		/**
		 * Reads the shared field directly, so the result reflects the latest setAPI_HOST call or
		 * direct assignment made anywhere in the process.
		 */
		public  static  String getAPI_HOST() {
			return API_HOST;
		}

		/**
		 * Replaces the value for every later reader in the process and stores it as given, with no
		 * null check. The default holds a full endpoint, a base host plus the /api/act.aspx path,
		 * so a replacement that gives only a host changes that shape for every caller.
		 */
		public static void setAPI_HOST(String aPI_HOST) {
			API_HOST = aPI_HOST;
		}

		/**
		 * Of these base hosts, only the release one feeds the API_HOST initializer below. Using a
		 * different host means changing that initializer or calling setAPI_HOST at run time.
		 */
		private static final String BASE_HOST_RELEASE="http://api.reader.example";
		private static final String BASE_HOST_TEST="http://test.api.reader.example";
	    private static final String BASE_HOST="http://192.168.2.21:9005";
	    private static final String BASE_HOST_TEST_TWO="http://192.168.100.39:2001";
	    private static final String Base_HOST_TEST_TFU="http://192.168.2.23:8888";
	    private static final String BASE_HOST_TEST_JL="http://192.168.103.223:8088";
		/**
		 * Built once, when Url is first initialized: String.concat appends the path to the release
		 * base. Because the field is public and not final, it can be reassigned directly as well
		 * as through the setter.
		 */
		public static   String API_HOST=BASE_HOST_RELEASE.concat("/api/act.aspx");
		//获取微信用户的accessToken
		public final static String ACCESS_TOKEN_URL="https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=%s&grant_type=authorization_code";
		//获取微信用户的 用户信息
		public final static String ACCESS_USRINFO_URL="https://api.weixin.qq.com/sns/userinfo?access_token=%1$s&openid=%2$s";
		//分享出去的二维码帮助
		public static final String QR_HELP="http://m.wx.portal.example/qrhelp.shtm";
		//分享页的分享
		public static final String M_SHARE_BY_WECHAT_URL = "http://m.wx.portal.example/share/%d.shtm?spm=1.244.416.0.0.0";
		/**
		 * Like the WeChat share template above it, each of these templates takes one %d, so
		 * String.format needs an integral number. For example, 42 makes the path segment 42.shtm,
		 * while passing a String throws IllegalFormatConversionException. The templates differ
		 * only in their spm query value.
		 */
		public static final String M_SHARE_BY_TIMELINE_URL = "http://m.wx.portal.example/share/%d.shtm?spm=1.244.418.0.0.0";
		public static final String M_SHARE_BY_QQ_URL = "http://m.wx.portal.example/share/%d.shtm?spm=1.244.406.0.0.0";
		public static final String M_SHARE_BY_SINA_URL = "http://m.wx.portal.example/share/%d.shtm?spm=1.244.417.0.0.0";
		public static final String M_SHARE_BY_OTHER_URL = "http://m.wx.portal.example/share/%d.shtm?spm=1.244.434.0.0.0";
		//反馈的URL
		public static final String FEED_BACK ="http://fb.portal.example/feedback?ispic=1";
		//聊天回调
		public static final String CHAT_URL="http://chat.wx.portal.example/";
		/**
		 * This address has no placeholder and is used as it stands, unlike the share templates.
		 */
		public static final String UNINSTALL_FEED_BACK="http://m.reader.example/uninstall.shtm";
		
		
	}
	
	/**
	 *  * 
	 * 
	 * @Description: 微博类型
	 */
	public static final class WeiBo{
		/**
		 * These fields are static but not final, so they are not compile-time constants. They
		 * cannot serve as switch case labels, and any code may reassign them.
		 */
		public static int WEIBO_SINA =1;
		public static int WEIBO_TECENT =2;
	}
	/**
	 *  * 
	 * 
	 * @Description: 操作类型
	 */
	public static final class OperateType{
		/**
		 * Each pair uses 1 for doing and 2 for undoing, so the same two numbers repeat across the
		 * three pairs. A value alone does not say which kind of operation it belongs to, so the
		 * code that reads it must know that from context.
		 */
		public static int TO_MICRNO_RSS=1;
		public static int CANCEL_MICRNO_RSS=2;
		public static int TO_COLLECT_ARTICLE=1;
		public static int CANCEL_COLLECT_ARTICLE=2;
		public static int TO_COLLECT_MICRONO=1;
		public static int CANCEL_COLLECT_MICRONO=2;
	}
	
	/**
	 * @Description: 广播基础常量
	 */
	public static final class Broadcast{
		
		/**
		 * Each action string equals its field name and has no package prefix. A broadcast is
		 * matched on the exact action text, so the sender and every receiver must use these same
		 * constants.
		 */
		public final static String ACTION_WECHAT_USER_LOGIN="ACTION_WECHAT_USER_LOGIN";
		
		public final static String ACTION_USER_LOGIN_OUT="ACTION_USER_LOGIN_OUT";
		
		/**
		 * This string differs from ACTION_MY_RSS_CHANGED only by the _NO part. Matching is exact,
		 * so a receiver registered for one of them does not get the other.
		 */
		public final static String ACTION_MY_RSS_NO_CHANGED="ACTION_MY_RSS_NO_CHANGED";
		
		public final static String ACTION_MY_RSS_CHANGED="ACTION_MY_RSS_CHANGED";
		
		public final static String ACTION_SHOW_MY_RSS_ARTICLE="ACTION_SHOW_MY_RSS_ARTICLE";
		
		public final static String ACTION_START_OFF_LINE="ACTION_START_OFF_LINE";
		
		public final static String ACTION_LOAD_MORE_BEAUTIFULGIRL="ACTION_LOAD_MORE_BEAUTIFULGIRL";
		
		public final static String ACTION_NEED_MORE_BEAUTIFULGIRL="ACTION_NEED_MORE_BEAUTIFULGIRL";
		
		
	}
	
	/**
	 * @Description: 缓存基础常量
	 */
	public static final class Cache{
         
		//频道列表 缓存KEY
		public final static String KEY_CHANNEL_LSIT="KEY_CHANNEL_LSIT";
		
		//字符头图列表缓存
		public final static String KEY_RECOMMEND_ARTICLE_LIST="KEY_RECOMMEND_ARTICLE_LIST";
		
		//字符头图列表轮播广告缓存
		public final static String KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD="KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD";
		
		//闪屏广告配置缓存
		public final static String KEY_LOADING_AD_CONFIG="KEY_LOADING_AD_CONFIG";
	}
	
	/**
	 * @Description: 首选项字段
	 */
	public static final class PreferenceKey{
		
		//字体大小
		public final static String ARTICLE_DETAIL_FONT_SIZE="ARTICLE_DETAIL_FONT_SIZE";
		//亮度
		public final static String CURRENT_SCREEN_BRIGHTNESS="CURRENT_SCREEN_BRIGHTNESS";
		//夜间模式
		public final static String IS_NIGHT_MODE="IS_NIGHT_MODE";
		//是否安装微信应用推荐标识位
		public final static String IS_SHOW_WECHAT_APP_RECOMMEND="IS_SHOW_WECHAT_APP_RECOMMEND";
		//模板版本
		public final static String CURRENT_TEMPLATOR_VERSION="CURRENT_TEMPLATOR_VERSION";
		//关注的公众号最新发送时间
		public final static String FOLLOW_WXUSER_LATEST_SEND_TIME="FOLLOW_WXUSER_LATEST_SEND_TIME";
		//阅读帮助页面版本号
		public final static String HELPER_PAGE_VERSION="HELPER_PAGE_VERSION";
		//是否第一次进入栏目设置
		public final static String IS_FIRST_ENTER_RSS_PAGE="IS_FIRST_ENTER_RSS_PAGE";
		//是否第一次进入主页面
		public final static String IS_FIRST_ENTER_MAIN_PAGE="IS_FIRST_ENTER_MAIN_PAGE";
		//是否第一次进入文章详情页面
		public final static String IS_FIRST_ENTER_ARTICLE_DETAIL="IS_FIRST_ENTER_ARTICLE_DETAIL";
		//是否第一次进入随意看页面
		public final static String IS_FIRST_ENTER_RANDOM_BROWSER="IS_FIRST_ENTER_RANDOM_BROWSER";
		//定位的城市编码
		public final static String LOCATION_CITY_CODE="LOCATION_CITY_CODE";
		//定位城市是否确定
		public final static String IS_LOCATION_CITY_SURE="IS_LOCATION_CITY_SURE";
		//离线频道的选择
		public final static String SELECTED_OFFLINE_CHANNEL="SELECTED_OFFLINE_CHANNEL";
		//请求头信息中的IMEI
		public final static String HEAD_INFO_IMEI="HEAD_INFO_IMEI";
		//请求头信息中的MAC
		public final static String HEAD_INFO_MAC="HEAD_INFO_MAC";
		//请求头信息中的MODEL
		public final static String HEAD_INFO_MODEL="HEAD_INFO_MODEL";
		//请求头信息中的BBSID
		public final static String HEAD_INFO_BBSID="HEAD_INFO_BBSID";
		//请求头信息中的CPUABI
		public final static String HEAD_INFO_CPUABI="HEAD_INFO_CPUABI";
		
		//判断用户是否拥有可用系统版本
		public final static String IS_MENABLE="IS_MENABLE";
		//config接口缓存失效时间
		public final static String CONFIG_DATA_CACHE_TIME="CONFIG_DATA_CACHE_TIME";
		//自动安装开关
		public final static String AUTO_INSTALL ="AUTO_INSTALL";
		//wifi下载开关
		public final static String DOWNLOAD_WIFI ="DOWNLOAD_WIFI" ;
		//push开关
		public final static String PUSH_SWITCH ="PUSH_SWITCH";
		//是否长时间不显示该提示
		public final static String IS_NOT_ASK_AGAIN="IS_NOT_ASK_AGAIN";
		//操作技巧的开关
		public final static String OPERATE_SKILL="OPERATE_SKILL";
		//最后一次显示操作技巧的时间  
		public final static String OPERATE_SKILL_LATEST_TIME="OPERATE_SKILL_LATEST_TIME";
		//最低版本
		public final static String MIN_VERSION="MIN_VERSION";
		//登陆的用户信息
		public final static String LOGIN_USER_INFO="LOGIN_USER_INFO";
		//是否全局允许评论
		public final static String IS_GLOBLE_ENABLE_COMMENT="IS_GLOBLE_ENABLE_COMMENT";
		//频道是否已缓存到数据库
		public final static String IS_CHANNEL_CACHE_DB="IS_CHANNEL_CACHE_DB";
		//是否首次提醒图片
		public final static String IS_TIPS_LOAD_IMAGE="IS_TIPS_LOAD_IMAGE";
		//是否加载图片
		public final static String IS_ENABLE_LOAD_IMAGE="IS_ENABLE_LOAD_IMAGE";
		//选择的写真频道
		public final static String KEY_SELECTED_GIRL_CHANNEL="KEY_SELECTED_GIRL_CHANNEL";
		//是否启用保活
		public final static String KEY_IS_ENABLE_KEEY_ALIVE="KEY_IS_ENABLE_KEEY_ALIVE";
		//段子频道是否已添加
		public final static String KEY_IS_JOKE_CHANNEL_ADD="KEY_IS_JOKE_CHANNEL_ADD";
		//是否用户安装了微信
		public final static String KEY_IS_USER_INSTALL_WECHAT="KEY_IS_USER_INSTALL_WECHAT";
		//是否显示过段子频道的提示
		public final static String KEY_IS_SHOW_JOKE_INDICATOR="KEY_IS_SHOW_JOKE_INDICATOR";
		
	}
	
	/**
	 * @Description: Bundle传参用到的键
	 */
	public static final class BundleExtra{
		
		/**
		 * Each key's value equals its field name, so the code that puts an extra and the code that
		 * reads it must use the same constant. The getter used to read a value must also match the
		 * type that was stored under its key.
		 */
		public final static String KEY_FRAGMENT_NAME="KEY_FRAGMENT_NAME";
		
		public final static String KEY_FRAGMENT_ARGUMENTS="KEY_FRAGMENT_ARGUMENTS";
		
		public final static String KEY_CHANNEL_NAME="KEY_CHANNEL_NAME";
		
		public final static String KEY_CHANNEL_ID="KEY_CHANNEL_ID";
		
		public final static String KEY_SPECIAL_ARTICLE_ID="KEY_SPECIAL_ARTICLE_ID";
		
		public final static String KEY_RSS_SELECTED_POSITION="KEY_RSS_SELECTED_POSITION";
		//wxuser_code
		public final static String KEY_WECHAT_USER_CODE="KEY_WECHAT_USER_CODE";
		
		public final static String KEY_MICRNO_INFO="KEY_MICRNO_INFO";
		
		public final static String KEY_MICRONO_ID="KEY_MICRONO_ID";
		
		public final static String KEY_MICRONO_TYPE="KEY_MICRONO_TYPE";
		
		public final static String KEY_ARTICLE_ID="KEY_ARTICLE_ID";
		
		public final static String KEY_HELPER_AD_CONFIG="KEY_HELPER_AD_CONFIG";
		
		public final static String KEY_BANNER_TYPE="KEY_BANNER_TYPE";
		
		public final static String KEY_APP_RECOMMEND_ID="KEY_APP_RECOMMEND_ID";
		
		public final static String KEY_APP_RECOMMEND_TYPE="KEY_APP_RECOMMEND_TYPE";
		
		public final static String KEY_PUSH_ENTITY="KEY_PUSH_ENTITY";
		
		public final static String KEY_PUSH_ID="KEY_PUSH_ID";
		
		public final static String KEY_WEB_URL="KEY_WEB_URL";
		
		public final static String KEY_WEB_TITLE="KEY_WEB_TITLE";
		
		public final static String KEY_SYSTEM_MICRNO_ID="KEY_SYSTEM_MICRNO_ID";
		
		public final static String KEY_ARTICLE_TAG="KEY_ARTICLE_TAG";
		
		public final static String KEY_ARTICLE_SPECIAL_ID="KEY_ARTICLE_SPECIAL_ID";
		
		public final  static String KEY_HOT_ARTICLE_RANK="KEY_HOT_ARTICLE_RANK";
		
		public final static String KEY_OFF_LINE_CHANNEL_LIST="KEY_OFF_LINE_CHANNEL_LIST";
		
		public final static String KEY_MICRONO_SEARCH_WORD="KEY_MICRONO_SEARCH_WORD";
		
		public final static String KEY_MICRONO_SEARCH_TYPE="KEY_MICRONO_SEARCH_TYPE";
		
		public final static String KEY_PUSH_ARTICLE_IDS="KEY_PUSH_ARTICLE_IDS";
		//栏目专题下的城市编码
		public final static String KEY_CHANNEL_CITY_CODE="KEY_CHANNEL_CITY_CODE";
		
		public final static String KEY_CHANNEL_IS_VEDIO="KEY_CHANNEL_IS_VEDIO";
		
		//专题信息
		public final static String KEY_TOPIC_INFO="KEY_TOPIC_INFO";
		
		public final static String KEY_TOPIC_AD_LIST="KEY_TOPIC_AD_LIST";
		
		public final static String KEY_MICRONO_CATEGROY_NAME="KEY_MICRONO_CATEGROY_NAME";
		
		public final static String KEY_MICRONO_CATEGROY_ID="KEY_MICRONO_CATEGROY_ID";
		
		public final static String KEY_MICRONO_WXUSERID="KEY_MICRONO_WXUSERID";
		
		public final static String KEY_MICRONO_SPECIEAL_ID="KEY_MICRONO_SPECIEAL_ID";
	}


	/**
	 * @Description: 初始配置信息
	 */
	public static final class DefaultConfig{
		/**
		 * Four of these five defaults are 1, and MIN_CODE is 0. AUTO_INSTALL here is an int, while
		 * PreferenceKey.AUTO_INSTALL is a String key, so qualify each with its class name to avoid
		 * a name clash under static imports.
		 */
		public static final int DOWNLOAD_IN_WIFI = 1;
		public static final int AUTO_INSTALL = 1;
		public static final int MIN_CODE = 0;
		public static final int ALLOW_COMMENT = 1;
		public static final  int MENABLE=1;
	}
	
	/**
	 * @Description:业务所用的类型
	 */
	public static final class QT{
		/**
		 * 集合操作
		 */
		//切换频道页的其中一条
		public static final int QT_3000=3000;
		/**
		 * Each field's value equals the number in its name, so no two fields in this class share a
		 * value. All of them are final constants, so they can be used as switch case labels.
		 */
		public static final int QT_1001=1001;
		//获取微头条首页广告
		public static final int QT_1002=1002;
		public static final int QT_1003=1003;
		public static final int QT_1004=1004;
		public static final int QT_1005=1005;
		public static final int QT_1006=1006;
		//获取列表页通栏广告
		public static final int QT_1028=1028;
		//文件上传
		public static final int QT_1007=1007;
		public static final int QT_1008=1008;
		//关注公众号
		public static final int QT_1105=1105;
		//取消关注公众号
		public static final int QT_1106=1106;
		//上传pubkey和设备信息
		public static final int QT_1031=1031;
		public static final int QT_1030=1030;
		public static final int QT_1032=1032;
		//获取config
		public static final int QT_1101=1101;
		//登陆
		public static final int QT_1107=1107;
		//注销
		public static final int QT_1108=1108;
		//首页
		public static final int QT_1201=1201;
		//分类
		public static final int QT_1202=1202;
		//新增
		public static final int QT_1203=1203;
		//排行
		public static final int QT_1204=1204;
		//微头条搜索
		public static final int QT_1206=1206;
		//查看大图
		public static final int QT_1207=1207;
		//获取排行榜
		public static final int QT_1208=1208;
		public static final int QT_1209=1209;
		public static final int QT_1210=1210;
		//获取相关公告
		public static final int QT_1211=1211;
		//获取公众号分类列表
		public static final int QT_1103=1103;
		//获取已推荐列表
		public static final int QT_1102=1102;
		//获取公众号搜索结果
		public static final int QT_1104=1104;
		//提交分享记录
		public static final int QT_1109=1109;
		//查看写真的最新接口
		public static final int QT_1308=1308;
		
		/**
		 * 真频道新接口
		 */
		//搜狐频道列表加载
		public static final int QT_1316=1316;
		
		/**
		 * 图片处理
		 */
		public  static final int QT_1009=1009;
		
		public static final int QT_1010=1010;
		
		public static final int QT_1011=1011;
		
		public static final int QT_1012=1012;
		
		/**
		 * Marked deprecated, so any code that references it compiles with a warning. Its value
		 * appears in no other field of this class.
		 */
		@Deprecated
		public static final int QT_1013=1013;
		
		@Deprecated
		public static final int QT_1014=1014;
		
		/**
		 * Fields are grouped under the section comments rather than in numeric order: 1015 to 1017
		 * sit with 1024 to 1026, and 1018 to 1020 follow. Check a new code against the whole class
		 * for clashes, not just its neighbours.
		 */
		public final static int QT_1015=1015;
		public final static int QT_1016=1016;
		public final static int QT_1017=1017;
		public final static int QT_1024=1024;
		public final static int QT_1025=1025;
		public final static int QT_1026=1026;
		
		public static final int QT_1018=1018;
		public static final int QT_1019=1019;
		public static final int QT_1020=1020;
		
		/**
		 * 推广通
		 */
		public final static int QT_1021=1021;//app安装列表
		
		public final static int QT_1205 = 1205;

		public final static int QT_1307 = 1307;
		/**
		 * 
		 * @Description: 意见反馈
		 */
		public final static int QT_1027 = 1027;


		/**
		 * 写真
		 */
		public static final int QT_1314 = 1314;
		/**
		 * This section holds the 1301 to 1314 range out of order, and 1307 and 1308 are declared
		 * elsewhere in the class.
		 */
		public static final int QT_1312 = 1312;
		public static final int QT_1313 = 1313;
		public static final int QT_1304 = 1304;
		public static final int QT_1301 = 1301;
		public static final int QT_1303 = 1303;
		public static final int QT_1305 = 1305;
		public static final int QT_1306 = 1306;
		public static final int QT_1309 = 1309;
		public static final int QT_1310 = 1310;
		public static final int QT_1311 = 1311;
		// 妹子频道列表
		public static final int QT_1302 = 1302;
		
		//获取写真栏目
		public  static final int  QT_1029=1029;

		/**
		 * 赚钱
		 */
		public static final int QT_1022 = 1022;
	}
	
	/**
	 * Values run from 1 to 5, which overlaps BannerType and the 1 and 2 of OperateType and WeiBo.
	 * A bare int therefore does not reveal which of these classes it came from.
	 */
	public static final class MicroNoType{
		
		public static final int MICRO_NO_TYPE_CATEGROY=1;
		
		public static final int MICRO_NO_TYPE_TOP=2;
		
		public static final int MICRO_NO_TYPE_NEW=3;
		
		public static final int MICRO_NO_TYPE_RANK_TOADAY=4;
		
		public static final int MICRO_NO_TYPE_RANK_WEEK=5;
		
		
	}
	
	/**
	 * These are seven consecutive codes, 1 to 7, so a new type would take 8 to stay distinct from
	 * the others.
	 */
	public static final class BannerType{
		public static final int BANNER_TYPE_ARTICLE=1;
		public static final int BANNER_TYPE_MICRONO=2;
		public static final int BANNER_TYPE_FIND=3;
		public static final int BANNER_TYPE_ARTICLE_DETAIL = 4;
		public static final  int BANNER_TYPE_CP = 5;
		public static final  int BANNER_TYPE_GUIDE = 6;
		public static final  int BANNER_TYPE_SINGEL_APP=7;
		
	}
	
	/**
	 * @Description: 启动activity用到的startActivityForResult的RequestCode
	 */
	public static class RequestCode{
		
		/**
		 * Request codes let onActivityResult tell which started activity is answering, so each
		 * must differ from the others. Unlike its sibling classes, this class is not final.
		 */
		public final static int QR_PIC=1000;
		
		public final static int USER_AVATER=1001;
		
	}
	/**
	 *  * 
	 * 
	 * @Description: 文章列表的缓存page
	 */
	public static final class ArticleListCachePageIndex{
		
		/**
		 * The first three values add a common suffix to their field names, while KEY_JOKE_LIST and
		 * KEY_GIRLS_ARTICLE equal their names exactly. Changing any of these strings loses
		 * whatever was saved under the old one.
		 */
		public final static String KEY_RECOMMEND_ARTICLE="KEY_RECOMMEND_ARTICLE_ArticleListCache_PAGE_INDEX";
		
		public final static String KEY_CHANNEL_ARTICLE="KEY_CHANNEL_ARTICLE_ArticleListCache_PAGE_INDEX";
		
		public final static String KEY_CITY_ARTICLE="KEY_CITY_ARTICLE_ArticleListCache_PAGE_INDEX";
		
		public final static String KEY_JOKE_LIST = "KEY_JOKE_LIST";
		
		public final static String KEY_GIRLS_ARTICLE = "KEY_GIRLS_ARTICLE";
	}
	
	/**
	 * These are float multipliers, and PIC_NORMAL_SMALL plus PIC_NORMAL_LARGE make 1.0. A width of
	 * 720 gives about 432 with 0.6f and about 288 with 0.4f. Neither 0.6f nor 0.4f is exact in
	 * binary, so round the product before using it as a whole pixel count.
	 */
	public static final class PicProportion{
		public static final float PIC_RECOMMEND_VIPAD=0.5f;
		
		
		
		public static final float PIC_NORMAL_SMALL=0.6f;
		
		public static final float PIC_NORMAL_LARGE=0.4f;
		
		
		
	}
}
