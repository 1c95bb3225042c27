// Stand-in for the ads SDK internals: the local ad-shield client used when the remote one is missing; it verifies and signs nothing.
package unnamed;

import android.content.Context;

public class FallbackAdShieldClient extends AdShieldClientStub {

    public FallbackAdShieldClient(String id, Context context, boolean shouldBeVerified) {
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public void setConfig(String key, String value) {
    }

    @Override
    public void recordEvent(String key) {
    }

    @Override
    public boolean isVerified(WrappedObject verifiedView) {
        return false;
    }

    @Override
    public boolean isEnabled(WrappedObject verifiedView) {
        return false;
    }

    @Override
    public boolean setFlagValue(String name, boolean sticky) {
        return false;
    }

    @Override
    public String signWithKey(WrappedObject signingView, String key) {
        return null;
    }

    @Override
    public String signBytes(WrappedObject signingView, byte[] bytes) {
        return null;
    }

    @Override
    public void release(WrappedObject verifiedView) {
    }

    @Override
    public WrappedObject combine(WrappedObject verifiedViewOne, WrappedObject verifiedViewTwo) {
        return null;
    }

    @Override
    public WrappedObject mergeBinders(WrappedObject verifiedViewOne, WrappedObject verifiedViewTwo) {
        return null;
    }

    @Override
    public String getTokenFor(WrappedObject verifiedView) {
        return null;
    }
}
