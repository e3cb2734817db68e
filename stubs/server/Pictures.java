// Stand-in for the app's server (which can't be had): the PNG pictures it serves, drawn headless
// with java.awt: an order's QR-like code (its text as a module pattern) and avatars for masters,
// users and icons (a symmetric pattern in a colour taken from the key).
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

final class Pictures {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    static byte[] digest(String text, int round) {
        try {
            return MessageDigest.getInstance("SHA-256").digest((round + ":" + text).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean finder(int x, int y, int n) {
        for (int[] corner : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            int dx = x - corner[0], dy = y - corner[1];
            if (dx >= -1 && dx <= 7 && dy >= -1 && dy <= 7) {
                return true;
            }
        }
        return false;
    }

    static boolean finderDark(int x, int y, int n) {
        for (int[] corner : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            int dx = x - corner[0], dy = y - corner[1];
            if (dx >= 0 && dx < 7 && dy >= 0 && dy < 7) {
                int ring = Math.min(Math.min(dx, dy), Math.min(6 - dx, 6 - dy));
                return ring != 1;
            }
        }
        return false;
    }

    /** A 25 x 25 module code: three finder squares, the other modules the bits of the text's hash. */
    static byte[] qr(String text) {
        int n = 25, scale = 8, margin = 4;
        int size = (n + 2 * margin) * scale;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setColor(Color.BLACK);
        int bit = 0, round = 0;
        byte[] bits = digest(text, round);
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean dark;
                if (finder(x, y, n)) {
                    dark = finderDark(x, y, n);
                } else {
                    if (bit == bits.length * 8) {
                        bits = digest(text, ++round);
                        bit = 0;
                    }
                    dark = (bits[bit / 8] >> (bit % 8) & 1) == 1;
                    bit++;
                }
                if (dark) {
                    g.fillRect((x + margin) * scale, (y + margin) * scale, scale, scale);
                }
            }
        }
        g.dispose();
        return png(image);
    }

    /** A 5 x 5 mirrored pattern on a light background, in a colour from the key. */
    static byte[] avatar(String key) {
        byte[] bits = digest(key, 0);
        int cell = 24, size = cell * 7;
        Color color = Color.getHSBColor((bits[0] & 0xff) / 255f, 0.55f, 0.8f);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2, 0xF4, 0xF7));
        g.fillRect(0, 0, size, size);
        g.setColor(color);
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 3; x++) {
                if ((bits[1 + y * 3 + x] & 1) == 1) {
                    g.fillRect((x + 1) * cell, (y + 1) * cell, cell, cell);
                    g.fillRect((5 - x) * cell, (y + 1) * cell, cell, cell);
                }
            }
        }
        g.dispose();
        return png(image);
    }
}
