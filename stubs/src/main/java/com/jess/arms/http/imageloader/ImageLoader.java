// Stand-in for MVPArms 2.5.x (com.jess.arms), which no registry serves: written from this app's callers.
package com.jess.arms.http.imageloader;

/**
 * The framework's image-loading entry point. This app only injects it (LoginPresenter) and loads
 * images through its own Glide helpers, so it carries no members.
 */
public class ImageLoader {
}
