/*
 * Lists the user's mirror-show posts and lets the user add one from a chosen photo. The list
 * adapter starts empty and is filled by a background load task. The header's right button opens a
 * photo-source dialog whose clicks go to a separate listener. A gallery result becomes a file that
 * is handed to the save screen, started with request code 333. When that screen returns OK, the
 * list is emptied and loaded again.
 */
package com.misano.mfyc.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.MirrorShowAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.util.UriUtils;
import com.misano.mfyc.widget.LoadingDialog;
import com.misano.mfyc.common.SessionManager;

import java.io.File;

public class MagicMirrorShowActivity extends BaseActivity {

    private ListView listView;
    MirrorShowAdapter adapter;
    String userId;
    File imageFile;

    /**
     * Paging counters kept on the activity; the code in this class never changes them.
     */
    int page = 1;
    int pageSize = 20;

    private final int REQUEST_CAMERA = 1;
    private final int REQUEST_GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_mirror_show);
        setTitleText("魔镜秀");
        userId = SessionManager.getUserId();
        listView = (ListView) findViewById(R.id.list);
        // The adapter starts with no items and gets the list view plus a refresher that holds this
        // activity.
        adapter = new MirrorShowAdapter(this, null, listView, new MagicMirrorShowRefresher(this));
        listView.setAdapter(adapter);

        new MirrorShowLoadTask(this).execute(new String[0]);
    }

    @Override
    public void onClickHeadRight(View v) {
        final LoadingDialog dialog = new LoadingDialog(this, R.style.dialog,
                R.layout.setheadportrait);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Each of the four dialog views reports to the same listener, which also gets the dialog.
        dialog.setViewsOnClickListener(new int[] { R.id.cancel, R.id.takepic, R.id.picpic, R.id.clear }, new PhotoSourceClickListener(this,
                dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK, such as a cancelled pick, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    break;
                case REQUEST_GALLERY:
                    // getPath turns the returned content URI into a file path so a File can be
                    // built from it.
                    Uri pickPicUri = data.getData();
                    // 获取返回的URI图片路径
                    imageFile = new File(UriUtils.getPath(this, pickPicUri));
                    break;
                // 333 is the request code used below for the save screen; clearing the items
                // before loading makes the reload start from an empty list, and return skips
                // relaunching the save screen.
                case 333:
                    adapter.setItems(null);
                    new MirrorShowLoadTask(this).execute(new String[0]);
                    return;
                default:
                    return;
            }
            // Only the camera and gallery cases fall through to here; both hand the current
            // imageFile path to the save screen.
            Intent intent = new Intent(this, MagicMirrorShowSaveActivity.class);
            intent.putExtra("File", imageFile.getAbsolutePath());
            startActivityForResult(intent, 333);
        }
    }
}
