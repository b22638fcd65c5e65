/*
 * Helpers for the app's data files: one reads a whole file as text, the other copies a byte stream
 * into a file.
 */
package com.book.clock996;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
    static String readFile(File file) throws IOException {
        StringBuilder result = new StringBuilder();
        // FileReader decodes with the platform's default charset; text is gathered in 256-char
        // chunks, and the reader is closed even if a read fails.
        FileReader reader = new FileReader(file);
        try {
            char[] buf = new char[256];
            int len;
            while ((len = reader.read(buf)) != -1) {
                result.append(buf, 0, len);
            }
        } finally {
            reader.close();
        }
        return result.toString();
    }

    /**
     * Overwrites target from its start and closes both the file and the caller's stream when done
     * or on error, so callers must not reuse the stream afterwards.
     */
    static void writeStream(File target, InputStream stream) throws IOException {
        FileOutputStream fos = new FileOutputStream(target);
        try {
            byte[] buf = new byte[1024];
            while (true) {
                int len = stream.read(buf);
                if (len != -1) {
                    fos.write(buf, 0, len);
                } else {
                    fos.flush();
                    return;
                }
            }
        } finally {
            fos.close();
            stream.close();
        }
    }
}
