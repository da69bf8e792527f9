// Stand-in for RetrofitUrlManager 1.4.x (me.jessyan.retrofiturlmanager), which no registry serves: written from this app's callers and the library's README.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Changes Retrofit's base URL at run time. A request carrying the header {@code Domain-Name: X} is
 * sent to the URL put for X (the header is dropped); any other request goes to the global domain
 * when one is set. Scheme, host and port come from the new URL, and its path is put in front of
 * the request's path.
 */
public final class RetrofitUrlManager {

    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> mDomains = new HashMap<>();
    private HttpUrl mGlobalDomain;
    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the URL-rewriting interceptor to the builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    /** Base URL for every request without a Domain-Name header. */
    public synchronized void setGlobalDomain(String globalDomain) {
        mGlobalDomain = HttpUrl.get(globalDomain);
    }

    /** Base URL for requests with the header {@code Domain-Name: domainName}. */
    public synchronized void putDomain(String domainName, String domainUrl) {
        mDomains.put(domainName, HttpUrl.get(domainUrl));
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        Request.Builder builder = request.newBuilder();
        HttpUrl domain;
        synchronized (this) {
            if (domainName != null) {
                builder.removeHeader(DOMAIN_NAME);
                domain = mDomains.get(domainName);
            } else {
                domain = mGlobalDomain;
            }
        }
        if (domain == null) {
            return builder.build();
        }
        String prefix = domain.encodedPath();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .encodedPath(prefix + request.url().encodedPath())
                .build();
        return builder.url(url).build();
    }
}
