package com.selvaro.localplayer;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.selvaro.localplayer.model.ViewMode;

/** 按当前显示模式给出网格或列表 Presenter；切换模式时 Adapter 不变。 */
public class DynamicFilePresenterSelector extends PresenterSelector {

    private final ThumbnailGridPresenter mGridPresenter = new ThumbnailGridPresenter();
    private final DetailListPresenter mListPresenter = new DetailListPresenter();
    private ViewMode mViewMode = ViewMode.LIST;

    public void setViewMode(ViewMode mode) {
        mViewMode = mode;
    }

    public void setOnItemClickListener(FileItemClickListener listener) {
        mGridPresenter.setOnItemClickListener(listener);
        mListPresenter.setOnItemClickListener(listener);
    }

    @Override
    public Presenter getPresenter(Object item) {
        return mViewMode == ViewMode.GRID ? mGridPresenter : mListPresenter;
    }
}
