/*
 * Tracks a pull through the header text's layout height. While the list is at its top and not
 * refreshing, each move adds the finger's travel divided by 1.8. On release, a height above
 * mRefreshHeight starts a refresh and anything less collapses the header. Load-more starts from a
 * footer tap or from onScroll, both through startLoadMore, which allows one load at a time. The
 * caller ends each phase with stopRefresh or stopLoadMore; until then, new pulls and loads are
 * ignored.
 */
package com.selvotor.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotor.app.R;

/**
 * ListView with a pull-down header that asks for a refresh and a footer that asks for the next
 * page (by a tap, or by itself when auto-load is on and the user scrolls to the end).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private TextView mHeaderText, mFooterText;
	// Header height beyond which a release refreshes; the header stays this high while refreshing.
	private final int mRefreshHeight;
	private float mLastY = -1;
	private int mScrollState = SCROLL_STATE_IDLE;
	private boolean mPulling, mRefreshing, mLoading, mPullLoad, mAutoLoad;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// At density 2 this is 120 px; a single 270 px move gives 270 / 1.8 = 150, enough to
		// refresh on release.
		mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderText = (TextView) header.findViewById(R.id.xlistview_header_text);
		addHeaderView(header, null, false);
		View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterText = (TextView) footer.findViewById(R.id.xlistview_footer_text);
		mFooterText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		// Load-more stays off until setPullLoadEnable(true), which also shows the footer text.
		setPullLoadEnable(false);
		// Registered through super so this class receives scroll events; a later
		// setOnScrollListener call would replace it.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoad = enable;
		mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setAutoLoadEnable(boolean enable) {
		mAutoLoad = enable;
	}

	public void stopRefresh() {
		mRefreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterText.setText("加载更多");
	}

	private void startLoadMore() {
		if (mPullLoad && !mLoading && mListener != null) {
			mLoading = true;
			mFooterText.setText("正在加载...");
			mListener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderText.getLayoutParams();
		lp.height = Math.max(height, 0);
		mHeaderText.setLayoutParams(lp);
		// While refreshing, the text never changes; otherwise it says whether releasing now would
		// refresh.
		mHeaderText.setText(mRefreshing ? "正在刷新..." : height > mRefreshHeight ? "松开刷新" : "下拉刷新");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A drag that started on a row reaches here from its first intercepted move, without a down.
		if (mLastY == -1)
			mLastY = ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int height = mHeaderText.getLayoutParams().height;
			// height > 0 lets an upward move shrink a header that is already pulled out; the move
			// is consumed, so the list does not scroll at the same time.
			if (!mRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
				mPulling = true;
				setHeaderHeight(height + (int) (dy / 1.8f));
				return true;
			}
			break;
		// Any other action, such as up or cancel, ends the drag; only an up with a listener and
		// enough height refreshes, and the header then stays at mRefreshHeight.
		default:
			mLastY = -1;
			if (mPulling) {
				mPulling = false;
				if (ev.getAction() == MotionEvent.ACTION_UP && mListener != null
						&& mHeaderText.getLayoutParams().height > mRefreshHeight) {
					mRefreshing = true;
					setHeaderHeight(mRefreshHeight);
					mListener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
				// The list saw no moves: end its gesture without a row click.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
		onScroll(view, getFirstVisiblePosition(), getChildCount(), getCount());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Runs only while the user scrolls or flings, and once the last visible position reaches
		// the count, which includes the header and the footer.
		if (mAutoLoad && mScrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount)
			startLoadMore();
	}
}
