// Stand-in for an image loader's cache key: a key that adds its identity to a digest.
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface CacheKey {
    void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
