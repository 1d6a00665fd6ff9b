/*
 * Browses the media files of one storage volume in a leanback grid of one or more columns; the
 * volume is given as a file path, a MediaStore location or a SAF tree location. openDirectoryPath
 * sets the path and title, and loadFiles bumps mLoadToken and scans on a new thread.
 * publishLoadedFiles then runs on the main thread, drops stale results, sorts the rest and fills
 * mItems and mAdapter in the same order. Entered folders are pushed on mRestorePathStack so
 * handleBackPressed can return to the parent and refocus the child. An empty folder on a volume
 * MediaStore cannot read offers a SAF grant that replaces the root.
 */
package com.selvaro.localplayer;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.ViewHolderTask;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.Logger2;
import app.dlna.DlnaUtils;
import app.ui.BaseActivity;

import com.selvaro.localplayer.model.BDMVResolver;
import com.selvaro.localplayer.model.FileItem;
import com.selvaro.localplayer.model.MediaType;
import com.selvaro.localplayer.model.SortBy;
import com.selvaro.localplayer.model.ViewMode;
import com.selvaro.localplayer.storage.MediaFileScanner;
import com.selvaro.localplayer.storage.MediaStoreBrowser;
import com.selvaro.localplayer.storage.MediaStoreVolumeProbe;
import com.selvaro.localplayer.storage.SafBrowser;
import com.selvaro.localplayer.storage.SafLocations;
import com.selvaro.localplayer.storage.SafPickerLauncher;
import com.selvaro.localplayer.storage.SafRootStore;
import com.selvaro.localplayer.storage.StorageRouter;
import com.selvaro.localplayer.storage.StorageVolumeHelper;
import com.selvaro.localplayer.storage.StorageVolumeInfo;
import com.selvaro.localplayer.storage.UsbStorageReceiver;
import com.selvaro.localplayer.storage.UsbStorageWatcher;
import com.selvaro.localplayer.thumbnail.MediaThumbnailPrecacheManager;
import com.selvaro.localplayer.util.FileSorter;
import com.selvaro.localplayer.util.RemoteKeyUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.basicgo.unicast.R;

/**
 * 本地文件浏览（USB / SD 卡）
 * 使用 VerticalGridView + DynamicFilePresenterSelector 统一列表和网格显示
 * 列表/网格切换时只需重建 Presenter，不需重建 Adapter
 * 长按 OK 键弹出菜单：列表/网格、排序方式、升序/降序
 */
public class UsbMediaActivity extends BaseActivity
        implements MediaBrowserMenuDialog.Listener, MediaThumbnailPrecacheManager.Listener{

    private static final Logger2 log = DlnaUtils.getRendererWithName(UsbMediaActivity.class.getSimpleName());

    /** 指定挂载卷根目录 */
    public static final String EXTRA_ROOT_PATH = "extra_root_path";
    /** 卷 ID */
    public static final String EXTRA_VOLUME_ID = "extra_volume_id";
    /** 卷名称用于展示 */
    public static final String EXTRA_VOLUME_DESC = "extra_volume_desc";
    /**
     * Grid cell width and fixed container padding, both in dp, used by gridColumns to fit as many
     * cells across the screen as it allows.
     */
    private static final int GRID_COLUMN_WIDTH_DP = 186;
    private static final int GRID_CONTAINER_PADDING_DP = 28;
    /**
     * Delay after ACTION_DOWN before a finger that has not moved counts as a long press; the menu
     * itself opens only on the ACTION_UP that follows.
     */
    private static final long TOUCH_LONG_PRESS_MS = 500;

    private VerticalGridView mGrid;
    private TextView mPathView;
    private TextView mEmptyView;
    private View mLoadingView;

    /**
     * Root of the volume being browsed, where back navigation stops and finishes the activity. It
     * may be a file path, a MediaStore location or a SAF location, and it changes when a SAF grant
     * is applied.
     */
    private String mVolumeRoot;
    private String mVolumeDesc = "";
    /**
     * Directory now shown; it is set before each load starts, so the title and any back press
     * refer to it even while the scan is still running.
     */
    private String mCurrentPath;
    private ViewMode mViewMode = ViewMode.LIST;
    private SortBy mSortBy = SortBy.NAME;
    private boolean mAscending = true;

    /**
     * Sorted copy of what mAdapter holds, in the same order, so an index found here (as in
     * onThumbnailReady) addresses the same row in the adapter.
     */
    private final List<FileItem> mItems = new ArrayList<FileItem>();
    // 子目录入栈：返回上级时用于恢复焦点
    private final ArrayDeque<String> mRestorePathStack = new ArrayDeque<String>();
    /**
     * Picks list or grid presenters for each row; switching mode reconfigures it instead of
     * building a new adapter.
     */
    private DynamicFilePresenterSelector mSelector;
    private ArrayObjectAdapter mAdapter;

    // 异步加载：递增 token，onDestroy/切换目录时置 stale，回调丢弃过期结果
    private int mLoadToken;

    // 管理 SAF 直达向导是否已展示，避免空目录重复弹窗
    private boolean mSafGuideShown;

    /**
     * Main-looper handler that brings scan results back from the worker thread and times touch
     * long presses.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OkLongPressHelper mOkLongPressHelper;
    private UsbStorageWatcher mUsbWatcher;

    /**
     * Touch long-press state: the down point, whether the finger left the touch slop, and whether
     * the timeout has fired. Each ACTION_DOWN resets all of it.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    private boolean mTouchMoved;
    private boolean mTouchLongFired;
    /**
     * Kept in a field so the same instance can be removed from the handler on move, up and cancel.
     */
    private final Runnable mTouchLongPressRunnable = this::onTouchLongPressTimeout;

    /**
     * 扫描目录获取文件列表（在后台线程运行）
     */
    private void scanDirectoryInBackground(final String dir, int token, String restorePath) {
        // 回调用于判断本次加载是否已过期
        List<FileItem> files = MediaFileScanner.listMediaFiles(this, dir, () -> isStaleLoadToken(token));
        
        // publishLoadedFiles sorts the files with the order chosen by then, and checks the token
        // again on the main thread, because a newer load may start before this runs.
        mMainHandler.post(() -> publishLoadedFiles(token, files, dir, restorePath));
        
    }

    /**
     * Stores view mode and sort key as their int values plus the direction; apply() updates memory
     * at once and writes to disk in the background.
     */
    private void savePreferences() {
        getSharedPreferences("usb_media_prefs", MODE_PRIVATE)
                .edit()
                .putInt("view_mode", mViewMode.value)
                .putInt("sort_by", mSortBy.value)
                .putBoolean("sort_asc", mAscending)
                .apply();
    }

    private void loadPreferences() {
        SharedPreferences prefs =
                getSharedPreferences("usb_media_prefs", MODE_PRIVATE);
        // Defaults match the field initialisers, so a first run shows a list sorted by name in
        // ascending order.
        mViewMode = ViewMode.fromValue(prefs.getInt("view_mode", ViewMode.LIST.value));
        mSortBy = SortBy.fromValue(prefs.getInt("sort_by", SortBy.NAME.value));
        mAscending = prefs.getBoolean("sort_asc", true);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise the selected position is read before
     * rebinding, because rebinding and changing the column count can move the selection.
     */
    private void applyViewMode(ViewMode mode, boolean restoreFocus) {
        if (mode != mViewMode) {
            int focusIdx = mGrid.getSelectedPosition();
            mViewMode = mode;
            mSelector.setViewMode(mode);
            // Rebinds every row so each goes back through the selector, which now picks presenters
            // for the new mode.
            mAdapter.notifyArrayItemRangeChanged(0, mAdapter.size());
            // Column count must follow the mode: one column for a list, gridColumns() for a grid.
            mGrid.setNumColumns(mode == ViewMode.GRID ? gridColumns() : 1);
            savePreferences();
            log.debug("view mode -> " + mode + ", restoring focus index=" + focusIdx);
            if (restoreFocus && mAdapter.size() > 0) {
                // Clamps to the last row; for example, focus 12 with 10 items gives 9.
                int idx = Math.min(focusIdx, mAdapter.size() - 1);
                // The task focuses the row's view only when it receives a holder that has a view.
                mGrid.s0(idx, new ViewHolderTask() {
                    @Override
                    public void run(RecyclerView.ViewHolder vh) {
                        if (vh != null && vh.itemView != null) {
                            View target = vh.itemView;
                            target.requestFocus();
                        }
                    }
                });
                // Also focuses the grid itself so key navigation stays inside the list.
                mGrid.requestFocus();
            }
        }
    }

    /**
     * Saves the new order, re-sorts mItems in place, then refills the adapter from mItems so both
     * keep the same order.
     */
    private void applySort(SortBy sortBy, boolean ascending) {
        mSortBy = sortBy;
        mAscending = ascending;
        savePreferences();
        // Taken before sorting, because the selected position refers to the old order.
        FileItem current = getSelectedItem();
        FileSorter.sort(mItems, mSortBy, mAscending);
        mAdapter.clear();
        mAdapter.addAll(0, mItems);
        // Looks the item up by path in the new order. For example, a, b, c ascending with a
        // selected at 0 becomes c, b, a descending, and focus moves to 2; -1 leaves focus alone.
        int restoredIndex = current == null ? -1 : FileSorter.indexOfPath(mItems, current.getPath());
        log.debug("sort by=" + sortBy + " asc=" + ascending + ", restore index=" + restoredIndex);
        if (restoredIndex >= 0) {
            mGrid.s0(restoredIndex, new ViewHolderTask() {
                @Override
                public void run(RecyclerView.ViewHolder vh) {
                    if (vh != null && vh.itemView != null) {
                        View target = vh.itemView;
                        target.requestFocus();
                    }
                }
            });
            mGrid.requestFocus();
        }
    }

    /**
     * Returns the FileItem at the grid's selected position. Returns null when nothing is selected,
     * when the position is outside the adapter, or when the entry is not a FileItem.
     */
    private FileItem getSelectedItem() {
        int position = mGrid.getSelectedPosition();
        if (position < 0 || position >= mAdapter.size()) {
            return null;
        }
        Object item = mAdapter.get(position);
        return item instanceof FileItem ? (FileItem) item : null;
    }

    /**
     * Converts screen width and side margins from pixels to dp, subtracts them and the container
     * padding, then divides by the cell width using integer division, with a minimum of 1. For
     * example, 1920 px at density 2 is 960 dp; 48 px margins on each side add up to 48 dp, so 960
     * - 48 - 28 = 884, and 884 / 186 = 4 columns.
     */
    private int gridColumns() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        int availableWidthDp = Math.round(getResources().getDisplayMetrics().widthPixels / density);
        float sideSpaceDp = getResources().getDimension(R.dimen.usb_grid_margin_start)
                + getResources().getDimension(R.dimen.usb_grid_margin_end);
        int totalWidthDp = availableWidthDp - Math.round(sideSpaceDp / density)
                - GRID_CONTAINER_PADDING_DP;
        return Math.max(1, totalWidthDp / GRID_COLUMN_WIDTH_DP);
    }

    /**
     * Makes a SAF tree the new root. The restore stack is cleared because its paths belong to the
     * previous root, and the guide flag is set so an empty tree does not prompt again.
     */
    private void switchToSafRoot(SafRootStore.Row row) {
        mSafGuideShown = true;
        mRestorePathStack.clear();
        mVolumeRoot = row.location();
        applySafVolumeDisplayName(row);
        log.debug("switch root -> " + mVolumeRoot + " desc=" + mVolumeDesc);
        openDirectory(mVolumeRoot);
    }

    /** 进入 SAF Root 后同步展示名。 */
    private void applySafVolumeDisplayName(SafRootStore.Row row) {
        // Name precedence: first the description of a known volume whose uuid matches the grant,
        // compared without case. Failing that, the grant's own display name, but only when no
        // description is set yet. Otherwise mVolumeDesc is kept.
        String desc = null;
        if (!TextUtils.isEmpty(row.volumeUuid)) {
            for (StorageVolumeInfo vol : StorageVolumeHelper.getAllVolumes(this)) {
                if (row.volumeUuid.equalsIgnoreCase(vol.uuid)
                        && !TextUtils.isEmpty(vol.description)) {
                    desc = vol.description;
                    break;
                }
            }
        }
        if (desc == null && TextUtils.isEmpty(mVolumeDesc)) {
            desc = row.displayName;
        }
        if (!TextUtils.isEmpty(desc)) {
            mVolumeDesc = desc;
        }
    }

    /**
     * Clears both lists and shows the loading view before the worker starts, so the old listing
     * never mixes with the new one.
     */
    private void loadFiles(String dir, String selectPath) {
        MediaThumbnailPrecacheManager.get().onDirectoryChanged();

        // Each load gets a new token. A scan started earlier, such as token 3 when another folder
        // has since opened as token 4, is ignored both while scanning and when its result is
        // published.
        final int t = ++mLoadToken;
        mAdapter.clear();
        mItems.clear();
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);

        new Thread(() -> scanDirectoryInBackground(dir, t, selectPath)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_media);

        mGrid = (VerticalGridView) findViewById(R.id.usb_grid);
        mPathView = (TextView) findViewById(R.id.usb_path);
        mEmptyView = (TextView) findViewById(R.id.usb_empty);
        mLoadingView = findViewById(R.id.usb_loading);
        // 点击空态提示打开 SAF 引导
        mEmptyView.setOnClickListener(this::onEmptyViewClicked);

        // 初始化长按 OK 键检测（处理所有按键）
        View decor = getWindow().getDecorView();
        // The helper is given openBrowserMenu as its callback; dispatchKeyEvent hands it each key
        // event first.
        mOkLongPressHelper = new OkLongPressHelper(decor, this::openBrowserMenu);

        // 初始化缩略图预缓存
        MediaThumbnailPrecacheManager.get().init(this);

        // 从 SharedPreferences 加载显示模式和排序
        loadPreferences();

        // 动态创建 Presenter Selector
        mSelector = new DynamicFilePresenterSelector();
        // Row clicks from every presenter are routed to dispatchItemClick.
        mSelector.setOnItemClickListener(this::dispatchItemClick);
        // Preferences must be loaded before this line and the column count below, or the first
        // layout would use the defaults.
        mSelector.setViewMode(mViewMode);

        mAdapter = new ArrayObjectAdapter(mSelector);

        // 通过 ItemBridgeAdapter 将 ObjectAdapter 接入 VerticalGridView
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(mAdapter);
        mGrid.setAdapter(bridgeAdapter);
        mGrid.setNumColumns(mViewMode == ViewMode.GRID ? gridColumns() : 1);

        // Intent 传入的卷信息
        String desc = getIntent().getStringExtra(EXTRA_VOLUME_DESC);
        if (!TextUtils.isEmpty(desc)) {
            mVolumeDesc = desc;
        }
        String rootFromExtra = getIntent().getStringExtra(EXTRA_ROOT_PATH);
        // 未传 EXTRA_ROOT_PATH 时须解析默认根目录
        String root = TextUtils.isEmpty(rootFromExtra)
                ? resolveDefaultRoot() : rootFromExtra;
        // An explicit root is kept as given unless a stored SAF grant covers it; in that case the
        // SAF tree location is used and the volume name may be replaced.
        if (!TextUtils.isEmpty(rootFromExtra)) {
            root = preferSafIfVolumeUnusable(rootFromExtra);
        }
        // SAF / MediaStore 路径不走 File.isDirectory 校验
        boolean rootOk = !TextUtils.isEmpty(root)
                && (StorageRouter.isMediaStoreLocation(root)
                || SafLocations.isSafLocation(root)
                || new File(root).isDirectory());
        // An empty root, or a plain path that is not a directory, ends the activity with a toast
        // before any browsing starts.
        if (!rootOk) {
            Toast.makeText(this, R.string.usb_media_not_available, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        mVolumeRoot = root;

        // 诊断：输出存储模式和卷信息
        log.debug("storage mode=" + StorageRouter.mode(this) + " root=" + root);
        MediaStoreVolumeProbe.logAllVolumes(this);

        // Android 13+ 注册系统返回回调
        registerBackHandler();

        // First load; selectPath is null, so focus goes to the first item.
        openDirectory(root);
    }

    /**
     * 入口未指定 Root 时解析默认挂载点。
     * <p>非 MediaStore 模式下优先第一个可移除卷。</p>
     */
    private String resolveDefaultRoot() {
        // In MediaStore mode the order is: the first MediaStore root, swapped for its SAF tree
        // when its volume has a stored grant; then, when there are no MediaStore roots, the first
        // SAF root; then MediaStoreBrowser.defaultRoot.
        if (StorageRouter.isMediaStore(this)) {
            java.util.List<MediaStoreBrowser.Root> mediaRoots = MediaStoreBrowser.listRoots(this);
            if (!mediaRoots.isEmpty()) {
                MediaStoreBrowser.Root first = mediaRoots.get(0);
                String volumeName = StorageRouter.volumeOf(first.location);
                SafRootStore.Row grant = SafRootStore.findByVolumeUuid(this, volumeName);
                if (grant != null) {
                    if (!TextUtils.isEmpty(first.description)) {
                        mVolumeDesc = first.description;
                    }
                    applySafVolumeDisplayName(grant);
                    log.debug("root: 卷 " + volumeName + " 已授权 SAF，改用 SAF 根 " + grant.treeUri);
                    return grant.location();
                }
                if (MediaStoreVolumeProbe.isVolumeUsable(this, volumeName)) {
                    if (!TextUtils.isEmpty(first.description)) {
                        mVolumeDesc = first.description;
                    }
                    return first.location;
                }
                if (!TextUtils.isEmpty(first.description)) {
                    mVolumeDesc = first.description;
                }
                return first.location;
            }
            java.util.List<MediaStoreBrowser.Root> safRoots =
                    SafBrowser.listRoots(this);
            if (!safRoots.isEmpty()) {
                mVolumeDesc = safRoots.get(0).description;
                return safRoots.get(0).location;
            }
            return MediaStoreBrowser.defaultRoot(this);
        }
        // Outside MediaStore mode the order is: the first mounted removable volume, else the
        // primary volume if its path is accessible, else the external storage directory.
        java.util.List<StorageVolumeInfo> removable =
                StorageVolumeHelper.getMountedRemovableVolumes(this);
        if (!removable.isEmpty()) {
            StorageVolumeInfo vol = removable.get(0);
            if (vol.description != null) {
                mVolumeDesc = vol.description;
            }
            return vol.path;
        }
        StorageVolumeInfo primary = StorageVolumeHelper.getPrimaryVolume(this);
        if (primary != null && primary.hasAccessiblePath()) {
            if (primary.description != null) {
                mVolumeDesc = primary.description;
            }
            return primary.path;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 有 SAF 授权时直接切到 tree；无授权时原样返回 legacy 根。
     */
    private String preferSafIfVolumeUnusable(String legacyRoot) {
        // Returns the SAF tree location whenever a grant is stored for this root, and the root
        // unchanged otherwise.
        SafRootStore.Row grant = SafRootStore.findForStorageRoot(this, legacyRoot);
        if (grant == null) {
            return legacyRoot;
        }
        applySafVolumeDisplayName(grant);
        log.debug("root: 卷已授权 SAF，改用 SAF 根 " + grant.treeUri);
        return grant.location();
    }

    /**
     * Android 13+ 注册系统预测性返回回调
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    private void registerBackHandler() {
        // Before API 33 no callback is registered; back then arrives through onBackPressed or
        // onKeyUp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        // A failure to register is logged and otherwise ignored, leaving the key handlers to
        // handle back.
        try {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    this::handleBackPressed);
        } catch (Throwable e) {
            log.error("register back handler failed: " + e);
        }
    }

    private void openDirectory(String dir) {
        openDirectoryPath(dir, null);
    }

    // selectPath 非空时加载完成后定位到该项
    private void openDirectoryPath(String dir, String selectPath) {
        // Path and title change at once, before the scan finishes.
        mCurrentPath = dir;
        updateTitle();
        loadFiles(dir, selectPath);
    }

    /**
     * Shows the volume name followed by the path inside it, such as "USB Disk / Movies/Kids" for a
     * MediaStore or SAF location. A plain path shows "USB Disk   (/mnt/usb)" at the root, and the
     * bare path below the root or when no name is known.
     */
    private void updateTitle() {
        // MediaStore 分类浏览：拼接 desc + 相对路径。
        if (StorageRouter.isMediaStoreLocation(mCurrentPath)) {
            String rel = StorageRouter.relativeOf(mCurrentPath);
            String desc = TextUtils.isEmpty(rel) ? mVolumeDesc : mVolumeDesc + " / " + rel;
            mPathView.setText(desc);
            return;
        }
        // SAF 分支：用 desc + 卷内相对路径 展示；无相对路径时只显示 desc
        if (SafLocations.isSafLocation(mCurrentPath)) {
            String rel = SafLocations.relativeOf(mCurrentPath);
            String desc = TextUtils.isEmpty(rel) ? mVolumeDesc : mVolumeDesc + " / " + rel;
            mPathView.setText(desc);
            return;
        }
        if (!TextUtils.isEmpty(mVolumeDesc) && TextUtils.equals(mCurrentPath, mVolumeRoot)) {
            mPathView.setText(mVolumeDesc + "   (" + mCurrentPath + ")");
        } else {
            mPathView.setText(mCurrentPath);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        // The menu key opens the same menu as a long OK press and is consumed.
        if (RemoteKeyUtils.isMenuKey(keyCode)) {
            openBrowserMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back and Escape act on release rather than on press, and are consumed so the default
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            handleBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The long-press helper sees every key first; anything it consumes never reaches the views
        // or onKeyDown/onKeyUp.
        if (mOkLongPressHelper != null && mOkLongPressHelper.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Detects a touch long press alongside normal dispatch: down starts the timer, moving past
        // the touch slop cancels it, and the menu opens on the up that follows a fired timer.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = ev.getX();
                mTouchDownY = ev.getY();
                mTouchMoved = false;
                mTouchLongFired = false;
                mMainHandler.removeCallbacks(mTouchLongPressRunnable);
                mMainHandler.postDelayed(mTouchLongPressRunnable, TOUCH_LONG_PRESS_MS);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mTouchMoved) {
                    // Distance is measured in a straight line from the down point; for example, a
                    // drift of 6 px by 8 px is 10 px and cancels only when the slop is below 10.
                    float slop = ViewConfiguration.get(this).getScaledTouchSlop();
                    double distance = Math.hypot(ev.getX() - mTouchDownX,
                            ev.getY() - mTouchDownY);
                    if (distance > slop) {
                        mTouchMoved = true;
                        mMainHandler.removeCallbacks(mTouchLongPressRunnable);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mMainHandler.removeCallbacks(mTouchLongPressRunnable);
                if (mTouchLongFired) {
                    mTouchLongFired = false;
                    // Returning true keeps the up from reaching the views, so the long press does
                    // not also click the row under the finger.
                    openBrowserMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mMainHandler.removeCallbacks(mTouchLongPressRunnable);
                mTouchLongFired = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Climbs one level unless already at the root. For example, after entering /mnt/usb/Movies
     * from /mnt/usb, the pop yields /mnt/usb/Movies, and the parent load focuses that folder.
     */
    private void handleBackPressed() {
        log.debug("back: current=" + mCurrentPath + " root=" + mVolumeRoot);
        if (mCurrentPath != null && !TextUtils.equals(mVolumeRoot, mCurrentPath)) {
            // Popped before the parent is known, so the entry is used up even when the parent
            // turns out to be null and the activity finishes.
            String selectPath = mRestorePathStack.isEmpty() ? null : mRestorePathStack.pop();
            // 计算父目录
            String parent;
            if (StorageRouter.isMediaStoreLocation(mCurrentPath)) {
                parent = MediaStoreBrowser.parentOf(mCurrentPath);
            } else if (SafLocations.isSafLocation(mCurrentPath)) {
                parent = SafLocations.parentOf(mCurrentPath);
            } else {
                // For a plain path the parent must still be a directory; otherwise parent stays
                // null and the activity finishes.
                File parentFile = new File(mCurrentPath).getParentFile();
                parent = (parentFile != null && parentFile.isDirectory())
                        ? parentFile.getAbsolutePath() : null;
            }
            if (parent != null) {
                openDirectoryPath(parent, selectPath);
                return;
            }
        }
        // 已在根目录或无父目录时结束
        finish();
    }

    /**
     * Cancels pending thumbnails, then routes the item. MediaStore or SAF folders open directly,
     * and file-system folders are checked for a BDMV main feature off the main thread. Audio opens
     * the audio player and other media the video player, both given the current folder and the
     * chosen file. Any other item is ignored.
     */
    private void dispatchItemClick(final FileItem item, View view) {
        // 取消所有缩略图请求，进入子目录/启播放器前释放通道
        MediaThumbnailPrecacheManager.get().cancelAll();

        if (item.isFolder()) {
            // MediaStore / SAF 目录直接进入
            if (StorageRouter.isMediaStoreLocation(item.getPath())
                    || SafLocations.isSafLocation(item.getPath())) {
                // Pushed so that coming back from this folder can refocus it.
                mRestorePathStack.push(item.getPath());
                openDirectory(item.getPath());
                return;
            }
            // 文件目录：后台解析 BDMV 主片，有则直接播放，否则进入目录
            new Thread(() -> {
                // BDMV resolving reads the folder on disk, so it runs on its own thread and hands
                // its result back through runOnUiThread.
                FileItem mainFeature = BDMVResolver.get().resolveMainFeature(new File(item.getPath()));
                runOnUiThread(() -> onFolderResolved(mainFeature, item));
            }).start();
        } else if (item.getMediaType() == MediaType.AUDIO) {
            log.debug("launch audio player: " + item.getPath());
            // 传 dir + start 给本地音频播放器
            Intent intent = new Intent(this, LocalAudioPlayerActivity.class);
            intent.putExtra("extra_dir_path", mCurrentPath);
            intent.putExtra("extra_start_path", item.getPath());
            startActivity(intent);
        } else if (item.isMediaFile()) {
            log.debug("launch player: " + item.getPath() + " type=" + item.getMediaType());
            // 传 dir + start 给 MediaPlayerActivity
            Intent intent = new Intent(this, MediaPlayerActivity.class);
            intent.putExtra("extra_dir_path", mCurrentPath);
            intent.putExtra("extra_start_path", item.getPath());
            startActivity(intent);
        }
    }

    /**
     * Ignores results that arrive after the activity is finishing or destroyed. A found main
     * feature plays alone, with its own parent as the folder; otherwise the folder is entered like
     * any other.
     */
    private void onFolderResolved(FileItem mainFeature, FileItem folder) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mainFeature != null) {
            log.debug("launch BDMV main feature: " + mainFeature.getPath());
            Intent intent = new Intent(this, MediaPlayerActivity.class);
            intent.putExtra("extra_dir_path", mainFeature.getParentPath());
            intent.putExtra("extra_start_path", mainFeature.getPath());
            intent.putExtra("extra_play_single", true);
            startActivity(intent);
            return;
        }
        mRestorePathStack.push(folder.getPath());
        openDirectory(folder.getPath());
    }

    /**
     * Compared against the current counter, which both loadFiles and onDestroy increase.
     */
    private boolean isStaleLoadToken(int token) {
        return token != mLoadToken;
    }

    /**
     * Sets the flag only when the finger has not moved; dispatchTouchEvent opens the menu on the
     * next ACTION_UP.
     */
    private void onTouchLongPressTimeout() {
        if (mTouchMoved) {
            return;
        }
        mTouchLongFired = true;
    }

    /**
     * 扫描完成后恢复焦点（无过渡动效）
     */
    private void publishLoadedFiles(int token, List<FileItem> files,
            String dir, String selectPath) {
        if (token != mLoadToken) {
            return; // stale：已切目录或 Activity 已销毁，丢弃
        }
        // Files are sorted with the sort order in effect at publish time, then appended to both
        // lists, which loadFiles left empty.
        mLoadingView.setVisibility(View.GONE);

        FileSorter.sort(files, mSortBy, mAscending);
        mItems.addAll(files);
        mAdapter.addAll(0, files);

        if (files.isEmpty()) {
            mEmptyView.setText(R.string.usb_media_empty);
            // 卷不可通过 MediaStore 访问：提供入口引导 SAF 授权
            String volume = StorageRouter.volumeOf(dir);
            // The guide applies only when the directory's volume is known and MediaStore reports
            // it unusable. Only then are the empty view's focusable and clickable flags set, so
            // clicking it reopens the guide.
            boolean needSafGuide = volume != null
                    && !MediaStoreVolumeProbe.isVolumeUsable(this, volume);
            mEmptyView.setFocusable(needSafGuide);
            mEmptyView.setClickable(needSafGuide);
            // Opened automatically only once, since mSafGuideShown stays set; posting it to the
            // empty view lets this publish finish first.
            if (needSafGuide && !mSafGuideShown) {
                mSafGuideShown = true;
                mEmptyView.post(this::openSafGuide);
            }
        }
        mEmptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);

        if (!files.isEmpty()) {
            // Focus goes to selectPath when it is found in the sorted list, else to the first
            // item.
            int focusIndex = -1;
            if (selectPath != null) {
                focusIndex = FileSorter.indexOfPath(files, selectPath);
            }
            if (focusIndex < 0) {
                focusIndex = 0;
            }
            mGrid.setSelectedPosition(focusIndex);
            mGrid.requestFocus();
        }
    }

    private void onEmptyViewClicked(View v) {
        openSafGuide();
    }

    /**
     * 打开 SAF 目录直达引导。
     * 确认后调用 {@link #triggerSafPicker()}，取消仅记录日志。
     */
    private void openSafGuide() {
        // Skips a dying activity, and skips a second copy when a dialog tagged saf_guide is
        // already attached, as when the automatic and clicked paths meet.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("saf_guide") != null) {
            return;
        }
        SafGuideDialog dialog = SafGuideDialog.newInstance();
        dialog.setListener(new SafGuideDialog.Listener() {
            @Override public void onSafGuideConfirm() {
                triggerSafPicker();
            }

            @Override public void onSafGuideCancel() {
                log.debug("saf guide cancelled");
            }
        });
        dialog.show(getSupportFragmentManager(), "saf_guide");
    }

    /** 启动 SAF 目录选择；结果在 onActivityResult 中处理，成功后切到 SAF Root。 */
    private void triggerSafPicker() {
        // 以卷根（无则当前目录）所在的卷作为参数
        String seedLegacy = mVolumeRoot != null ? mVolumeRoot : mCurrentPath;
        String volume = StorageRouter.volumeOf(seedLegacy);
        try {
            Intent intent = SafPickerLauncher.buildIntent(
                    this, volume);
            // Request code 23041 is the only one onActivityResult handles; the two values must
            // stay equal.
            startActivityForResult(intent, 23041);
            log.debug("launch SAF picker: volume=" + volume);
        } catch (Throwable e) {
            // A failure to build or start the picker is logged and shown as a toast.
            log.error("launch SAF picker failed: " + e);
            Toast.makeText(this, R.string.saf_grant_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 23041) return;
        if (resultCode != RESULT_OK) {
            log.debug("saf picker cancelled (resultCode=" + resultCode + ")");
            return;
        }
        // A null row means the result could not be stored as a grant, and the browser stays where
        // it is.
        SafRootStore.Row row = SafRootStore.handleResult(this, data);
        if (row == null) {
            Toast.makeText(this, R.string.saf_grant_failed, Toast.LENGTH_LONG).show();
            return;
        }
        log.debug("saf root stored: " + row.treeUri + " uuid=" + row.volumeUuid
                + " name=" + row.displayName);
        Toast.makeText(this,
                getString(R.string.saf_granted_fmt, row.displayName),
                Toast.LENGTH_LONG).show();
        // Success re-roots the browser at the granted tree.
        switchToSafRoot(row);
    }

    private void openBrowserMenu() {
        // The dialog gets the current mode, sort key and direction, and whether the root is a SAF
        // tree.
        MediaBrowserMenuDialog dialog = MediaBrowserMenuDialog.newMenuInstance(
                mViewMode == ViewMode.GRID, mSortBy, mAscending,
                SafLocations.isSafLocation(mVolumeRoot));
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "usb_browser_menu");
    }

    @Override
    public void onToggleViewMode() {
        // Switches to the other mode and restores focus to the same index.
        applyViewMode(mViewMode == ViewMode.GRID ? ViewMode.LIST : ViewMode.GRID, true);
    }

    @Override
    public void onSortBy(SortBy sortBy, boolean ascending) {
        applySort(sortBy, ascending);
    }

    @Override
    public void onAddFolder() {
        openSafGuide();
    }

    @Override
    public void onRemoveSafGrant() {
        // Only a SAF root yields a tree URI; for other roots nothing happens. The current listing
        // is left as it is after the grant is removed.
        String treeUri = SafLocations.treeUriOf(mVolumeRoot);
        if (TextUtils.isEmpty(treeUri)) {
            return;
        }
        SafRootStore.remove(this, treeUri);
        Toast.makeText(this, R.string.saf_revoked, Toast.LENGTH_LONG).show();
        log.debug("saf grant removed: " + treeUri);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 注册缩略图预缓存回调
        MediaThumbnailPrecacheManager.get().setListener(this);
        // 注册 USB/SD 挂载监听
        mUsbWatcher = new UsbStorageWatcher(this, new UsbStorageReceiver.OnStorageStateChangedListener() {
            @Override
            public void onStorageEjecting(String volumeName) {
                dispatchStorageRemoved(volumeName);
            }

            @Override
            public void onStorageUnmounted(String volumeName) {
                dispatchStorageRemoved(volumeName);
            }

            @Override
            public void onStorageMounted(String volumeName) {
                // Mount events are ignored in MediaStore mode. For plain paths the root is
                // reopened when the current folder is gone but the root exists again.
                if (StorageRouter.isMediaStore(UsbMediaActivity.this)) {
                    return;
                }
                if (mVolumeRoot != null && mCurrentPath != null
                        && !new File(mCurrentPath).isDirectory()
                        && new File(mVolumeRoot).isDirectory()) {
                    openDirectory(mVolumeRoot);
                }
            }
        });
        mUsbWatcher.register();
    }

    @Override
    public void onStop() {
        // Undoes the listener and watcher set up in onStart.
        MediaThumbnailPrecacheManager.get().setListener(null);
        if (mUsbWatcher != null) {
            mUsbWatcher.unregister();
            mUsbWatcher = null;
        }
        super.onStop();
    }

    /**
     * Ends the browser when the removed volume is the one being shown. In MediaStore mode a null
     * volume name or a null current path counts as a match, so such removals also finish.
     */
    private void dispatchStorageRemoved(String volumeName) {
        if (StorageRouter.isMediaStore(this)) {
            // MediaStore 模式：判断被移除的是否为当前目录所在卷
            boolean isCurrentVolume = volumeName == null || mCurrentPath == null
                    || StorageRouter.isSameVolume(mCurrentPath, volumeName);
            log.debug("storage removed (mediastore): path=" + volumeName + " current=" + mCurrentPath
                    + " sameVolume=" + isCurrentVolume);
            if (!isCurrentVolume) {
                return;
            }
        } else {
            boolean isCurrentVolume = StorageRouter.isSameVolume(mVolumeRoot, volumeName);
            log.debug("storage removed (legacy): path=" + volumeName + " root=" + mVolumeRoot
                    + " sameVolume=" + isCurrentVolume);
            // In legacy mode the activity stays open only when another volume went away and the
            // root is a SAF location or still a directory.
            if (!isCurrentVolume && mVolumeRoot != null && (SafLocations.isSafLocation(mVolumeRoot)
                    || new File(mVolumeRoot).isDirectory())) {
                return;
            }
        }
        UsbStorageEntry.onRemoved(this);
        finish();
    }

    @Override
    public void onDestroy() {
        mLoadToken++; // 置 stale，丢弃在途扫描回调
        // Cancels thumbnail work and drops the listener, then releases the key helper created in
        // onCreate.
        MediaThumbnailPrecacheManager.get().cancelAll();
        MediaThumbnailPrecacheManager.get().setListener(null);
        if (mOkLongPressHelper != null) {
            mOkLongPressHelper.release();
        }
        super.onDestroy();
    }

    // ==================== MediaThumbnailPrecacheManager.Listener ====================

    @Override
    public void onThumbnailReady(FileItem item) {
        // Thumbnail callbacks that arrive after the activity starts finishing are dropped.
        if (isFinishing() || isDestroyed()) return;
        // The index in mItems equals the adapter position because both hold the same items in the
        // same order. Only that row is rebound, and items no longer listed (index -1) are ignored.
        int idx = mItems.indexOf(item);
        if (idx >= 0 && idx < mAdapter.size()) {
            mAdapter.notifyArrayItemRangeChanged(idx, 1);
        }
    }


    /**
     * Static forwarders: each calls the instance method of the same name on the given activity.
     */
    static boolean isStaleLoadToken(UsbMediaActivity a, int token) { return a.isStaleLoadToken(token); }
    static void publishLoadedFiles(UsbMediaActivity a, int token, List<FileItem> files, String dir, String selectPath) { a.publishLoadedFiles(token, files, dir, selectPath); }
    static void scanDirectoryInBackground(UsbMediaActivity a, String dir, int token, String restorePath) { a.scanDirectoryInBackground(dir, token, restorePath); }
    static void dispatchItemClick(UsbMediaActivity a, FileItem item, View view) { a.dispatchItemClick(item, view); }
    static void openBrowserMenu(UsbMediaActivity a) { a.openBrowserMenu(); }
    static void openSafGuide(UsbMediaActivity a) { a.openSafGuide(); }
    static void onTouchLongPressTimeout(UsbMediaActivity a) { a.onTouchLongPressTimeout(); }
    /**
     * Resolves the BDMV main feature on the calling thread, then passes the result to
     * onFolderResolved on the UI thread, the same steps dispatchItemClick runs on its worker
     * thread.
     */
    public static void resolveMainFeatureAsync(UsbMediaActivity a, FileItem item) {
        FileItem mainFeature = BDMVResolver.get().resolveMainFeature(new File(item.getPath()));
        a.runOnUiThread(() -> a.onFolderResolved(mainFeature, item));
    }
}
