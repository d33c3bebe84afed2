/*
 * Receives the digits that a receiver extracted from a verification SMS.
 */
package callback;

public interface SmsCodeListener {
    void onCodeReceived(String code);
}
