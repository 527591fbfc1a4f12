/*
 * Shows the topic header. With no usable ads it shows one centre-cropped image taken from the
 * topic's larger picture; otherwise it shows a swipeable ad pager with dot indicators and a title.
 * onCreate reads the topic and ads from the arguments and keeps only ad types 1 and 2.
 * onCreateView picks the view from what is left, and initViews then fills it. Page changes go
 * through pageChangeListener.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.ArticleSpecialAdItemRespEntity;
import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.widget.ListArticleImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 专题头部
 */
public class ArticleSpecialDetailHeadFragment extends BaseFragment {
	/** 显示指示控件 */
	private LinearLayout			 indicatorLayout;
	/** 指示文字 */
	TextView						 indicatorText;

	/** 话题信息 */
	private TopicInfoRespEntity		 topicInfo			   = null;
	/** 话题广告 */
	List<ArticleSpecialAdItemRespEntity> adItems			   = new ArrayList<ArticleSpecialAdItemRespEntity>();

	/** 单 */
	private ListArticleImageView			  singleImageView	   = null;
	/** 多 */
	private ViewPager			   bannerPager		 = null;

	/** 页面变化事件 */
	private ViewPager.OnPageChangeListener	 pageChangeListener = new HeadPageChangeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The arguments must be read here, because onCreateView picks its view from the filtered
		// ad list.
		initArguments();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = null;

		// With no ads left, a bare image view becomes the whole content view, and the banner
		// layout is never inflated.
		if (ObjectUtils.isEmpty(adItems)) {
			singleImageView = new ListArticleImageView(getActivity());
			singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			contentView = singleImageView;
		} else {
			contentView = inflater.inflate(R.layout.frg_banner_microno, container, false);
		}

		return contentView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews(view);
	}

	/**
	 * 初始化参数
	 */
	private void initArguments() {
		Bundle arguments = getArguments();

		if (!ObjectUtils.isNull(arguments)) {
			topicInfo = arguments.getParcelable("KEY_TOPIC_INFO");
			adItems = arguments.getParcelableArrayList("KEY_TOPIC_AD_LIST");

			// 只保留类型1和2的广告
			List<ArticleSpecialAdItemRespEntity> removeAdItems = new ArrayList<ArticleSpecialAdItemRespEntity>();
			// Unwanted ads are collected first and removed afterwards; removing them inside the
			// for-each loop would throw ConcurrentModificationException.
			for (ArticleSpecialAdItemRespEntity adItem : adItems) {
				if (1 != adItem.getAdtype() && 2 != adItem.getAdtype()) {
					removeAdItems.add(adItem);
				}
			}
			if (ObjectUtils.isNotEmpty(removeAdItems)) {
				adItems.removeAll(removeAdItems);
			}
		}
	}

	/**
	 * 初始化
	 * @param v
	 */
	private void initViews(View v) {
		if (ObjectUtils.isEmpty(adItems)) {
			String largerPic = topicInfo.getLargerpic();

			// With an empty picture URL nothing is loaded, and the image view stays blank.
			if (ObjectUtils.isNotEmpty(largerPic)) {
				com.squareup.picasso.Picasso.with(getActivity()).load(largerPic).into(singleImageView);
			}
		} else {
			// 指示控件
			indicatorLayout = (LinearLayout) v.findViewById(R.id.lin_banner_indicator);
			indicatorText = (TextView) v.findViewById(R.id.txv_banner_indicator);

			// 滑动控件
			bannerPager = (ViewPager) v.findViewById(R.id.vip_banner_pager);
			bannerPager.setAdapter(new BannerPagerAdapter(getActivity()));
			bannerPager.setOnPageChangeListener(pageChangeListener);

			// 设置指示器标题
			updateIndicator(0);
			indicatorText.setText(adItems.get(0).getTitle());
			indicatorText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新指示器
	 * @param selectedIndex
	 */
	void updateIndicator(int selectedIndex) {
		if (isPageActive()) {
			// The dots are rebuilt from scratch on every call, one per ad.
			indicatorLayout.removeAllViews();

			// 设置指示器视图
			for (int i = 0; i < adItems.size(); i++) {
				ImageView imageView = new ImageView(getActivity());

				// The index is taken modulo the ad count; for example, 3 ads and index 4 highlight
				// dot 1.
				if (i == selectedIndex % adItems.size()) {
					imageView.setImageResource(R.drawable.ic_point_green);
				} else {
					imageView.setImageResource(R.drawable.ic_point_gray);
				}

				// These padding values are raw pixels, not dp.
				imageView.setPadding(4, 2, 4, 2);

				indicatorLayout.addView(imageView);
			}
		}
	}

	class BannerPagerAdapter extends PagerAdapter {
		/** 上下文环境 */
		Context context;

		/**
		 * 
		 * 构建BannerPagerAdapter的实例
		 * @param context
		 */
		public BannerPagerAdapter(Context context) {
			this.context = context;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ListArticleImageView bannerImage = new ListArticleImageView(context);

			bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each page's listener receives its adapter position, which is also its index in
			// adItems.
			bannerImage.setOnClickListener(new BannerItemClickListener2(ArticleSpecialDetailHeadFragment.this, position));

			ArticleSpecialAdItemRespEntity adItem = adItems.get(position);
			// 加载显示广告图片
			if (ObjectUtils.isNotEmpty(adItem.getAdpic()) && ImageLoadSettings.isImageLoadEnabled()) {
				com.squareup.picasso.Picasso.with(context).load(adItem.getAdpic()).into(bannerImage);
			}

			container.addView(bannerImage);

			return bannerImage;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Each page's key object is its own view, so removing that object removes the page.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return adItems.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view and its key are the same object, which is why an identity check is
			// enough.
			return view == object;
		}
	}
}
