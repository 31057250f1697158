/*
 * Template for a single HTTP call. A subclass supplies the base URL through makeUrl and the
 * decoding through parserJson, and getData or postData joins the two. Both build the URL from
 * makeUrl plus the encoded query list, send it with the header list through RequestApi using
 * PrireRaStream's application context, and hand the result to parserJson. Subclasses fill
 * mUrlParams and mHeaders before either call, as InfoStreamListGetService does in its constructor.
 */
package gg.gg.gg.lflw.gg.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * @param <T> 返回对象数据
 */
public abstract class BaseService<T> {

	/**
	 * Query pairs, encoded in insertion order. Each instance owns its own lists, and a pair added
	 * twice is sent twice.
	 */
	protected final List<NameValuePair> mUrlParams = new ArrayList<NameValuePair>();

	protected final List<NameValuePair> mHeaders = new ArrayList<NameValuePair>();

	protected BaseService() {
	}

	@Nullable
	public T getData() throws NetException {
		RequestApi.RequestResult requestResult = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestGet(getFullUrl(), getHeaders());
		return parserJson(requestResult);
	}

	@Nullable
	public T postData() throws NetException {
		RequestApi.RequestResult requestResult = RequestApi.getInstance(PrireRaStream.getAppCtx()).requestPost(getFullUrl(), getHeaders(), getBody());
		return parserJson(requestResult);
	}

	/**
	 * 重新组合参数
	 */
	private String getFullUrl() {
		String url = makeUrl();
		List<NameValuePair> params = getQuery();
		if (!CommonUtils.isEmpty(params)) {
			url += (URLEncodedUtils.format(params, "utf-8"));
		}
		return url;
	}

	@NonNull
	protected abstract String makeUrl();

	@Nullable
	protected List<NameValuePair> getHeaders() {
		return mHeaders;
	}

	@Nullable
	protected List<NameValuePair> getQuery() {
		return mUrlParams;
	}

	/**
	 * postData sends whatever this returns. Subclasses override it when a POST needs a body.
	 */
	@Nullable
	protected String getBody() {
		return null;
	}

	/**
	 * 对http请求的返回数据处理
	 */
	protected abstract T parserJson(@NonNull RequestApi.RequestResult requestResult) throws NetException;
}
