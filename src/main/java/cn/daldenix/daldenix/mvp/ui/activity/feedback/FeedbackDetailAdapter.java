/*
 * Renders a feedback ticket as a chat-like list for a RecyclerView. Each item's view type picks a
 * layout and a branch of convert, which fills in one of four rows: the ticket header, a user
 * message, a reply, or a prompt asking whether to upload logs. Messages carry their attached
 * pictures as a JSON array of URL strings. convert parses that array with one shared Gson and
 * hands the result to showImgView, which fills up to three image slots. The theme color and the
 * user shown in avatars are captured once in the constructor and reused for every bind.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.widget.CircleImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  /**
   * Registers one layout per item type; the numbers here must match what the items report as their
   * type for the right layout and convert branch to be used.
   */
  public FeedbackDetailAdapter(List<MultiItemEntity> data, User user, QuestionInfo info) {
    super(data);
    // 1: order info, 2: user message, 3: reply, 4: log upload request, 5: input footer
    addItemType(1, R.layout.item_chat_type_order_no);
    addItemType(2, R.layout.item_chat_type_user);
    addItemType(3, R.layout.item_chat_type_replay);
    addItemType(4, R.layout.item_chat_type_diary_request);
    addItemType(5, R.layout.footer_chat_msg_submit);

    // Theme color is read once, so a theme change made while this adapter lives is not reflected
    // in bubbles or the agree button it draws.
    color = SpHelper.getThemeColor();
    mUser = user;
    questionInfo = info;
    userMsgShape = ThemeHelper.getShape(color, SizeUtils.dp2px(5));
    // One Gson instance is shared by every bind to parse picture lists, rather than building one
    // per row.
    gon = new Gson();
  }

  private int color;
  private User mUser;
  private QuestionInfo questionInfo;
  private GradientDrawable userMsgShape;
  private Gson gon;

  @Override
  protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    // Views are recycled between items of the same type. Each branch therefore sets the visibility
    // of its bubble and image slots on every bind, rather than relying on what the layout or a
    // previous item left.
    switch (helper.getItemViewType()) {
      case 1:
        QuestionInfo questionInfo = (QuestionInfo) item;
        String order_no_key = ViewUtil.getTransText("work_order_number_key", helper.itemView.getContext(), R.string.work_order_number_key);
        String time_key = ViewUtil.getTransText("creation_time_key", helper.itemView.getContext(), R.string.creation_time_key);
        // Builds two lines. For example, label A with number 1024 gives A:1024 on the first line,
        // and label B gives B: followed by the formatted creation time on the second.
        StringBuilder stringBuilder = new StringBuilder().append(order_no_key).append(":").append(questionInfo.getFeedback_no()).append("\n");
        stringBuilder.append(time_key).append(":");
        stringBuilder.append(TimeFormatUtil.getYearMonthDayHourMinute(questionInfo.getFeedback_time()));
        helper.setText(R.id.item_chat_type_order_no_tv, stringBuilder.toString());
        break;
      case 2:
        QuestionMsg userMsg = (QuestionMsg) item;
        AppCompatTextView user_msg_tv = (AppCompatTextView) helper.itemView.findViewById(R.id.item_chat_type_user_msg);
        // Creates a new rounded shape in the theme color with a 5dp corner radius on every bind.
        user_msg_tv.setBackground(ThemeHelper.getShape(color, SizeUtils.dp2px(5)));

        CircleImageView user_avater = (CircleImageView) helper.itemView.findViewById(R.id.item_chat_type_user_avatar);

        AppCompatImageView user_msg_iv1 = (AppCompatImageView) helper.itemView.findViewById(R.id.item_chat_type_user_msg_iv1);
        AppCompatImageView user_msg_iv2 = (AppCompatImageView) helper.itemView.findViewById(R.id.item_chat_type_user_msg_iv2);
        AppCompatImageView user_msg_iv3 = (AppCompatImageView) helper.itemView.findViewById(R.id.item_chat_type_user_msg_iv3);

        // Registered as child clicks, so a tap on any of the three images goes to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.item_chat_type_user_msg_iv1);
        helper.addOnClickListener(R.id.item_chat_type_user_msg_iv2);
        helper.addOnClickListener(R.id.item_chat_type_user_msg_iv3);

        // With no user, the avatar view is left as the layout or a previous bind set it.
        if (null != mUser) {
          ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), mUser.getPhoto(), user_avater, mUser.getSex());
        }


        ArrayList<String> imgList = null;
        // picture_url holds a JSON array of strings; for example ["a.jpg","b.jpg"] parses to a
        // two-element list. An empty or missing value yields null, which hides all three slots,
        // and malformed JSON makes Gson throw here.
        if (!StringUtils.isEmpty(userMsg.getPicture_url())) {
          TypeToken<ArrayList<String>> typeToken = new TypeToken<ArrayList<String>>() {
          };
          imgList = gon.fromJson(userMsg.getPicture_url(), typeToken.getType());
        } else {
          imgList = null;
        }
        // User pictures load through loadOssNetUrlImg (true); reply pictures below use
        // loadNetUrlImg.
        showImgView(imgList, helper.itemView.getContext(), user_msg_iv1, user_msg_iv2, user_msg_iv3, true);

        helper.setText(R.id.item_chat_type_user_msg_time, TimeFormatUtil.getYearMonthDayHourMinute(userMsg.getFeedback_time()));
        // Message type 2 is shown as the fixed translated log-upload-agreed text, whatever its
        // content. Other types show their content, and empty content hides the bubble, so a
        // picture-only message shows just its images.
        if (userMsg.getMsg_type() == 2) {
          user_msg_tv.setVisibility(View.VISIBLE);
          helper.setText(R.id.item_chat_type_user_msg, ViewUtil.getTransText("log_upload_agreed_Key", helper.itemView.getContext(), R.string.log_upload_agreed_Key));
        } else {
          if (StringUtils.isEmpty(userMsg.getContent())) {
            user_msg_tv.setVisibility(View.GONE);
          } else {
            user_msg_tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_chat_type_user_msg, userMsg.getContent());
          }
        }
        break;
      case 3:
        QuestionMsg item_replayMsg = (QuestionMsg) item;
        AppCompatImageView replay_msg_iv1 = (AppCompatImageView) helper.itemView.findViewById(R.id.item_chat_type_replay_msg_iv1);
        AppCompatImageView replay_msg_iv2 = (AppCompatImageView) helper.itemView.findViewById(R.id.item_chat_type_replay_msg_iv2);
        AppCompatImageView replay_msg_iv3 = (AppCompatImageView) helper.itemView.findViewById(R.id.item_chat_type_replay_msg_iv3);
        helper.addOnClickListener(R.id.item_chat_type_replay_msg_iv1);
        helper.addOnClickListener(R.id.item_chat_type_replay_msg_iv2);
        helper.addOnClickListener(R.id.item_chat_type_replay_msg_iv3);

        helper.setText(R.id.item_chat_type_replay_msg, item_replayMsg.getContent());
        ArrayList<String> replay_imgList;
        // Same parsing as the user branch; null or empty means no reply images.
        if (!StringUtils.isEmpty(item_replayMsg.getPicture_url())) {
          TypeToken<ArrayList<String>> typeToken = new TypeToken<ArrayList<String>>() {
          };
          replay_imgList = gon.fromJson(item_replayMsg.getPicture_url(), typeToken.getType());
        } else {
          replay_imgList = null;
        }

        AppCompatTextView replay_msg_tv = (AppCompatTextView) helper.itemView.findViewById(R.id.item_chat_type_replay_msg);
        if (StringUtils.isEmpty(item_replayMsg.getContent())) {
          replay_msg_tv.setVisibility(View.GONE);
        } else {
          replay_msg_tv.setVisibility(View.VISIBLE);
          helper.setText(R.id.item_chat_type_replay_msg, item_replayMsg.getContent());
        }

        showImgView(replay_imgList, helper.itemView.getContext(), replay_msg_iv1, replay_msg_iv2, replay_msg_iv3, false);
        helper.setText(R.id.item_chat_type_replay_msg_time, TimeFormatUtil.getYearMonthDayHourMinute(item_replayMsg.getFeedback_time()));
        // Replies get a white bubble, unlike the theme-colored user bubble.
        replay_msg_tv.setBackground(ThemeHelper.getShape(Color.WHITE, SizeUtils.dp2px(5)));
        break;
      case 4:
        AppCompatTextView disgree_btn = helper.itemView.findViewById(R.id.item_chat_type_diary_request_no);
        AppCompatTextView agree_btn = helper.itemView.findViewById(R.id.item_chat_type_diary_request_yes);
        helper.setText(R.id.item_chat_type_diary_request_title, ViewUtil.getTransText("is_agree_upload_logs_key", helper.itemView.getContext(), R.string.is_agree_upload_logs_key));
        // The decline button is drawn gray and the agree button in the theme color, both with 25dp
        // corners.
        disgree_btn.setBackgroundDrawable(ThemeHelper.getShape(ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_df), SizeUtils.dp2px(25)));
        agree_btn.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
        // Both buttons report through the child click listener, so the handler must check the view
        // id to tell yes from no.
        helper.addOnClickListener(R.id.item_chat_type_diary_request_no);
        helper.addOnClickListener(R.id.item_chat_type_diary_request_yes);
        break;
    }
  }


  /**
   * Shows up to three pictures. With n entries, the first min(n, 3) slots become visible and load
   * their URL, and the rest are hidden. For example, 5 URLs show slots 1 to 3 and ignore entries 4
   * and 5, while null or an empty list hides every slot. is_oss_url chooses loadOssNetUrlImg over
   * loadNetUrlImg for every slot that loads.
   */
  private void showImgView(ArrayList<String> imgList, Context context, AppCompatImageView image1, AppCompatImageView image2, AppCompatImageView image3, boolean is_oss_url) {
    if (null != imgList && imgList.size() > 0) {
      if (imgList.size() == 1) {
        image1.setVisibility(View.VISIBLE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        if (is_oss_url) {
          ImageLoaderUtil.loadOssNetUrlImg(context, imgList.get(0), image1);
        } else {
          ImageLoaderUtil.loadNetUrlImg(context, imgList.get(0), image1);
        }
      } else if (imgList.size() == 2) {
        image1.setVisibility(View.VISIBLE);
        image2.setVisibility(View.VISIBLE);
        image3.setVisibility(View.GONE);
        if (is_oss_url) {
          ImageLoaderUtil.loadOssNetUrlImg(context, imgList.get(0), image1);
          ImageLoaderUtil.loadOssNetUrlImg(context, imgList.get(1), image2);
        } else {
          ImageLoaderUtil.loadNetUrlImg(context, imgList.get(0), image1);
          ImageLoaderUtil.loadNetUrlImg(context, imgList.get(1), image2);
        }
      } else {

        // Three or more entries: only indexes 0 to 2 are read, so any further URLs are ignored.
        if (is_oss_url) {
          ImageLoaderUtil.loadOssNetUrlImg(context, imgList.get(0), image1);
          ImageLoaderUtil.loadOssNetUrlImg(context, imgList.get(1), image2);
          ImageLoaderUtil.loadOssNetUrlImg(context, imgList.get(2), image3);
        } else {
          ImageLoaderUtil.loadNetUrlImg(context, imgList.get(0), image1);
          ImageLoaderUtil.loadNetUrlImg(context, imgList.get(1), image2);
          ImageLoaderUtil.loadNetUrlImg(context, imgList.get(2), image3);
        }

        image1.setVisibility(View.VISIBLE);
        image2.setVisibility(View.VISIBLE);
        image3.setVisibility(View.VISIBLE);
      }
    } else {
      image1.setVisibility(View.GONE);
      image2.setVisibility(View.GONE);
      image3.setVisibility(View.GONE);
    }
  }
}
