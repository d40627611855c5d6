package com.lanlatec.gamedmw.mvp.view;

/**
 * What FloatWindowPresenter asks of the floating ball.
 */
public interface IFloatWindow {
    /**
     * FloatWindowPresenter itself calls only the other two methods.
     */
    void goToAuthenticationActivity();

    void goToEventActivity();

    void setIsHasNews();
}
