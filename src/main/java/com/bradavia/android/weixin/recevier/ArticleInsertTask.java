/*
 * Runs on its own thread to insert one fetched article into the push-information table. The row
 * holds the owning callback's articleId and the raw JSON reply.
 */
package com.bradavia.android.weixin.recevier;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bradavia.android.weixin.cache.db.provider.PushInformationContract;

/**
 * 类描述：文章入库异步任务
 */
class ArticleInsertTask implements Runnable{

	final ArticleDetailCallback owner;
	final String json;
	
	ArticleInsertTask(ArticleDetailCallback owner,String json){
		this.owner = owner;
		this.json = json;
	}
	
	@Override
	public void run() {
		
		ContentResolver contentResolver = owner.context.getContentResolver();

		ContentValues contentValues = new ContentValues();

		// Columns are addressed by position in the table projection: index 1 holds the id and
		// index 2 holds the JSON.
		contentValues.put(PushInformationContract.PushInformationTable.projection[1],owner.articleId);
		contentValues.put(PushInformationContract.PushInformationTable.projection[2],json);
		
		contentResolver.insert(PushInformationContract.PushInformationTable.pushInformationUri,contentValues);
	}
}
