/*
 * Shows a device-type picker tinted with the saved theme colour. Tapping either card opens its own
 * connection activity and then finishes this one, so Back does not return to the picker. Views are
 * found directly with findViewById in onCreate, with no binding class.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.blankj.utilcode.util.ActivityUtils;

import me.yokeyword.fragmentation.SupportActivity;

public class HeightRulerSelectTypeActivity extends SupportActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView back;
    private ConstraintLayout dinosaur;
    private ConstraintLayout astronaut;
    private int themeColor;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height_ruler_select_type);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        back = findViewById(R.id.back);
        dinosaur = findViewById(R.id.dinosaur);
        astronaut = findViewById(R.id.astronaut);
        // The theme colour is read once here and reused for the status bar, the toolbar and both
        // logos.
        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this,themeColor);
        toolbar.setBackgroundColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setColorFilter(Color.WHITE);
        // Tints the two logo images, which are looked up inline and not kept in fields.
        ThemeHelper.setImageColore(themeColor, this, findViewById(R.id.dinosaur_logo),findViewById(R.id.astronaut_logo));
        // The title comes from the translation key, with the string resource passed as a fallback
        // argument.
        toolbarTitle.setText(ViewUtil.getTransText("key_select_equipment", this, R.string.key_select_equipment));
        back.setOnClickListener(view -> {
            finish();
        });
        // finish() follows the start call so the picker leaves the back stack.
        dinosaur.setOnClickListener(view -> {
            ActivityUtils.startActivity(this,HeightRulerConnectActivity.class);
            finish();
        });

        astronaut.setOnClickListener(view -> {
            ActivityUtils.startActivity(this,HeightRulerConnectActivity2.class);
            finish();
        });
    }
}
