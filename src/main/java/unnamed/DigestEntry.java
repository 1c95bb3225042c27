/*
 * Composite cache key built from a string plus another CacheKey. Equality and hash combine both
 * parts. updateDigest feeds the string's UTF-8 bytes, then the delegate's own digest input.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

class DigestEntry implements CacheKey {

    private final String key;
    private final CacheKey delegate;
    public DigestEntry(String key, CacheKey delegate) {
        this.key = key;
        this.delegate = delegate;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                result = false;
            } else {
                DigestEntry that = (DigestEntry)o;
                if (!this.key.equals(that.key)) {
                    result = false;
                } else if (!this.delegate.equals(that.delegate)) {
                    result = false;
                }
            }
        }

        return result;
    }

    public int hashCode() {
        // Example: key hash 3 and delegate hash 5 give 31*3+5 = 98; overflow simply wraps.
        return 31 * this.key.hashCode() + this.delegate.hashCode();
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // Key bytes go in before the delegate's, so swapping the parts changes the digest; a null
        // key or delegate would throw here, in equals and in hashCode.
        messageDigest.update(this.key.getBytes("UTF-8"));
        this.delegate.updateDigest(messageDigest);
    }
}
