/*
 * Full-screen pager over a list of image URLs passed in the intent, opened at a given index. A
 * page-change listener keeps a "page of total" indicator current. When a mirror-show ID is passed,
 * a share button appears. Sharing looks up the current page's URL in the image loader's disk cache
 * and sends that cached file's path, with the ID, to the share screen.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseFragmentActivity;
import com.misano.mfyc.widget.HackyViewPager;

import java.util.ArrayList;

public class MagicMirrorShowImageActivity extends BaseFragmentActivity {

    HackyViewPager viewPager;
    TextView pageIndicator;
    private int currentIndex;
    /**
     * Raw list filled from the "urls" string-list extra; entries are cast to String when read.
     */
    private ArrayList urls;
    /** 魔镜秀ID **/
    private String mirrorShowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_mirror_show_image);

        // The share button is shown only when this extra is present.
        mirrorShowId = getIntent().getStringExtra("MirrorID");
        if (mirrorShowId != null) {
            Button button = (Button) findViewById(R.id.right_button);
            button.setText("分享");
            button.setVisibility(View.VISIBLE);
        }

        currentIndex = getIntent().getIntExtra("index", 0);
        urls = getIntent().getStringArrayListExtra("urls");

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        MirrorImagePagerAdapter adapter = new MirrorImagePagerAdapter(this, getSupportFragmentManager(), urls);
        viewPager.setAdapter(adapter);
        pageIndicator = (TextView) findViewById(R.id.page_indicator);
        // The indicator starts at page 1 of the adapter's count. The listener is registered before
        // setCurrentItem, so a start index other than 0 is reported to it; with index 0 the
        // initial text stays.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        pageIndicator.setText(text);
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
        viewPager.setCurrentItem(currentIndex);
    }

    public void onClickHeadLeft(View v) {
        finish();
    }

    public void onClickHeadRight(View v) {
        Intent intent = new Intent(this, ShareToActivity.class);
        // Relies on the current page's image already being in the disk cache, keyed by its URL.
        intent.putExtra("File", ImageLoader.getInstance().getDiskCache().get((String) urls.get(viewPager.getCurrentItem()))
                .getAbsolutePath());
        intent.putExtra("mirrorShowId", mirrorShowId);
        startActivity(intent);
    }
}
