package cn.daldenix.daldenix.util.colorscale;

/**
 * CRC-8 (polynomial x^8 + x^2 + x + 1, initial value 0) of the offline-measure pack; the scale
 * compares it with the pack it has.
 */
public class CRC8 {

    private CRC8() {
    }

    public static int calc(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x80) != 0) {
                    crc = ((crc << 1) ^ 0x07) & 0xff;
                } else {
                    crc = (crc << 1) & 0xff;
                }
            }
        }
        return crc;
    }
}
