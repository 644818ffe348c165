package app.push;

public class XorCipher {
    // XORs each character of the input with the key, starting over at the key's first character when it runs out
    public static String xor(String input, String key)
    {
        int keyLen = key.length();

        char[] output = new char[input.length()];
        int count=0;
        for ( int i=0; i<input.length(); i++, count++)
        {
            output[i] = (char) (input.charAt(i) ^ key.charAt(count));

            if ( count == keyLen - 1 )
            {
                count = -1;
            }
        }
        return String.valueOf(output);
    }

    public static String xorWithDefaultKey(String password)
    {
        String defaultKey = "PUSH_XOR_KEY_PLACEHOLDER";
        String encryptedPwd = xor(password, defaultKey);
        return encryptedPwd;
    }
}
