package cn.daldenix.daldenix.util.colorscale;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Packs the offline-measure users into the resource file a colour scale downloads. Big-endian:
 * <pre>
 * "ICAR", version (1 byte), user count (1 byte), then per user:
 *   account id (8), user id (8), nickname length (1) + UTF-8 nickname,
 *   large, middle and small nickname image, each width (2), height (2), RGB565 pixels (2 each)
 * </pre>
 */
public class ICAResPack {

    private static final byte[] MAGIC = {'I', 'C', 'A', 'R'};
    private static final int VERSION = 1;
    private static final int MAX_NICKNAME_BYTES = 255;

    private ICAResPack() {
    }

    /**
     * Returns null when a picture is missing or already recycled.
     */
    public static byte[] pack(ArrayList<ICAUserInfoModel> users) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(MAGIC);
            out.writeByte(VERSION);
            out.writeByte(users.size());
            for (ICAUserInfoModel user : users) {
                out.writeLong(user.accountId);
                out.writeLong(user.userId == null ? 0 : user.userId);
                byte[] name = (user.nickName == null ? "" : user.nickName).getBytes(StandardCharsets.UTF_8);
                int length = Math.min(name.length, MAX_NICKNAME_BYTES);
                out.writeByte(length);
                out.write(name, 0, length);
                if (!writeImage(out, user.nickNameLarge) || !writeImage(out, user.nickNameMiddleImg)
                        || !writeImage(out, user.nickNameSmallImg)) {
                    return null;
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean writeImage(DataOutputStream out, Bitmap bitmap) throws IOException {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        out.writeShort(width);
        out.writeShort(height);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int argb : pixels) {
            int r = (argb >> 16) & 0xff;
            int g = (argb >> 8) & 0xff;
            int b = argb & 0xff;
            out.writeShort(((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3));
        }
        return true;
    }
}
