/*
 * Collects a feedback text, a contact address and up to four picked images, then sends them
 * through the presenter's feedbackKo, sometimes together with an uploaded zip of the log folder.
 * Picked images live in urls, which the grid adapter shows, followed by a placeholder item that
 * opens the picture selector. Each chosen image's compressed file is uploaded under a path from
 * getOssUploadPath, and that remote path is stored as the item's cut path. On submit the cut paths
 * become a JSON array. If storage permission was granted, the log folder is zipped and uploaded
 * first, and feedbackKo is then sent from onUserOperatingResponseSuccess; otherwise feedbackKo is
 * sent at once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.MainApplication;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.GetDateUtil;
import cn.daldenix.daldenix.app.utils.GlideEngine;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.PermissionUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.adapter.QuestionImgPickAdapter;
import cn.daldenix.daldenix.widget.RecycleViewDivider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 问题反馈提交界面
 */
public class QuestionSubmitActivity extends SuperActivity<UserPresenter> implements UserContract.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_question_content)
    AppCompatEditText etQuestionContent;
    @BindView(R.id.rcy_question_img_pick)
    RecyclerView rcyQuestionImgPick;

    /**
     * Created in initData around the same list object held in urls, so changes to urls and to the
     * adapter data affect one list.
     */
    private QuestionImgPickAdapter pickAdapter;
    private BottomSheetDialog btsDialog;
    private AlertDialog alertDialog;
    /**
     * Single cache file that every camera shot writes to, so each new shot overwrites the last
     * one.
     */
    private File photoFile;
    /**
     * A content URI from FileProvider on API 24 and above, otherwise a file URI; takePhoto
     * rebuilds it each time.
     */
    private Uri mImageUri;
    /**
     * Request codes for startActivityForResult: TAKE_PHOTO is used for the camera intent and
     * CROP_PHOTO for the gallery pick intent.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CROP_PHOTO = 2;
    public static final int CHOOSE_PHOTO = 3;
    private String photo;
    /**
     * Picked images plus at most one trailing placeholder, which is the item whose mime type is
     * the string "76".
     */
    private List<LocalMedia> urls;
    /**
     * Read from the "type" Intent extra (-1 if absent) and passed as the second argument of every
     * feedbackKo call.
     */
    private int intentType;
    private MainApplication application;
    private int curPos;
    private int color;
    /**
     * Request code for the runtime camera permission, matched again in onRequestPermissionsResult.
     */
    public static final int ReqTakePhoto = 0X04;
    @BindView(R.id.btn_question_submit)
    AppCompatButton btnQuestionSubmit;
    /**
     * Stored user id, 0 when none is saved; a positive value pre-fills the contact field and names
     * uploaded image files.
     */
    private long uid;
    private String uploadPath;
    @BindView(R.id.countTv)
    AppCompatTextView countTv;
    @BindView(R.id.tips_question_img)
    AppCompatTextView tipsQuestionImg;
    @BindView(R.id.enterEmail)
    AppCompatTextView enterEmail;
    /**
     * Path of the log zip in the cache dir; set in upLoadFile and deleted once the server answers
     * with request type 4.
     */
    private String uploadFilePath;
    /**
     * Written asynchronously by the rxPermissions callback and false until it arrives, so a submit
     * before the answer skips the log upload.
     */
    private boolean hasPermisson;
    @BindView(R.id.title_req_tips)
    AppCompatTextView required;
    @BindView(R.id.et_feedback_connect)
    AppCompatEditText etFeedbackConnect;
    @BindView(R.id.root_input)
    TextInputLayout rootInput;
    private String picturePath = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Building the component with a UserModule for this view lets the injector supply
        // mPresenter before it is first used.
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The theme is set before the layout id is returned, so it is already in place when that
        // layout is used.
        color = SpHelper.getThemeColor();
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_question_submit;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts at zero; the text watcher below rewrites the counter on every edit.
        countTv.setText("0/500");
        Log.i(TAG, "initData");
        // The button is disabled until the content field holds text; the watcher toggles it.
        btnQuestionSubmit.setClickable(false);
        // Each label is looked up by a text key, with the string resource passed as a fallback.
        toolbarTitle.setText(ViewUtil.getTransText("title_feedback_question_submit", QuestionSubmitActivity.this,
                R.string.title_feedback_question_submit));
        required.setText(ViewUtil.getTransText("key_required", QuestionSubmitActivity.this,
                R.string.key_required));
        etQuestionContent.setHint(ViewUtil.getTransText("tips_question_submit_hint", QuestionSubmitActivity.this,
                R.string.tips_question_submit_hint));
        tipsQuestionImg.setText(ViewUtil.getTransText("tips_question_img", QuestionSubmitActivity.this,
                R.string.tips_question_img));
        enterEmail.setText(ViewUtil.getTransText("enter_contact", QuestionSubmitActivity.this,
                R.string.enter_contact));
        etFeedbackConnect.setHint(ViewUtil.getTransText("enter_email", QuestionSubmitActivity.this,
                R.string.enter_email));
        btnQuestionSubmit.setText(ViewUtil.getTransText("submit", QuestionSubmitActivity.this,
                R.string.submit));
        // The answer arrives later, so hasPermisson may still be false while the rest of setup
        // runs.
        requestPermission();
        photoFile = new File(getCacheDir(), "out_image.jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority (package name + ".cameraalbum.fileprovider") has to match a
            // FileProvider declared for this app, or getUriForFile throws.
            mImageUri = FileProvider.getUriForFile(QuestionSubmitActivity.this, QuestionSubmitActivity.this.getPackageName() + ".cameraalbum.fileprovider", photoFile);
        } else {
            mImageUri = Uri.fromFile(photoFile);
        }
        SpHelper.getThemeColor();
        urls = new ArrayList<>();
        intentType = getIntent().getIntExtra("type", -1);
        application = (MainApplication) getApplication();
        // 浸入式状态栏白色
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        // Placeholder tile: onItemClick opens the picker only for this "76" mime marker, and it
        // has no cut path, so submit skips it.
        LocalMedia localMedia = new LocalMedia();
        localMedia.setMimeType("76");
        urls.add(localMedia);
        pickAdapter = new QuestionImgPickAdapter(urls);
        // Four columns fit the four-image maximum, so a full selection fills exactly one row.
        rcyQuestionImgPick.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rcyQuestionImgPick.setAdapter(pickAdapter);
        RecycleViewDivider viewDivider = new RecycleViewDivider(this, GridLayoutManager.VERTICAL, SizeUtils.dp2px(10), Color.WHITE);
        rcyQuestionImgPick.addItemDecoration(viewDivider);
        pickAdapter.setOnItemClickListener(this);
        pickAdapter.setOnItemChildClickListener(this);
        initBottomSheetDialog();
        // 0 when no uid is stored, which leaves the contact field empty.
        uid = SPUtils.getInstance().getLong("uid", 0);
        if (uid > 0) {
            etFeedbackConnect.setText(SPUtils.getInstance().getString("email"));
        }

        etQuestionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty field enables the button and draws it in the theme color; an empty
                // one disables it and turns it grey.
                if (s.length() > 0) {
                    btnQuestionSubmit.setClickable(true);
                    btnQuestionSubmit.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
                } else {
                    btnQuestionSubmit.setClickable(false);
                    btnQuestionSubmit.setBackgroundDrawable(ThemeHelper.getShape(Color.parseColor("#bcbcbc"), SizeUtils.dp2px(25)));
                }
                // Shows the current length only; for example 12 characters gives "12/500". The
                // watcher itself does not cap the length.
                int charCount = s.length();
                countTv.setText(charCount + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Flushes buffered xlog output to its files, so the folder that upLoadFile may zip holds
        // the latest lines; a failure is only logged.
        try {
            Log.appenderFlush(true);
        } catch (Exception e) {
            Log.v("appenderFlush--fail", e.toString());
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // Only WRITE_EXTERNAL_STORAGE is requested; the result decides later whether submit zips
        // and uploads the log folder.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> hasPermisson = aBoolean);
    }

    /**
     * Builds a bottom sheet with camera, album and cancel entries, all sent to onClick.
     */
    private void initBottomSheetDialog() {
        btsDialog = new BottomSheetDialog(this);
        View bts_view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_phone, null);
        AppCompatTextView takePhoneByCamera = (AppCompatTextView) bts_view.findViewById(R.id.take_phone_by_camera);
        AppCompatTextView takePhoneByAlbum = (AppCompatTextView) bts_view.findViewById(R.id.take_phone_by_album);
        AppCompatTextView takePhoneCancel = (AppCompatTextView) bts_view.findViewById(R.id.take_phone_cancel);
        takePhoneByCamera.setText(ViewUtil.getTransText("take_phone_by_camera", QuestionSubmitActivity.this,
                R.string.take_phone_by_camera));
        takePhoneByAlbum.setText(ViewUtil.getTransText("take_phone_by_album", QuestionSubmitActivity.this,
                R.string.take_phone_by_album));
        takePhoneCancel.setText(ViewUtil.getTransText("cancel", QuestionSubmitActivity.this,
                R.string.cancel));
        takePhoneByCamera.setOnClickListener(this);
        takePhoneByAlbum.setOnClickListener(this);
        takePhoneCancel.setOnClickListener(this);
        btsDialog.setContentView(bts_view);
    }


    @OnClick(R.id.btn_question_submit)
    public void onViewClicked() {
        // Kept in fields, not locals, because onUserOperatingResponseSuccess reuses them when it
        // sends feedbackKo after the log upload.
        content = etQuestionContent.getEditableText().toString();
        contact = etFeedbackConnect.getEditableText().toString();
        // Content is checked first, so an empty content field shows its warning even when the
        // contact field is empty too.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_quest_input", this, R.string.warn_quest_input));
            return;
        }
        if (StringUtils.isEmpty(contact)) {
            String str = ViewUtil.getTransText("enter_email", this, R.string.enter_email);
            ToastUtils.showShort(str);
            return;
        }

        // Only items with a cut path count, which drops the placeholder; two uploaded images plus
        // the placeholder give a two-element JSON array.
        List<String> paths = new ArrayList<>();
        List<LocalMedia> data = pickAdapter.getData();
        if (data.size() > 0) {
            for (LocalMedia localMedia : data) {
                if (!StringUtils.isEmpty(localMedia.getCutPath())) {
                    paths.add(localMedia.getCutPath());
                }
            }
        }
        strEntity = new Gson().toJson(paths);
        // With permission, feedbackKo is deferred until the log upload answers; without it,
        // feedback goes at once with an empty string as the fifth argument.
        if (hasPermisson) {
            upLoadFile();
        } else {
            mPresenter.feedbackKo(uid, intentType, content, strEntity, "", contact);
        }
    }

    private void upLoadFile() {
        // Folder that holds the log files, read from shared preferences.
        String mars_log_Path = SPUtils.getInstance().getString("mars_log_Path");
        Timber.e("QuestionSubmitActivity日记文件夹的路径 " + mars_log_Path);
        // Any earlier zip is deleted before a new one is made, so a stale archive is not uploaded
        // again.
        uploadFilePath = new File(getCacheDir(), "xLog.zip").getPath();
        boolean b = FileUtils.delete(uploadFilePath);
        LogUtil.logV(TAG, "QuestionSubmitActivity删除上一个日记文件" + b);
        FileUtils.createOrExistsFile(uploadFilePath);
        // If zipping fails or throws, the partial file is deleted so the existence check below
        // falls back to sending feedback without a log.
        if (FileUtils.isFileExists(uploadFilePath)) {
            //目标文件存在
            try {
                if (!ZipUtils.zipFile(mars_log_Path, uploadFilePath)) {
                    FileUtils.delete(uploadFilePath);
                }
            } catch (Exception e) {
                FileUtils.delete(uploadFilePath);
            }
        }
        // An existing zip is uploaded first, and feedback follows from the response callback;
        // otherwise feedback is sent here directly.
        if (FileUtils.isFileExists(uploadFilePath)) {
            mPresenter.uploadLogKo(FileUtils.getFileByPath(uploadFilePath));
        } else {
            mPresenter.feedbackKo(uid, intentType, content, strEntity, "", contact);
        }
    }

    /**
     * Set by onViewClicked and read again by upLoadFile and by onUserOperatingResponseSuccess.
     */
    private String content;
    private String contact;
    private String strEntity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the picture selector are processed here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The new selection replaces all earlier picks and the old placeholder.
            urls.clear();
            urls.addAll(selectList);
            // The placeholder is re-added only below four images: three picks give four tiles with
            // the add tile last, four picks give no add tile.
            if (urls.size() < 4) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setMimeType("76");
                urls.add(localMedia);
            }
            pickAdapter.setNewData(urls);
            // Loops over selectList, not urls, so the added placeholder is not uploaded. Each
            // image's compressed file is sent to a fresh remote path, and that path is stored as
            // the cut path that onViewClicked collects; the upload is not awaited first.
            for (LocalMedia localMedia : selectList) {
                if (!localMedia.getMimeType().equals("76")) {
                    //上传到服务器
                    String ossUploadPath = getOssUploadPath();
                    mPresenter.uploadPhoto(ossUploadPath, localMedia.getCompressPath());
                    localMedia.setCutPath(ossUploadPath);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // After removal, a placeholder is appended only if the last item is an image. For example,
        // removing one of four images leaves three and adds the add tile back; an empty list gets
        // nothing.
        pickAdapter.remove(position);

        if (!pickAdapter.getData().isEmpty()) {
            LocalMedia item = pickAdapter.getItem(pickAdapter.getData().size() - 1);
            if (item != null) {
                String mimeType = item.getMimeType();
                if (!mimeType.equals("76")) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMimeType("76");
                    pickAdapter.addData(localMedia);
                }
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the placeholder reacts to a tap; tapping a picked image does nothing.
        LocalMedia item = pickAdapter.getItem(position);
        if (item != null) {
            String mimeType = item.getMimeType();
            if (mimeType.equals("76")) {
                // Opens an image-only multi-select of up to four, with camera capture, 80%
                // compression and no cropping; the result comes back to onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(QuestionSubmitActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isWeChatStyle(false)
                        .setLanguage(DataUtil.getImageRes())
                        .isWithVideoImage(false)
                        .isMaxSelectEnabledMask(true)
                        .maxSelectNum(4)
                        .imageSpanCount(4)
                        .isReturnEmpty(true)
                        .closeAndroidQChangeWH(true)
                        .isAndroidQTransform(true)
                        .setRequestedOrientation(-1)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isSingleDirectReturn(true)
                        .isPreviewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .isEnableCrop(false)
                        .isCompress(true)
                        .compressQuality(80)
                        .synOrAsy(false)
                        .hideBottomControls(true)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .isOpenClickSound(true)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, including cancel, reaches the dismiss call after the switch.
        switch (v.getId()) {
            case R.id.take_phone_by_camera://动态获取摄像头权限
                // Without camera permission the request is made first, and
                // onRequestPermissionsResult starts the capture once it is granted.
                if (!PermissionUtil.checkCamerPermisson(this)) {
                    String[] permissions = new String[]{
                            Manifest.permission.CAMERA
                    };
                    ActivityCompat.requestPermissions(this, permissions, ReqTakePhoto);
                } else {
                    takePhoto();
                }
                break;
            case R.id.take_phone_by_album:
                //打开相册
                Intent intent_gallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // resolveActivity guards against an ActivityNotFoundException when no app can
                // handle the pick intent.
                if (intent_gallery.resolveActivity(getPackageManager()) != null)
                    startActivityForResult(intent_gallery, CROP_PHOTO);
                break;
        }
        btsDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ReqTakePhoto:
                // Only a granted first result goes on to capture; a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
        }
    }

    private void takePhoto() {
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24, passing a file URI to another app throws FileUriExposedException, so a
        // content URI with read and write grants is used instead.
        if (Build.VERSION.SDK_INT >= 24) {
            mImageUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".cameraalbum.fileprovider",
                    photoFile);
            intent_photo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent_photo.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            mImageUri = Uri.fromFile(photoFile);
        }
        intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent_photo, TAKE_PHOTO);
    }

    /**
     * Last timestamp handed out by getOssUploadPath, so each call gets a strictly larger value.
     */
    private long lastOssMillis;

    /**
     * For example, two calls in the same millisecond at 1000 give 1000 and then max(1000, 1001) =
     * 1001. With uid 42 the paths differ only in that directory, as both end in 42.jpg; with uid 0
     * a random UUID is the file name.
     */
    public String getOssUploadPath() {
        String s = UUID.randomUUID().toString();
        long l = Math.max(System.currentTimeMillis(), lastOssMillis + 1);
        lastOssMillis = l;
        if (uid > 0) {
            s = String.valueOf(uid);
        }
        // The year-month segment is taken from the same timestamp l as the directory after it.
        String path = "app/" + GetDateUtil.getYearMonth(l) + "/" + l + "/" + s + ".jpg";
        return path;
    }


    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {
        // Presenter loading states map to the base activity's loading indicator.
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public Activity getActivity() {
        // The view's activity is this screen itself.
        return this;
    }


    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data, int tag) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int requestType) {
        // Type 2 stores uploadPath in photo, type 4 clears the zip and sends feedback, type 5
        // sends feedback without a log, and every other type shows the success dialog; the early
        // returns keep the dialog off for 4 and 5.
        if (requestType == 2) {
            photo = uploadPath;
        } else {
            if (requestType == 4) {
                // The local zip is deleted once this response arrives.
                boolean b = FileUtils.isFileExists(uploadFilePath);
                if (b) {
                    boolean delete = FileUtils.delete(uploadFilePath);
                }
                List<File> files = FileUtils.listFilesInDir(SPUtils.getInstance().getString("mars_log_Path"));
                if (files != null) {
                    for (File file : files) {
                    }
                }
                // The response path goes in as the fifth argument, where the other feedbackKo
                // calls pass an empty string.
                mPresenter.feedbackKo(uid, intentType, content, strEntity, data.getPath(), contact);
                return;
            }
            if (requestType == 5) {
                mPresenter.feedbackKo(uid, intentType, content, strEntity, "", contact);
                return;
            }
            showDialog();
        }
    }

    private void showDialog() {
        // Posts MessageEvent(71, -1) to the default EventBus before the dialog opens.
        EventBus.getDefault().post(new MessageEvent(71, -1));
        Window window = null;
        // The dialog cannot be cancelled, so the user leaves only through its buttons, and both of
        // them finish the activity.
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(ViewUtil.getTransText("feedback_succeseful", this, R.string.feedback_succeseful))
                .setPositiveButton(ViewUtil.getTransText("confirm", this, R.string.confirm), (dialog, which) -> finish())
                .setNegativeButton(ViewUtil.getTransText("cancel", this, R.string.cancel), (dialog, which) -> finish())
                .setCancelable(false)
                .show();
        window = alertDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is 95% of the display width; for example 1080 px gives 1026 px.
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here stops it from outliving the activity window, which Android
        // would report as a leaked window.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {

    }

}
