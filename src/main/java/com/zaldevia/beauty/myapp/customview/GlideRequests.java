/*
 * Wraps Glide's RequestManager so that every builder method returns GlideRequest, letting callers
 * chain GlideRequest's option methods without casting. Each override calls the RequestManager
 * method of the same name and casts its result. The casts hold because RequestManager builds its
 * typed requests through as(), and as() is overridden here to create GlideRequest objects. Request
 * options passed in through setRequestOptions are stored as GlideOptions.
 */
package com.zaldevia.beauty.myapp.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed request made by this manager is created here, including those from asBitmap,
        // asGif, asDrawable, asFile and each load overload, using this manager's glide and
        // context. Changing the request class means changing only this line.
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // applyDefaultRequestOptions merges the given options into the current defaults, while
        // setDefaultRequestOptions below replaces them. Both return this same manager, so the cast
        // is to GlideRequests and not to a request.
        return ((GlideRequests) super.applyDefaultRequestOptions(requestOptions));
    }

    @NonNull
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return ((GlideRequests) super.setDefaultRequestOptions(requestOptions));
    }

    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // A raw cast is used here; the Bitmap type argument comes from the superclass, which
        // builds the request through as(Bitmap.class).
        return ((GlideRequest) super.asBitmap());
    }

    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return ((GlideRequest) super.asGif());
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return ((GlideRequest) super.asDrawable());
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload starts from asDrawable(), so its request decodes to a Drawable. To
        // get another target type, call asBitmap(), asGif() or asFile() first and then load on the
        // returned request.
        return ((GlideRequest<Drawable>) super.load(bitmap));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return ((GlideRequest<Drawable>) super.load(drawable));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        return ((GlideRequest<Drawable>) super.load(string));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return ((GlideRequest<Drawable>) super.load(uri));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable File file) {
        return ((GlideRequest<Drawable>) super.load(file));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return ((GlideRequest<Drawable>) super.load(resourceId));
    }

    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return ((GlideRequest<Drawable>) super.load(url));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return ((GlideRequest<Drawable>) super.load(bytes));
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return ((GlideRequest<Drawable>) super.load(model));
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        // Both this and download(model) yield a File request. downloadOnly leaves the model unset,
        // while download sets it in the same call.
        return ((GlideRequest) super.downloadOnly());
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        return ((GlideRequest) super.download(model));
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> asFile() {
        return ((GlideRequest) super.asFile());
    }

    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Glide's generated option methods live on GlideOptions. A plain RequestOptions is copied
        // into a new GlideOptions through apply before it is stored, and one that is already
        // GlideOptions is stored as passed.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions((new GlideOptions()).apply(toSet));
        }

    }
}
