package com.belnelia.view.refreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnelia.student.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的ListView
 * 头部(head.xml)占第0行，底部(listfooter_more.xml)在最后一行
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	// 下拉状态
	private static final int DONE = 0;				// 未下拉
	private static final int PULL_TO_REFRESH = 1;	// 下拉中，未到松开刷新
	private static final int RELEASE_TO_REFRESH = 2;// 松开即刷新
	private static final int REFRESHING = 3;		// 正在刷新

	private static final int RATIO = 3;				// 手指移动距离与头部下拉距离之比

	private View mHeadView;
	private TextView mTvHeadTips;
	private TextView mTvHeadLastUpdated;
	private ProgressBar mPbHead;
	private int mHeadHeight;

	private View mFootView;
	private TextView mTvFootMore;
	private ProgressBar mPbFoot;

	private int mState = DONE;
	private boolean mIsRecored = false;		// 本次触摸是否已记录起点
	private int mStartY;

	private boolean mCanLoadMore = true;	// 是否还能加载更多
	private boolean mIsLoadingMore = false;	// 是否正在加载更多

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;
	private AbsListView.OnScrollListener mOnScrollListener;	// 使用者设置的滚动监听

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		// 头部
		mHeadView = inflater.inflate(R.layout.head, null);
		mTvHeadTips = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mTvHeadLastUpdated = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		mPbHead = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mHeadView.measure(spec, spec);
		mHeadHeight = mHeadView.getMeasuredHeight();
		mHeadView.setPadding(0, -mHeadHeight, 0, 0);
		addHeaderView(mHeadView, null, false);

		// 底部
		mFootView = inflater.inflate(R.layout.listfooter_more, null);
		mTvFootMore = (TextView) mFootView.findViewById(R.id.load_more);
		mPbFoot = (ProgressBar) mFootView.findViewById(R.id.pull_to_refresh_progress);
		mFootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFootView, null, false);

		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// 自身要监听滚动到底部，使用者的监听由这里转发
		mOnScrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在最后一行时加载更多
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || mRefreshListener == null) {
			return super.onTouchEvent(ev);
		}
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getFirstVisiblePosition() == 0) {
				mIsRecored = true;
				mStartY = y;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (!mIsRecored && getFirstVisiblePosition() == 0) {
				mIsRecored = true;
				mStartY = y;
			}
			if (mIsRecored && mState != REFRESHING && !mIsLoadingMore) {
				int distance = (y - mStartY) / RATIO;
				if (distance >= mHeadHeight) {
					setState(RELEASE_TO_REFRESH);
				} else if (distance > 0) {
					setState(PULL_TO_REFRESH);
				} else {
					setState(DONE);
				}
				if (mState != DONE) {
					mHeadView.setPadding(0, distance - mHeadHeight, 0, 0);
					setSelection(0);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mState == RELEASE_TO_REFRESH) {
				setState(REFRESHING);
				mRefreshListener.onRefresh();
			} else if (mState == PULL_TO_REFRESH) {
				setState(DONE);
			}
			mIsRecored = false;
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 按状态设置头部
	 */
	private void setState(int state) {
		if (mState == state) {
			return;
		}
		mState = state;
		switch (state) {
		case PULL_TO_REFRESH:
			mPbHead.setVisibility(View.GONE);
			mTvHeadTips.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			mPbHead.setVisibility(View.GONE);
			mTvHeadTips.setText("松开刷新");
			break;
		case REFRESHING:
			mPbHead.setVisibility(View.VISIBLE);
			mTvHeadTips.setText("正在刷新...");
			mHeadView.setPadding(0, 0, 0, 0);
			break;
		default:
			mPbHead.setVisibility(View.GONE);
			mTvHeadTips.setText("下拉刷新");
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
			break;
		}
	}

	/**
	 * 开始加载更多
	 */
	private void startLoadMore() {
		if (!mCanLoadMore || mIsLoadingMore || mState == REFRESHING || mLoadMoreListener == null) {
			return;
		}
		mIsLoadingMore = true;
		mPbFoot.setVisibility(View.VISIBLE);
		mTvFootMore.setText("正在加载...");
		mLoadMoreListener.onLoadMore();
	}

	/**
	 * 刷新完成，收起头部
	 */
	public void onRefreshComplete() {
		if (mState == REFRESHING) {
			mTvHeadLastUpdated.setText("最近更新：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			mTvHeadLastUpdated.setVisibility(View.VISIBLE);
		}
		setState(DONE);
	}

	/**
	 * 加载更多完成
	 */
	public void onLoadMoreComplete() {
		mIsLoadingMore = false;
		updateFoot();
	}

	/**
	 * 设置是否还能加载更多
	 */
	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		if (!mIsLoadingMore) {
			updateFoot();
		}
	}

	private void updateFoot() {
		mPbFoot.setVisibility(View.GONE);
		mTvFootMore.setText(mCanLoadMore ? "点击加载更多" : "没有更多数据了");
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
		mLoadMoreListener = loadMoreListener;
	}

	/**
	 * 下拉刷新监听
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * 加载更多监听
	 */
	public interface OnLoadMoreListener {
		public void onLoadMore();
	}
}
