/*
 * Stand-in for the maker's HTTP servers (feed, config, weather, search, stats, push, ads config,
 * CPS, upgrade, pure-info): plain solid-colour PNG placeholders for every image the stand-in
 * serves. Written at request time; no image files are shipped.
 */
package com.smart.standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class PlaceholderPng {

    private PlaceholderPng() {
    }

    /**
     * A width x height PNG filled with one RGB colour (8-bit truecolour, no alpha).
     */
    static byte[] solid(int width, int height, int rgb) {
        width = Math.max(1, Math.min(width, 2048));
        height = Math.max(1, Math.min(height, 2048));
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        int rowLen = 1 + width * 3;
        byte[] raw = new byte[rowLen * height];
        for (int y = 0; y < height; y++) {
            int off = y * rowLen;
            raw[off] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                int p = off + 1 + x * 3;
                raw[p] = (byte) r;
                raw[p + 1] = (byte) g;
                raw[p + 2] = (byte) b;
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, width);
            writeInt(ihdr, height);
            ihdr.write(8);  // bit depth
            ihdr.write(2);  // colour type: RGB
            ihdr.write(0);  // compression
            ihdr.write(0);  // filter
            ihdr.write(0);  // interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", deflate(raw));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parses "3a7bd5" / "#3a7bd5" / "3a7bd5.png"; anything else gives a mid grey.
     */
    static int parseColour(String s) {
        if (s == null) {
            return 0x999999;
        }
        String t = s.trim();
        if (t.startsWith("#")) {
            t = t.substring(1);
        }
        int dot = t.indexOf('.');
        if (dot >= 0) {
            t = t.substring(0, dot);
        }
        if (t.length() != 6) {
            return 0x999999;
        }
        try {
            return Integer.parseInt(t, 16);
        } catch (NumberFormatException e) {
            return 0x999999;
        }
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            out.write(buf, 0, n);
        }
        deflater.end();
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }
}
