/*
 * Callbacks for a login attempt: success with a session id, executed, failure, cancellation, or
 * other.
 */
package com.ad.xiaomi.listener;

/**
 * 类名：GameLoginStateListener
 * 描述：游戏登录状态回调
 */
public interface GameLoginStateListener {

    //登录成功
    public void loginSuccess(String sessionId);
    public void loginExecuted();
    public void loginFail();
    public void loginCancel();

    //其他
    public void other();
}
