/*
 * Runs a channel manager screen with three grids: channels already added, channels available to
 * add, and hot cities. A tap moves an item between the added and to-add adapters, or from the
 * hot-city grid into one of them. It then posts a runnable 50 ms later that flies a bitmap
 * snapshot of the tapped cell across an overlay layer on the window's decor view. The ChannelCache
 * singleton is shared state between this screen and others, and onResume refreshes both adapters
 * when it reports a change. initViews must run before any tap, because onItemClick uses the
 * adapters it creates.
 */
package com.bradavia.android.weixin.ui.frg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ChannelAddedAdapter;
import com.bradavia.android.weixin.adapter.ChannelHotCityAdapter;
import com.bradavia.android.weixin.adapter.ChannelToAddAdapter;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.cache.CityCache;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.widget.DragGridView;
import com.bradavia.android.weixin.widget.UnScrollGridView;
import com.tandy.android.fw2.utils.TypeCheckUtils;

/**
 * 频道管理页面
 * ClassName ChannelManagerFragment
 */
public class ChannelManagerFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Created in initAdapters; they stay null until onViewCreated has run, which is why onResume
	 * checks addedAdapter before using them.
	 */
	ChannelAddedAdapter		addedAdapter;
	ChannelToAddAdapter		toAddAdapter;
	ChannelHotCityAdapter	hotCityAdapter;

	DragGridView			addedGridView;
	UnScrollGridView		toAddGridView, hotCityGridView;

	/**
	 * While true, onItemClick ignores every tap on all three grids.
	 */
	boolean					isEditing	= false;

	// --------------------------------------------
	// 覆盖方法
	// --------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_channel_manager, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both adapters are refreshed together because a single move changes the contents of both
		// lists.
		if (TypeCheckUtils.isNotNull(addedAdapter)
				&& ChannelCache.getInstance().hasChanged()) {
			addedAdapter.notifyDataSetChanged();
			toAddAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid's view id selects which of the three lists the tap came from; any other id
		// falls through to default and does nothing.
		if (isEditing) {
			return;
		}

		switch (parent.getId()) {
		case R.id.grd_channel_added:
			// Items at positions 0 and 1 of the added grid do not respond to taps, so only entries
			// from position 2 onward can be moved out.
			if (position != 0 && position != 1) {
				ImageView moveImageView = snapshotView(view);
				if (moveImageView != null) {
					TextView newTextView = (TextView) view
							.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					newTextView.getLocationInWindow(startLocation);

					final ChannelAddedAdapter channel = ((ChannelAddedAdapter) parent
							.getAdapter());
					// An item of type 2 also clears the ChannelCache selection with update(null,
					// -1), and the to-add adapter is told add type 2; every other type uses add
					// type 1.
					ChannelItemRespEntity iconBean = channel.getChannel(position);
					if (2 == iconBean.getType()) {
						ChannelCache.getInstance().update(null, -1);
						toAddAdapter.setAddType(2);
					} else {
						toAddAdapter.setAddType(1);
					}
					// The item is added to the target adapter before the animation starts. The 50
					// ms delay gives the grid time to lay out the new cell before the runnable
					// reads where the snapshot should land.
					toAddAdapter.addItem(iconBean);
					new Handler().postDelayed(new AddedChannelFlyRunnable(this,
							moveImageView, startLocation, iconBean,
							position), 50L);
				}
			}
			break;
		case R.id.grd_channel_to_add:
			ImageView moveImageView = snapshotView(view);
			if (moveImageView != null) {
				final ChannelToAddAdapter channelToAddAdapter = ((ChannelToAddAdapter) parent
						.getAdapter());
				ChannelItemRespEntity itemEntity = channelToAddAdapter
						.getChannel(position);
				TextView newTextView = (TextView) view
						.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);

				// The change type passed to setChangeType is 1 here and 2 for hot cities; the same
				// addItem call is used in both cases.
				addedAdapter.setChangeType(1);
				addedAdapter.addItem(itemEntity);
				new Handler().postDelayed(new ToAddChannelFlyRunnable(this,
						moveImageView, startLocation, itemEntity, position),
						50L);
			}
			break;
		case R.id.grd_channel_hot_city:
			ImageView moveImageView2 = snapshotView(view);
			if (moveImageView2 != null) {
				final ChannelItemRespEntity iconBean1 = hotCityAdapter
						.getChannel(position);
				// A hot-city entry with an empty id does not move anything; it opens the city
				// picker and returns before any animation.
				if (TypeCheckUtils.isEmpty(iconBean1.getId())) {
					// 跳转到城市选择
					PageRouter.openCitySelect(getActivity());
					return;
				}
				TextView newTextView = (TextView) view
						.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);

				CityItemRespEntity cityBean = CityCache.getInstance()
						.getCurrentCity();
				// Where the city goes depends on whether a current city is set. With no current
				// city it joins the to-add list with add type 2; otherwise it joins the added list
				// with change type 2. The runnable receives cityBean, so it can tell which case
				// happened.
				if (TypeCheckUtils.isNull(cityBean)) {
					toAddAdapter.setAddType(2);
					toAddAdapter.addItem(iconBean1);
				} else {
					addedAdapter.setChangeType(2);
					addedAdapter.addItem(iconBean1);
				}
				new Handler().postDelayed(new HotCityFlyRunnable(this,
						cityBean, moveImageView2, startLocation,
						iconBean1), 50L);
			}
			break;
		default:
			break;
		}
	}

	// --------------------------------------------
	// 初始化方法
	// --------------------------------------------
	private void initViews(View view) {
		// 初始化topBar
		TextView titleView = (TextView) view.findViewById(R.id.txv_back_title);
		// 初始化gridView
		addedGridView = (DragGridView) view
				.findViewById(R.id.grd_channel_added);
		toAddGridView = (UnScrollGridView) view
				.findViewById(R.id.grd_channel_to_add);
		hotCityGridView = (UnScrollGridView) view
				.findViewById(R.id.grd_channel_hot_city);
		// Adapter初始化
		initAdapters();

		// 绑定title
		titleView.setText(R.string.title_channel_manager);

		// 点击关闭该fragment
		view.findViewById(R.id.imb_back).setOnClickListener(backClickListener);
	}

	private void initAdapters() {
		FragmentActivity ctx = getActivity();
		// 已添加频道gridView的init和adapter
		addedAdapter = new ChannelAddedAdapter(ctx);
		addedGridView.setAdapter(addedAdapter);

		// 待添加频道gridView的init和adapter
		toAddAdapter = new ChannelToAddAdapter(ctx);
		toAddGridView.setAdapter(toAddAdapter);

		// 热门城市gridView的init和adapter
		hotCityAdapter = new ChannelHotCityAdapter(ctx);
		hotCityGridView.setAdapter(hotCityAdapter);

		// 设置点击事件
		toAddGridView.setOnItemClickListener(this);
		addedGridView.setOnItemClickListener(this);
		hotCityGridView.setOnItemClickListener(this);
	}

	/**
	 * Builds the flying copy, starts its 300 ms move, and hands the overlay layer, the view, the
	 * grid that was tapped and the channel to FlyAnimationListener so work can follow when the
	 * move ends.
	 */
	void startFlyAnimation(View moveView, int[] startLocation,
			int[] endLocation, final ChannelItemRespEntity moveChannel,
			final GridView clickGridView) {
		int[] initLocation = new int[2];
		// 获取传递过来的VIEW的坐标
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = createAnimationLayer();
		// The snapshot is added to a fresh overlay and given margins equal to moveView's own
		// window location.
		final View mMoveView = placeViewAt(moveViewGroup, moveView, initLocation);
		// TranslateAnimation values are offsets from where placeViewAt laid the view out. With
		// startLocation (120, 640) and endLocation (360, 200), the view starts 120 right and 640
		// down from that spot and ends 360 right and 200 down.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		translateAnimation.setDuration(300L);
		AnimationSet animationSet = new AnimationSet(true);
		// With fillAfter false, the view jumps back to its laid-out position once the animation
		// finishes.
		animationSet.setFillAfter(false);
		animationSet.addAnimation(translateAnimation);
		mMoveView.startAnimation(animationSet);
		animationSet
				.setAnimationListener(new FlyAnimationListener(this,
						moveViewGroup, mMoveView, clickGridView, moveChannel));
	}

	/**
	 * 将view放到要移动的位置
	 */
	private View placeViewAt(ViewGroup moveViewGroup, final View view,
			int[] location) {
		int x = location[0];
		int y = location[1];
		// The layer is a LinearLayout, so the margins set below position the view inside it. Each
		// call adds a child to whichever layer is passed in.
		moveViewGroup.addView(view);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 创建承载移动view的动画层
	 */
	private ViewGroup createAnimationLayer() {
		ViewGroup rootView = (ViewGroup) getActivity().getWindow()
				.getDecorView();
		LinearLayout animLayout = new LinearLayout(getActivity());
		// Each call adds a new full-size layer to the window's decor view, so each fly animation
		// runs on its own layer above the fragment's content.
		animLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * 捕获点击的item
	 */
	private ImageView snapshotView(View view) {
		// 销毁绘图缓存
		view.destroyDrawingCache();
		// 设置此视图可以使用绘图缓存
		view.setDrawingCacheEnabled(true);
		// 获取图, 如果绘图缓存为空, 则自动调用 buildDrawingCache().
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		// 禁用当前视图的绘制缓存
		view.setDrawingCacheEnabled(false);
		// The bitmap is a copy made before the drawing cache was disabled, so the ImageView keeps
		// its pixels after the cell's cache is released. Callers add this ImageView to the
		// overlay, not the tapped cell itself.
		ImageView iv = new ImageView(getActivity());
		iv.setImageBitmap(cache);
		return iv;
	}

	// --------------------------------------------
	// 按钮点击及回调事件
	// --------------------------------------------
	private View.OnClickListener	backClickListener	= new ChannelBackClickListener(
														this);
}
