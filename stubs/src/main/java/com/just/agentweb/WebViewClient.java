package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebViewClient (library not served): the platform WebViewClient under
 * AgentWeb's name.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
