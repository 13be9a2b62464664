/*
 * Encrypts and decrypts byte arrays with a caller-supplied key, failing with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface SymmetricCipher {
  byte[] encrypt(byte[] key, byte[] plaintext) throws GeneralSecurityException;

  byte[] decrypt(byte[] key, byte[] ciphertext) throws GeneralSecurityException;
}
