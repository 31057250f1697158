package com.smart.system.infostream.ui.detail;

import com.smart.system.infostream.ui.newscard.ListPageNativeAdRender;

/**
 * Native ads placed among the related news of a detail page: styled like the ads of the news
 * list.
 */
public class DetailPageListNativeAdRender extends ListPageNativeAdRender {
}
