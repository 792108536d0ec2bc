package com.zaldevia.beauty.myapp.customview;

import com.bumptech.glide.request.RequestOptions;

/**
 * The project's RequestOptions type, which GlideRequests keeps as its defaults.
 */
public final class GlideOptions extends RequestOptions {
}
