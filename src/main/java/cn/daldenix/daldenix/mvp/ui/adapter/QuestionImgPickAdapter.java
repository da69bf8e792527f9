/*
 * Shows a grid of picked local images with a delete button on each cell. One item, marked by a
 * special MIME type string, acts as the add-picture slot. It shows a placeholder drawable and
 * keeps its delete button invisible but still laid out. Delete taps go to the host through the
 * adapter's child-click listener.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class QuestionImgPickAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    @BindView(R.id.question_img)
    AppCompatImageView questionImg;
    @BindView(R.id.img_delete)
    AppCompatImageView img_delete;
    @BindView(R.id.root)
    RelativeLayout root;


    public QuestionImgPickAdapter(List<LocalMedia> data) {
        super(R.layout.item_question_img_pick_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        ButterKnife.bind(this, helper.itemView);
        // Registers the delete icon for child-click callbacks; the host tells rows apart by their
        // position.
        helper.addOnClickListener(R.id.img_delete);

        // The MIME type is compared with the marker string; a null MIME type would throw here.
        // Marked items are placeholders, and all others load their compressed path.
        if (item.getMimeType().equals("76")) {//默认
            questionImg.setImageResource(R.drawable.add_pic_holder);
            img_delete.setVisibility(View.INVISIBLE);
        } else {
            img_delete.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.getCompressPath(), questionImg);
        }


    }
}
