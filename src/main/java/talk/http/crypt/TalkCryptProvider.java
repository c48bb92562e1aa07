/*
 * Implements the HTTP layer's ICryptProvider by passing each string straight to SecureProvider's
 * static encrypt and decrypt.
 */
package talk.http.crypt;

import com.welvetec.library.crypt.SecureProvider;
import com.welvetec.library.http.crypt.ICryptProvider;

/**
 * 本质是调用SecureProvider的加解密实现加解密
 */
public class TalkCryptProvider implements ICryptProvider {
    @Override
    public String decrypt(String source) {
        return SecureProvider.decrypt(source);
    }

    @Override
    public String encrypt(String source) {
        return SecureProvider.encrypt(source);
    }
}
