// Stand-in for com.bumptech.glide.request.RequestListener: told when a load ends; true = handled.
package com.bumptech.glide.request;

public interface RequestListener {
    boolean onLoadFailed(Exception e, Object model, Object target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, Object target, Object dataSource, boolean isFirstResource);
}
