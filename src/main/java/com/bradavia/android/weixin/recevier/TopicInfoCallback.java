/*
 * Handles the reply to a topic fetch started by a push. It walks the JSON down to data.topicinfo
 * and parses that object into TopicInfoRespEntity. Selected fields are copied into an
 * article-detail data entity, which is wrapped in a successful article-detail response. That
 * response is then inserted on a background thread through ArticleDetailInsertTask. It returns
 * true only once that insert thread has been started.
 */
package com.bradavia.android.weixin.recevier;

import android.content.Context;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoDataRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import org.json.JSONObject;

/**
 * 类描述：专题推送回调函数</br>
 * 将专题推送结果包装成相同的{@link ArticleDetailInfoRespEntity}实体</br>
 */
class TopicInfoCallback implements RequestCallback {

	final PushReceiver receiver;
	final Context context;
	TopicInfoCallback(PushReceiver receiver,Context context){
		this.receiver = receiver;
		this.context = context;
	}
	
	@Override
	public boolean onRequestSuccess(int status, String response, Object... params) {
		
		// Each early exit returns false: an empty reply, unparseable JSON, a missing data or
		// topicinfo object, or a null parse result.
		boolean handled = false;
		
		if(ObjectUtils.isEmpty((Object)response)){
			return handled;
		}
		
		JSONObject jsonData = null;
				
		// A parse failure is only logged. jsonData then stays null, and the next check returns
		// false.
		try {
			jsonData = new JSONObject(response);
		} catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
	
		if(ObjectUtils.isNull(jsonData)){
			return handled;
		}
		
		jsonData = jsonData.optJSONObject("data");
		
		if(ObjectUtils.isNull(jsonData)){
			return handled;
		}
		
		jsonData = jsonData.optJSONObject("topicinfo");
		
		if(ObjectUtils.isNull(jsonData)){
			return handled;
		}
		
		// The nested object is turned back into a string, so Gson parses only the topic fields.
		TopicInfoRespEntity topicInfoRespEntity = JsonUtils.fromJson(jsonData.toString(),new TopicInfoTypeToken(this).getType());
		
		if(ObjectUtils.isNull(topicInfoRespEntity)){
			return handled;
		}
		
		ArticleDetailInfoDataRespEntity.Builder articleDetailInfoDataRespEntityBuilder = new ArticleDetailInfoDataRespEntity.Builder();
		
		// Field names differ between the two shapes: largerpic becomes LargePic, minpic becomes
		// smallpic, and the topic id becomes topicid.
		articleDetailInfoDataRespEntityBuilder.setHitcount(topicInfoRespEntity.getHitcount());
		articleDetailInfoDataRespEntityBuilder.setTitle(topicInfoRespEntity.getTitle());
		articleDetailInfoDataRespEntityBuilder.setPublishdate(topicInfoRespEntity.getPublishdate());
		articleDetailInfoDataRespEntityBuilder.setLargePic(topicInfoRespEntity.getLargerpic());
		articleDetailInfoDataRespEntityBuilder.setSmallpic(topicInfoRespEntity.getMinpic());
		articleDetailInfoDataRespEntityBuilder.setTopicid(topicInfoRespEntity.getId());
		
		ArticleDetailInfoRespEntity.Builder articleDetailInfoRespEntityBuilder = new ArticleDetailInfoRespEntity.Builder();
		
		articleDetailInfoRespEntityBuilder.setData(articleDetailInfoDataRespEntityBuilder.getArticleDetailInfoDataRespEntity());
		// The success flag is set to true so the stored row has the same shape as a successful
		// article response.
		articleDetailInfoRespEntityBuilder.setSuccess(true);
		
		new Thread(new ArticleDetailInsertTask(this,articleDetailInfoRespEntityBuilder)).start();
		
		handled = true;
		
		return handled;
	}

	@Override
	public boolean onRequestError(int status, String response, VolleyError error,
			Object... params) {
		return false;
	}

}
