/*
 * Reads the extra launch parameters of the native web detail page from the launching Intent's data
 * URI, on top of what the parent class parses, and exposes them through getters. Values are read
 * once in the constructor and are not changed afterwards. When the Intent carries no data URI, the
 * ad ids and the position list stay null and size stays 0.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

import java.util.ArrayList;
import java.util.List;

public class WebNativeDetailActivityIntentParams extends DetailActivityIntentParams {

	private String textBottomAdId;
	private String titleAdId;
	private String relatedAdId;
	private String imageViewerAdId;
	private List<Integer> listAdPos;
	private int size;//详情相似新闻请求size

	public WebNativeDetailActivityIntentParams(@NonNull Intent intent) {
		super(intent);
		Uri data = intent.getData();
		if (data != null) {
			textBottomAdId = data.getQueryParameter("textBottomAdId");
			titleAdId = data.getQueryParameter("titleAdId");
			relatedAdId = data.getQueryParameter("relatedAdId");
			imageViewerAdId = data.getQueryParameter("imageViewerAdId");
			// The position list arrives URL-encoded, so it is decoded before being parsed as a
			// JSON array. When parsing yields null, positions 1 through 20 are used instead.
			String relatedAdPosStr = data.getQueryParameter("relatedAdPos");
			String relatedAdPosStrUrl = CommonUtils.decodeUrl(relatedAdPosStr);
			listAdPos = CommonUtils.parseJSONArray(relatedAdPosStrUrl);
			if (listAdPos == null) {//给默认值
				listAdPos = new ArrayList<>();
				for (int i = 1; i <= 20; i++) {
					listAdPos.add(i);
				}
			}
			size = CommonUtils.parseInt(data.getQueryParameter("size"),10);
		}
	}



	@Override
	public String getDeeplinkErrorMessage() {
		// Only a deeplink launch with an empty news id counts as an error; a null return means the
		// launch is usable.
		if (isFromDeeplink()
				&& TextUtils.isEmpty(mNewsBean.getId())) {
			return "newsId_value_null";
		}
		return null;
	}

	public String getTextBottomAdId() {
		return textBottomAdId;
	}

	public String getTitleAdId() {
		return titleAdId;
	}

	public String getRelationAdId() {
		return relatedAdId;
	}

	public String getImageViewerAdId() {
		return imageViewerAdId;
	}

	/**
	 * Returns the same value as getRelationAdId.
	 */
	public String getListAdId() {
		return getRelationAdId();
	}

	public List<Integer> getListAdPos() {
		return listAdPos;
	}

	public int getSize() {
		return size;
	}


	@Override
	public String toString() {
		return "WebNativeDetailActivityIntentParams{" +
				"textBottomAdId='" + textBottomAdId + '\'' +
				", relatedAdId='" + relatedAdId + '\'' +
				", size=" + size +
				", listAdPos=" + listAdPos +
				", titleAdId='" + titleAdId + '\'' +
				"} " + super.toString();
	}
}
