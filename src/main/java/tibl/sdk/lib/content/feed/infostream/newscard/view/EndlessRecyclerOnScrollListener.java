/*
 * Wraps an optional scroll listener and forwards each callback to it first. Unless the
 * PrireRaRecyclerView reports passive scrolling, it then reports scroll deltas and idle-time
 * visible positions to a RecyclerViewAdapter, and calls onLoadMore near the end of the list.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.d.d.d.d.infostream.widget.ViewUtils;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
	@Nullable
	private RecyclerView.OnScrollListener onScrollListener;

	private PrireRaRecyclerView mRv;

	/**
	 * A reused buffer that ViewUtils.getRvVisiblePosition fills each time scrolling settles; its
	 * four slots are passed to the adapter in order.
	 */
	private int[] mVisibleItemPosition = new int[4];

	public EndlessRecyclerOnScrollListener(PrireRaRecyclerView rv, RecyclerView.OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
		this.mRv = rv;
	}

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(recyclerView, newState);
		}
		if (!mRv.isScrollingPassive()) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				ViewUtils.getRvVisiblePosition(recyclerView, mVisibleItemPosition);
				RecyclerView.Adapter adapter = recyclerView.getAdapter();
				if (adapter instanceof RecyclerViewAdapter) {
					RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
					recyclerViewAdapter.notifyVisibleItemPositionChanged(recyclerView,
							mVisibleItemPosition[0], mVisibleItemPosition[1], mVisibleItemPosition[2], mVisibleItemPosition[3]);
				}
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager != null) {
					int visibleItemCount = layoutManager.getChildCount();
					int totalItemCount = layoutManager.getItemCount();
					if (visibleItemCount > 0) {
						// Slot 1 is compared with the item count. With 20 items, a value of 18 or
						// 19 calls onLoadMore, while 17 does not. Nothing fires while the layout
						// has no children.
						if (mVisibleItemPosition[1] >= totalItemCount - 2) {
							onLoadMore();
						}
					}

				}
			}
		}
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		if (onScrollListener != null) {
			onScrollListener.onScrolled(recyclerView, dx, dy);
		}
		if (!mRv.isScrollingPassive()) {
			RecyclerView.Adapter adapter = recyclerView.getAdapter();
			if (adapter instanceof RecyclerViewAdapter) {
				RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) adapter;
				recyclerViewAdapter.notifyScrolled(recyclerView, dx, dy);
			}
		}

	}

	/**
	 * Empty hook that subclasses override to fetch more items.
	 */
	protected void onLoadMore() {

	}
}
