/*
 * Traces each request and its response to the Tracer as OkHttpTrace lines. It writes the request
 * line, then headers with credential and cookie values blanked, then the body or a note on why it
 * was omitted. For the response it writes the status with elapsed milliseconds, the headers and
 * the body. Bodies are printed only when their first bytes look like text, and a gzip response is
 * decompressed from a copy for logging. The response is returned with its body still readable from
 * the start, and a failure from proceed is traced and rethrown.
 */
package com.brivelia.identity.http2;

import com.brivelia.identity.impl.log.OkHttpTrace;
import com.brivelia.identity.log.Tracer;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class HttpLoggingInterceptor implements Interceptor {
    private static final int MAX_LOG_CHARS = 100;
    /**
     * Passed to request() so the whole response body is pulled into the source's buffer before
     * logging.
     */
    private static final Long BUFFER_LIMIT = Long.MAX_VALUE;
    private final Tracer tracer;
    /**
     * Case-insensitive set, so "cookie" or "AUTHORIZATION" is blanked as well. The header name is
     * still logged, with an empty value.
     */
    private Set<String> redactedHeaders = createRedactedHeaders();

    private static Set<String> createRedactedHeaders() {
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        Collections.addAll(names, "Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie");
        return Collections.unmodifiableSet(names);
    }

    public HttpLoggingInterceptor(Tracer tracer) {
        this.tracer = tracer;
    }

    /**
     * Example: a HEAD reply never has a body and a 200 always does. A 204, a 304 or a 1xx reply
     * counts as having one only if it states a Content-Length or uses chunked transfer encoding.
     */
    private boolean hasBody(Response response) {
        if ("HEAD".equals(response.request().method())) {
            return false;
        } else {
            int status = response.code();
            if ((status < 100 || status >= 200) && status != 204 && status != 304) {
                return true;
            } else if (this.parseContentLength(response.headers()) != -1L) {
                return true;
            } else {
                return "chunked".equalsIgnoreCase(response.headers().get("Transfer-Encoding"));
            }
        }
    }

    private Long parseContentLength(Headers headers) {
        return this.parseLongOrDefault(headers.get("Content-Length"));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String responseBodyMsg = "";

        String requestLog;
        String responseLog;

        Request request = chain.request();
        RequestBody requestBody = request.body();

        Connection connection = chain.connection();
        // The protocol is appended only when the chain exposes a connection, which is null for
        // application interceptors such as HttpClient installs.
        String requestStartMessage = "--> " + request.method() + ' ' +
            request.url() + (connection != null ? " " + connection.protocol() : "");

        Headers headers = request.headers();
        int i;
        if (requestBody != null) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
            // When no explicit header is set, Content-Type and Content-Length taken from the body
            // are traced here, which places them ahead of the request line.
            if (requestBody.contentType() != null &&
                headers.get("Content-Type") == null) {
                tracer.trace(new OkHttpTrace("Content-Type: " + requestBody.contentType()));
            }

            if (requestBody.contentLength() != -1L && headers.get("Content-Length") == null) {
                tracer.trace(new OkHttpTrace("Content-Length: " + requestBody.contentLength()));
            }
        }

        tracer.trace(new OkHttpTrace(requestStartMessage));

        for (i = 0; i < headers.size(); ++i) {
            this.logHeader(headers, i);
        }

        // Body text is read only when the body can be written out again safely. Encoded, duplex
        // and one-shot bodies, which writeTo would consume, are described but not read.
        if (requestBody == null) {
            tracer.trace(new OkHttpTrace("--> END " + request.method()));
        } else if (this.isEncodedBody(request.headers())) {
            tracer.trace(new OkHttpTrace("--> END " + request.method() + " (encoded body omitted)"));
        } else if (requestBody.isDuplex()) {
            tracer.trace(new OkHttpTrace("--> END " + request.method() + " (duplex request body omitted)"));
        } else if (requestBody.isOneShot()) {
            tracer.trace(new OkHttpTrace("--> END " + request.method() + " (one-shot body omitted)"));
        } else {
            Buffer requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);
            // UTF-8 unless the content type names a charset.
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                }
            }

            tracer.trace(new OkHttpTrace(""));
            if (this.isPlainText(requestBuffer)) {
                requestLog = requestBuffer.readString(charset);

                tracer.trace(new OkHttpTrace(requestLog));
                tracer.trace(new OkHttpTrace("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)"));
            } else {
                tracer.trace(new OkHttpTrace("--> END " + request.method()  + " (binary " + requestBody.contentLength() + "-byte body omitted)"));
            }
        }

        // The elapsed time covers the rest of the chain, including the network and any later
        // interceptors.
        long startNs = System.nanoTime();
        Response response = null;

        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            tracer.trace(new OkHttpTrace("<-- HTTP FAILED: " + e));
            throw e;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();

        // log response code and ms.
        responseLog = "<-- " + response.code() + ((response.message().length() == 0) ? "" : (" " + response.message())) +
            ' ' + response.request().url() + " (" + tookMs + "ms)";
        tracer.trace(new OkHttpTrace(responseLog));

        Headers responseHeaders = response.headers();

        for (i = 0; i < responseHeaders.size(); ++i) {
            this.logHeader(responseHeaders, i);
        }

        if (!this.hasBody(response)) {
            tracer.trace(new OkHttpTrace("<-- END HTTP"));
        } else if (this.isEncodedBody(response.headers())) {
            tracer.trace(new OkHttpTrace("<-- END HTTP (encoded body omitted)"));
        } else if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Buffers the whole body without consuming it. Logging reads only clones or a separate
            // buffer, so the caller still reads the body from its start.
            source.request(BUFFER_LIMIT);
            Buffer responseBuffer = source.getBuffer();
            // Holds the compressed size and also serves as the flag for the gzip branch; null
            // means the body is not gzipped.
            Long gzippedLength = "gzip".equalsIgnoreCase(responseHeaders.get("Content-Encoding"))
                ? responseBuffer.size()
                : null;

            if (gzippedLength != null) {
                // Decompresses a clone into a fresh buffer so the caller's compressed bytes stay
                // intact.
                GzipSource gzippedResponseBody = new GzipSource(responseBuffer.clone());
                try {
                    responseBuffer = new Buffer();
                    responseBuffer.writeAll(gzippedResponseBody);
                } catch (Throwable e) {
                    // keep what could be decompressed and go on logging
                } finally {
                    gzippedResponseBody.close();
                }
            }

            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                }
            }

            // A binary body ends logging early with only its size, and the response is returned
            // unchanged.
            if (!this.isPlainText(responseBuffer)) {
                tracer.trace(new OkHttpTrace(""));
                tracer.trace(new OkHttpTrace("<-- END HTTP (binary " + responseBuffer.size() + "-byte body omitted)"));
                return response;
            }

            long contentLength = responseBody.contentLength();
            // Text is printed only for a known, non-zero length. A chunked body reports -1, so its
            // text is skipped, but its size is still logged below.
            if (contentLength != -1L && contentLength != 0L) {
                tracer.trace(new OkHttpTrace(""));

                responseBodyMsg = responseBuffer.clone().readString(charset);
                tracer.trace(new OkHttpTrace(responseBodyMsg));
            }

            if (gzippedLength != null) {
                // Example: a 200-byte gzip payload that inflates to 1000 bytes logs "1000-byte,
                // 200-gzipped-byte body".
                tracer.trace(new OkHttpTrace("<-- END HTTP (" + responseBuffer.size() + "-byte, " + gzippedLength + "-gzipped-byte body)"));
            } else {
                tracer.trace(new OkHttpTrace("<-- END HTTP (" + responseBuffer.size() + "-byte body)"));
            }
        }

        return response;
    }

    /**
     * Long.parseLong throws on null as well as on bad text, so a missing header also maps to -1.
     */
    private Long parseLongOrDefault(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return -1L;
        }
    }

    private void logHeader(Headers headers, int i) {
        String value = this.redactedHeaders.contains(headers.name(i)) ? "" : headers.value(i);

        tracer.trace(new OkHttpTrace(headers.name(i) + ": " + value));
    }

    /**
     * identity and gzip count as readable, since gzip is decompressed for logging; any other
     * coding, such as br, makes the body be omitted.
     */
    private boolean isEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        if (contentEncoding == null) {
            return false;
        }
        contentEncoding = headers.get("Content-Encoding");
        return !contentEncoding.equalsIgnoreCase("identity") &&
            !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * Checks at most 64 bytes and 16 code points. A control character that is not whitespace means
     * binary, an empty buffer counts as text, and running out of bytes in the middle of a
     * character (EOFException) counts as binary.
     */
    private boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
            buffer.copyTo(prefix, 0L, byteCount);

            for (int i = 0; i < 16; ++i) {
                if (prefix.exhausted()) {
                    break;
                }

                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) &&
                    !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
