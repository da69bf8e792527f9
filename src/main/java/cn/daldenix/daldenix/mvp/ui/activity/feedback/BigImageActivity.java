/*
 * Shows one image full screen with no title bar, loaded from the "localUrl" intent extra, and
 * closes on a tap anywhere in the container, playing a zoom-out exit animation.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;

/**
 * ================================================
 * 展示图片界面 点击图片区域退出
 */

public class BigImageActivity extends AppCompatActivity implements View.OnClickListener {
    private AppCompatImageView image;
    private String localUrl;
    private ConstraintLayout constraintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.content_view_big_img);

        localUrl = getIntent().getStringExtra("localUrl");
        constraintLayout = findViewById(R.id.big_img_container);
        image = findViewById(R.id.feedback_big_image);
        // Only the container gets this listener, so every onClick comes from a tap on it.
        constraintLayout.setOnClickListener(this);
        ImageLoaderUtil.loadNetUrlImg(this,localUrl,image);

    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish for every way of closing, giving no enter animation and the
        // zoom-out animation to the leaving screen.
        overridePendingTransition(0, R.anim.amin_zoom_out);
    }

    @Override
    public void onClick(View v) {
        BigImageActivity.this.finish();
    }
}
