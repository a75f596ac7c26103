/*
 * Reads a byte stream one character at a time, joining a lead byte with the continuation bytes its
 * high bits announce. next() returns null at end of stream or on an I/O error, so callers treat
 * null as the stop signal.
 */
package com.brameria.codedonut.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class UTF8Reader {

    private static Charset utf8Charset = Charset.forName("UTF-8");

    private final InputStream stream;

    public UTF8Reader(InputStream stream) {
        this.stream = stream;
    }

    public String next() {
        try {
            return innerNext();
        } catch (IOException e) {
            return null;
        }
    }

    // 读取一个完整的 UTF-8 字符
    private String innerNext() throws IOException {
        int read = stream.read();
        if(read != -1) {
            byte first = (byte)read;
            byte[] bytes = new byte[checkLength(first)];
            bytes[0] = first;
            for(int i = 1;i < bytes.length;i++) {
                bytes[i] = (byte)stream.read();
            }
            return new String(bytes);
        }
        return null;
    }

    // 根据首字节计算字符的字节数
    private int checkLength(byte first) {
        // A clear top bit means a single-byte ASCII character.
        if((first & 0x80 /*1000 0000*/) == 0x00) {
            return 1;
        }
        int len = 1;
        // Counts the set bits after the top one, up to three. For example, 0xE4 (1110 0100) has
        // bits 6 and 5 set and bit 4 clear, so len = 3.
        for(int i = 0;i < 3;i++) {
            if((first & (1 << (6 - i))) != 0) {
                len++;
            } else {
                break;
            }
        }
        return len;
    }
}
