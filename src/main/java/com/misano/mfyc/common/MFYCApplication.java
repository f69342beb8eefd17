/*
 * Runs once per process start: turns JPush debug mode off and initializes it, then configures the
 * shared image loader, which must be initialized before any image is loaded.
 */
package com.misano.mfyc.common;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;


public class MFYCApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

        cn.jpush.android.api.JPushInterface.setDebugMode(false);

        cn.jpush.android.api.JPushInterface.init(this);

        initImageLoader(getApplicationContext());
	}

    public static void initImageLoader(Context context){

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        // Keeps only one decoded size of each image in the memory cache.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 50 × 1024 × 1024 = 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO makes the most recently queued image load first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        ImageLoader.getInstance().init(config.build());
    }

}
