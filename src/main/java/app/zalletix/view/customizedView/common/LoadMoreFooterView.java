package app.zalletix.view.customizedView.common;

import app.zalletix.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The list footer shown while the next page loads, when it failed and when there is no more.
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
