package com.misano.mfyc.common;

import android.app.Application;
import android.content.Context;

import com.c.a.b.a.h;
import com.c.a.b.g_2;
import com.c.a.b.j;


public class MFYCApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

        cn.jpush.android.a.f.a(false);

        cn.jpush.android.a.f.a(this);

        // Runs once at process start, before any activity is created.
        initImageLoader(getApplicationContext());
	}

    public static void initImageLoader(Context context){

        j config = new j(context);
        config.a(3);
        config.a();
        config.a(new com.c.a.a.a.b.c_2());
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        config.b(50 * 1024 * 1024);
        config.a(h.LIFO);

        g_2.a().a(config.b());
    }

}
