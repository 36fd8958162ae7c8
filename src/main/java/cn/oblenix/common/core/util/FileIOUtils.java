package cn.oblenix.common.core.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class FileIOUtils {
    private FileIOUtils() {
    }

    /**
     * Writes content to the file, creating missing parent directories.
     *
     * @return true if the write succeeded
     */
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null) {
            // The mkdirs result is ignored. If it fails, the FileWriter below throws and false is
            // returned.
            parent.mkdirs();
        }
        // FileWriter uses the platform default charset. When append is false, the file is
        // replaced.
        try (Writer writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            // Failure is reported only through the return value; the exception is dropped.
            return false;
        }
    }
}
