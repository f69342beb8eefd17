/*
 * Supplies the ViewPager of MagicMirrorShowImageActivity with one PhotoFragment per image path.
 * Fragments are built on demand by position, and the page count follows the path list.
 */
package com.misano.mfyc.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.misano.mfyc.photo.PhotoFragment;

import java.util.ArrayList;

class MirrorImagePagerAdapter extends FragmentStatePagerAdapter {
    final MagicMirrorShowImageActivity activity;
    public ArrayList imagePaths;

    public MirrorImagePagerAdapter(MagicMirrorShowImageActivity activity, FragmentManager fm, ArrayList imagePaths) {
        super(fm);
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        // A null path list shows as zero pages.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Entries come from a raw list and are cast, so every element must be a String.
        return PhotoFragment.newInstance((String) imagePaths.get(position));
    }
}
