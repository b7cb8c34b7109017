/*
 * OkHttp interceptor that rewrites one JSON-valued request header and logs each exchange.
 * intercept reads the header, or a decoded default when the header is absent or empty. It removes
 * a decoded key from the JSON, and only when that key was present does it send a copy of the
 * request with the shortened header; otherwise the request goes out unchanged. logRequest and
 * logResponse run only when AppLog is enabled, and they read the request as received. Response
 * bodies are read from a clone of the buffer, so the caller can still consume them.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoggingInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		okhttp3.Request request = chain.request();
		okhttp3.Request sendRequest = request;

		// 从请求头的 JSON 中移除指定字段后再发送
		Headers headers = request.headers();
		// The header name, the JSON key and every log fragment are produced at call time by
		// StringDecoder.
		String headerSign = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
		try {
			if (headerSign == null || headerSign.isEmpty()) {
				headerSign = StringDecoder.decode(new byte[]{}, new byte[]{});
			}

			JSONObject signJson = new JSONObject(headerSign);
			if (signJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				signJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
				Headers removedHeaders = headers
						.newBuilder()
						.set(StringDecoder.decode(new byte[]{}, new byte[]{}), signJson.toString())
						.build();
				sendRequest = request
						.newBuilder()
						.headers(removedHeaders)
						.build();
			}
		} catch (JSONException e) {
			// If the header value is not valid JSON, the error is logged and the original request
			// is sent unchanged.
			AppLog.logErrorWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
		}

		// Logs request, not sendRequest, so the log shows the header before the key was removed.
		// Because this runs before proceed, the request is logged even when the call then throws.
		logRequest(request);

		okhttp3.Response response = chain.proceed(sendRequest);

		logResponse(request, response);

		return response;
	}

	private void logRequest(okhttp3.Request request) {
		if (!AppLog.isEnabled()) {
			return;
		}

		HttpUrl httpUrl = request.url();
		String url = httpUrl.toString();
		String sign = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String method = request.method();
		String httpBody = readRequestBody(request.body());

		String logString =
				StringDecoder.decode(new byte[]{}, new byte[]{})
				+ method
				+ StringDecoder.decode(new byte[]{}, new byte[]{})
				+ url
				+ StringDecoder.decode(new byte[]{}, new byte[]{})
				+ sign
				+ StringDecoder.decode(new byte[]{}, new byte[]{})
				+ httpBody
				+ StringDecoder.decode(new byte[]{}, new byte[]{});
		AppLog.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), logString);
	}

	private void logResponse(okhttp3.Request request, okhttp3.Response response) {
		if (!AppLog.isEnabled()) {
			return;
		}

		HttpUrl httpUrl = request.url();
		String url = httpUrl.toString();
		String sign = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String method = request.method();
		// writeTo is called again here, so the request body is serialised a second time for this
		// log.
		String httpBody = readRequestBody(request.body());

		String resBody = readResponseBody(response.body());
		String logString = 
				StringDecoder.decode(new byte[]{}, new byte[]{})
				+ method
				+ StringDecoder.decode(new byte[]{}, new byte[]{})
				+ url
				+ StringDecoder.decode(new byte[]{}, new byte[]{})
				+ sign
				+ StringDecoder.decode(new byte[]{}, new byte[]{})
				+ httpBody
				+ StringDecoder.decode(new byte[]{}, new byte[]{})
				+ resBody
				+ StringDecoder.decode(new byte[]{}, new byte[]{});
		AppLog.logDebugWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), logString);
	}

	/**
	 * Copies the body into a new Buffer through writeTo. It decodes the text with the content
	 * type's charset, and falls back to UTF-8 when there is no content type or the type names no
	 * charset.
	 */
	private String readRequestBody(@Nullable RequestBody requestBody) {
		if (requestBody == null) {
			return "";
		}

		Buffer buffer = new Buffer();
		try {
			requestBody.writeTo(buffer);
		} catch (IOException e) {
			AppLog.logErrorWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
		}

		MediaType contentType = requestBody.contentType();
		Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;
		return buffer.readString(charset == null ? StandardCharsets.UTF_8 : charset);
	}

	private String readResponseBody(@Nullable ResponseBody responseBody) {
		if (responseBody == null) {
			return "";
		}

		BufferedSource source = responseBody.source();
		long length = responseBody.contentLength();
		try {
			// Asks the source to buffer the whole body, bounded by Long.MAX_VALUE. A read failure
			// is ignored, and whatever was already buffered is used.
			source.request(Long.MAX_VALUE);
		} catch (IOException ignore) {

		}

		Buffer buffer = source.buffer();

		MediaType contentType = responseBody.contentType();
		Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : null;

		// contentLength is -1 when the length is unknown, so only a declared empty body returns
		// early. A body of unknown length still goes on to be read from the buffer.
		if (length == 0) {
			return "";
		}

		// 读取缓冲区副本，不消耗响应体
		return buffer
				.clone()
				.readString(charset == null ? StandardCharsets.UTF_8 : charset);
	}
}
