/*
 * Encrypts and decrypts byte arrays with XXTEA over little-endian 32-bit words. encrypt packs the
 * bytes into ints and appends the byte count as a final word, then runs the word cipher. decrypt
 * runs the inverse and uses that decrypted last word to trim its output.
 */
package com.bradavia.android.weixin.follow.crypt;

/**
 * 类描述：XXTEA加解密工具
 */
public class XxteaCipher {
	/**
	 * All members are static, so the class is never instantiated.
	 */
	private XxteaCipher() {
	}

	/**
	 * An empty input comes back as the same array. A 5-byte input becomes 2 data words plus a
	 * length word of 5, so the ciphertext is 12 bytes.
	 */
	public static byte[] encrypt(byte b[], byte key[]) {
		if (b.length == 0)
			return b;
		else
			return toBytes(encryptInts(toInts(b, true), toInts(key, false)),
					false);
	}

	/**
	 * Returns null when the decrypted trailing length word is negative or larger than the unpacked
	 * byte count.
	 */
	public static byte[] decrypt(byte b[], byte key[]) {
		if (b.length == 0)
			return b;
		else
			return toBytes(decryptInts(toInts(b, false), toInts(key, false)),
					true);
	}

	/**
	 * Changes v in place and returns it. Arrays shorter than two words are returned untouched.
	 * Short keys are zero-padded to four words.
	 */
	public static int[] encryptInts(int v[], int key[]) {
		int len = v.length - 1;
		if (len < 1)
			return v;
		if (key.length < 4) {
			int key2[] = new int[4];
			System.arraycopy(key, 0, key2, 0, key.length);
			key = key2;
		}
		int n = len;
		int z = v[n];
		int sum = 0;
		int DELTA = 0x9e3779b9;
		// Fewer rounds for longer data: 2 words give 52 / 2 + 6 = 32 rounds, and 3 words give 23.
		int rounds = (52 / (len + 1)) + 6;
		do {
			sum += DELTA;
			int e = (sum >>> 2) & 3;
			int p;
			for (p = 0; p < n; p++) {
				int y = v[p + 1];
				z = v[p] += (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)))
						^ ((y ^ sum) + (z ^ key[p & 3 ^ e]));
			}
			int y = v[0];
			z = v[n] += (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)))
					^ ((y ^ sum) + (z ^ key[p & 3 ^ e]));
		} while (--rounds > 0);
		return v;
	}

	public static int[] decryptInts(int v[], int key[]) {
		int len = v.length - 1;
		if (len < 1)
			return v;
		if (key.length < 4) {
			int key2[] = new int[4];
			System.arraycopy(key, 0, key2, 0, key.length);
			key = key2;
		}
		int n = len;
		int y = v[0];
		int DELTA = 0x9e3779b9;
		int rounds = (52 / (len + 1)) + 6;
		// Starts at the sum that encryption ended on, so subtracting DELTA each round returns to
		// zero after the same number of rounds.
		int sum = rounds * DELTA;
		do {
			int e = (sum >>> 2) & 3;
			int p;
			for (p = n; p > 0; p--) {
				int z = v[p - 1];
				y = v[p] -= (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)))
						^ ((y ^ sum) + (z ^ key[p & 3 ^ e]));
			}

			int z = v[n];
			y = v[0] -= (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)))
					^ ((y ^ sum) + (z ^ key[p & 3 ^ e]));
			sum -= DELTA;
		} while (sum != 0);
		return v;
	}

	private static int[] toInts(byte str[], boolean appendLength) {
		int ilen = (str.length & 3) != 0 ? (str.length >>> 2) + 1 : str.length >>> 2;
		int ret[];
		if (appendLength) {
			ret = new int[ilen + 1];
			ret[ilen] = str.length;
		} else {
			ret = new int[ilen];
		}
		// Byte i is stored in word i / 4 at bit offset 8 * (i % 4), masked with 0xff so sign
		// extension cannot spill into other bytes.
		for (int i = 0, len = str.length; i < len; i++)
			ret[i >>> 2] |= (str[i] & 0xff) << ((i & 3) << 3);

		return ret;
	}

	private static byte[] toBytes(int v[], boolean isCheckLength) {
		int n = v.length << 2;
		if (isCheckLength) {
			n = v[v.length - 1];
			if (n < 0 || n > v.length << 2)
				return null;
		}
		byte ret[] = new byte[n];
		for (int i = 0; i < n; i++)
			ret[i] = (byte) ((v[i >>> 2] >>> ((i & 3) << 3)) & 0xff);

		return ret;
	}
}
