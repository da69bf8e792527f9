/*
 * Binds an ExerciseCommonAdapter's view fields to the views of a layout with ButterKnife. The
 * constructor looks up six views under the given source by id and assigns them to the target, and
 * unbind clears those same fields again. The constructor must run first, and unbind may be called
 * only once.
 */
package cn.daldenix.daldenix.mvp.ui.adapter.advice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class ExerciseCommonAdapter_ViewBinding implements Unbinder {
    private ExerciseCommonAdapter target;

    /**
     * Each lookup throws an exception naming the field if the id is missing under source or the
     * view is not of the given class, so the layout must contain all six views.
     */
    public ExerciseCommonAdapter_ViewBinding(ExerciseCommonAdapter target, View source) {
        this.target = target;

        target.tvExerciseCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_common_title, "field 'tvExerciseCommonTitle'", TextView.class);
        target.tvExerciseCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_exercise_common_unit, "field 'tvExerciseCommonUnit'", TextView.class);
        target.tvExerciseCommonValue = Utils.findRequiredViewAsType(source, R.id.tv_exercise_common_value, "field 'tvExerciseCommonValue'", TextView.class);
        target.ivExerciseCommonValueBlur = Utils.findRequiredViewAsType(source, R.id.iv_exercise_common_value_blur, "field 'ivExerciseCommonValueBlur'", ImageView.class);
        target.rlExerciseCommonValue = Utils.findRequiredViewAsType(source, R.id.rl_exercise_common_value, "field 'rlExerciseCommonValue'", RelativeLayout.class);
        target.tvExerciseCommonRecommend = Utils.findRequiredViewAsType(source, R.id.tv_exercise_common_recommend, "field 'tvExerciseCommonRecommend'", TextView.class);
    }

    @Override
    public void unbind() {
        ExerciseCommonAdapter target = this.target;
        // A second unbind throws instead of doing nothing, because the first call has already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExerciseCommonTitle = null;
        target.tvExerciseCommonUnit = null;
        target.tvExerciseCommonValue = null;
        target.ivExerciseCommonValueBlur = null;
        target.rlExerciseCommonValue = null;
        target.tvExerciseCommonRecommend = null;
    }
}
