package app.util2;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Run ids for runs that come from a device: the same device run always gets the same id, so a run
 * synced twice is known again.
 */
public class RunIdUtils {

    public static String createRunId(String source, int fileId, int meter, int second) {
        String key = source + "_" + fileId + "_" + meter + "_" + second;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return key;
        }
    }
}
