/*
 * Static helpers that start the full-size image screen or the video screen, passing the given URL,
 * preview image and video address as string extras under fixed keys that those screens read.
 */
package com.zaldevia.beauty.myapp.util;

import android.content.Context;
import android.content.Intent;

import com.zaldevia.beauty.myapp.activity.ShowBigImgActivity;
import com.zaldevia.beauty.myapp.activity.ShowVedioActivity;

public class Startutil
{
    public static void startbigAc(Context context, String url)
    {
        Intent intent = new Intent(context, ShowBigImgActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    public static void startVideoAc(Context context, String img, String videourl)
    {
        Intent intent = new Intent(context, ShowVedioActivity.class);

        intent.putExtra("img", img);
        intent.putExtra("videourl", videourl);

        context.startActivity(intent);
    }
}
