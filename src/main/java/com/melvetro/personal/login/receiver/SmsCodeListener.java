/*
 * Callback that hands an SMS verification code to whoever registered for it.
 */
package com.melvetro.personal.login.receiver;

public interface SmsCodeListener {
    void onCodeReceived(String code);
}
