package callback;

/**
 * The list owner of an LCBaseRecyclerView: pull to refresh, load more, and the no-data button.
 */
public interface ListRefreshListener {
    void onReloadClick();

    void onRefresh();

    void onLoadMore();
}
