/*
 * Binds an image-pick row's picture, delete icon and root layout under a view the caller passes
 * in, and nulls all three on unbind. This binding attaches no click listeners.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class QuestionImgPickAdapter_ViewBinding implements Unbinder {
  private QuestionImgPickAdapter target;

  /**
   * Each id must exist under the source with a matching class, or construction throws naming the
   * field.
   */
  public QuestionImgPickAdapter_ViewBinding(QuestionImgPickAdapter target, View source) {
    this.target = target;

    target.questionImg = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'questionImg'", AppCompatImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", AppCompatImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuestionImgPickAdapter target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionImg = null;
    target.img_delete = null;
    target.root = null;
  }
}
