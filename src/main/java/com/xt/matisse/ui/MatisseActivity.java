/*
 * Runs a media picker screen that lists albums, shows one album's media in a fragment, and returns
 * what the user picked. onCreate reads the shared SelectionSpec, checks storage permission and
 * builds the views. When permission is present it starts AlbumCollection loading; onAlbumLoad then
 * chooses the saved album and showAlbum swaps a MediaSelectionFragment into the container. The
 * selection lives in selectedCollection, which adapters reach through
 * provideSelectedItemCollection, and updateBottomBar redraws the preview, apply and original
 * controls from it. Results go out either through selectionSpec.resultCallback (apply, single tap,
 * file pick, cancel) or through setResult extras (apply from preview, camera capture).
 */
package com.xt.matisse.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.pelvofen.common.utils.PermissionHelper;
import com.pelvofen.common.utils.PermissionUtils2;
import com.xt.matisse.R;
import com.xt.matisse.internal.entity.Album;
import com.xt.matisse.internal.entity.Item;
import com.xt.matisse.internal.model.AlbumCollection;
import com.xt.matisse.internal.ui.AlbumPreviewActivity;
import com.xt.matisse.internal.ui.MediaSelectionFragment;
import com.xt.matisse.internal.ui.SelectedPreviewActivity;
import com.xt.matisse.internal.ui.adapter.AlbumMediaAdapter;
import com.xt.matisse.internal.ui.widget.CheckRadioView;
import com.xt.matisse.internal.ui.widget.IncapableDialog;
import com.xt.matisse.internal.utils.FilePickUtil;

import app.media.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import config.CaptureStrategy;
import config.SelectionSpec;

import selection.SelectedItemCollection;

import adapter.AlbumCursorAdapter;

import log.Logger2;

import popup.AlbumPopupHelper;

import util.ContentUriPathUtil;
import media.MediaCaptureManager;
import media.MediaFileUtils;
import media.SingleMediaScanner;

import listener.OriginalCheckListener;
import selection.SelectionResultCallback;

/**
 * Main Activity to display albums and media content (images/videos) in each album
 * and also support media selecting operations.
 */
public class MatisseActivity extends AppCompatActivity implements
    AlbumCollection.AlbumLoaderCallbacks,
    AdapterView.OnItemSelectedListener,
    MediaSelectionFragment.MediaSelectionCallbacks,
    View.OnClickListener,
    AlbumMediaAdapter.OnMediaClickListener,
    AlbumMediaAdapter.SelectionProvider,
    AlbumMediaAdapter.SelectAllStateListener,
    AlbumMediaAdapter.AdapterUpdateListener,
    AlbumMediaAdapter.OnPreviewListener {

    public static final String TAG = "MatisseActivity";
    /**
     * Logger tagged with TAG; every debug line in this activity goes through it.
     */
    public final Logger2 logger = LogUtil.taggedBuilder(TAG);
    /**
     * The two result keys below are read only on the setResult paths in onActivityResult (apply
     * from preview and camera capture), not on the callback paths.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /**
     * Sent to both preview activities and read back from their result, so the original-size flag
     * survives a round trip through preview.
     */
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    /**
     * Request codes that onActivityResult uses to tell a preview result from a camera result.
     */
    public static final int REQUEST_CODE_PREVIEW = 23;
    public static final int REQUEST_CODE_CAPTURE = 24;
    /**
     * Bundle key for originalEnabled, written in onSaveInstanceState and read in onCreate.
     */
    public static final String STATE_CHECK_STATE = "checkState";
    /**
     * Owns album loading; the permission paths reload it as destroy, init, then loadAlbums so the
     * old loader state is dropped before the callbacks are registered again.
     */
    public final AlbumCollection albumCollection = new AlbumCollection();
    // 相册列表适配器
    public AlbumCursorAdapter albumCursorAdapter;
    // 相册列表弹窗帮助类
    public AlbumPopupHelper albumPopupHelper;
    /**
     * Shared configuration singleton, fetched in onCreate before the theme is applied and read by
     * nearly every handler afterward.
     */
    public SelectionSpec selectionSpec;
    /**
     * Created with this activity at field init, refilled from saved state in onCreate, replaced
     * after preview, and handed to adapters through provideSelectedItemCollection.
     */
    public SelectedItemCollection selectedCollection = new SelectedItemCollection(this);
    public View toolbar;
    public TextView selectAllView; // 全选控件
    /**
     * Captured once in onCreate; onResume flips it to true when permission shows up later, for
     * example after the user returns from system settings.
     */
    public boolean hasPermission = false;
    /**
     * Only created when permission is missing at onCreate; showPermissionRationale dereferences
     * it, so it must be built first.
     */
    public PermissionHelper permissionRequester;
    public TextView previewButton;
    public View bottomToolbar;
    public TextView applyButton;
    public View container;
    /**
     * Shown by showAlbum when the all-media album is empty; onResume treats its visibility as the
     * sign that albums need reloading.
     */
    public View emptyView;

    public LinearLayout originalLayout;
    public CheckRadioView originalCheck;
    /**
     * The user's original-size choice; saved across recreation, passed to preview, and forced back
     * to false by checkOriginalSize while an oversize image is selected.
     */
    public boolean originalEnabled;

    /**
     * Null unless captureEnabled; capture() checks for null, but the capture branch of
     * onActivityResult uses it directly.
     */
    public MediaCaptureManager captureManager;

    /**
     * Null unless filePickEnabled, so onFilePick does nothing when file picking is off.
     */
    public FilePickUtil filePicker;

    // 权限申请
    public final Unit onPermissionResult(Boolean allGranted,
                                         Boolean isNeverAskAgain,
                                         List<String> deniedList) {
        // Result callback for PermissionHelper. Albums are reloaded whether or not access was
        // granted; the denied branch only adds a toast, worded by isNeverAskAgain.
        PermissionUtils2.dismissDialog();

        // allGranted and isNeverAskAgain are boxed Booleans that get unboxed here and below, so
        // they must not be null.
        if (allGranted) {
            // 权限获取成功
            logger.debug("onGranted");
            albumCollection.destroy();
            albumCollection.init(this, this);
            albumCollection.loadAlbums();
        } else {
            logger.debug("onDenied");
            albumCollection.destroy();

            albumCollection.init(this, this);
            albumCollection.loadAlbums();

            // 显示提示
            if (isNeverAskAgain) {
                Toast.makeText(this, "权限被永久拒绝，请在设置中开启", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "存储权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }

        // Returns Unit so the method can serve as the Kotlin function type that
        // PermissionHelper.create accepts.
        return Unit.INSTANCE;
    }

    /**
     * Sets up the screen in a fixed order: the theme goes before super.onCreate, an uninitialized
     * spec cancels and finishes, the permission request starts when access is missing, then views
     * are found and wired, saved state is restored, and albums load only if permission already
     * exists.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 主题需在 super.onCreate 之前设置
        selectionSpec = SelectionSpec.getInstance();
        setTheme(selectionSpec.themeId);

        super.onCreate(savedInstanceState);

        // 检查配置
        if (!selectionSpec.initialized) {
            // Without an initialized spec there is nothing to pick from, so the caller gets
            // onCancel and the activity closes before any views are built.
            if (selectionSpec.resultCallback != null) {
                selectionSpec.resultCallback.onCancel();
            }
            finish();
            return;
        }

        // 检查媒体库权限
        hasPermission = hasStoragePermission();

        logger.debug("onCreate, havePermission: " + hasPermission);
        // Albums are not loaded on this path; onPermissionResult or onResume loads them once the
        // request settles.
        if (!hasPermission) {
            initPermissionRequester();
            showPermissionRationale();
        }

        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_matisse);

        // Capture needs a strategy; a missing one throws, which stops the activity from starting.
        if (selectionSpec.captureEnabled) {
            captureManager = new MediaCaptureManager(this);
            CaptureStrategy captureStrategy = selectionSpec.captureStrategy;
            if (captureStrategy == null) {
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            }

            captureManager.setCaptureStrategy(captureStrategy);
        }
        // 初始化文件选择器
        if (selectionSpec.filePickEnabled) {
            // 创建文件选择器
            filePicker = new FilePickUtil(new FilePickUtil.FilePickListener() {
                // Dismissing the system file picker cancels the whole activity, not just the pick.
                @Override
                public void onNothingSelected() {
                    // 处理文件选择取消
                    if (selectionSpec.resultCallback != null) {
                        selectionSpec.resultCallback.onCancel();
                    }
                    finish();
                }

                // Each picked Uri becomes one Item, and the list goes straight to the callback,
                // bypassing selectedCollection and the apply button.
                @Override
                public void onFilesSelected(@NonNull List<? extends Uri> files) {
                    // 处理选择的文件列表
                    List<Item> selectedItems = new ArrayList<>();
                    for (Uri file : files) {
                        selectedItems.add(Item.fromUri(file));
                    }
                    selectionSpec.resultCallback.onSelected(selectedItems, new ArrayList<>());
                    finish();
                }
            });
            filePicker.attachToActivity(this);
        }

        // 统一控件颜色
        int albumElementColor;
        // Reads album_element_color from the current theme, with 0 as the default when it is
        // missing; recycle returns the TypedArray to the framework pool.
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{
            R.attr.album_element_color
        });
        albumElementColor = ta.getColor(0, 0);
        ta.recycle();
        View closeIcon = findViewById(R.id.iv_close);
        ColorStateList closeIconColor = ColorStateList.valueOf(albumElementColor);
        // SRC_IN tinting recolors the close icon's background to the theme colour.
        closeIcon.setBackgroundTintList(closeIconColor);
        closeIcon.setBackgroundTintMode(PorterDuff.Mode.SRC_IN);
        closeIcon.setOnClickListener(this::onCloseClick);
        selectAllView = findViewById(R.id.tv_select_all);
        // When showSelectAll is off, the control is removed from layout with GONE.
        selectAllView.setVisibility(selectionSpec.showSelectAll ? View.VISIBLE : View.GONE);
        selectAllView.setOnClickListener(this::onSelectAllClick);
        previewButton = findViewById(R.id.button_preview);
        // The click listener is attached only when showPreview is on.
        if (selectionSpec.showPreview) {
            previewButton.setVisibility(View.VISIBLE);
            // 对预览按钮添加一个监听器在MatisseActivity的onClick()中
            previewButton.setOnClickListener(this);
        }
        // 获取 toolbar
        toolbar = findViewById(R.id.toolbar);
        bottomToolbar = findViewById(R.id.bottom_toolbar);
        applyButton = findViewById(R.id.button_apply);
        // 对完成按钮添加一个监听器在MatisseActivity的onClick()中
        applyButton.setOnClickListener(this);

        // 获取 container
        container = findViewById(R.id.container);
        emptyView = findViewById(R.id.empty_view);
        // 修改权限按钮
        View btnModifyPermission = findViewById(R.id.btn_modify_permission);
        btnModifyPermission.setOnClickListener(this::onPermissionSettingsClick);
        // 原图点选器
        originalLayout = findViewById(R.id.originalLayout);
        originalCheck = findViewById(R.id.original);
        // Taps on the original-size row are handled in onClick under R.id.originalLayout.
        originalLayout.setOnClickListener(this);

        // 选中项目状态恢复
        selectedCollection.restore(savedInstanceState);
        if (savedInstanceState != null) {
            originalEnabled = savedInstanceState.getBoolean(STATE_CHECK_STATE);
        }
        updateBottomBar();

        // 相册列表适配器
        albumCursorAdapter = new AlbumCursorAdapter(this, null, false);
        // 相册列表弹窗
        albumPopupHelper = new AlbumPopupHelper(this);
        albumPopupHelper.setOnItemSelectedListener(this);
        albumPopupHelper.setAnchorView(findViewById(R.id.ll_selected_album));
        albumPopupHelper.setAdapter(albumCursorAdapter);
        // 注册相册列表加载回调
        if (hasPermission) {
            albumCollection.init(this, this);
            albumCollection.restoreState(savedInstanceState);
            albumCollection.loadAlbums();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the album loader when the activity goes away.
        albumCollection.destroy();
    }

    /**
     * Counts selected images larger than originalMaxSize in MB, while videos are never counted.
     * Example: with a limit of 10, a 12 MB image and a 50 MB video give 1.
     */
    private int countOverSizeItems() {
        int count = selectedCollection.count();
        int countOverSize = 0;
        for (int i = 0; i < count; i++) {
            Item item = selectedCollection.items().get(i);

            if (item.isImage() && MediaFileUtils.getSizeInMB(item.size) > selectionSpec.originalMaxSize) {
                countOverSize++;
            }
        }
        return countOverSize;
    }

    /**
     * Keeps the checkbox in step with originalEnabled. If original size is on and any selected
     * image is oversize, it shows the limit dialog and switches original size off.
     */
    private void checkOriginalSize() {
        originalCheck.setChecked(originalEnabled);
        if (countOverSizeItems() <= 0 || !originalEnabled) {
            return;
        }
        IncapableDialog dialog = IncapableDialog.newInstance("", getString(R.string.error_over_original_size, selectionSpec.originalMaxSize));
        dialog.show(getSupportFragmentManager(), IncapableDialog.class.getName());
        originalCheck.setChecked(false);
        originalEnabled = false;
    }


    /**
     * Reloads albums when the user comes back with permission newly granted. All three conditions
     * must hold, so a screen that already shows content is not reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onResume, havePermission: " + hasPermission);
        // 检查存储权限
        if (!hasPermission && hasStoragePermission() && emptyView.getVisibility() == View.VISIBLE) {
            hasPermission = true;
            albumCollection.destroy();
            albumCollection.init(this, this);
            albumCollection.loadAlbums();
        }
    }

    /**
     * Binds onPermissionResult as the result callback.
     */
    public final void initPermissionRequester() {
        permissionRequester = PermissionHelper.create(this, this::onPermissionResult);
    }


    /**
     * On API 30 and later, all-files access alone is enough. Otherwise, API 33 and later checks
     * only READ_MEDIA_IMAGES, and older versions need both read and write external storage.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            // Android 11+支持管理所有文件
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+媒体文件权限
            return PermissionUtils.isGranted(
                (Manifest.permission.READ_MEDIA_IMAGES)
            );
        } else {
            // 旧版本权限
            return PermissionUtils.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Saves the selection, album state and original flag under the keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        selectedCollection.save(outState);
        albumCollection.saveState(outState);
        outState.putBoolean(STATE_CHECK_STATE, originalEnabled);
    }

    /**
     * Notifies the caller of cancellation before the default back handling closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (selectionSpec.resultCallback != null) {
            selectionSpec.resultCallback.onCancel();
        }
        super.onBackPressed();
    }


    /**
     * The toolbar home button behaves the same as back, including the cancel callback.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands the cursor to the adapter, then posts the album-matching step to the main looper so it
     * runs after the current callback returns.
     */
    @Override
    public void onAlbumLoad(final Cursor cursor) {
        // A null cursor is logged as 0, but the posted runnable below reads the cursor without a
        // null check.
        logger.debug("onAlbumLoad: cursor count = " + (cursor != null ? cursor.getCount() : 0));
        // 展示数据并做选中判断
        albumCursorAdapter.swapCursor(cursor);
        // select the current album.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Runs after swapCursor has handed the cursor to the adapter. The loop walks rows
                // from the first row and stops on the first row whose bucket id equals the saved
                // selection, so that row becomes the checked album; without a match the first row
                // is used.
                String currentSelection = albumCollection.getCurrentSelection();
                // Moves to before the first row so that the first moveToNext lands on row 0.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    // Rows without a BUCKET_ID column are skipped instead of matched.
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
                    if (index != -1
                        && cursor.getString(index).equals(currentSelection)) {
                        break;
                    }
                }
                if (cursor.isAfterLast()) {
                    cursor.moveToFirst();
                }
                // After the loop the cursor sits on the matched row, or on row 0 when nothing
                // matched.
                int position = cursor.getPosition();
                logger.debug("onAlbumLoad: currentSelection = " + currentSelection);
                albumCursorAdapter.setCheckedPosition(position);
                // The adapter and the popup are given the same position so the list and the
                // visible selection agree.
                albumPopupHelper.setSelection(MatisseActivity.this, position);
                Album album = Album.valueOf(cursor);
                // The capture count applies only to the all-media album.
                if (album.isAll() && SelectionSpec.getInstance().captureEnabled) {
                    album.addCaptureCount();
                }
                // On this path the file-pick count is added whichever album was matched, not only
                // the all-media one.
                if (SelectionSpec.getInstance().filePickEnabled) {
                    album.addFilePickCount();
                }
                showAlbum(album);
            }
        });
    }

    @Override
    public void onAlbumReset() {
        // Drops the adapter's cursor when the loader resets.
        albumCursorAdapter.swapCursor(null);
    }

    /**
     * An empty all-media album shows the permission prompt with a dark toolbar; any other case
     * hides it and makes the toolbar transparent. commitAllowingStateLoss avoids the exception a
     * plain commit throws when it runs after the state has been saved, which can happen from the
     * posted runnable in onAlbumLoad.
     */
    public final void showAlbum(Album album) {
        logger.debug("onAlbumSelected: " + album.getDisplayName(this) + ", count: " + album.getCount());

        int statusBarColor;
        if (album.isAll() && album.isEmpty()) {
            // 显示权限提示
            emptyView.setVisibility(View.VISIBLE);
            statusBarColor = (getColor(com.pelvofen.pxwidget.R.color.color_161616));
            toolbar.setBackgroundColor(statusBarColor);
        } else {
            // 隐藏权限提示
            emptyView.setVisibility(View.GONE);
            statusBarColor = (Color.BLACK);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }
        getWindow().setStatusBarColor(statusBarColor);

        MediaSelectionFragment mediaSelectionFragment = MediaSelectionFragment.newInstance(album);
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, mediaSelectionFragment, MediaSelectionFragment.class.getSimpleName())
            .commitAllowingStateLoss();
    }

    /**
     * Handles a choice in the album popup. The chosen album's id becomes the current selection, so
     * a later reload or restore reopens it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        albumCursorAdapter.setCheckedPosition(position);
        albumCursorAdapter.getCursor().moveToPosition(position);
        Album album = Album.valueOf(albumCursorAdapter.getCursor());
        albumCollection.setCurrentSelection(album.getId());
        // Unlike onAlbumLoad, both the capture count and the file-pick count need the all-media
        // album here.
        if (album.isAll() && SelectionSpec.getInstance().captureEnabled) {
            album.addCaptureCount();
        }
        if (album.isAll() && SelectionSpec.getInstance().filePickEnabled) {
            album.addFilePickCount();
        }
        showAlbum(album);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onUpdate() {
        // A view has changed, update the bottom bar
        updateBottomBar();
    }

    /**
     * The bar is hidden in single-selection mode. In multi-select mode the apply label shows the
     * count capped at maxSelectable: 12 selected with a limit of 9 reads 9. With nothing selected,
     * preview and apply are disabled.
     */
    public final void updateBottomBar() {
        bottomToolbar.setVisibility(selectionSpec.singleSelectionModeEnabled() ? View.GONE : View.VISIBLE);
        int selectedCount = selectedCollection.count();
        if (selectedCount == 0) {
            previewButton.setEnabled(false);
            applyButton.setEnabled(false);
            applyButton.setText(getString(R.string.button_apply, 0));
        } else if (selectedCount == 1 && selectionSpec.singleSelectionModeEnabled()) {
            previewButton.setEnabled(true);
            applyButton.setText(R.string.button_apply_default);
            applyButton.setEnabled(true);
        } else {
            previewButton.setEnabled(true);
            applyButton.setEnabled(true);
            applyButton.setText(getString(R.string.button_apply, Math.min(selectedCount, selectionSpec.maxSelectable)));
        }
        // 仅在支持原图时显示原图控件
        if (selectionSpec.originalable) {
            originalLayout.setVisibility(View.VISIBLE);
            checkOriginalSize();
        } else {
            // INVISIBLE keeps the row's space in the layout, whereas GONE would remove it.
            originalLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A tap on a media item returns that single item at once and finishes, leaving
     * selectedCollection unchanged.
     */
    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        // 点选择
        logger.debug("onMediaClick selectedItem: " + item);
        if (selectionSpec.resultCallback != null) {
            selectionSpec.resultCallback.onSelected(Collections.singletonList(item), new ArrayList<>());
        }
        finish();
    }


    @Override
    public void onClick(View view) {
        // The selection and original flag go to the preview activity; its answer comes back in
        // onActivityResult under REQUEST_CODE_PREVIEW.
        if (view.getId() == R.id.button_preview) {
            Intent intent = new Intent(this, SelectedPreviewActivity.class);
            intent.putExtra("extra_default_bundle", selectedCollection.toBundle());
            intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else if (view.getId() == R.id.button_apply) {
            // Apply delivers the current selection through the callback only; no setResult is made
            // on this path.
            List<Item> selectedItems = selectedCollection.items();
            logger.debug("selectedItems: " + selectedItems);

            // 返回到业务层
            if (selectionSpec.resultCallback != null) {
                selectionSpec.resultCallback.onSelected(selectedItems, new ArrayList<>());
            }

            finish();
        } else if (view.getId() == R.id.originalLayout) {
            // Turning original size on is refused while oversize images are selected. Example:
            // with 2 oversize images the dialog shows 2 and the limit, and the flag stays as it
            // was.
            int countOverSize = countOverSizeItems();
            if (countOverSize > 0) {

                IncapableDialog incapableDialog = IncapableDialog.newInstance("",
                    getString(R.string.error_over_original_count, countOverSize, selectionSpec.originalMaxSize));
                incapableDialog.show(getSupportFragmentManager(),
                    IncapableDialog.class.getName());

                return;
            }

            // Toggles the flag, updates the checkbox, and reports the new value to the optional
            // listener.
            originalEnabled = !originalEnabled;
            originalCheck.setChecked(originalEnabled);
            OriginalCheckListener originalCheckListener = selectionSpec.originalCheckListener;
            if (originalCheckListener != null) {
                originalCheckListener.onCheck(originalEnabled);
            }
        }

    }


    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return selectedCollection;
    }

    /**
     * Does nothing when capture is disabled, because captureManager is then null.
     */
    @Override
    public void capture() {
        if (captureManager != null) {
            captureManager.dispatchCaptureIntent(this, REQUEST_CODE_CAPTURE);
        }
    }


    @Override
    public void onFilePick() {
        // The picker allows multiple files unless singleFilePick is set.
        if (filePicker != null) filePicker.launchPicker(!selectionSpec.singleFilePick);
    }


    /**
     * Keeps the label in step with the adapter's state; toggleSelectAll reads this label back to
     * decide what to do.
     */
    @Override
    public void onSelectAllStateChanged(boolean isChecked) {
        // update the text of button
        selectAllView.setText(isChecked ? com.pelvofen.pxwidget.R.string.deselect_all : com.pelvofen.pxwidget.R.string.select_all);

    }

    public final void openAppSettings() {
        // 跳转到应用设置页面
        PermissionUtils.launchAppDetailsSettings();
    }

    // 点击全选
    public final void toggleSelectAll() {
        // The next action is inferred from the label text: a label reading select all means select
        // everything, otherwise deselect. The fragment is found by the same tag that showAlbum
        // uses.
        CharSequence currentText = selectAllView.getText();
        boolean isSelectAll = currentText.equals(getString(com.pelvofen.pxwidget.R.string.select_all));
        Fragment fg = getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
        if (fg instanceof MediaSelectionFragment) {
            ((MediaSelectionFragment) fg).setSelectAll(isSelectAll);
        }
    }

    // 关闭按钮
    public final void onCloseClick(View view) {
        // The close icon cancels in the same way as back.
        SelectionResultCallback resultCallback = selectionSpec.resultCallback;
        if (resultCallback != null) {
            resultCallback.onCancel();
        }
        finish();
    }

    // 全选按钮
    public final void onSelectAllClick(View view) {
        toggleSelectAll();
    }

    // 修改权限按钮
    public final void onPermissionSettingsClick(View view) {
        openAppSettings();
    }

    /**
     * Requires permissionRequester to be built first, which initPermissionRequester does in
     * onCreate just before this call.
     */
    public final void showPermissionRationale() {
        String title = "相册权限使用说明";
        String content = "我们需要读取您的本地图片以用于导入、编辑、导出等功能。";
        permissionRequester.requestAppPermissions(
            true,
            title,
            content
        );
    }


    /**
     * Opens preview of one album starting at the tapped item, carrying the current selection and
     * original flag; the result is handled like the preview button's.
     */
    @Override
    public void onMediaPreview(Album album, Item item, int adapterPosition) {

        Intent intent = new Intent(MatisseActivity.this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_default_bundle", selectedCollection.toBundle());
        intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);

    }

    // 处理预览和拍照后的返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is ignored, so backing out of preview keeps the selection as it was
        // before.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PREVIEW) {
            // The preview result carries the edited selection, its collection type and the
            // original flag.
            Bundle resultBundle = data.getBundleExtra("extra_result_bundle");

            ArrayList<Item> selected = resultBundle.getParcelableArrayList("state_selection");
            originalEnabled = data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
            int collectionType = resultBundle.getInt("state_collection_type", 0);
            // 预览后的编辑点击应用
            if (data.getBooleanExtra("extra_result_apply", false)) {
                Intent result = new Intent();
                ArrayList<Uri> selectedUris = new ArrayList<>();
                ArrayList<String> selectedPaths = new ArrayList<>();
                if (selected != null) {
                    for (Item item : selected) {
                        selectedUris.add(item.getContentUri());
                        selectedPaths.add(ContentUriPathUtil.getPath(this, item.getContentUri()));
                    }
                }
                result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
                result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
                result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled);
                setResult(RESULT_OK, result);
                finish();
            } else {
                // 若非直接点击了应用，那么回来就是重新选择，需要更新ui
                selectedCollection.replaceAll(selected, collectionType);
                Fragment fg = getSupportFragmentManager().findFragmentByTag(MediaSelectionFragment.class.getSimpleName());
                if (fg instanceof MediaSelectionFragment) {
                    MediaSelectionFragment mediaSelectionFragment = (MediaSelectionFragment) fg;
                    mediaSelectionFragment.refreshMediaGrid();
                }
                updateBottomBar();
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            // Returns the single captured photo as a one-element Uri list and path list through
            // setResult.
            Uri contentUri = captureManager.getCurrentPhotoUri();
            String path = captureManager.getCurrentPhotoPath();
            ArrayList<Uri> selected = new ArrayList<>();
            selected.add(contentUri);
            ArrayList<String> selectedPath = new ArrayList<>();
            selectedPath.add(path);
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPath);
            setResult(RESULT_OK, result);
            // Scan file, make file visible to other apps even after restart the device.
            new SingleMediaScanner(getApplicationContext(), path, new SingleMediaScanner.ScanCallback() {
                @Override
                public void onScanFinish() {
                    logger.debug("SingleMediaScanner, scan finish!");
                }
            });
            finish();
        }
    }
}
