/*
 * Shows a pager of full-size images, taken either from a string list in the launch intent or from
 * an album detail request when an album id is passed. onCreate binds views, reads the extras, then
 * builds the pager. handleResponse rebuilds the pager from a detail response, starting at position
 * 0. Tapping an image closes the screen, and the download button starts a background save once
 * image URLs are known. imageList, imageUrls and currentIndex are shared by these paths, and
 * setupPager sets imageUrls only when it finds a non-empty list.
 */
package com.bradavia.android.weixin.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ImagePagerAdapter;
import com.bradavia.android.weixin.entity.resp.GirlDetailRespEntity;
import com.bradavia.android.weixin.entity.resp.GirlItemRespEntity;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.GirlDetailRequest;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示页面
 */
public class ImageShowActivity extends Activity implements ImagePagerAdapter.ImageClickCallback {
	
	ViewPager viewPager;                                       //ViewPager
	private ImagePagerAdapter imageAdapter;                    //ViewPager适配器
	ArrayList<String> imageList ;                              //图片列表
	List<String> imageUrls;                                    //图片地址
	private ImageView downloadButton;                          //下载按钮
	TextView pageIndexView;                                    //页码
	View nextView;                                             //下一组
	int nextId = -1;                                           //下一组id
	private int currentIndex;                                  //当前ViewPager选中位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews looks up views, and bindViews must run before
		// readIntentExtras, which writes to the page counter.
		setContentView(R.layout.act_image_show);
		//绑定控件
		bindViews();
		//读取传递参数
		readIntentExtras();
		//初始化获取ViewPager里面的图片
		setupPager();
	}
	
	@Override
	public void onItemClick(int position) {
		onImageClicked();
	}

	final void onImageClicked() {
		finish();
	}

	/**
	 * 下载按钮: 保存当前图片
	 */
	final void handleClick() {
		// imageUrls stays null until setupPager has seen a non-empty list, so presses before then
		// do nothing.
		if (TypeCheckUtils.isEmptyList(imageUrls)) {
			return;
		}
		new Thread(new SaveImageRunnable(this)).start();
	}

	/**
	 * 图集详情响应
	 */
	final void handleResponse(String json) {
		// If parsing gives null or the data list is empty, the current images stay as they are.
		GirlDetailRespEntity entity = JsonUtils.fromJson(json, new GirlDetailTypeToken(this).getType());
		if (TypeCheckUtils.isNull(entity) || TypeCheckUtils.isEmptyList(entity.getData())) {
			return;
		}
		imageList = new ArrayList<String>();
		for (GirlItemRespEntity item : entity.getData()) {
			// Each album item adds its max-size picture URL, in response order.
			imageList.add(item.getMaxpic());
		}
		// A detail response always restarts at the first page, so 5 items show "1/5" at position
		// 0.
		currentIndex = 0;
		pageIndexView.setText("1/"+imageList.size());
		setupPager();
	}
	
	/**
	 *  获取传递参数
	 */
	private void readIntentExtras() {
		// index defaults to 1 and is used as a zero-based pager position, so the default shows the
		// second image.
		currentIndex = this.getIntent().getIntExtra("index", 1);//当前显示图片的位置
		imageList  = this.getIntent().getStringArrayListExtra("infos");//需要显示的图片列表集合
		int girlId = this.getIntent().getIntExtra("girlID", -1);//图集id: 图片由图集详情给出
		if (girlId != -1) {
			// The request runs alongside the intent list, which is still shown below if present.
			new RequestBuilder().setRequest(new GirlDetailRequest(girlId)).setCallback(new ImageShowRequestListener(this)).send();
		}
		if (imageList == null) {
			return;
		}
		//当前页码
		pageIndexView.setText("1/"+imageList.size());
	}
	
	/**
	 *  绑定控件
	 */
	private void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.vip_show_pager);
		pageIndexView = (TextView) findViewById(R.id.txv_show_page_number);
		nextView = findViewById(R.id.imv_show_next);
		// 下载按钮设置
		downloadButton = (ImageView) findViewById(R.id.imv_show_download);
		//ViewPager状态监听器
		viewPager.setOnPageChangeListener(new ImageShowPageListener(this));
		//下载按钮事件监听器
		downloadButton.setOnClickListener(downloadClickListener);
	}

	/**
	 * 初始化数据
	 */
	private void setupPager() {
		// With no images, no adapter is set and the pager stays empty.
		if (imageList == null || imageList.size() == 0) {
			return;
		}
		// imageUrls refers to the same list, which is what handleClick checks before saving.
		imageUrls = imageList;
		imageAdapter = new ImagePagerAdapter(this, this, imageList.toArray(new String[imageList.size()]));
		viewPager.setAdapter(imageAdapter);
		viewPager.setCurrentItem(currentIndex);
	}
	/////////////////////////////////////////////////////保存图片////////////////////////////////////////
	private View.OnClickListener downloadClickListener = new ImageShowClickListener(this);
}
