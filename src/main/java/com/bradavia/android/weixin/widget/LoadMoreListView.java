/*
 * Adds paging to a ListView through a footer. The view registers itself as its own scroll listener
 * and passes each callback on to any listener set through setOnScrollListener. When scrolling
 * comes to rest with the last position visible, it calls startLoadMore. The loading flag blocks
 * repeated requests: startLoadMore sets it and shows the loading footer, then checkNetworkAndLoad
 * either calls OnLoadMoreListener or, with no connection, shows a toast and resets. The caller
 * must call stopLoadMore after its data arrives before another load can start. The footer is
 * attached on the first setAdapter call.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.ConnectivityMonitor;
import com.bradavia.android.weixin.widget.footer.LoadingFooterView;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	/************************************************** Variables **************************************************/
	private OnScrollListener onScrollListener;

	/**
	 * While this is null, a load start still sets loading and shows the loading footer but
	 * requests nothing, so stopLoadMore is needed to clear it.
	 */
	private OnLoadMoreListener loadMoreListener;

	/**
	 * Footer whose state switches between normal and loading; it sits inside footerContainer, so
	 * the list holds one footer view.
	 */
	private LoadingFooterView loadMoreView;// 底部布局

	private LinearLayout footerContainer;// 底部布局容器

	/**
	 * Only set by addEmptyHeader.
	 */
	private View headerView;// 头部布局（空）

	/**
	 * Checked before a scroll-end load; no shown code changes it after the declaration.
	 */
	private boolean autoLoadEnabled = true;// 自动加载支持

	/**
	 * When false, a load start still marks loading but checkNetworkAndLoad skips the listener;
	 * setPullLoadEnable also hides the footer.
	 */
	private boolean pullLoadEnabled = true;// 滚动加载支持

	/**
	 * True from startLoadMore until stopLoadMore, which also runs on a network failure.
	 */
	private boolean loading = false;// 正在加载状态

	/**
	 * Makes sure the footer container is added once, even if setAdapter is called again.
	 */
	private boolean footerAdded = false;// 底部脚标添加状态

	/************************************************** Constructors **************************************************/

	public LoadMoreListView(Context context) {
		// The chained constructor has already run setupView, so this call builds a second footer
		// and container and replaces the fields before any adapter attaches them.
		this(context, null);

		this.setupView();
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
		// setupView runs after super so getContext and the scroll-listener slot are ready.
		super(context, attrs, defStyleAttr);
		this.setupView();
	}

	/************************************************** OnScrollListener **************************************************/

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The outside listener is told first, so it sees every state change, including the one
		// that starts a load.
		if (ObjectUtils.isNotNull(onScrollListener)) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}

		// Loads only when scrolling stops, not on each frame of a fling.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// getCount includes the footer: with 20 rows and the footer, the count is 21, so the
			// last visible position must be 20, which means the footer is on screen.
			if (autoLoadEnabled && this.getLastVisiblePosition() == this.getCount() - 1) {// 滚动到最底部
				startLoadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (ObjectUtils.isNotNull(onScrollListener)) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in before super.setAdapter, the order ListView needs for footers on
		// older platform versions.
		if (!footerAdded) {
			footerAdded = true;
			this.addFooterView(footerContainer);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		// Only stores the listener instead of calling super, so the registration made in setupView
		// stays and this view forwards the callbacks.
		this.onScrollListener = onScrollListener;
	}

	/************************************************** Private Methods **************************************************/

	/**
	 * 设置布局
	 */
	private void setupView() {
		// Calls super to skip the override above, which would only store this view as the
		// forwarded listener.
		super.setOnScrollListener(this);

		loadMoreView = new LoadingFooterView(this.getContext());
		footerContainer = new LinearLayout(this.getContext());
		// The footer fills the container and is centred in it.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		footerContainer.addView(loadMoreView, layoutParams);
	}

	/**
	 * 初始化（重建底部布局，须在setAdapter之前调用）
	 */
	public void init() {
		// Must run before the first setAdapter: afterwards footerAdded blocks adding the new
		// container, while loadMoreView already refers to the new footer.
		this.setupView();
	}

	/**
	 * 添加空白头脚标,默认高度为0
	 */
	public void addEmptyHeader() {
		headerView = new View(this.getContext());
		// Zero height, so the header takes up no space while still counting as a list position.
		headerView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 0));
		this.addHeaderView(headerView);
	}

	/**
	 * 开始加载更多
	 */
	final void startLoadMore() {
		// A second call while a load is pending does nothing.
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
		// Without a connection it shows a toast and clears loading through stopLoadMore, so a
		// later scroll to the bottom can try again.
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
		// Resets the footer only if a load was marked, so extra calls have no effect.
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

		// Hiding pushes the footer out with a negative bottom padding equal to its height, for
		// example -60 for a 60-pixel footer; before layout getHeight is 0, so the padding is 0.
		if (!this.pullLoadEnabled) {
			loadMoreView.setBottomMargin(0);
			loadMoreView.hide();
			loadMoreView.setPadding(0, 0, 0, loadMoreView.getHeight() * (-1));
			loadMoreView.setOnClickListener(null);
		} else {
			// Clears any pending load so the next scroll to the bottom can start one.
			loading = false;

			loadMoreView.setPadding(0, 0, 0, 0);
			loadMoreView.show();
			loadMoreView.setState(LoadingFooterView.STATE_NORMAL);

			// Installs a click listener built with this view.
			loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
		}
	}

	/**
	 * 设置加载更多监听
	 **/
	public void setLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/************************************************** Interfaces **************************************************/

	/**
	 * 加载更多接口
	 **/
	public interface OnLoadMoreListener {

		/**
		 * Called from checkNetworkAndLoad when connected; the implementer must call stopLoadMore
		 * when done.
		 */
		public void onLoadMore();
	}

}
