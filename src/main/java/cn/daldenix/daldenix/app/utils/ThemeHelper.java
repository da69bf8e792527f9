/*
 * Builds theme-dependent colours, shapes and fonts for views, and applies them. Colour lookups
 * come in two kinds. The two static maps are keyed by resolved ARGB theme colours. The three
 * switch methods and getInputStyle are keyed by R.color resource IDs and return resource IDs. The
 * setters loop over varargs views and apply a ready ARGB int directly. The GradientDrawable
 * factories return a new drawable on every call. The typeface methods walk a view tree depth-first
 * and read the language flag once per call before restyling each TextView.
 */
package cn.daldenix.daldenix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.MainApplication;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.util.TypefaceManager;

import com.kyleduo.switchbutton.ColorUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class ThemeHelper {

    /**
     * Maps a resolved theme colour (ARGB from ContextCompat.getColor) to its chart-share gradient
     * colour; filled once in the static block and never changed afterwards.
     */
    private static final Map<Integer,Integer> CHART_SHARE_GRADIENT_COLOR_MAP;
    /**
     * Maps a resolved theme colour to its chart-share trend background colour, with the same 15
     * keys as the gradient map.
     */
    private static final Map<Integer,Integer> CHART_SHARE_TREND_BG_COLOR_MAP;
    static {
        // The static block runs on first use of ThemeHelper, so MainApplication.getContext() must
        // already return a usable context by then, or the getColor calls below fail.
        Context context = MainApplication.getContext();
        CHART_SHARE_GRADIENT_COLOR_MAP = new HashMap<>();
        // Keys are the colours the resources resolve to, not the resource IDs; if two resources
        // resolved to the same ARGB value, the later put would overwrite the earlier entry.
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.colorPrimary), Color.parseColor("#B1F3EB"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color2), Color.parseColor("#A9F6BA"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color3), Color.parseColor("#78D5F0"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color4), Color.parseColor("#0287B1"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color5), Color.parseColor("#F19DDF"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color6), Color.parseColor("#EE9F43"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color7), Color.parseColor("#9E7BCB"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color8), Color.parseColor("#40DAC7"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color9), Color.parseColor("#FFDE68"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color10), Color.parseColor("#A88EC9"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color11), Color.parseColor("#FF84CE"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color12), Color.parseColor("#FFBABA"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color13), Color.parseColor("#7551C3"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color14), Color.parseColor("#917D95"));
        CHART_SHARE_GRADIENT_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color15), Color.parseColor("#8187C3"));

        CHART_SHARE_TREND_BG_COLOR_MAP = new HashMap<>();
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.colorPrimary), Color.parseColor("#F3FBFB"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color2), Color.parseColor("#F1FFE9"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color3), Color.parseColor("#DEF8FF"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color4), Color.parseColor("#CDEBFF"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color5), Color.parseColor("#FFDDEB"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color6), Color.parseColor("#FFD7D1"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color7), Color.parseColor("#FFE3FF"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color8), Color.parseColor("#C8FFF3"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color9), Color.parseColor("#FFF0D9"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color10), Color.parseColor("#F0EEFF"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color11), Color.parseColor("#FFE9EE"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color12), Color.parseColor("#FFF3F9"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color13), Color.parseColor("#ECEBFF"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color14), Color.parseColor("#F6E5FF"));
        CHART_SHARE_TREND_BG_COLOR_MAP.put(ContextCompat.getColor(context, R.color.theme_color15), Color.parseColor("#E9F2FF"));
    }

    /**
     * MapUtils.getIntValue returns 0 when the key is absent, so the argument must be the resolved
     * ARGB colour of one of the 15 keys. A raw R.color ID will not match and yields 0 (fully
     * transparent black).
     */
    public static int getChartShareGradientColor(int themeColorResId) {
        return MapUtils.getIntValue(CHART_SHARE_GRADIENT_COLOR_MAP, themeColorResId);
    }
    /**
     * Same lookup rule as the gradient getter: pass a resolved theme colour; any other value
     * yields 0.
     */
    public static int getChartShareTrendBgColor(int themeColorResId) {
        return MapUtils.getIntValue(CHART_SHARE_TREND_BG_COLOR_MAP, themeColorResId);
    }

    /**
     * rezColor must be a resolved ARGB int, not an R.color ID, because setBackgroundColor uses the
     * int as the colour itself; an empty varargs array changes nothing.
     */
    public static void setBgColor(int rezColor, View... views) {
        for (View view : views) {
            view.setBackgroundColor(rezColor);
        }
    }

    /**
     * Tints every image with a single-colour filter of rezColor (a resolved ARGB value); the
     * Context argument is not read here.
     */
    public static void setImageColore(int rezColor, Context c, ImageView... views) {
        for (ImageView view : views) {
            view.setColorFilter(rezColor);
        }
    }

    /**
     * Sets the text colour of each view to rezColor, which must already be an ARGB value; the
     * Context argument is not read.
     */
    public static void setTextColo(int rezColor, Context c, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(rezColor);
        }
    }

    /**
     * 根据主题设置图片颜色
     *
     * @param rezColor
     * @param views
     */
    public static void setImageColore(int rezColor, ImageView... views) {
        // setColorFilter(int) applies the colour in SRC_ATOP mode, so transparent pixels stay
        // transparent and opaque ones take rezColor.
        for (ImageView view : views) {
            view.setColorFilter(rezColor);
        }
    }

    /**
     * 根据主题设置文字颜色
     *
     * @param rezColor
     * @param views
     */
    public static void setTextColo(int rezColor, TextView... views) {
        // A null element in the varargs array throws a NullPointerException before later views are
        // reached.
        for (TextView view : views) {
            view.setTextColor(rezColor);
        }
    }

    /**
     * 设置文字加粗
     * @param isBold
     * @param views
     */
    public static void setTextBold(boolean isBold, TextView... views) {
        // Fake bold is drawn by the paint, so it works with any typeface; passing false removes it
        // again.
        for (TextView view : views) {
            view.getPaint().setFakeBoldText(isBold);
        }
    }

    /**
     * Vertical gradient from nColor at the top to opaque white at the bottom.
     */
    public static GradientDrawable getGradBg(int nColor) {
        int[] colors = {nColor, Color.WHITE};
        GradientDrawable gradientDrawableBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        return gradientDrawableBg;
    }

    /**
     * Chart fill: the top colour is nColor at 30% alpha, e.g. 0xFF2080C0 becomes 0x4C2080C0,
     * fading to fully transparent at the bottom.
     */
    public static GradientDrawable getChartGradBg(int nColor) {
        int[] colors = {getColorWithAlpha(0.3f,nColor), Color.TRANSPARENT};
        GradientDrawable gradientDrawableBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        return gradientDrawableBg;
    }

    /**
     * Replaces the alpha byte of baseColor and keeps its RGB bits; alpha is a fraction from 0 to
     * 1.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        // Clamps the scaled alpha to 0..255 before shifting. For example, 0.3f gives (int)76.5 =
        // 76 = 0x4C, 1.5f clamps to 255, and -1f clamps to 0.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        // Masking drops the original alpha byte, so the input colour's own transparency has no
        // effect on the result.
        int rgb = 0x00ffffff & baseColor;
        // Plain addition is safe because the alpha bits (24–31) and the RGB bits (0–23) never
        // overlap; 255 << 24 becomes a negative int, which is still the right ARGB pattern.
        return a + rgb;
    }

    /**
     * Filled rounded rectangle with an outline: nLineWidth is the stroke width in pixels and
     * fRadius the radius of all four corners.
     */
    public static GradientDrawable getShapeRoundLine(int nLineColor, int nBgColor, float fRadius, int nLineWidth) {

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(nBgColor);
        shape.setStroke(nLineWidth, nLineColor);
        shape.setCornerRadius(fRadius);
        return shape;
    }

    /**
     * 获取背景
     *
     * @param nColor
     * @param round
     * @return
     */
    public static GradientDrawable getShape(int nColor, int round) {
        // The same radius is used for all four corners; round is in pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(nColor);
        shape.setCornerRadius(round);
        return shape;
    }

    /**
     * 获取背景
     *
     * @param nColor
     * @param round
     * @return
     */
    public static GradientDrawable getShapeCornerTop(int nColor, int round) {
        // Only the two top corners are rounded, as in a sheet or tab that sits on a flat bottom
        // edge.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(nColor);
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the first four values round the top corners and the zeros keep the
        // bottom square.
        shape.setCornerRadii(new float[]{round, round, round, round, 0, 0, 0, 0});
        return shape;
    }

    /**
     * Gives the same result as getShape: one solid colour, all corners with radius round.
     */
    public static GradientDrawable getShapeCornerAll(int nColor, int round) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(nColor);
        shape.setCornerRadius(round);
        return shape;
    }

    /**
     * Rounds the top-left and bottom-right corners and leaves the other two square.
     */
    public static GradientDrawable getShapeCornerTopLeftBottomRight(int nColor, int round) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(nColor);
        // Pairs in top-left, top-right, bottom-right, bottom-left order: indexes 0–1 and 4–5 carry
        // the radius.
        shape.setCornerRadii(new float[]{round, round, 0, 0, round, round, 0, 0});
        return shape;
    }

    /**
     * Loads a drawable resource and tints it with nThemeColor, a resolved ARGB colour rather than
     * an R.color ID.
     */
    public static Drawable getDrawableByTheme(Context context, int nDrawableID, int nThemeColor) {
        Drawable drawableTemplate = context.getResources().getDrawable(nDrawableID);
        if (drawableTemplate == null) {
            return null;
        } else {
            // DrawableCompat.wrap lets setTint work through the compat tint API on every supported
            // API level; callers should use the returned drawable, not the template.
            Drawable drawable = DrawableCompat.wrap(drawableTemplate);
            DrawableCompat.setTint(drawable, nThemeColor);
            return drawable;
        }
    }

    /**
     * 获取背景
     *
     * @param nColor
     * @param round
     * @param width
     * @return
     */
    public static GradientDrawable getShapeWithSize(int nColor, int round, int width) {
        // Solid rounded shape whose intrinsic width is width pixels, for views that size
        // themselves from their background.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(nColor);
        // Only the intrinsic width is set; an intrinsic height of 0 leaves the height to the
        // view's layout.
        shape.setSize(width, 0);
        shape.setCornerRadius(round);
        return shape;
    }

    /**
     * Argument order is stroke width, stroke colour, corner radius, fill colour; getShapeStype3
     * builds the same shape but takes fill first and radius last, so swapping the calls mixes up
     * colours.
     */
    public static GradientDrawable getFullShape(int nStroke, int nStrokeColor, int nCorner, int nSolidColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(nSolidColor);
        shape.setCornerRadius(nCorner);
        shape.setStroke(nStroke, nStrokeColor);
        return shape;
    }

    /**
     * White-filled shape with a 2-pixel border in nColor; nStroke is used as the corner radius, so
     * a value of half the view's size or more gives a circle.
     */
    public static GradientDrawable getShapeCircle(int nColor, int nStroke) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(nStroke);
        shape.setStroke(2, nColor);
        return shape;
    }

    /**
     * Fill colour, stroke width and colour, then corner radius, in that order; the result matches
     * getFullShape with its arguments reordered.
     */
    public static GradientDrawable getShapeStype3(int nSolidColor, int nStrokeWidth, int nStrokeColor, int nRound) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(nSolidColor);
        shape.setCornerRadius(nRound);
        shape.setStroke(nStrokeWidth, nStrokeColor);
        return shape;
    }

    /**
     * Installs a factory so that every overscroll glow the RecyclerView creates from now on is
     * painted in themeColor, which the anonymous factory captures.
     */
    public static void setRcyShadowColor(RecyclerView rcv, int themeColor){
        rcv.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory(){
            @Override
            protected EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
                // A new EdgeEffect is built for each requested direction, so all four edges get
                // the same colour.
                EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
                edgeEffect.setColor(themeColor);
                return edgeEffect;
            }
        });
    }

    /**
     * Varargs convenience: the colour comes first here but second in the single-view overload, and
     * each list gets its own factory.
     */
    public static void setRcyShadowColor(int themeColor, RecyclerView... rcys){
        for (RecyclerView rcy : rcys) {
            setRcyShadowColor(rcy,themeColor);
        }
    }

    /**
     * getCompoundDrawables returns four slots (left, top, right, bottom); empty slots are null and
     * are skipped.
     */
    public static void setTextViewDrawableColor(int nColor, AppCompatTextView textView){
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable drawable: drawables){
            if (drawable != null){
                // SRC_IN keeps each drawable's alpha shape and replaces its colour with nColor.
                drawable.setColorFilter(nColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Tints a scrolling view's overscroll glows by reading its private EdgeEffect fields through
     * reflection, for view classes that offer no public way to set the colour.
     */
    public static void setNestedScrollViewEdgeEffect(View scrollableView, int nColor) {
        String[] edgeFieldNames = {
                "mEdgeGlowTop",
                "mEdgeGlowBottom",
                "mEdgeGlowLeft",
                "mEdgeGlowRight"
        };

        // Look up each edge glow field through the class hierarchy and tint it
        for (String fieldName : edgeFieldNames) {
            // getDeclaredField only sees fields declared on one exact class, so the search
            // restarts at the runtime class for each name and climbs toward Object.
            Class<?> scrollableViewClass = scrollableView.getClass();
            while (scrollableViewClass != null) {
                try {
                    // Any exception means this class cannot provide the field: it is absent, it
                    // holds null (setColor then throws), or it is not an EdgeEffect.
                    Field edgeField = scrollableViewClass.getDeclaredField(fieldName);
                    edgeField.setAccessible(true);
                    EdgeEffect edgeEffect = (EdgeEffect) edgeField.get(scrollableView);
                    edgeEffect.setColor(nColor);
                    break;
                } catch (Exception ignored) {
                    // When the search moves past Object, the superclass is null and the loop ends;
                    // a field name that is never found is silently skipped.
                    scrollableViewClass = scrollableViewClass.getSuperclass();
                }
            }
        }
    }

    /**
     * Same as the two-argument overload; the Context argument is not read.
     */
    public static void setSwitchButtonsColor(int nColor,Context c, SwitchButton... views) {
        for (SwitchButton view : views) {
            view.setThumbColorRes(R.color.fitday_thumb_color);
            // The track colour is generated from nColor as the tint over a fixed light grey base;
            // the thumb colour comes from a fixed colour resource, whatever the theme.
            view.setBackColor(ColorUtils.generateBackColorWithTintAndBackColor(nColor, Color.parseColor("#D9D9D9")));
        }
    }

    /**
     * Each button gets the fixed thumb colour and a track generated from nColor over the same grey
     * base.
     */
    public static void setSwitchButtonsColor(int nColor, SwitchButton... views) {
        for (SwitchButton view : views) {
            view.setThumbColorRes(R.color.fitday_thumb_color);
            view.setBackColor(ColorUtils.generateBackColorWithTintAndBackColor(nColor, Color.parseColor("#D9D9D9")));
        }
    }

    /**
     * Set up all TextViews' typeface.
     * @param activity activity
     */
    public static void setAllTextViewTypeface(Activity activity) {
        // A null activity is ignored, so callers can pass a result that may be missing without
        // checking it.
        if (activity == null) {
            return;
        }
        // Starting at the decor view covers the whole window, including toolbars and content added
        // by the system.
        View viewRoot = activity.getWindow().getDecorView();
        setAllTextViewTypeface(viewRoot);
    }

    /**
     * Restyles every TextView below viewRoot; the root itself is not included by getAllChildViews,
     * so a root that is itself a TextView is left unchanged.
     */
    public static void setAllTextViewTypeface(View viewRoot) {
        if (viewRoot == null) {
            return;
        }
        // The full list is built before any typeface changes, so the walk sees the tree as it was
        // when the call began.
        List<View> allChildViews = getAllChildViews(viewRoot);
        // The language flag is read once per call, so all views in one pass use the same branch.
        boolean isEnglish = SpHelper.isEnglish();
        for (View child : allChildViews) {
            if (child instanceof TextView) {
                setTvTypeface((TextView) child, isEnglish);
            }
        }
    }

    /**
     * Set TextViews' typeface.
     * @param tvs TextViews
     */
    public static void setTextViewsTypeface(TextView... tvs) {
        boolean isEnglish = SpHelper.isEnglish();
        for (TextView tv : tvs) {
            setTvTypeface(tv, isEnglish);
        }
    }

    /**
     * The bold state must be read before setTypeface, because the replacement typefaces carry
     * their own weight and would hide the original bold flag.
     */
    private static void setTvTypeface(TextView tv, boolean isEnglish) {
        Typeface current = tv.getTypeface();
        // A TextView with no typeface counts as not bold.
        boolean isBold = current != null && current.isBold();
        if (isEnglish) {
            TypefaceManager manager = TypefaceManager.getInstance();
            // In English, bold text gets the bold face and all other text gets the light face from
            // the shared TypefaceManager instance.
            tv.setTypeface(isBold? manager.getTypefaceRsBold() : manager.getTypefaceRsLight());
        } else {
            // Typeface.DEFAULT is regular weight, so bold text is kept visible through the paint's
            // fake-bold flag; the flag is only set here, never cleared.
            if (isBold) {
                tv.getPaint().setFakeBoldText(true);
            }
            tv.setTypeface(Typeface.DEFAULT);
        }
    }


    /**
     * Depth-first pre-order walk: each child comes before its own descendants, e.g. root > [A >
     * [A1], B] gives A, A1, B. A non-ViewGroup returns an empty list.
     */
    private static List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // The child is added before the recursion so that parents come before their
                // children in the list; recursion depth grows with tree depth.
                allChildren.add(child);
                allChildren.addAll(getAllChildViews(child));
            }
        }
        return allChildren;
    }

    /**
     * 根据主题颜色获取风格
     *
     * @param nColor
     * @return
     */
    public static int getInputStyle(int nColor) {
        // InputStyle_1 is the fallback for any colour not listed, including R.color.colorPrimary.
        int resId = R.style.InputStyle_1;
        // nColor must be an R.color resource ID, not a resolved ARGB value; e.g.
        // R.color.theme_color5 gives R.style.InputStyle_5.
        switch (nColor) {
            case R.color.theme_color2:
                resId = R.style.InputStyle_2;
                break;
            case R.color.theme_color3:
                resId = R.style.InputStyle_3;
                break;
            case R.color.theme_color4:
                resId = R.style.InputStyle_4;
                break;
            case R.color.theme_color5:
                resId = R.style.InputStyle_5;
                break;
            case R.color.theme_color6:
                resId = R.style.InputStyle_6;
                break;
            case R.color.theme_color7:
                resId = R.style.InputStyle_7;
                break;
            case R.color.theme_color8:
                resId = R.style.InputStyle_8;
                break;
            case R.color.theme_color9:
                resId = R.style.InputStyle_9;
                break;
            case R.color.theme_color10:
                resId = R.style.InputStyle_10;
                break;
            case R.color.theme_color11:
                resId = R.style.InputStyle_11;
                break;
            case R.color.theme_color12:
                resId = R.style.InputStyle_12;
                break;
            case R.color.theme_color13:
                resId = R.style.InputStyle_13;
                break;
            case R.color.theme_color14:
                resId = R.style.InputStyle_14;
                break;
            case R.color.theme_color15:
                resId = R.style.InputStyle_15;
                break;
            default:
                break;
        }
        return resId;
    }

    /**深色**/
    public static int getThemeDeepColor(int nThemeColor) {
        // Takes and returns R.color resource IDs, so callers must resolve the result with
        // ContextCompat.getColor; any unmatched ID gives app_color_deep.
        int nRet = R.color.app_color_deep;
        switch (nThemeColor) {
            case R.color.theme_color2: //深绿
                nRet = R.color.theme_color2_deep;
                break;
            case R.color.theme_color3: //深蓝
                nRet = R.color.theme_color3_deep;
                break;
            case R.color.theme_color4: //深青
                nRet = R.color.theme_color4_deep;
                break;
            case R.color.theme_color5: //粉
                nRet = R.color.theme_color5_deep;
                break;
            case R.color.theme_color6: //橙
                nRet = R.color.theme_color6_deep;
                break;
            case R.color.theme_color7: //紫
                nRet = R.color.theme_color7_deep;
                break;
            case R.color.theme_color8: //青
                nRet = R.color.theme_color8_deep;
                break;
            case R.color.theme_color9: //黄
                nRet = R.color.theme_color9_deep;
                break;
            case R.color.theme_color10: //麻紫
                nRet = R.color.theme_color10_deep;
                break;
            case R.color.theme_color11: //粉
                nRet = R.color.theme_color11_deep;
                break;
            case R.color.theme_color12: //粉
                nRet = R.color.theme_color12_deep;
                break;
            case R.color.theme_color13: //靛青
                nRet = R.color.theme_color13_deep;
                break;
            case R.color.theme_color14: //棕紫
                nRet = R.color.theme_color14_deep;
                break;
            case R.color.theme_color15: //深蓝
                nRet = R.color.theme_color15_deep;
                break;
            default:
                break;
        }

        return nRet;
    }

    /**渐变**/
    public static int getThemeGradientColor(int nThemeColor) {
        // Same mapping pattern as getThemeDeepColor, returning the matching theme_colorN_2
        // resource ID or app_color_2 when nothing matches.
        int nRet = R.color.app_color_2;
        switch (nThemeColor) {
            case R.color.theme_color2: //深绿
                nRet = R.color.theme_color2_2;
                break;
            case R.color.theme_color3: //深蓝
                nRet = R.color.theme_color3_2;
                break;
            case R.color.theme_color4: //深青
                nRet = R.color.theme_color4_2;
                break;
            case R.color.theme_color5: //粉
                nRet = R.color.theme_color5_2;
                break;
            case R.color.theme_color6: //橙
                nRet = R.color.theme_color6_2;
                break;
            case R.color.theme_color7: //紫
                nRet = R.color.theme_color7_2;
                break;
            case R.color.theme_color8: //青
                nRet = R.color.theme_color8_2;
                break;
            case R.color.theme_color9: //黄
                nRet = R.color.theme_color9_2;
                break;
            case R.color.theme_color10: //麻紫
                nRet = R.color.theme_color10_2;
                break;
            case R.color.theme_color11: //粉
                nRet = R.color.theme_color11_2;
                break;
            case R.color.theme_color12: //粉
                nRet = R.color.theme_color12_2;
                break;
            case R.color.theme_color13: //靛青
                nRet = R.color.theme_color13_2;
                break;
            case R.color.theme_color14: //棕紫
                nRet = R.color.theme_color14_2;
                break;
            case R.color.theme_color15: //深蓝
                nRet = R.color.theme_color15_2;
                break;
            default:
                break;
        }
        return nRet;
    }

    public static int getThemeLightColor(int nThemeColor) {
        // Returns the light variant theme_colorN_light for theme_color2 to 15, and app_color_light
        // for any other resource ID.
        int nRet = R.color.app_color_light;
        switch (nThemeColor) {
            case R.color.theme_color2: //深绿
                nRet = R.color.theme_color2_light;
                break;
            case R.color.theme_color3: //深蓝
                nRet = R.color.theme_color3_light;
                break;
            case R.color.theme_color4: //深青
                nRet = R.color.theme_color4_light;
                break;
            case R.color.theme_color5: //粉
                nRet = R.color.theme_color5_light;
                break;
            case R.color.theme_color6: //橙
                nRet = R.color.theme_color6_light;
                break;
            case R.color.theme_color7: //紫
                nRet = R.color.theme_color7_light;
                break;
            case R.color.theme_color8: //青
                nRet = R.color.theme_color8_light;
                break;
            case R.color.theme_color9: //黄
                nRet = R.color.theme_color9_light;
                break;
            case R.color.theme_color10: //麻紫
                nRet = R.color.theme_color10_light;
                break;
            case R.color.theme_color11: //粉
                nRet = R.color.theme_color11_light;
                break;
            case R.color.theme_color12: //粉
                nRet = R.color.theme_color12_light;
                break;
            case R.color.theme_color13: //靛青
                nRet = R.color.theme_color13_light;
                break;
            case R.color.theme_color14: //棕紫
                nRet = R.color.theme_color14_light;
                break;
            case R.color.theme_color15: //深蓝
                nRet = R.color.theme_color15_light;
                break;
            default:
                break;
        }
        return nRet;
    }

}
