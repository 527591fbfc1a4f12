/*
 * Runs on its own thread to store a topic that has been rewrapped as an article entity. It
 * serializes the builder's entity back to JSON and inserts it into the push-information table.
 */
package com.bradavia.android.weixin.recevier;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bradavia.android.weixin.cache.db.provider.PushInformationContract;
import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.tandy.android.fw2.utils.JsonUtils;

/**
 * 类描述：文章入库异步任务
 */
class ArticleDetailInsertTask implements Runnable{

	final TopicInfoCallback owner;
	final ArticleDetailInfoRespEntity.Builder builder;
	
	ArticleDetailInsertTask(TopicInfoCallback owner,ArticleDetailInfoRespEntity.Builder builder){
		this.owner = owner;
		this.builder = builder;
	}
	
	@Override
	public void run() {
		
		ContentResolver contentResolver = owner.context.getContentResolver();

		ContentValues contentValues = new ContentValues();

		// The id column is set to 0, not to the topic id. That is how these rows differ from the
		// article rows written by ArticleInsertTask.
		contentValues.put(PushInformationContract.PushInformationTable.projection[1],0);
		contentValues.put(PushInformationContract.PushInformationTable.projection[2],JsonUtils.toJson(builder.getArticleDetailInfoRespEntity()));
		
		contentResolver.insert(PushInformationContract.PushInformationTable.pushInformationUri,contentValues);
	}
}
