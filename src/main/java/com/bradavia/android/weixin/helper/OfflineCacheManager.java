/*
 * Runs offline caching as one chain of callbacks over static state. For each channel in list order
 * it gets the article list from the local cache or the network, requests each article's detail,
 * writes the detail to the article-detail provider on a background thread, then downloads that
 * article's images one at a time. Each step starts the next from a completion callback
 * (ChannelListCallback, RecommendListCallback, OfflineTaskListener, ImageDownloadCallback). init
 * must run before continueOffline. finishOffline clears everything and sets context to null, which
 * every entry point treats as stop.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;

import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.entity.resp.ArticleDetailDataRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleDetailRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.net.ImageCacheManager;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleDetailRequest;
import com.bradavia.android.weixin.net.request.ChannelArticleListRequest;
import com.bradavia.android.weixin.net.request.SpecialChannelArticleListRequest;
import com.bradavia.android.weixin.ui.frg.ChannelArticleListFragment;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineCacheManager {

    /**
     * Non-null only between init and finishOffline; every entry point and callback checks it
     * first, so nulling it stops the chain and drops late replies.
     */
    static Context context = null;
    private static List<ChannelItemRespEntity> channelList = null;
    private static List<ArticleItemContaierRespEntity> articleList = null;
    static List<String> imageUrls = null;
    /**
     * Index of the next channel to dispatch; loadNextChannel increments it after starting a
     * channel, so the channel in progress is channelIndex - 1.
     */
    private static int channelIndex = 0;
    /**
     * Index of the next article in articleList whose detail will be requested.
     */
    private static int articleIndex = 0;
    private static int progress = 0;
    /**
     * Step held back by a pause: 0 none, 1 next channel, 2 next article; resume runs it and then
     * resets it to 0.
     */
    private static int pendingAction = 0;
    private static boolean paused;

    public static int getProgress() {
        return progress;
    }

    /**
     * Uses channelIndex - 1 because of the increment after dispatch. For example, after the first
     * channel is started channelIndex is 1 and element 0 is returned, while 0 gives null.
     */
    public static ChannelItemRespEntity getCurrentChannel() {
        return ObjectUtils.isNotEmpty(channelList) && channelIndex - 1 >= 0 && channelIndex - 1 < channelList.size()
                ? channelList.get(channelIndex - 1) : null;
    }

    /**
     * The given list is copied, so later changes to the caller's list do not affect the run. Must
     * precede continueOffline, because finishOffline sets the lists to null.
     */
    public static void init(Context context, List<ChannelItemRespEntity> channelList) {
        OfflineCacheManager.channelList = new ArrayList<ChannelItemRespEntity>();
        if (ObjectUtils.isNotEmpty(channelList)) {
            OfflineCacheManager.channelList.addAll(channelList);
        }
        OfflineCacheManager.articleList = new ArrayList<ArticleItemContaierRespEntity>();
        OfflineCacheManager.imageUrls = new ArrayList<String>();
        OfflineCacheManager.channelIndex = 0;
        OfflineCacheManager.articleIndex = 0;
        OfflineCacheManager.progress = 0;
        OfflineCacheManager.context = context;
        OfflineCacheManager.paused = false;
    }

    public static void continueOffline() {
        // With no channels the run completes at once, with the toast and progress 100.
        if (ObjectUtils.isEmpty(channelList)) {
            finishOffline();
            return;
        }
        loadNextChannel();
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
        switch (pendingAction) {
            case 1:
                channelIndex = channelIndex == 0 ? 0 : channelIndex--;
                loadNextChannel();
                break;
            case 2:
                articleIndex = articleIndex == 0 ? 0 : articleIndex--;
                loadNextArticle();
                break;
            default:
                // Once a channel request has been sent, the chain is still running and continues
                // by itself.
                if (channelIndex == 0) {
                    continueOffline();
                }
                break;
        }
        pendingAction = 0;
    }

    /**
     * The normal end when channels run out, and also the fallback after any exception in
     * loadNextChannel.
     */
    public static void finishOffline() {
        ToastUtils.show("离线完成");
        progress = 100;
        articleIndex = 0;
        channelIndex = 0;
        context = null;
        if (ObjectUtils.isNotNull(articleList)) {
            articleList.clear();
        }
        articleList = null;
        if (ObjectUtils.isNotNull(channelList)) {
            channelList.clear();
        }
        channelList = null;
        if (ObjectUtils.isNotNull(imageUrls)) {
            imageUrls.clear();
        }
        imageUrls = null;
        OfflineCacheManager.paused = false;
    }

    static void loadNextChannel() {
        if (ObjectUtils.isNull(context)) {
            return;
        }
        try {
            // A paused chain records the step and stops; resume comes back in here.
            if (paused) {
                pendingAction = 1;
                return;
            }
            // A new channel starts with empty article and image lists, so nothing left from the
            // previous channel is requested.
            articleIndex = 0;
            OfflineCacheManager.articleList.clear();
            OfflineCacheManager.imageUrls.clear();
            if (channelIndex >= channelList.size()) {
                channelIndex = 0;
                finishOffline();
                return;
            }
            ChannelItemRespEntity channel = channelList.get(channelIndex);
            // Sort -2 marks the recommended list, read under its own cache key. Other channels go
            // by type: type 2 uses the special-channel request with the id parsed as an integer,
            // and every other type goes through the channel page cache.
            switch (channel.getSort()) {
                case -2:
                    cacheRecommendList();
                    break;
                default:
                    switch (channel.getType()) {
                        case 0:
                        case 1:
                            loadChannelArticles(channel.getId());
                            break;
                        case 2:
                            new RequestBuilder()
                                    .setRequest(new SpecialChannelArticleListRequest(
                                            Integer.parseInt(channel.getId()), 0))
                                    .setCallback(requestListener)
                                    .execute();
                            break;
                        default:
                            loadChannelArticles(channel.getId());
                            break;
                    }
                    break;
            }
            // Incremented only after dispatch; parseArticleList relies on this when it uses
            // channelIndex - 1 to find the channel a network reply belongs to.
            channelIndex++;
        } catch (Exception e) {
            ErrorLogger.log(e.toString());
            finishOffline();
        }
    }

    static void loadNextArticle() {
        if (ObjectUtils.isNull(context)) {
            return;
        }
        try {
            if (paused) {
                pendingAction = 2;
                return;
            }
            // Computed before the range check, so it reflects articles already requested: 3 of 12
            // gives 25. An empty list gives 0f/0, which is NaN, and the int cast turns it into 0.
            progress = (int) ((((float) articleIndex) / articleList.size()) * 100);

            if (articleIndex >= articleList.size()) {
                loadNextChannel();
                return;
            }
            ArticleItemRespEntity article = articleList.get(articleIndex).getArticleinfo();
            new RequestBuilder()
                    .setRequest(new ArticleDetailRequest(article.getId()))
                    .setCallback(requestListener)
                    .execute();
            // Incremented after sending, so the detail reply and its images belong to article
            // articleIndex - 1.
            articleIndex++;
        } catch (Exception e) {
            // A failure on one article abandons the rest of the channel.
            ErrorLogger.log(e.toString());
            loadNextChannel();
        }
    }

    /**
     * Returns false when context is gone, or the JSON is empty, unparseable, lacks success true,
     * or has no data entries; callers then skip to the next channel. It returns true whenever data
     * is non-empty, even if nothing was added, and then loadNextArticle finds an empty list and
     * moves on.
     */
    static boolean parseArticleList(String json, boolean hasToCache) {
        if (ObjectUtils.isNull(context) || ObjectUtils.isEmpty(json)) {
            return false;
        }
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(json);
        } catch (Exception e) {
            ErrorLogger.log(e.toString());
        }
        if (ObjectUtils.isNull(jObj) || !jObj.optBoolean("success")) {
            return false;
        }
        JSONArray dataArray = jObj.optJSONArray("data");
        if (ObjectUtils.isEmpty(dataArray)) {
            return false;
        }
        for (int i = 0; i < dataArray.length(); i++) {
            try {
                JSONObject articleObj = dataArray.optJSONObject(i);
                TopArticleItemContainerRespEntity container = null;
                // Only entries with type 1 are deserialized and their article appended; other
                // entries are ignored.
                if (1 == articleObj.optInt("type")) {
                    // Gson at top
                    container = JsonUtils.fromJson(articleObj.toString(),
                            new TopArticleItemContainerType().getType());
                }
                if (ObjectUtils.isNotNull(container)) {
                    articleList.add(container.getArticle());
                }
            } catch (Exception e) {
                ErrorLogger.log(e.toString());
            }
        }
        // 缓存文件的关联文章信息
        if (hasToCache) {
            // The reply belongs to the channel dispatched last, one below channelIndex; the clamp
            // maps 0 and below to the first channel.
            int cacheIndex = channelIndex - 1;
            cacheIndex = cacheIndex > 0 ? cacheIndex : 0;
            if (cacheIndex >= channelList.size()) {
                return false;
            }
            ChannelItemRespEntity channel = channelList.get(cacheIndex);
            switch (channel.getSort()) {
                case -2:
                    CacheManager.saveCache(context, "KEY_RECOMMEND_ARTICLE_LIST", json);
                    // 缓存文章列表页索引 初始化加载的索引为：第0页
                    PrefsManager.getInstance().putString("KEY_RECOMMEND_ARTICLE_ArticleListCache_PAGE_INDEX", "0");
                    break;
                default:
                    String channelId = channel.getId();
                    // Matches the key loadChannelArticles builds for page 0, for example the class
                    // name + "_12" + "0" for channel id "12", so the next run reads this page from
                    // the cache.
                    String key = ObjectUtils.isNotEmpty(channelId) ? ChannelArticleListFragment.class.getName().concat("_").concat(
                            channelId).concat("0") : ChannelArticleListFragment.class.getName().concat("0");
                    CacheManager.saveCache(context, key, json);
                    // 缓存文章列表页索引 初始化加载的索引为：第0页
                    PrefsManager.getInstance().putString("KEY_CHANNEL_ARTICLE_ArticleListCache_PAGE_INDEX".concat(channelId), "0");
                    break;
            }
        }
        return true;
    }

    /**
     * Each failure case skips to the next article. On success the detail JSON is written in the
     * background while this thread goes on to the images.
     */
    static void parseArticleDetail(String json) {
        if (ObjectUtils.isNull(context)) {
            return;
        }
        if (ObjectUtils.isEmpty(json)) {
            loadNextArticle();
            return;
        }
        ArticleDetailRespEntity respEntity = JsonUtils.fromJson(json,
                new ArticleDetailType().getType());
        if (ObjectUtils.isNull(respEntity)) {
            loadNextArticle();
            return;
        }
        if (!respEntity.getSuccess()) {
            loadNextArticle();
            return;
        }
        ArticleDetailDataRespEntity data = respEntity.getData();
        if (ObjectUtils.isNull(data)) {
            loadNextArticle();
            return;
        }
        saveArticle(data.getId(), json);
        // Drops the previous article's URLs; the new list is the one ImageDownloadCallback
        // searches by URL.
        imageUrls.clear();
        imageUrls = extractImageUrls(data.getContent());
        loadImage(0);
    }

    /**
     * Downloads one image; its callback calls back here with the next index, so images load one
     * after another. An empty list or an index past the end moves on to the next article.
     */
    static void loadImage(int index) {
        if (ObjectUtils.isNull(context)) {
            return;
        }
        if (paused) {
            // Recorded as an article step, so resume goes on through loadNextArticle instead of
            // the remaining images.
            pendingAction = 2;
            return;
        }
        if (ObjectUtils.isEmpty(imageUrls)) {
            loadNextArticle();
            return;
        }
        // 将最后一张图片下载完成后的回调作为下一篇文章的加载请求
        if (index >= imageUrls.size()) {
            loadNextArticle();
            return;
        }
        String imageUrl = imageUrls.get(index);
        ImageCacheManager.getInstance().download(imageUrl, imageLoadCallback);
    }

    private static void saveArticle(int id, String detail) {
        if (ObjectUtils.isEmpty(detail)) {
            return;
        }
        new Thread(new CacheWriteTask(id, detail)).start();
    }

    /**
     * Returns distinct http URLs from img tags in order of first appearance, leaving out
     * emoji-type tags and src values containing iframe or player.
     */
    private static List<String> extractImageUrls(String detail) {
        List<String> imageList = new ArrayList<String>();
        if (ObjectUtils.isNull(context) || ObjectUtils.isEmpty(detail)) {
            return imageList;
        }
        String patternUrl = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
        Pattern pattern = Pattern.compile(patternUrl, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(detail);
        while (matcher.find()) {
            String tag = matcher.group();
            // 表情图片不加入下载队列
            if (tag.contains("type=\"face\"")) {
                continue;
            }
            // Scans src-like attributes inside one tag; the first one that starts with http after
            // cleanup is taken and the loop stops, so each tag yields at most one URL.
            Pattern patternImg = Pattern.compile("src\\s*=\\s*['\"]*([^'\"\\s]+)[^'\"\\s>]*",
                    Pattern.CASE_INSENSITIVE);
            Matcher matcherImg = patternImg.matcher(tag);
            while (matcherImg.find()) {
                String img = matcherImg.group();
                if (img.contains("iframe") || img.contains("player")) {
                    continue;
                }
                String imageUrl =
                        img.replaceFirst("(?i)^src\\s*=\\s*", "").replace("\"", "").replace(">", "");
                if (imageUrl.startsWith("http")) {
                    // Skipping duplicates keeps the indexOf lookup in ImageDownloadCallback
                    // pointing at a single position.
                    if (imageList.contains(imageUrl)) {
                        break;
                    }
                    imageList.add(imageUrl);
                    break;
                }
            }
        }
        return imageList;
    }

    private static void cacheRecommendList() {
        CacheManager.loadCache(context, "KEY_RECOMMEND_ARTICLE_LIST", new RecommendListCallback());
    }

    /**
     * Reads the channel's stored page indexes, a comma-separated string such as "0", and builds
     * the cache key from the first numeric one. If nothing is stored, the string holds only
     * commas, or no part is numeric, page 0 is requested from the network.
     */
    private static void loadChannelArticles(String channelId) {
        String indexs =
                PrefsManager.getInstance().getString("KEY_CHANNEL_ARTICLE_ArticleListCache_PAGE_INDEX".concat(channelId), "");
        if (ObjectUtils.isEmpty(indexs)) {
            new RequestBuilder()
                    .setRequest(new ChannelArticleListRequest(channelId, 0))
                    .setCallback(requestListener)
                    .execute();
            return;
        }
        String[] indexArray = indexs.split(",");
        if (ObjectUtils.isEmpty(indexArray)) {
            new RequestBuilder()
                    .setRequest(new ChannelArticleListRequest(channelId, 0))
                    .setCallback(requestListener)
                    .execute();
            return;
        }
        List<Integer> indexList = new ArrayList<Integer>();
        for (int index = 0; index < indexArray.length; index++) {
            try {
                indexList.add(Integer.parseInt(indexArray[index]));
            } catch (Exception e) {
                ErrorLogger.log(e.toString());
            }
        }
        if (ObjectUtils.isEmpty(indexList)) {
            new RequestBuilder()
                    .setRequest(new ChannelArticleListRequest(channelId, 0))
                    .setCallback(requestListener)
                    .execute();
            return;
        }
        int pageIndex = indexList.get(0);
        String key = ChannelArticleListFragment.class.getName().concat("_").concat(String.valueOf(channelId))
                .concat(String.valueOf(pageIndex));
        CacheManager.loadCache(context, key, new ChannelListCallback(channelId));
    }

    /**
     * Shared callback instances that every request and image download in the chain reports to.
     */
    static RequestCallback requestListener = new OfflineTaskListener();
    private static ImageCacheManager.ImageLoadListener imageLoadCallback = new ImageDownloadCallback();

}
