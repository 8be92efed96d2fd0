// Stand-in for the backend's token signing: HMAC-SHA256 (hex) with a secret made once per process.
package server.calls;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubAuth {
    private static final byte[] SECRET = new byte[32];

    static {
        new SecureRandom().nextBytes(SECRET);
    }

    private StubAuth() {}

    /** HMAC-SHA256 of data under the process secret, lower-case hex. */
    public static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Constant-time check of a token against sign(data). */
    public static boolean verify(String data, String token) {
        return token != null && MessageDigest.isEqual(sign(data).getBytes(StandardCharsets.UTF_8),
                token.getBytes(StandardCharsets.UTF_8));
    }

    /** The IM token the backend issues for an IM account. */
    public static String imToken(String imAccountId) {
        return sign("im:" + imAccountId);
    }

    /** The RTC token the backend issues for a member uid of a channel. */
    public static String rtcToken(String channelName, long uid) {
        return sign("rtc:" + channelName + ":" + uid);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }
}
