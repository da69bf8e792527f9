/*
 * Checks the app's signing certificate. It takes the first signature's bytes, hashes them with
 * SHA-1, writes the digest as uppercase hex and accepts a match with either stored fingerprint.
 * Any lookup or hashing failure gives null and therefore false.
 */
package cn.daldenix.daldenix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SignatureUnit {



    /**
     * Stored as 40 uppercase hex characters, the exact form getAppSha1 produces.
     */
    private static final String SHA1_1_LOCAL_Google = "A3B70E2311FC48146E067995C7DD387992373E8C";
    //Android标准-服务器
    private static final String SHA1_2_LOCAL = "8E981878F9269BB9DCC1BF520D62155DF69540A2";

    public static boolean isAppCorrectSignature(Context context) {

        String signature = getAppSha1(context);
        if (TextUtils.isEmpty(signature)) return false;
        //与任一已知签名一致即为正确
        return signature.equals(SHA1_1_LOCAL_Google) || signature.equals(SHA1_2_LOCAL);
    }


    private static String getAppSha1(Context context) {
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs = pkg.signatures;
            // Only the first signature is hashed.
            byte[] publicKey = sigs[0].toByteArray();
            byte[] sha1 = MessageDigest.getInstance("SHA1").digest(publicKey);
            StringBuffer HexString = new StringBuffer();
            for (int i = 0; i < sha1.length; i++) {
                // Masking with 0xFF maps a signed byte to 0..255, and single digits get a leading
                // zero, so each of the 20 digest bytes gives two characters. Locale.US keeps the
                // uppercasing the same on every device locale.
                String hex = Integer.toHexString(0xFF & sha1[i]).toUpperCase(
                        Locale.US);
                if (hex.length() == 1) {
                    HexString.append("0");
                }
                HexString.append(hex);
            }
            return HexString.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Null makes isAppCorrectSignature return false.
        return null;
    }
}
