/*
 * Static helpers that bind data and settings to Android views. They toggle visibility, selection
 * and enabled state, and fill text from translations looked up by key, falling back to string
 * resources. They also start and stop looping rotations, lay out range bars and labels from a
 * DetaiViewTypeInfo, pick a marker colour and horizontal offset from where a value falls among
 * ascending thresholds, and configure a LineChart. The only shared state is the last-click
 * timestamp that isFastDoubleClick reads and overwrites. The range helpers are written for
 * ascending thresholds and for view lists with enough entries for the counts passed in.
 */
package cn.daldenix.daldenix.app.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.daldenix.daldenix.MainApplication;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.DetaiViewTypeInfo;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.util.BitmapUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;

import java.util.ArrayList;

public class ViewUtil {
    /**
     * Minimum gap in milliseconds between two calls of isFastDoubleClick for the later call to
     * return true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time in epoch milliseconds of the previous isFastDoubleClick call. It starts at 0, so the
     * first call returns true. Because it is static, one value is shared by every caller in the
     * process.
     */
    private static long lastClickTime;

    /**
     * The image is made visible in every case. It is selected when the result is positive or zero
     * and unselected when it is negative, so 0.0 shows the same state as a positive result.
     */
    public static void setViewSatusByCompareResut(double compareResult, AppCompatImageView imageView) {
        if (compareResult > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setSelected(true);
        } else if (compareResult < 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setSelected(false);
        } else {
            imageView.setSelected(true);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the nickname, then chooses the avatar. A photo string that is null, empty or whitespace
     * gives a bundled placeholder: the male drawable for sex 0, the female one for any other
     * value. Otherwise the photo loads through ImageLoaderUtil, with the sex passed along.
     */
    public static void fillUserNameAndAvatar(AppCompatTextView appCompatTextView, AppCompatImageView imageView, User user, Context context) {
        appCompatTextView.setText(user.getNickname());
        if (StringUtils.isTrimEmpty(user.getPhoto())) {
            if (user.getSex() == 0) {
                imageView.setImageResource(R.drawable.user_male);
            } else {
                imageView.setImageResource(R.drawable.user_female);
            }
        } else {
            int sex = user.getSex();
            ImageLoaderUtil.loadUserAvatar(context, user.getPhoto(), imageView, sex);
        }
    }

    /**
     * Unit 1 formats the height through CalcUtil.getInchStr. Any other unit prints the raw number
     * with a cm suffix, so 175 becomes 175cm.
     */
    public static void setHeight(TextView textView, int height, int unit) {
        String heightStr = "";
        if (unit == 1) {
            heightStr = CalcUtil.getInchStr(height, false);
        } else {
            heightStr = String.valueOf(height) + "cm";
        }
        textView.setText(heightStr);
    }


    /**
     * Same mapping as setViewSatusByCompareResut: the view is always shown, selected for a
     * difference of zero or more and unselected for a negative one.
     */
    public static void setCompareIvStatus(double difVale, AppCompatImageView imageView) {
        if (difVale > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setSelected(true);
        } else if (difVale < 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setSelected(false);
        } else {
            imageView.setSelected(true);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the selected flag as the record of the current state and changes the button only when
     * the requested state differs from isSelected. A button that is enabled but not selected is
     * therefore left enabled by a call with enabled false.
     */
    public static void setViewEnable(AppCompatButton appCompatButton, boolean enabled) {
        if (enabled) {
            if (!appCompatButton.isSelected()) {
                appCompatButton.setEnabled(true);
                appCompatButton.setFocusable(true);
                appCompatButton.setSelected(true);
            }
        } else {
            if (appCompatButton.isSelected()) {
                appCompatButton.setEnabled(false);
                appCompatButton.setFocusable(false);
                appCompatButton.setSelected(false);
            }
        }
    }

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call,
     * otherwise false. It records the time on every call, including rejected ones. Example: calls
     * at 1000, 1300 and 1900 ms return true, false and true, since 1900 - 1300 = 600. Taps that
     * keep coming under 500 ms apart keep returning false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean is_click = false;
        if (timeD >= MIN_CLICK_DELAY_TIME) {
            is_click = true;
        }
        lastClickTime = time;
        return is_click;
    }

    /**
     * Drops an insertion only when source is a String equal to one space, by returning an empty
     * replacement; null keeps the input as typed. Text that mixes spaces with other characters
     * passes, because the whole source is compared. setFilters replaces any filters already on the
     * EditText.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (" ".equals(source)) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }


    /**
     * The first nArrayDisplayCount label views get centred status names, and the first
     * nStatusStandardCount value views get each threshold followed by the unit. Exactly five bar
     * and label pairs are then shown or hidden by nTypeCount. The lists need at least five entries
     * and the arrays at least the given counts, or get and array access throw.
     */
    public static void setDetailStatusType(DetaiViewTypeInfo detaiViewTypeInfo, int nTypeCount, int nArrayDisplayCount, int nStatusStandardCount, String unitStr, String language) {
        ArrayList<View> bars = detaiViewTypeInfo.getBars();
        ArrayList<AppCompatTextView> statusDispalyView = detaiViewTypeInfo.getStatusDispalyView();
        ArrayList<AppCompatTextView> standardView = detaiViewTypeInfo.getStandardView();
        String[] statusDisplayArray = detaiViewTypeInfo.getStatusDisplayArray();
        String[] standardValue = detaiViewTypeInfo.getStandardValue();
        for (int i = 0; i < nArrayDisplayCount; i++) {
            standardView.get(i).setText(statusDisplayArray[i]);
            standardView.get(i).setGravity(Gravity.CENTER);
        }
        for (int j = 0; j < nStatusStandardCount; j++) {
            statusDispalyView.get(j).setText(standardValue[j] + unitStr);
        }
        for (int i = 0; i < 5; i++) {
            if (i < nTypeCount) {
                bars.get(i).setVisibility(View.VISIBLE);
                standardView.get(i).setVisibility(View.VISIBLE);
            } else {
                bars.get(i).setVisibility(View.GONE);
                standardView.get(i).setVisibility(View.GONE);
            }
        }
        // Each branch shows the value slots up to the count, blanks the slot just past the last
        // threshold and hides the rest. With count 3, slots 0 to 2 hold values, slot 3 is emptied
        // but visible and slot 4 is gone. A language string containing "ar" anywhere aligns values
        // to START; any other aligns them to END.
        if (nStatusStandardCount == 4) {
            if (language.contains("ar")) {
                statusDispalyView.get(0).setGravity(Gravity.START);
                statusDispalyView.get(1).setGravity(Gravity.START);
                statusDispalyView.get(2).setGravity(Gravity.START);
                statusDispalyView.get(3).setGravity(Gravity.START);
            } else {
                statusDispalyView.get(0).setGravity(Gravity.END);
                statusDispalyView.get(1).setGravity(Gravity.END);
                statusDispalyView.get(2).setGravity(Gravity.END);
                statusDispalyView.get(3).setGravity(Gravity.END);
            }
            statusDispalyView.get(4).setText("");

            statusDispalyView.get(0).setVisibility(View.VISIBLE);
            statusDispalyView.get(1).setVisibility(View.VISIBLE);
            statusDispalyView.get(2).setVisibility(View.VISIBLE);
            statusDispalyView.get(3).setVisibility(View.VISIBLE);
            statusDispalyView.get(4).setVisibility(View.VISIBLE);
        } else if (nStatusStandardCount == 3) {
            if (language.contains("ar")) {
                statusDispalyView.get(0).setGravity(Gravity.START);
                statusDispalyView.get(1).setGravity(Gravity.START);
                statusDispalyView.get(2).setGravity(Gravity.START);
            } else {
                statusDispalyView.get(0).setGravity(Gravity.END);
                statusDispalyView.get(1).setGravity(Gravity.END);
                statusDispalyView.get(2).setGravity(Gravity.END);
            }
            statusDispalyView.get(3).setText("");
            statusDispalyView.get(0).setVisibility(View.VISIBLE);
            statusDispalyView.get(1).setVisibility(View.VISIBLE);
            statusDispalyView.get(2).setVisibility(View.VISIBLE);
            statusDispalyView.get(3).setVisibility(View.VISIBLE);
            statusDispalyView.get(4).setVisibility(View.GONE);
        } else if (nStatusStandardCount == 2) {
            if (language.contains("ar")) {
                statusDispalyView.get(0).setGravity(Gravity.START);
                statusDispalyView.get(1).setGravity(Gravity.START);
                statusDispalyView.get(2).setGravity(Gravity.START);
            } else {
                statusDispalyView.get(0).setGravity(Gravity.END);
                statusDispalyView.get(1).setGravity(Gravity.END);
                statusDispalyView.get(2).setGravity(Gravity.END);
            }
            statusDispalyView.get(2).setText("");
            statusDispalyView.get(0).setVisibility(View.VISIBLE);
            statusDispalyView.get(1).setVisibility(View.VISIBLE);
            statusDispalyView.get(2).setVisibility(View.VISIBLE);
            statusDispalyView.get(3).setVisibility(View.GONE);
            statusDispalyView.get(4).setVisibility(View.GONE);
        } else {
            if (language.contains("ar")) {
                statusDispalyView.get(0).setGravity(Gravity.START);
                statusDispalyView.get(1).setGravity(Gravity.START);
                statusDispalyView.get(2).setGravity(Gravity.START);
            } else {
                statusDispalyView.get(0).setGravity(Gravity.END);
                statusDispalyView.get(1).setGravity(Gravity.END);
                statusDispalyView.get(2).setGravity(Gravity.END);
            }
            statusDispalyView.get(1).setText("");
            statusDispalyView.get(0).setVisibility(View.VISIBLE);
            statusDispalyView.get(1).setVisibility(View.VISIBLE);
            statusDispalyView.get(2).setVisibility(View.GONE);
            statusDispalyView.get(3).setVisibility(View.GONE);
            statusDispalyView.get(4).setVisibility(View.GONE);
        }
    }

    /**
     * true maps to VISIBLE and false to GONE, so hidden views give up their layout space instead
     * of leaving INVISIBLE gaps.
     */
    public static void setVis(boolean visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies a raw View visibility constant, for callers that need INVISIBLE.
     */
    public static void setVis(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Replaces the button text only when the stored translation is non-blank; otherwise the
     * existing text stays.
     */
    public static void setTransBtnText(Button button, String key) {
        String transValue = GreenDaoManager.getLanguageValue(key);
        if (!StringUtils.isTrimEmpty(transValue)) {
            button.setText(transValue);
        }
    }

    /**
     * Same rule as setTransBtnText, applied to any TextView.
     */
    public static void setTransTvText(TextView textView, String key) {
        String transValue = GreenDaoManager.getLanguageValue(key);
        if (!StringUtils.isTrimEmpty(transValue)) {
            textView.setText(transValue);
        }
    }

    /**
     * Looks up text by key and turns each literal backslash-n into a real newline and each escaped
     * quote into a plain quote. A missing or blank translation falls back to the string resource.
     * Example: a stored value of A\nB, with a backslash and an n, returns A, a line break, then B.
     */
    public static String getTransText(String key, Context context, int defauleResId) {
        String transValue = GreenDaoManager.getLanguageValue(key);
        if (!StringUtils.isTrimEmpty(transValue)) {
            if (transValue.contains("\\n")) {
                transValue = transValue.replace("\\n", "\n");
            }
            if (transValue.contains("\\\"")) {
                return transValue.replace("\\\"", "\"");
            } else {
                return transValue;
            }
        }
        return context.getString(defauleResId);
    }

    /**
     * Uses the resource's entry name as the translation key, so a resource and its stored
     * translation are matched by name. Only the newline escape is converted here, unlike the
     * key-based overload. A null context yields an empty string.
     */
    public static String getTransText(Context context, int defauleResId) {
        if (context == null)
            return "";
        String resName = context.getResources().getResourceEntryName(defauleResId);
        String transValue = GreenDaoManager.getLanguageValue(resName);
        if (!StringUtils.isTrimEmpty(transValue)) {
            if (transValue.contains("\\n")) {
                transValue = transValue.replace("\\n", "\n");
            }
            return transValue;
        }
        return context.getString(defauleResId);
    }

    /**
     * Goes through the application context, so it can be called without an Activity at hand.
     */
    public static String getTransText(int defauleResId) {
        return getTransText(MainApplication.getContext(), defauleResId);
    }

    /**
     * One shared RotateAnimation about the view centre makes a full turn every 2000 ms at constant
     * speed. A repeat count of -1 is Animation.INFINITE, so it runs until stopAnim clears it.
     */
    public static void rotation360(View... views) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        for (View view : views) {
            view.startAnimation(rotateAnimation);
        }
    }

    /**
     * Clears whatever animation is attached to each view, including the endless ones from
     * rotation360 and rotation180.
     */
    public static void stopAnim(View... views) {
        for (View view : views) {
            view.clearAnimation();
        }
    }

    /**
     * Starts the same AnimationSet on every given view; stopAnim ends it.
     */
    public static void rotation180(View... views) {
        // Two 500 ms rotations about the view centre share the set's linear interpolator. The set
        // adds them up, so the second, started when the first ends at 180, turns 0 to -180 to go
        // back to 0.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.setRepeatCount(-1);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        animationSet.addAnimation(rotateAnimation);
        RotateAnimation rotateAnimation2 = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setDuration(500);
        rotateAnimation2.setStartOffset(500);
        animationSet.addAnimation(rotateAnimation2);
        for (View view : views) {
            view.startAnimation(animationSet);
        }
    }

    /**
     * Delegates with null colours, so bars keep their existing backgrounds and layout, and only
     * visibility and text change.
     */
    public static void showWtDetailExpView(DetaiViewTypeInfo detaiViewTypeInfo, int ballCount,
                                           ArrayList<View> vbars, ArrayList<AppCompatTextView> preLevelTvs,
                                           ArrayList<AppCompatTextView> statusDispalyViews) {
        showWtDetailExpView(detaiViewTypeInfo, ballCount, null, vbars, preLevelTvs, statusDispalyViews);
    }

    /**
     * Shows ballCount bars and status labels and ballCount - 1 threshold labels, one boundary
     * between each pair of adjacent bars, and hides the remaining entries of each list. Example:
     * ballCount 3 shows bars 0 to 2, status labels 0 to 2 and thresholds 0 and 1.
     */
    public static void showWtDetailExpView(DetaiViewTypeInfo detaiViewTypeInfo, int ballCount, int[] colors,
                                           ArrayList<View> vbars, ArrayList<AppCompatTextView> preLevelTvs,
                                           ArrayList<AppCompatTextView> statusDispalyViews) {
        // Colours are applied only when there is exactly one per bar. Any other length, or null,
        // leaves bar styling as it was.
        boolean colorsNotNull = (colors != null && colors.length == ballCount);
        for (int i = 0; i < vbars.size(); i++) {
            View vbar = vbars.get(i);
            if (i < ballCount) {
                vbar.setVisibility(View.VISIBLE);
                if (colorsNotNull) {
                    // Packs the bars edge to edge at 4 dp high. The cast requires each bar's
                    // layout params to be ConstraintLayout ones.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vbar.getLayoutParams();
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(0);
                    layoutParams.height = SizeUtils.dp2px(4);
                    vbar.setLayoutParams(layoutParams);
                    // The first bar gets a rounded-corner background with the flag true and the
                    // last bar one with the flag false; middle bars get a flat colour.
                    if (i == 0) {
                        vbar.setBackground(BitmapUtil.getRoundCornerBg(colors[i], true, 4));
                    } else if (i == ballCount - 1) {
                        vbar.setBackground(BitmapUtil.getRoundCornerBg(colors[i], false, 4));
                    } else
                        vbar.setBackgroundColor(colors[i]);
                }
            } else {
                vbar.setVisibility(View.GONE);
            }
        }
        for (int j = 0; j < statusDispalyViews.size(); j++) {
            if (j < ballCount) {
                statusDispalyViews.get(j).setText(detaiViewTypeInfo.getStatusDisplayArray()[j]);
                statusDispalyViews.get(j).setVisibility(View.VISIBLE);
            } else {
                statusDispalyViews.get(j).setVisibility(View.GONE);
            }
        }
        for (int k = 0; k < preLevelTvs.size(); k++) {
            if (k < ballCount - 1) {
                preLevelTvs.get(k).setText(detaiViewTypeInfo.getStandardValue()[k]);
                preLevelTvs.get(k).setVisibility(View.VISIBLE);
            } else {
                preLevelTvs.get(k).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the index of the band a value falls in among ascending thresholds t: 0 for a value
     * at or below t[0], j for t[j-1] < value <= t[j], and t.length for a value above the last.
     * Example with {10, 20, 30}: 10 gives 0, 15 gives 1, 30 gives 2 and 31 gives 3. Null or empty
     * thresholds give 0.
     */
    private static int getRangePosition(double curValue, double[] standrardValues) {
        int currsition = 0;
        if (standrardValues != null && standrardValues.length > 0) {
            for (int j = 0; j < standrardValues.length; j++) {
                if (j == 0) {
                    if (curValue <= standrardValues[j]) {
                        currsition = 0;
                        break;
                    } else {
                        if (standrardValues.length == 1) {
                            currsition = 1;
                            break;
                        }
                    }
                } else {
                    if (curValue > standrardValues[j - 1] && curValue <= standrardValues[j]) {
                        currsition = j;
                        break;
                    } else if (curValue > standrardValues[j] && j == standrardValues.length - 1) {
                        currsition = j + 1;
                        break;
                    }
                }
            }
        }
        return currsition;
    }

    /**
     * Sizes the ball to 10 dp and draws it with ThemeHelper.getShapeStype3 from white, a 2.5 dp
     * stroke width, the band's colour and 5 dp, half the ball size. A band index beyond the colour
     * array is clamped to the last colour, so band 3 with three colours uses colours[2]. Does
     * nothing when the view, colours or thresholds are null.
     */
    public static void setBallColorsBg(View ballView, int[] colors, double curValue, double[] nStandardValues) {
        if (ballView != null && colors != null && nStandardValues != null) {
            int currsition = getRangePosition(curValue, nStandardValues);
            if (currsition >= colors.length)
                currsition = colors.length - 1;
            if (currsition < 0)
                currsition = 0;
            int ballSize = SizeUtils.dp2px(10);
            ViewGroup.LayoutParams layoutParams = ballView.getLayoutParams();
            layoutParams.width = ballSize;
            layoutParams.height = ballSize;
            ballView.setLayoutParams(layoutParams);
            int strokeWidth = SizeUtils.dp2px(2.5f);
            ballView.setBackground(ThemeHelper.getShapeStype3(0xFFFFFFFF, strokeWidth, colors[currsition], SizeUtils.dp2px(5)));
        }
    }

    /**
     * @param maxX      横向移动到原点横向最大距离
     */
    public static void viewScrollToWith4Part(View imageView, double maxX, int ballWidth, double value, double part1, double part2, double part3) {
        // Splits the track into four equal quarters: below part1, part1 to part2, part2 to part3,
        // and above part3. The last quarter spans one more part3 - part2 width, then caps at maxX.
        // Example: maxX 400, parts 10, 20 and 30, value 25 gives 200 + 0.5 * 100 = 250.
        double scrollX = ballWidth;
        if (value >= part3) {
            if (value - part3 >= part3 - part2) {
                scrollX = maxX;
            } else {
                scrollX = 0.75 * maxX + (value - part3) / (part3 - part2) * maxX * .25;
            }
        } else if (value >= part2) {
            scrollX = 0.5 * maxX + (value - part2) / (part3 - part2) * maxX * .25;
        } else if (value >= part1) {
            scrollX = maxX * .25 + (value - part1) / (part2 - part1) * maxX * .25;
        } else {
            scrollX = maxX * .25 * value / part1;
        }
        // Pulls the position back by one ball width, then clamps it to the range from ballWidth to
        // maxX - 2 * ballWidth. Continuing the example with ballWidth 20, 250 becomes 230, which
        // lies within 20 to 360.
        if (scrollX > ballWidth) {
            scrollX = scrollX - ballWidth;
        }
        maxX = maxX - ballWidth * 2;
        if (scrollX < ballWidth) {
            scrollX = ballWidth;
        }
        if (scrollX > maxX) {
            scrollX = maxX;
        }
        // With a single value, ObjectAnimator animates from the current translationX to the
        // target. Repeated calls therefore move to an absolute offset instead of adding up.
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(imageView, "translationX", (float) scrollX);
        scaleAnim.setDuration(500);
        scaleAnim.start();
    }

    /**
     * @param value            当前值
     * @param decialCount      小数位数
     * @param factors          需要展示的标准
     * @param maxX             view的宽度
     * @param imageViewPixelSp 滚动view的宽度
     */
    public static double adapterBallScrollX(double value, int decialCount, double[] factors, double maxX,
                                            double imageViewPixelSp) {
        // Generalises the quarter mapping to n thresholds: the width splits into n + 1 equal
        // segments, threshold i sits at the end of segment i, and a value is interpolated linearly
        // inside its segment. The value is first rounded, with formatDouble2 when decialCount is 2
        // and formatDouble1 otherwise.
        double scrollX = 0;
        // Example: maxX 400 with factors {10, 20, 30} gives segments of 100, so 10 maps to 100, 15
        // to 150, 20 to 200 and 30 to 300.
        double disPatchX = 1.0 / (factors.length + 1) * maxX;
        if (decialCount != 2)
            value = DecimalUtil.formatDouble1(value);
        else
            value = DecimalUtil.formatDouble2(value);
        if (factors.length > 1) {
            if (value < factors[0]) {
                scrollX = disPatchX - (factors[0] - value) / factors[0] * disPatchX;
            } else if (value - factors[factors.length - 1] >= 0) {
                if (value - factors[factors.length - 1] >= factors[factors.length - 1] - factors[factors.length - 2])
                    scrollX = maxX;
                else
                    scrollX = factors.length * disPatchX + (value - factors[factors.length - 1]) /
                            (factors[factors.length - 1] - factors[factors.length - 2]) * disPatchX;
            } else {
                for (int i = 0; i < factors.length; i++) {
                    if (value <= factors[i]) {
                        if (i == 0) {
                            scrollX = disPatchX - (factors[0] - value) / factors[0] * disPatchX;
                        } else
                            scrollX = i * disPatchX + (value - factors[i - 1]) / (factors[i] - factors[i - 1]) * disPatchX;
                        break;
                    }
                }
            }
        } else {
            // With one threshold, the width splits in two and the threshold sets the scale on both
            // sides. Example: factor 10 and maxX 400 put 15 at 200 + 0.5 * 200 = 300. An empty
            // array throws on factors[0].
            if (value < factors[0]) {
                scrollX = disPatchX - (factors[0] - value) / factors[0] * disPatchX;
            } else {
                scrollX = disPatchX + (value - factors[0]) / factors[0] * disPatchX;
            }
        }
        // Clamps as viewScrollToWith4Part does, with imageViewPixelSp as the ball width: the
        // position is moved back by it, then kept between imageViewPixelSp and maxX - 2 *
        // imageViewPixelSp. Example: 150 with a 20 px ball returns 130.
        if (scrollX > imageViewPixelSp) {
            scrollX = scrollX - imageViewPixelSp;
        }
        double maxSize = maxX - imageViewPixelSp * 2;
        if (scrollX < imageViewPixelSp)
            scrollX = imageViewPixelSp;
        if (scrollX > maxSize)
            scrollX = maxSize;
        return scrollX;
    }

    /**
     * Sets the chart up for display only. Touch, drag, zoom and highlight are off, and the
     * description, grid lines, borders and legend shape are hidden. Only the left Y axis is used,
     * X labels sit at the bottom with a granularity of 1, and entries animate in over one second
     * on both axes.
     */
    public static void initChart(LineChart mLineChart) {
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(2f);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        // setScaleX and setScaleY here are the View scale properties, kept at 1, not chart zoom.
        mLineChart.setScaleX(1f);
        mLineChart.setScaleY(1f);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setHighlightPerDragEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.animateXY(1000, 1000);
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.setScaleXEnabled(false);
    }
}
