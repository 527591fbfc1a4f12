/*
 * Does the same paging for PinterestView as the ListView version. It registers itself as the
 * view's scroll listener and passes callbacks on to any listener set through setOnScrollListener.
 * When the scroll state becomes 0 with the last position visible, it calls startLoadMore.
 * startLoadMore marks loading and shows the loading footer, then checkNetworkAndLoad calls
 * PinterestLoadMoreListener or, without a connection, shows a toast and resets. Another load can
 * only start after stopLoadMore. The footer container is attached on the first setAdapter.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.ConnectivityMonitor;
import com.bradavia.android.weixin.widget.pinterest.PinterestView;
import com.bradavia.android.weixin.widget.pinterest.base.PinterestAbsListView;
import com.bradavia.android.weixin.widget.footer.LoadingFooterView;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

public class LoadMorePinterestView extends PinterestView implements PinterestAbsListView.OnScrollListener {

	/************************************************** Variables **************************************************/
	private PinterestAbsListView.OnScrollListener onScrollListener;

	/**
	 * While this is null, a load start still marks loading without requesting anything, until
	 * stopLoadMore.
	 */
	private PinterestLoadMoreListener loadMoreListener;

	/**
	 * Footer showing normal or loading state, wrapped in footerContainer.
	 */
	private LoadingFooterView loadMoreView;// 底部布局

	private LinearLayout footerContainer;// 底部布局容器


	/**
	 * Checked before a scroll-end load; no shown code changes it after the declaration.
	 */
	private boolean autoLoadEnabled = true;// 自动加载支持

	/**
	 * When false, loads are marked but the listener is skipped and the footer is hidden.
	 */
	private boolean pullLoadEnabled = true;// 滚动加载支持

	/**
	 * Set by startLoadMore and cleared by stopLoadMore, which a network failure also calls.
	 */
	private boolean loading = false;// 正在加载状态

	/**
	 * Keeps the footer from being added twice across setAdapter calls.
	 */
	private boolean footerAdded = false;// 底部脚标添加状态

	/************************************************** Constructors **************************************************/

	public LoadMorePinterestView(Context context) {
		// Goes through the three-argument constructor, which runs setupView once.
		this(context, null);

	}

	public LoadMorePinterestView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadMorePinterestView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setupView();
	}

	/************************************************** OnScrollListener **************************************************/

	@Override
	public void onScrollStateChanged(PinterestAbsListView view, int scrollState) {
		// Forwards first, so the outside listener sees each state change.
		if (ObjectUtils.isNotNull(onScrollListener)) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}

		if (scrollState == 0) {
			// getCount includes the footer, so this holds only once the footer position is
			// visible: 31 for 30 items plus the footer.
			if (autoLoadEnabled && this.getLastVisiblePosition() == this.getCount() - 1) {// 滚动到最底部
				startLoadMore();
			}
		}
	}

	@Override
	public void onScroll(PinterestAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (ObjectUtils.isNotNull(onScrollListener)) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Adds the footer before super.setAdapter so the adapter is wrapped with it from the
		// start.
		if (!footerAdded) {
			footerAdded = true;
			this.addFooterView(footerContainer);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(PinterestAbsListView.OnScrollListener onScrollListener) {
		// Stores the listener for forwarding and leaves this view registered on the base class.
		this.onScrollListener = onScrollListener;
	}

	/************************************************** Private Methods **************************************************/

	/**
	 * 设置布局
	 */
	private void setupView() {
		// super skips the override above, so this view becomes the real scroll listener.
		super.setOnScrollListener(this);

		loadMoreView = new LoadingFooterView(this.getContext());
		footerContainer = new LinearLayout(this.getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		footerContainer.addView(loadMoreView, layoutParams);
	}

	/**
	 * 开始加载更多
	 */
	final void startLoadMore() {
		// Ignores calls while a load is pending.
		if (!loading) {
			loading = true;
			loadMoreView.setState(LoadingFooterView.STATE_LOADING);
			this.checkNetworkAndLoad();
		}
	}

	/**
	 * 验证网络连接状态，并加载
	 */
	private void checkNetworkAndLoad() {
		// With no connection it shows a toast and calls stopLoadMore, so a later scroll can retry.
		if (!ConnectivityMonitor.getInstance(this.getContext()).isConnected()) {
			ToastUtils.show(R.string.hint_network_no_work);
			this.stopLoadMore();
		} else {
			if (pullLoadEnabled && loadMoreListener != null) {
				loadMoreListener.onLoadMore();
			}
		}
	}

	/**
	 * 停止加载更多
	 **/
	public void stopLoadMore() {
		// Only resets the footer if a load was marked.
		if (loading) {
			loading = false;
			loadMoreView.setState(LoadingFooterView.STATE_NORMAL);
		}
	}

	/**
	 * 设置是否拉动加载
	 **/
	public void setPullLoadEnable(boolean pullLoadEnabled) {
		this.pullLoadEnabled = pullLoadEnabled;

		// Disabling moves the footer out with negative bottom padding equal to its height and
		// removes the click handler.
		if (!this.pullLoadEnabled) {
			loadMoreView.setBottomMargin(0);
			loadMoreView.hide();
			loadMoreView.setPadding(0, 0, 0, loadMoreView.getHeight() * (-1));
			loadMoreView.setOnClickListener(null);
		} else {
			// Re-enabling clears any pending load and brings the footer back in normal state.
			loading = false;

			loadMoreView.setPadding(0, 0, 0, 0);
			loadMoreView.show();
			loadMoreView.setState(LoadingFooterView.STATE_NORMAL);

			// Installs a click listener built with this view.
			loadMoreView.setOnClickListener(new PinterestLoadMoreClickListener(this));
		}
	}

	/**
	 * 设置加载更多监听
	 **/
	public void setLoadMoreListener(PinterestLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/************************************************** Interfaces **************************************************/

	/**
	 * 加载更多接口
	 **/
	public interface PinterestLoadMoreListener {

		/**
		 * The implementer calls stopLoadMore when the page has loaded.
		 */
		public void onLoadMore();
	}

}
