// Stand-in for androidx.camera:camera-core's internal androidx.camera.core.impl.utils.Exif, which
// no registry here serves. Written from this app's calls only: it reads the file's EXIF
// orientation through androidx.exifinterface (served), which does the work.
package androidx.camera.core.impl.utils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class Exif {

    private final ExifInterface exifInterface;

    private Exif(ExifInterface exifInterface) {
        this.exifInterface = exifInterface;
    }

    /** Reads the EXIF data of the file; IOException if it cannot be read. */
    public static Exif createFromFile(File file) throws IOException {
        return createFromFileString(file.toString());
    }

    /** Reads the EXIF data of the file at this path (a path, not a content URI). */
    public static Exif createFromFileString(String filePath) throws IOException {
        return new Exif(new ExifInterface(filePath));
    }

    /** Reads the EXIF data of the stream (such as a content URI's); IOException if it cannot be read. */
    public static Exif createFromInputStream(InputStream is) throws IOException {
        return new Exif(new ExifInterface(is));
    }

    /** Clockwise rotation in degrees (0, 90, 180 or 270) that turns the image upright. */
    public int getRotation() {
        return exifInterface.getRotationDegrees();
    }
}
