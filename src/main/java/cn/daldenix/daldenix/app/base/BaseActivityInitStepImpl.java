/*
 * Interface of three no-argument void hooks that an implementing class must supply.
 */
package cn.daldenix.daldenix.app.base;

public interface BaseActivityInitStepImpl {

    void setTranslateTextViews();

    void refreshViews();

    void initTheme();


}
