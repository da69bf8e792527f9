/*
 * Shows one feedback conversation, loaded from the local database by the "feedbackId" intent
 * extra, and a composer for sending a new message with text and up to three images. Picked images
 * go into mPicUrls, and each one starts uploading through the presenter as soon as it is chosen.
 * Submit builds a QuestionMsg in qMsg and either sends it at once (existing thread) or first zips
 * and uploads the log folder (new thread). Presenter results come back through
 * onUserOperatingResponseSuccess, keyed by the request type passed with each call, and each branch
 * continues the chain using the shared fields qMsg, questionInfo, serviceUrl and mPicUrls.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.GetDateUtil;
import cn.daldenix.daldenix.app.utils.GlideEngine;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.FileInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.widget.CircleImageView;
import cn.daldenix.daldenix.widget.RecycleViewDivider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Serves three roles: the presenter's view, the adapter's item-child click handler and the click
 * handler for the photo bottom sheet. All three paths read and write the same fields, so changing
 * one flow can affect the others.
 */
public class FeedbackDetailActivity extends SuperActivity<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private Dialog appCompatDialog;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.root_input)
    TextInputLayout rootInput;

    @BindView(R.id.rcy_feedback_detail)
    RecyclerView rcyFeedbackDetail;

    @BindView(R.id.feedback_detail_et_root)
    ConstraintLayout etRoot;

    /**
     * These codes tag the camera intent, the album intent and the permission request.
     * onActivityResult acts only on PictureConfig.CHOOSE_REQUEST, so results that come back under
     * these codes pass through without any action.
     */
    private final int TAKE_PHOTO = 40, CHOOSE_PHOTO = 41, CROP_PHOTO = 42, ReqTakePhoto = 43;

    //el holder
    @BindView(R.id.feedback_detail_et_holder)
    AppCompatTextView etHolder;
    //el input root
    @BindView(R.id.feedback_detail_input_root)
    ConstraintLayout etInputRoot;

    @BindView(R.id.footer_chat_msg_submit_iv1)
    AppCompatImageView footerChatMsgSubmitIv1;
    @BindView(R.id.footer_chat_msg_submit_iv1_del)
    AppCompatImageView footerChatMsgSubmitIv1Del;
    @BindView(R.id.footer_chat_msg_submit_iv2)
    AppCompatImageView footerChatMsgSubmitIv2;
    @BindView(R.id.footer_chat_msg_submit_iv2_del)
    AppCompatImageView footerChatMsgSubmitIv2Del;
    @BindView(R.id.footer_chat_msg_submit_iv3)
    AppCompatImageView footerChatMsgSubmitIv3;
    @BindView(R.id.footer_chat_msg_submit_iv3_del)
    AppCompatImageView footerChatMsgSubmitIv3Del;

    @BindView(R.id.feedback_detail_img_pick)
    AppCompatTextView feedbackDetailImgPick;
    @BindView(R.id.feedback_detail_clear_btn)
    AppCompatTextView feedbackDetailClearBtn;
    @BindView(R.id.feedback_detail_submit_btn)
    AppCompatTextView feedbackDetailSubmitBtn;

    private AppCompatImageView bigImage;

    /**
     * 反馈的数据 id
     */
    private String feedbackId;

    /**
     * The theme color is read once in initData and used to tint the image-pick button and its
     * icon; the submit and clear buttons read the theme color again each time they turn active.
     */
    private int color;
    @BindView(R.id.footer_chat_msg_submit_et)
    AppCompatEditText footerChatMsgSubmitEt;

    @BindView(R.id.footer_chat_msg_submit_count)
    AppCompatTextView footerChatMsgSubmitCount;
    @BindView(R.id.footer_chat_msg_submit_avatar)
    CircleImageView footerChatMsgSubmitAvatar;
    private FeedbackDetailAdapter mAdapter;
    /**
     * Rows for the adapter, built by gatherData: a header (view type 1), the original question as
     * a message, the stored messages, and optionally a view type 4 row that asks about log upload,
     * which is kept last.
     */
    private ArrayList<MultiItemEntity> mData;
    private User mUser;
    private QuestionInfo questionInfo;
    private View mFootView;
    /**
     * True when the screen was opened for an unread thread. The first showLoading call consumes
     * it, so the mark-as-read request runs without a spinner.
     */
    private boolean setRead;

    private List<QuestionMsg> msgList;


    /**
     * Comes from the "feedbackType" extra, defaults to 1, and is copied onto every outgoing
     * message and new question.
     */
    private int feedbackType;
    /**
     * 反馈内容
     */
    private String feedbackContent;


    /**
     * Holds at most three entries, each pairing a local file path with the remote path it is
     * uploaded to. Index 0–2 maps to thumbnail slots 1–3 in showLocalHoldImg.
     */
    private ArrayList<FileInfo> mPicUrls;


    private String picturePath;

    private File photoFile;
    /**
     * The camera writes its output to this URI; it points at out_image.jpg in the cache directory.
     */
    private Uri mImageUri;

    private String logUrl;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection supplies mPresenter, so it must finish before initData uses the presenter.
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_feedback_detail;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置标题栏默认为白色背景的
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        footerChatMsgSubmitEt.setHint(ViewUtil.getTransText("tips_question_submit_hint", this, R.string.tips_question_submit_hint));
        KeyboardUtils.showSoftInput(this);
        color = SpHelper.getThemeColor();
        mPicUrls = new ArrayList<>();
        feedbackDetailImgPick.setTextColor(color);
        AccountInfo accountInfo = AccountHelper.loadAccount();
        if (accountInfo != null) {
            mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getMsuid());
        }
        // The avatar loads only when a uid is stored and the matching user row was found;
        // otherwise the default avatar stays.
        if (SpHelper.getUid() > 0) {
            if (mUser != null) {
                ImageLoaderUtil.loadUserAvatar(this, mUser.getPhoto(), footerChatMsgSubmitAvatar, mUser.getSex());

            }
        }
        feedbackId = getIntent().getStringExtra("feedbackId");
        feedbackType = getIntent().getIntExtra("feedbackType", 1);
        // An empty id gives an empty msgList and a null questionInfo, so gatherData produces no
        // rows. Otherwise both the question and its messages come from the local database.
        if (StringUtils.isEmpty(feedbackId)) {
            msgList = new ArrayList<>();
        } else {
            questionInfo = GreenDaoManager.loadQuestionByDataId(feedbackId);
            msgList = GreenDaoManager.loadFeedbackMsg(feedbackId);
        }
        setRead = getIntent().getBooleanExtra("setRead", false);
        // Sends the read update with request type 34, whose response posts an event. It relies on
        // questionInfo having been loaded, so setRead must only come with a feedbackId that is
        // stored.
        if (setRead) {
            //未读置为已读
            mPresenter.updateFeedback(feedbackId, 0, questionInfo.getIs_upload(), questionInfo.getIs_replied(), 34);
        }

        toolbarTitle.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));
        etHolder.setText(ViewUtil.getTransText("please_enter_key", this, R.string.please_enter_key));
        feedbackDetailClearBtn.setText(ViewUtil.getTransText("empty_key", this, R.string.empty_key));
        feedbackDetailSubmitBtn.setText(ViewUtil.getTransText("submit", this, R.string.submit));
        // Both buttons start gray; the TextWatcher and showLocalHoldImg switch them to the theme
        // color once there is text or an image.
        feedbackDetailClearBtn.setBackgroundDrawable(ThemeHelper.getShape(ContextCompat.getColor(this, R.color.gray_df), SizeUtils.dp2px(5)));
        feedbackDetailSubmitBtn.setBackgroundDrawable(ThemeHelper.getShape(ContextCompat.getColor(this, R.color.gray_df), SizeUtils.dp2px(5)));
        feedbackDetailImgPick.setBackgroundDrawable(ThemeHelper.getFullShape(SizeUtils.dp2px(0.5f), color, SizeUtils.dp2px(5), 0));

        // Must run before the adapter is created, because the adapter takes mData as its list.
        gatherData();
        Drawable drawable = getDrawable(R.drawable.icon_feedback_img_pk_btn);
        drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        feedbackDetailImgPick.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mAdapter = new FeedbackDetailAdapter(mData, mUser, questionInfo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcyFeedbackDetail.setLayoutManager(linearLayoutManager);
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(8),
                ContextCompat.getColor(this, R.color.gray_f7f7));
        rcyFeedbackDetail.addItemDecoration(divider);
        rcyFeedbackDetail.setAdapter(mAdapter);
        rcyFeedbackDetail.scrollToPosition(mData.size() - 1);
        mAdapter.setOnItemChildClickListener(this);

        // Keeps the button colors and the counter in step with the text. Buttons go gray only when
        // the text is empty and no image is attached, so deleting the text with one image queued
        // keeps them colored. Twelve characters show "12/500".
        footerChatMsgSubmitEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    feedbackDetailSubmitBtn.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(5)));
                    feedbackDetailClearBtn.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(5)));
                } else {
                    if (mPicUrls.size() <= 0) {
                        feedbackDetailSubmitBtn.setBackgroundDrawable(ThemeHelper.getShape(Color.parseColor("#bcbcbc"), SizeUtils.dp2px(5)));
                        feedbackDetailClearBtn.setBackgroundDrawable(ThemeHelper.getShape(Color.parseColor("#bcbcbc"), SizeUtils.dp2px(5)));
                    }
                }
                int length = s.length();
                footerChatMsgSubmitCount.setText(length + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Builds the camera/album sheet once. It is shown only from onRequestPermissionsResult.
        initBottomSheetDialog();
        photoFile = new File(getCacheDir(), "out_image.jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            mImageUri = FileProvider.getUriForFile(this, getPackageName() + ".cameraalbum.fileprovider", photoFile);
        } else {
            mImageUri = Uri.fromFile(photoFile);
        }

        // The composer is always shown at start, so the placeholder's click path only runs if
        // something else hides the composer again.
        etHolder.setVisibility(View.GONE);
        etInputRoot.setVisibility(View.VISIBLE);
        etRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化照片选择的Bts
     */
    private void initBottomSheetDialog() {
        // All three sheet entries are routed to this activity's onClick, which also dismisses the
        // sheet.
        btsDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_phone, null);
        AppCompatTextView tvByCamera = view.findViewById(R.id.take_phone_by_camera);
        AppCompatTextView tvByAlbum = view.findViewById(R.id.take_phone_by_album);
        AppCompatTextView tvCancel = view.findViewById(R.id.take_phone_cancel);

        tvByCamera.setText(ViewUtil.getTransText("take_phone_by_camera", this, R.string.take_phone_by_camera));
        tvByAlbum.setText(ViewUtil.getTransText("take_phone_by_album", this, R.string.take_phone_by_album));
        tvCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));

        tvByCamera.setOnClickListener(this);
        tvByAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        btsDialog.setContentView(view);
        // This creates the same cache file path that initData sets again right after this method
        // returns.
        photoFile = new File(getCacheDir(), "out_image.jpg");
    }

    @Override
    public void onClick(View view) {
        // Any click on the sheet, including cancel, ends in dismiss. The album intent starts only
        // if some app can handle ACTION_PICK.
        if (view.getId() == R.id.take_phone_by_camera) {
            takePhoto();
        } else if (view.getId() == R.id.take_phone_by_album) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, CROP_PHOTO);
            }
        }
        btsDialog.dismiss();

    }

    /**
     * 调用系统自带的拍摄模式
     */
    private void takePhoto() {

        // EXTRA_OUTPUT makes the camera write the full image to mImageUri instead of returning a
        // small bitmap in the result.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, TAKE_PHOTO);

    }


    private BottomSheetDialog btsDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only image MIME types are taken. For each image the compressed path is used first, then
        // the cropped path, then the original. With compression on, as the picker is set up here,
        // the compressed file is usually the one used.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                for (LocalMedia selectMedia : selectList) {
                    if (!TextUtils.isEmpty(selectMedia.getMimeType())) {
                        if (selectMedia.getMimeType().startsWith("image/")) {
                            String bitmap;
                            if (!TextUtils.isEmpty(selectMedia.getCompressPath())) {
                                bitmap = selectMedia.getCompressPath();
                            } else {
                                if (!TextUtils.isEmpty(selectMedia.getCutPath())) {
                                    bitmap = selectMedia.getCutPath();
                                } else {
                                    bitmap = selectMedia.getPath();
                                }
                            }
                            // Each image gets its own remote path and starts uploading right away,
                            // before submit. mPicUrls and the thumbnails are updated for every
                            // image, so picking two images adds two entries and refreshes twice.
                            uploadPath = getOssUploadPath();
                            FileInfo fileInfo = new FileInfo(bitmap, uploadPath);
                            mPicUrls.add(fileInfo);
                            showLocalHoldImg();
                            mPresenter.uploadPhoto(uploadPath, bitmap);

                        }
                    }
                }

            }
        }
    }

    /**
     * Holds only the most recent generated remote path; each path also lives in its FileInfo.
     */
    private String uploadPath;


    /**
     * Maps the list size to the three slots: size 2 shows slots 1–2 with delete icons and hides
     * slot 3. Any size other than 1–3 hides all slots. It also recolors the buttons and sets the
     * pick counter, so call it after every change to mPicUrls.
     */
    private void showLocalHoldImg() {
        if (mPicUrls.size() == 1) {
            footerChatMsgSubmitIv1.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv2.setVisibility(View.GONE);
            footerChatMsgSubmitIv3.setVisibility(View.GONE);

            footerChatMsgSubmitIv1Del.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv2Del.setVisibility(View.GONE);
            footerChatMsgSubmitIv3Del.setVisibility(View.GONE);

            ImageLoaderUtil.loadLocalImage(this, mPicUrls.get(0).getLocalUrl(), footerChatMsgSubmitIv1);
        } else if (mPicUrls.size() == 2) {
            footerChatMsgSubmitIv1.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv2.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv3.setVisibility(View.GONE);

            footerChatMsgSubmitIv1Del.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv2Del.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv3Del.setVisibility(View.GONE);

            ImageLoaderUtil.loadLocalImage(this, mPicUrls.get(0).getLocalUrl(), footerChatMsgSubmitIv1);
            ImageLoaderUtil.loadLocalImage(this, mPicUrls.get(1).getLocalUrl(), footerChatMsgSubmitIv2);
        } else if (mPicUrls.size() == 3) {
            footerChatMsgSubmitIv1.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv2.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv3.setVisibility(View.VISIBLE);

            footerChatMsgSubmitIv1Del.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv2Del.setVisibility(View.VISIBLE);
            footerChatMsgSubmitIv3Del.setVisibility(View.VISIBLE);

            ImageLoaderUtil.loadLocalImage(this, mPicUrls.get(0).getLocalUrl(), footerChatMsgSubmitIv1);
            ImageLoaderUtil.loadLocalImage(this, mPicUrls.get(1).getLocalUrl(), footerChatMsgSubmitIv2);
            ImageLoaderUtil.loadLocalImage(this, mPicUrls.get(2).getLocalUrl(), footerChatMsgSubmitIv3);
        } else {
            footerChatMsgSubmitIv1.setVisibility(View.GONE);
            footerChatMsgSubmitIv2.setVisibility(View.GONE);
            footerChatMsgSubmitIv3.setVisibility(View.GONE);

            footerChatMsgSubmitIv1Del.setVisibility(View.GONE);
            footerChatMsgSubmitIv2Del.setVisibility(View.GONE);
            footerChatMsgSubmitIv3Del.setVisibility(View.GONE);
        }
        // The counter shows "0/3" when empty and "(2/3)" with two images. The buttons turn gray
        // only if the text field is also empty.
        Drawable drawable = getDrawable(R.drawable.icon_feedback_img_pk_btn);
        drawable.setTint(color);
        if (mPicUrls.size() <= 0) {
            if (StringUtils.isEmpty(footerChatMsgSubmitEt.getEditableText().toString())) {
                feedbackDetailSubmitBtn.setBackgroundDrawable(ThemeHelper.getShape(ContextCompat.getColor(this, R.color.gray_df), SizeUtils.dp2px(5)));
                feedbackDetailClearBtn.setBackgroundDrawable(ThemeHelper.getShape(ContextCompat.getColor(this, R.color.gray_df), SizeUtils.dp2px(5)));
            }
            feedbackDetailImgPick.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            feedbackDetailImgPick.setText("0/3");
        } else {
            feedbackDetailSubmitBtn.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(5)));
            feedbackDetailClearBtn.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(5)));
            feedbackDetailImgPick.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            feedbackDetailImgPick.setText("(" + mPicUrls.size() + "/3)");
        }
    }

    @OnClick({R.id.footer_chat_msg_submit_et, R.id.footer_chat_msg_submit_iv1_del, R.id.footer_chat_msg_submit_iv2_del,
            R.id.footer_chat_msg_submit_iv3_del, R.id.feedback_detail_img_pick, R.id.feedback_detail_clear_btn, R.id.feedback_detail_submit_btn,
            R.id.feedback_detail_et_holder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.footer_chat_msg_submit_et:
                rcyFeedbackDetail.scrollToPosition(mAdapter.getData().size() - 1);
                break;
            // Removing index 0 shifts the rest left, and the refresh rebinds them. For example,
            // [A,B,C] with slot 1 deleted becomes [B,C], shown in slots 1–2.
            case R.id.footer_chat_msg_submit_iv1_del:
                if (mPicUrls.size() > 0) {
                    mPicUrls.remove(0);
                }
                showLocalHoldImg();
                break;
            case R.id.footer_chat_msg_submit_iv2_del:
                if (mPicUrls.size() > 1) {
                    mPicUrls.remove(1);
                }
                showLocalHoldImg();
                break;

            case R.id.footer_chat_msg_submit_iv3_del:
                if (mPicUrls.size() > 2) {
                    mPicUrls.remove(2);
                }
                showLocalHoldImg();
                break;
            case R.id.feedback_detail_img_pick:
                // Limits the list to three images; maxSelectNum lets the picker return only the
                // free slots, so one attached image allows two more.
                if (mPicUrls.size() >= 3) {
                    return;
                }
                // Opens a multi-select image gallery with compression at quality 80 and no
                // cropping. The chosen items come back in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isWeChatStyle(false)
                        .setLanguage(DataUtil.getImageRes())
                        .isWithVideoImage(false)
                        .isMaxSelectEnabledMask(true)
                        .maxSelectNum(3 - mPicUrls.size())
                        .imageSpanCount(4)
                        .isReturnEmpty(true)
                        .closeAndroidQChangeWH(true)
                        .isAndroidQTransform(true)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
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
                break;
            case R.id.feedback_detail_clear_btn:
                // Clearing the text fires the TextWatcher; since the list is already empty by
                // then, both buttons go gray.
                if (mPicUrls.size() > 0) {
                    mPicUrls.clear();
                    showLocalHoldImg();
                }
                footerChatMsgSubmitEt.setText("");
                break;
            case R.id.feedback_detail_submit_btn:
                // checkSubmitParams also stores the trimmed text in feedbackContent, so it has to
                // run before qMsg is filled. Times are in whole seconds, e.g. 1234567 ms becomes
                // 1234.
                if (checkSubmitParams()) {
                    qMsg = new QuestionMsg();
                    qMsg.setPlatform_type(1);
                    qMsg.setType(feedbackType);
                    qMsg.setContent(feedbackContent);
                    qMsg.setFeedback_time((int) (System.currentTimeMillis() / 1000L));
                    qMsg.setPicture_url(DataUtil.picListToString(mPicUrls));
                    // serviceUrl is empty until a type 39 response fills it.
                    qMsg.setLog_url(serviceUrl);

                    KeyboardUtils.hideSoftInput(this);
                    // Only the text is cleared here; mPicUrls stays until the type 33 success
                    // response clears it.
                    footerChatMsgSubmitEt.setText("");

                    // An existing thread sends the message directly, with no log upload.
                    if (!StringUtils.isEmpty(feedbackId)) {
                        qMsg.setFeedback_data_id(feedbackId);
                        mPresenter.feedback(questionInfo, qMsg);
                        return;
                    }
                    // questionInfo is null only on the first submit of a new thread. Later submits
                    // on the same screen reuse the object built here. The contact email is set on
                    // the message, not on the question.
                    if (questionInfo == null) {
                        questionInfo = new QuestionInfo();
                        questionInfo.setPlatform_type(1);
                        questionInfo.setContent(feedbackContent);
                        qMsg.setContact(SpHelper.getEmail());
                        questionInfo.setFeedback_time((int) (System.currentTimeMillis() / 1000L));
                        questionInfo.setPicture_url(DataUtil.picListToString(mPicUrls));
                        questionInfo.setType(feedbackType);
                    }
                    // upLoadFile ends in a feedback call, either directly or after the log upload
                    // returns as type 41.
                    upLoadFile(true);
                }
                break;
            case R.id.feedback_detail_et_holder:
                etHolder.setVisibility(View.GONE);
                etInputRoot.setVisibility(View.VISIBLE);
                etRoot.setVisibility(View.VISIBLE);
                rcyFeedbackDetail.scrollToPosition(mAdapter.getData().size() - 1);
                break;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The sheet opens only when the first requested permission was granted.
        if (requestCode == ReqTakePhoto && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            btsDialog.show();
        }
    }

    /**
     * Whitespace-only text counts as empty, so "   " with no images is rejected and nothing is
     * sent.
     */
    private boolean checkSubmitParams() {
        feedbackContent = footerChatMsgSubmitEt.getEditableText().toString().trim();
        return !StringUtils.isEmpty(feedbackContent) || !mPicUrls.isEmpty();

    }

    /**
     * For a question with two stored messages and is_upload 1, this gives five rows: header,
     * original question, two messages and the type 4 request row. A null questionInfo leaves the
     * list empty.
     */
    private void gatherData() {
        mData = new ArrayList<>();
        if (questionInfo != null) {
            QuestionInfo questionInfoHead = new QuestionInfo();
            questionInfoHead.setViewType(1);
            questionInfoHead.setFeedback_no(questionInfo.getFeedback_no());
            questionInfoHead.setFeedback_time(questionInfo.getFeedback_time());
            mData.add(questionInfoHead);

            QuestionMsg questionMsg = new QuestionMsg();
            questionMsg.setContent(questionInfo.getContent());
            questionMsg.setPicture_url(questionInfo.getPicture_url());
            questionMsg.setFeedback_time(questionInfo.getFeedback_time());
            questionMsg.setPlatform_type(1);
            mData.add(questionMsg);
            mData.addAll(msgList);

            if (questionInfo.getIs_upload() == 1) {
                QuestionInfo questionInfoRequest = new QuestionInfo();
                questionInfoRequest.setIs_upload(questionInfo.getIs_upload());
                questionInfoRequest.setViewType(4);
                mData.add(questionInfoRequest);
            }

        }
    }

    /**
     * The message being sent. Submit, upLoadFile and the 32, 41 and 42 responses all read or
     * replace it, so a new submit overwrites a message whose chain is still running.
     */
    private QuestionMsg qMsg;

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showLoading() {
        // Skips exactly one spinner, the one for the mark-as-read request sent from initData.
        if (setRead) {
            setRead = false;
        } else {
            setLoading();
        }

    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse serverInfo) {

    }

    /**
     * Each branch matches the request type given to the presenter call that produced the response.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        LogUtil.logV("请求接口", requestType + " <-code  ");
        switch (requestType) {
            // Follows the "no" answer on the request row, which sends type 31.
            case 31:
                rcyFeedbackDetail.scrollToPosition(mAdapter.getData().size() - 1);
                break;
            // Follows the "yes" answer (type 32). It sends an empty message with msg_type 2 that
            // carries the zipped logs through upLoadFile.
            case 32:
                qMsg = new QuestionMsg();
                qMsg.setPlatform_type(1);
                qMsg.setType(feedbackType);
                qMsg.setContent("");
                qMsg.setPicture_url("");
                qMsg.setLog_url(serviceUrl);
                qMsg.setMsg_type(2);
                qMsg.setFeedback_data_id(questionInfo.getData_id());
                upLoadFile(true);
                rcyFeedbackDetail.scrollToPosition(mAdapter.getData().size() - 1);
                break;
            // In a new thread, mData is empty, so the rows are rebuilt from the in-memory
            // questionInfo. Otherwise the saved message is loaded by its data id and inserted
            // before a trailing type 4 row, so that row stays last.
            case 33://问题反馈成功
                ToastUtils.showShort(ViewUtil.getTransText("sent_successfully_key", this, R.string.sent_successfully_key));
                mPicUrls.clear();
                showLocalHoldImg();
                if (mData.size() <= 0) {
                    gatherData();
                    mAdapter.setNewData(mData);
                } else {
                    QuestionMsg questionMsg = GreenDaoManager.loadFeedbackMsgByDataId(response.getData_id());
                    if (questionMsg != null) {
                        MultiItemEntity lastItem = mAdapter.getItem(mAdapter.getData().size() - 1);
                        if (lastItem != null && lastItem.getItemType() == 4) {
                            int i = mAdapter.getData().size() - 1;
                            mAdapter.addData(i, questionMsg);
                        } else {
                            mAdapter.addData(questionMsg);
                        }
                    }
                }
                rcyFeedbackDetail.scrollToPosition(mAdapter.getData().size() - 1);
                // Clears the replied flag locally, saves it, posts an event and sends the same
                // change to the server as type 35.
                if (questionInfo.getIs_replied() == 1) {
                    questionInfo.setIs_replied(0);
                    GreenDaoManager.saveOrReplaceQuestion(questionInfo);
                    EventBus.getDefault().post(new MessageEvent(73, -1L));
                    mPresenter.updateFeedback(questionInfo.getData_id(), 0, questionInfo.getIs_upload(), 0, 35);
                }
                EventBus.getDefault().post(new MessageEvent(71, -1L));
                break;
            case 34://阅读消息改变
                EventBus.getDefault().post(new MessageEvent(34, -1L));
                break;
            // Sends the feedback again with the questionInfo and qMsg already built.
            case 42:
                //调用提交问题的接口传递原本的参数
                mPresenter.feedback(questionInfo, qMsg);

                break;
            // Stores the returned path so later submits put it in log_url.
            case 39:
                serviceUrl = response.getPath();
                break;
            // The log zip has been uploaded; its path goes into qMsg before the message is finally
            // sent.
            case 41:
                //获取service返回的日志路径，准备问题反馈
                qMsg.setLog_url(response.getPath());
                mPresenter.feedback(questionInfo, qMsg);
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Both answers on the request row go through updateFeedback. "No" sets is_upload to 0
        // whatever the row type and triggers type 31. "Yes" changes state only when the row is
        // type 4 and triggers type 32, whose response starts the log upload.
        switch (view.getId()) {
            case R.id.item_chat_type_diary_request_no:
                QuestionInfo requestNoItem = (QuestionInfo) mAdapter.getItem(position);
                if (requestNoItem != null && requestNoItem.getViewType() == 4) {
                    mAdapter.remove(position);
                }
                questionInfo.setIs_upload(0);
                GreenDaoManager.saveOrReplaceQuestion(questionInfo);
                mPresenter.updateFeedback(questionInfo.getData_id(), 0, 0, 0, 31);
                break;
            case R.id.item_chat_type_diary_request_yes:
                QuestionInfo requestYesItem = (QuestionInfo) mAdapter.getItem(position);
                if (requestYesItem != null && requestYesItem.getViewType() == 4) {
                    questionInfo.setIs_upload(0);
                    GreenDaoManager.saveOrReplaceQuestion(questionInfo);
                    mAdapter.remove(position);
                }
                mPresenter.updateFeedback(questionInfo.getData_id(), 0, 0, 0, 32);
                break;
            // Images in replies are opened by their stored URL; the user's own images get
            // ImageLoaderUtil.ossUrl() prepended.
            case R.id.item_chat_type_replay_msg_iv1://别人回复的图片

                QuestionMsg questionMsg = (QuestionMsg) mAdapter.getItem(position);
                if (questionMsg != null) {
                    showBigImage(questionMsg, 0, false);
                }
                break;
            case R.id.item_chat_type_replay_msg_iv2:
                QuestionMsg questionMs2 = (QuestionMsg) mAdapter.getItem(position);
                if (questionMs2 != null) {
                    showBigImage(questionMs2, 1, false);
                }
                break;
            case R.id.item_chat_type_replay_msg_iv3:
                QuestionMsg questionMs3 = (QuestionMsg) mAdapter.getItem(position);
                if (questionMs3 != null) {
                    showBigImage(questionMs3, 2, false);
                }
                break;
            case R.id.item_chat_type_user_msg_iv1:
                //点击自己消息上的图片
                QuestionMsg questionMs11 = (QuestionMsg) mAdapter.getItem(position);
                if (questionMs11 != null) {
                    showBigImage(questionMs11, 0, true);
                }
                break;
            case R.id.item_chat_type_user_msg_iv2:
                QuestionMsg questionMs22 = (QuestionMsg) mAdapter.getItem(position);
                if (questionMs22 != null) {
                    showBigImage(questionMs22, 1, true);
                }
                break;
            case R.id.item_chat_type_user_msg_iv3:
                QuestionMsg questionMs33 = (QuestionMsg) mAdapter.getItem(position);
                if (questionMs33 != null) {
                    showBigImage(questionMs33, 2, true);
                }
                break;
            default:
                break;
        }
    }

    private String uploadFilePath;

    /**
     * Keeps generated upload timestamps strictly increasing, so paths never repeat within this
     * screen.
     */
    private long lastOssTimeStamp;

    /**
     * Zips the folder stored under "mars_log_Path" into cache/xLog.zip. The old zip is deleted
     * first so a stale archive is never sent. If zipping fails, the file is removed and the
     * message is sent without a log. The flag is passed through to uploadLog unchanged.
     */
    private void upLoadFile(boolean b) {
        String path = SPUtils.getInstance().getString("mars_log_Path");
        Timber.e("日记文件夹的路径 " + path);
        uploadFilePath = getCacheDir()
                + File.separator + "xLog.zip";
        //删除原文件
        boolean delete = FileUtils.delete(uploadFilePath);
        LogUtil.logV(TAG, "删除上一个日记文件" + delete);
        //创建新文件
        FileUtils.createOrExistsFile(uploadFilePath);
        if (FileUtils.isFileExists(uploadFilePath)) {
            boolean zipped = false;
            try {
                // An exception leaves zipped false, which takes the same path as a failed zip.
                zipped = ZipUtils.zipFile(//
                        path,//
                        uploadFilePath);
            } catch (Exception e) {
            }
            if (!zipped) {
                FileUtils.delete(uploadFilePath);
            }
        }
        //通过upload接口上传zip文件，并返回下载路径，再执行提交问题的接口
        if (FileUtils.isFileExists(uploadFilePath)) {
            mPresenter.uploadLog(FileUtils.getFileByPath(uploadFilePath), b);
        } else {
            mPresenter.feedback(questionInfo, qMsg);
        }

    }

    /**
     * Builds "app/<yearMonth>/<timestamp>/<id>.jpg", where id is the uid when logged in and a
     * random UUID otherwise. Since the uid is the same for every image, the timestamp keeps paths
     * apart: two images picked within the same millisecond 1000 get 1000 and 1001.
     */
    private String getOssUploadPath() {
        String uuid = UUID.randomUUID().toString();
        long timeStamp = Math.max(System.currentTimeMillis(), lastOssTimeStamp + 1);
        lastOssTimeStamp = timeStamp;
        if (SpHelper.getUid() > 0) {
            uuid = String.valueOf(SpHelper.getUid());
        }
        String ossPath = "app/" + GetDateUtil.getYearMonth(timeStamp) + "/" + timeStamp + "/" + uuid + ".jpg";
        return ossPath;
    }

    /**
     * picture_url must be a JSON array of strings, and the position must be inside it. For
     * ["a.jpg","b.jpg"], position 1 opens "b.jpg".
     */
    private void showBigImage(QuestionMsg msg, int postion, boolean isOss) {

        String picture_url = msg.getPicture_url();
        Gson gson = new Gson();
        ArrayList<String> urlList = gson.fromJson(picture_url, new TypeToken<ArrayList<String>>() {
        }.getType());
        Intent intent = new Intent(this, BigImageActivity.class);
        if (isOss) {
            String ossUrl = ImageLoaderUtil.ossUrl() + urlList.get(postion);
            intent.putExtra("localUrl", ossUrl);
        } else {
            intent.putExtra("localUrl", urlList.get(postion));
        }

        startActivity(intent);
        // Plays the zoom-in animation on entry and none for the screen being left.
        overridePendingTransition(R.anim.amin_zoom_in, 0);
    }

    /**
     * Starts empty and is set only by the type 39 response.
     */
    private String serviceUrl = "";

}
