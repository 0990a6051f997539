/*
 * Stand-in for the Siemens phone file API, which no registry serves. Only the members that
 * jdictionary calls; files are opened read-only, relative to the working directory.
 */
package com.siemens.mp.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class File {

    private final Hashtable files = new Hashtable();
    private int lastDescriptor = 0;

    public File() {
    }

    /**
     * Returns a descriptor for the other calls; a missing file throws IOException.
     */
    public int open(String name) throws IOException {
        RandomAccessFile file = new RandomAccessFile(name, "r");
        files.put(new Integer(++lastDescriptor), file);
        return lastDescriptor;
    }

    public void seek(int fd, int pos) throws IOException {
        file(fd).seek(pos);
    }

    /**
     * Returns the bytes read, or -1 at the end of the file.
     */
    public int read(int fd, byte[] buf, int off, int len) throws IOException {
        return file(fd).read(buf, off, len);
    }

    private RandomAccessFile file(int fd) throws IOException {
        RandomAccessFile file = (RandomAccessFile) files.get(new Integer(fd));
        if (file == null) {
            throw new IOException("bad file descriptor " + fd);
        }
        return file;
    }
}
