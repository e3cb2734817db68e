package callback;

/**
 * The list owner of an LCBaseRecyclerView: pull to refresh, load more, and the no-data button.
 */
public interface ListRefreshListener {
    void onStart();

    void onRefresh();

    void onLoadMore();
}
