/*
 * Screen for managing channels, with two grids: a draggable grid of added channels and a grid of
 * channels still to add. Clicking an added channel outside edit mode closes the screen with that
 * position. In edit mode, a click moves the channel to the to-add grid, and clicking a to-add
 * channel moves it into the added grid. Each move pushes the change into the adapters, then posts
 * a runnable 50 ms later that drives a bitmap copy of the item through a window overlay. Opening
 * plays slide-in, fade-in and rotate animations. closeWithPosition plays their reverse once,
 * guarded by exiting, and hands the position to ChannelCloseAnimationListener.
 */
package com.bradavia.android.weixin.ui.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ChannelManagerAdapter;
import com.bradavia.android.weixin.adapter.ChannelToAddAdapter;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.ui.base.BaseFragmentActivity;
import com.bradavia.android.weixin.widget.DragGridView;
import com.bradavia.android.weixin.widget.UnScrollGridView;
import com.tandy.android.fw2.utils.ObjectUtils;

public class ChannelManagerActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

	DragGridView addedGrid;
	UnScrollGridView toAddGrid;
	ChannelManagerAdapter addedAdapter;
	ChannelToAddAdapter toAddAdapter;
	/**
	 * While true, onItemClick returns at once for both grids.
	 */
	boolean busy = false;

	/**
	 * Makes closeWithPosition run its exit animation only once, however many back presses or taps
	 * arrive.
	 */
	private boolean exiting = false;

	/**
	 * Shared by the cancel button and the edit button, which are wired in applyStatusBarPadding.
	 */
	private View.OnClickListener clickListener = new ChannelManagerClickListener(this);

	@Override
	protected void onCreate(Bundle bnd) {
		// The theme is set before super.onCreate so the layout inflates with the day or night
		// style.
		int theme = NightModeHelper.isNightMode() ? R.style.ChannelManagerThemeNight : R.style.ChannelManagerTheme;
		this.setTheme(theme);
		super.onCreate(bnd);
		setContentView(R.layout.frg_channel_manager);
		// Looks up the grids, creates the adapters, restores the selected position and starts the
		// opening animations.
		applyStatusBarPadding();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// position indicated item position within each grid
		// in case the adapter is busy, do nothing
		if (busy) {
			return;
		}
		// Both grids share this listener, so the grid's id picks the branch, and position is
		// relative to that grid.
		switch (parent.getId()) {
		case R.id.grd_channel_added:
			// 不是编辑模式,退出
			if (!addedAdapter.isEditMode()) {
				closeWithPosition(position);
				break;
			}
			// 是编辑模式,第0个频道不处理
			if (position == 0) {
				break;
			}
			// snapshot of the clicked item
			final ImageView itemView = captureViewAsImage(view);
			if (itemView == null) {
				// avoid NPE
				break;
			}
			final TextView textView = (TextView) view.findViewById(R.id.text_item);
			final int[] startLoc = new int[2];
			textView.getLocationInWindow(startLoc);
			final ChannelManagerAdapter adapter = (ChannelManagerAdapter) parent.getAdapter();
			// The adapter is read from the clicked grid, so this is addedAdapter.
			final ChannelItemRespEntity channel = adapter.getChannel(position);
			String event = getString(R.string.event_type_column);
			String tag = getString(R.string.event_type_column_onclick, channel.getAliasname());
			EventTracker.onEvent(event, tag);
			// The to-add adapter's add type follows the channel type. Type 2 also clears the
			// cache's special channel (null, -1) and uses add type 2, type -1 uses 3, and every
			// other type uses 1. The type is set before addChannel.
			if (2 == channel.getType()) {
				ChannelCache.getInstance().setSpecialChannel(null, -1);
				toAddAdapter.setAddType(2);
			} else if (-1 == channel.getType()) {
				toAddAdapter.setAddType(3);
			} else {
				toAddAdapter.setAddType(1);
			}
			toAddAdapter.addChannel(channel);
			// The runnable gets the snapshot, its start location and the original position. It
			// runs 50 ms after the adapter change.
			new Handler().postDelayed(new ChannelAddRunnable(this, channel, itemView, startLoc, position), 50);
			break;
		case R.id.grd_channel_to_add:
			// click to view as added item, and add to added grid
			final ImageView view1 = captureViewAsImage(view);
			if (view1 == null) {
				break;
			}
			ChannelToAddAdapter adapter2 = (ChannelToAddAdapter) parent.getAdapter();
			final ChannelItemRespEntity channel2 = adapter2.getChannel(position);
			String toAddEvent = getString(R.string.event_type_column);
			String toAddTag = getString(R.string.event_type_column_onclick, channel2.getAliasname());
			EventTracker.onEvent(toAddEvent, toAddTag);
			// By default the target slot is one past the added grid's last visible child.
			int targetPos = addedGrid.getChildCount();
			// A type 2 channel instead takes the index of the first type 2 entry in the cached
			// added list. Example: cached types [0, 1, 2, 1] give targetPos 2. With no type 2
			// entry, the default stays.
			if (channel2.getType() == 2) {
				for (int index = 0; index < ChannelCache.getInstance().getAddedChannels().size(); index++) {
					ChannelItemRespEntity channelItem = ChannelCache.getInstance().getAddedChannels().get(index);
					if (channelItem.getType() == 2) {
						targetPos = index;
						break;
					}
				}
			}
			final TextView textView1 = (TextView) view.findViewById(R.id.text_item);
			final int[] startLoc1 = new int[2];
			textView1.getLocationInWindow(startLoc1);
			// The mode is set on the added adapter before the channel is inserted.
			addedAdapter.setMode(1);
			addedAdapter.addChannel(channel2);
			ChannelRemoveRunnable runnable = new ChannelRemoveRunnable(this, targetPos, view1, startLoc1, channel2, position);
			new Handler().postDelayed(runnable, 50);
			break;
		}

	}

	@Override
	protected View getContentView() {
		return this.findViewById(R.id.lin_cha);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the ACTION_UP back event is consumed here. Position -1 means no channel was chosen.
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			closeWithPosition(-1);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onBackPressed() {
		closeWithPosition(-1);
	}

	void closeWithPosition(int position) {
		if (exiting) {
			return;
		} else {
			exiting = true;
		}
		// animation for close button
		ImageView cancel = (ImageView) this.findViewById(R.id.imv_channel_manager_cancel);
		View mainLayout = findViewById(R.id.lin_channel_manager);
		// Rotates from 45° back to 0° around the icon's centre, reversing the 0°→45° turn played
		// on open.
		Animation anim = new RotateAnimation(45, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(500);
		anim.setFillAfter(true);
		cancel.startAnimation(anim);
		// menu background
		Animation alpha = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		alpha.setFillAfter(true);
		findViewById(R.id.rel_channel_manager).startAnimation(alpha);
		// slide out menu list
		Animation slideAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_top);
		slideAnim.setFillAfter(true);
		// The listener receives the position, so the end of the slide-out can act on the chosen
		// channel.
		slideAnim.setAnimationListener(new ChannelCloseAnimationListener(this, position));
		mainLayout.startAnimation(slideAnim);
	}

	private void applyStatusBarPadding() {
		// Despite the name, this sets up the whole screen: grids, adapters, selection from the
		// "position" extra (default -1), opening animations and listeners.
		this.addedGrid = (DragGridView) findViewById(R.id.grd_channel_added);
		this.toAddGrid = (UnScrollGridView) findViewById(R.id.grd_channel_to_add);
		setupAdapters();
		if (ObjectUtils.isNotNull(getIntent())) {
			this.addedAdapter.setSelectedPosition(getIntent().getIntExtra("position", -1));
		}
		// Menu slide-in animation,cancel button rotation,layout's height
		final ImageView cancel = (ImageView) this.findViewById(R.id.imv_channel_manager_cancel);
		final View mainLayout = findViewById(R.id.lin_channel_manager);
		// Notified on each global layout pass of the menu layout.
		mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, mainLayout));
		Animation anim = new RotateAnimation(0, 45, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(500);
		anim.setFillAfter(true);
		cancel.setAnimation(anim);
		// The rotation is attached with setAnimation and started at once, in step with the
		// slide-in and fade-in below.
		anim.startNow();
		mainLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top));
		Animation alpha = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		findViewById(R.id.rel_channel_manager).startAnimation(alpha);
		// Event listeners
		cancel.setOnClickListener(this.clickListener);
		findViewById(R.id.btn_channel_manager_edit).setOnClickListener(this.clickListener);
		// Touches on the empty area below the menu go to TouchSpaceListener.
		findViewById(R.id.lin_channel_manager_take_space).setOnTouchListener(new TouchSpaceListener(this));
	}

	private void setupAdapters() {
		this.addedAdapter = new ChannelManagerAdapter(this);
		this.addedGrid.setAdapter(this.addedAdapter);
		this.toAddAdapter = new ChannelToAddAdapter(this);
		this.toAddGrid.setAdapter(this.toAddAdapter);
		this.toAddGrid.setOnItemClickListener(ChannelManagerActivity.this);
		this.addedGrid.setOnItemClickListener(ChannelManagerActivity.this);
		// The long-click callback on the added grid is the drag listener.
		this.addedGrid.setCustomLongClickLi(new ChannelDragListener(this));
	}

	/**
	 * Moves a copy of the item from startLoc to endLoc in an overlay above the window.
	 */
	final void animateItemMove(final View item, int[] startLoc, int[] endLoc, final ChannelItemRespEntity channel,
			final GridView sourceGrid) {
		// current location of the item in the window
		int[] viewLocation = new int[2];
		// The copy is first placed at the item's current window location inside a new overlay.
		item.getLocationInWindow(viewLocation);
		final ViewGroup overlay = createOverlayLayout();
		View itemView = addViewAt(overlay, item, viewLocation);
		// TranslateAnimation takes (fromX, toX, fromY, toY). Example: startLoc (40, 600) and
		// endLoc (200, 120) move the copy right by 160 and up by 480 over 300 ms, with the deltas
		// taken from the copy's own position.
		TranslateAnimation translate = new TranslateAnimation(startLoc[0], endLoc[0], startLoc[1], endLoc[1]);
		translate.setDuration(300);
		AnimationSet anim = new AnimationSet(true);
		// The copy does not hold its end position. ChannelAnimationListener gets the overlay, the
		// copy, the source grid and the channel.
		anim.setFillAfter(false);
		anim.addAnimation(translate);
		itemView.startAnimation(anim);
		anim.setAnimationListener(new ChannelAnimationListener(this, overlay, itemView, sourceGrid, channel));
	}

	private View addViewAt(ViewGroup parent, View view, int[] loc) {
		int x = loc[0];
		int y = loc[1];
		// The view is added first, then given LinearLayout params whose margins place it at loc.
		// The overlay is a LinearLayout, so these params type matches.
		parent.addView(view);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	private ViewGroup createOverlayLayout() {
		// A new full-size container is added to the decor view to hold the moving item.
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout container = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(lp);
		// Each call adds another full-size LinearLayout to the decor view, on top of the activity
		// content.
		rootView.addView(container);
		return container;
	}

	/**
	 * Capture bitmap of the provided view
	 */
	private ImageView captureViewAsImage(View anyView) {
		// The old cache is destroyed so the snapshot reflects the view's current drawing.
		// createBitmap copies it before the cache is disabled.
		anyView.destroyDrawingCache();
		anyView.setDrawingCacheEnabled(true);
		Bitmap bm = Bitmap.createBitmap(anyView.getDrawingCache());
		anyView.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(bm);
		return iv;
	}

	@SuppressWarnings("unused")
	void toggleEditMode(boolean deleteAction) {
		// Does nothing until setupAdapters has created the adapter.
		if (ObjectUtils.isNull(addedAdapter)) {
			return;
		}

		// Flips the mode. The data is refreshed only for delete actions, and the edit button
		// always updates after that.
		addedAdapter.setEditMode(!addedAdapter.isEditMode());
		// update view data if it's a delete action
		if (deleteAction) {
			addedAdapter.notifyDataSetChanged();
		}
		updateEditButton();
	}

	private void updateEditButton() {
		if (ObjectUtils.isNull(addedAdapter)) {
			return;
		}

		// In edit mode, the button reads "完成" and the prompt is shown. On leaving edit mode, the
		// button reads "编辑", the prompt is hidden and the editor event is tracked.
		if (addedAdapter.isEditMode()) {
			((Button) findViewById(R.id.btn_channel_manager_edit)).setText("完成");
			findViewById(R.id.txv_channel_prompt).setVisibility(View.VISIBLE);
		} else {
			((Button) findViewById(R.id.btn_channel_manager_edit)).setText("编辑");
			findViewById(R.id.txv_channel_prompt).setVisibility(View.GONE);
			EventTracker.onEventRes(R.string.event_type_column, R.string.event_type_column_editor);
		}
	}
}
