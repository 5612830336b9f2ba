/*
 * Glide request options that show the greed color resource as the placeholder while loading and
 * again when loading fails.
 */
package com.cy.zhile.util;

import com.bumptech.glide.request.RequestOptions;
import com.cy.zhile.R;

/**
 * 加载策略
 */
public class RequestOptionsStrategy extends RequestOptions {
    public RequestOptionsStrategy() {
        super();

        error(R.color.greed).placeholder(R.color.greed);
    }
}
