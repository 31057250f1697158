/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using a key rebuilt from decimal
 * character codes and a fixed IV, and returns the ciphertext as uppercase hex. CarrierInfo uses it
 * to encode the IMEI.
 */
package com.smart.sdk.zhitouadvertise.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ImeiCodec {
    /**
     * Null input is encrypted as an empty string. Any exception from key building or encryption
     * gives "".
     */
    public static String encryptToHex(String data){
        if (data == null)
            data = "";
        // The sixteen codes, each below 128, become sixteen one-byte UTF-8 characters, which gives
        // a 128-bit AES key.
        String key = decodeCharCodes("71 73 79 78 69 69 50 48 49 50 48 54 49 57 48 48");
        try {
            return encryptAes(key,data);
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String encryptAes(String key, String data)throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyByte = toBytes(key.getBytes("UTF-8"));
        byte[] enByte = aesEncrypt(keyByte,data.getBytes("UTF-8"));
        return toHexString(enByte);
    }

    /**
     * Returns the same array unchanged.
     */
    public static byte[] toBytes(byte[] iBytes) {
        return iBytes;
    }

    public static byte[] aesEncrypt(byte[] keyBytes, byte[] data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The IV is 16 ASCII bytes, which matches the AES block size required by CBC.
        IvParameterSpec ivParameterSpec = new IvParameterSpec("0102030405060708".getBytes("UTF-8"));
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        return cipher.doFinal(data);
    }

    /**
     * Each byte becomes two characters, so {0x0A, 0xFF} gives "0AFF". Null gives "".
     */
    public static String toHexString(byte b[]){
        if(b==null){
            return "";
        }
        StringBuffer buf = new StringBuffer(b.length * 2);
        int i;

        for (i = 0; i < b.length; i++) {
            appendHexByte(buf, b[i]);
        }
        return buf.toString();
    }
    /**
     * Splits on single spaces and turns each decimal into one char, so "72 105" gives "Hi". A
     * non-numeric token throws NumberFormatException.
     */
    public static String decodeCharCodes(String codes){
        StringBuffer buffer = new StringBuffer();
        String[] split = codes.split(" ");
        for(int i = 0;i < split.length;i++){
            int integer = Integer.parseInt(split[i]);
            buffer.append((char)integer);
        }
        return buffer.toString();
    }

    public static void appendHexByte(StringBuffer buf, byte b) {
        final String TABLE = "0123456789ABCDEF";
        // The & 0x0f masks off sign extension. The byte -1 shifted right by 4 is still -1, and
        // masking gives 15, so 'F' is appended twice.
        buf.append(TABLE.charAt((b >> 4) & 0x0f));
        buf.append(TABLE.charAt(b & 0x0f));
    }
}
