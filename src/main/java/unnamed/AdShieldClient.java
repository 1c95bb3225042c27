/*
 * Declares the calls an ad-shield binder service accepts; AdShieldClientProxy sends each one as a
 * numbered transaction and AdShieldClientStub maps those numbers back to these methods, so the
 * argument order here must match both sides.
 */
package unnamed;

import android.os.IInterface;

public interface AdShieldClient extends IInterface {
    String getVersion();

    void setConfig(String key, String value);

    void recordEvent(String key);

    boolean isVerified(WrappedObject verifiedView);

    boolean isEnabled(WrappedObject verifiedView);

    boolean setFlagValue(String name, boolean sticky);

    String signWithKey(WrappedObject signingView, String key);

    String signBytes(WrappedObject signingView, byte[] bytes);

    void release(WrappedObject verifiedView);

    WrappedObject combine(WrappedObject verifiedViewOne, WrappedObject verifiedViewTwo);

    WrappedObject mergeBinders(WrappedObject verifiedViewOne, WrappedObject verifiedViewTwo);

    String getTokenFor(WrappedObject verifiedView);
}
